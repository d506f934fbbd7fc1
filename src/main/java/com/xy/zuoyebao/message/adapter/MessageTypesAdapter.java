/*
 * Binds message-type rows for a BaseQuickAdapter list. Each row gets the type name, an icon that
 * Glide loads from a drawable id, and an unread-count badge.
 */
package com.xy.zuoyebao.message.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.message.bean.MessageTypesBean;

import java.util.List;

public class MessageTypesAdapter extends BaseQuickAdapter<MessageTypesBean, BaseViewHolder> {

    public MessageTypesAdapter(int layoutResId, @Nullable List<MessageTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypesBean item) {
        helper.setText(R.id.tv_msgtypes, item.getName());
        // The badge is hidden at zero, and its text is capped at "99", so 150 new messages show as
        // 99.
        helper.setVisible(R.id.iv_msgcounts, item.getNewMsgCount() != 0);
        helper.setText(R.id.iv_msgcounts, item.getNewMsgCount() > 99 ? "99" : "" + item.getNewMsgCount());

        Glide.with(mContext).load(item.getDrawableId()).into((ImageView) helper.getView(R.id.iv_msgtypes));
    }
}
