/*
 * Shows each image URL string of a list in the row's materials image through Glide.
 */
package com.xy.zuoyebao.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;

import java.util.List;

public class MaterialsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MaterialsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Null or empty URLs load nothing, and the image view is cleared.
        if (!TextUtils.isEmpty(item)) {
            // Glide loads into the recycled ImageView, replacing whatever image an earlier row
            // left there.
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.materials_img));


        } else {
            // The cast picks the String overload of load, since a bare null would match several
            // overloads.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.materials_img));
        }


    }


}
