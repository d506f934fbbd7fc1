/*
 * Treats each list string as an image URL and loads it with Glide into the row's single image
 * view.
 */
package com.xy.basics.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;

import java.util.List;

public class MaterialsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MaterialsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null or empty URL clears the image view, and no placeholder is loaded.
        if(!TextUtils.isEmpty(item)){
            Glide.with(mContext)
                    .load(item)
                    .into((ImageView) helper.getView(R.id.materials_img));
        } else {
            // Glide still gets a request here, so a recycled row lets go of the image from the
            // item it showed before.
            Glide.with(mContext)
                    .load((String) null)
                    .into((ImageView) helper.getView(R.id.materials_img));
        }
    }
}
