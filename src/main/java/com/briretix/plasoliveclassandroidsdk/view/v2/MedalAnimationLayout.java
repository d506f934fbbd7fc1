/*
 * Inflates layout_medal_anim into this RelativeLayout, binds its image and tip text, and lets
 * callers swap the image, recolour the tip, or show and hide it.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;

public class MedalAnimationLayout extends RelativeLayout {

    @BindView(R2.id.imageView)
    ImageView imageAnim;

    @BindView(R2.id.tvTip)
    TextView tvTip;

    View view;

    Context context;

    public MedalAnimationLayout(Context context) {
        super(context);
        this.context = context;
        // With this as the root, inflate attaches the layout's children here and returns this
        // layout. ButterKnife therefore searches this view for the ids.
        view= LayoutInflater.from(context).inflate(R.layout.layout_medal_anim, this);
        ButterKnife.bind(this, view);
    }

    public MedalAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        view= LayoutInflater.from(context).inflate(R.layout.layout_medal_anim, this);
        ButterKnife.bind(this, view);
    }

    public void showTvtip(boolean show, String text){
        if (show){
            tvTip.setText(text);
            tvTip.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the tip's space in the layout, so the image does not shift when the
            // tip hides. The text is also cleared.
            tvTip.setVisibility(INVISIBLE);
            tvTip.setText("");
        }
    }

    public void setTextColor(String color){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown string.
        tvTip.setTextColor(Color.parseColor(color));
    }



    public void changeImageResource(int resId){
        imageAnim.setImageResource(resId);
    }
}
