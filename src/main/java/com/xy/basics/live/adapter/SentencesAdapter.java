/*
 * Binds vocabulary-pronunciation rows from plain strings. One fixed praise text shows a separate
 * message view, hides the bottom section and divider, and shrinks the background box to 300 by 32
 * dp. Before that first shrink, the box's original width and height are stored in a tag keyed by
 * its id. Any other string restores those values and shows the word with British and American
 * pronunciation buttons. Both branches set every visibility they touch, so recycled holders stay
 * consistent.
 */
package com.xy.basics.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.ScreenUtils;

import java.util.List;

public class SentencesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SentencesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(item.equals("很棒，本次没有词汇发音错误")){
            helper.getView(R.id.sentences_null).setVisibility(View.VISIBLE);
            helper.setText(R.id.sentences_null, item);
            helper.getView(R.id.sentencebot).setVisibility(View.GONE);
            LinearLayout sentencesbg1 = helper.getView(R.id.sentencesbg1);
            ViewGroup.LayoutParams layoutParams1 = sentencesbg1.getLayoutParams();
            // The size is saved only once, so a later shrink on the same holder cannot record the
            // compact size as the original.
            if (sentencesbg1.getTag(R.id.sentencesbg1) == null) {
                sentencesbg1.setTag(R.id.sentencesbg1, new int[]{layoutParams1.width, layoutParams1.height});
            }
            layoutParams1.height = (int) ScreenUtils.dpToPx(mContext, 32);
            layoutParams1.width = (int) ScreenUtils.dpToPx(mContext, 300);
            sentencesbg1.setLayoutParams(layoutParams1);
            helper.getView(R.id.sentenceline1).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.sentences_null).setVisibility(View.GONE);
            helper.getView(R.id.sentencebot).setVisibility(View.VISIBLE);
            helper.getView(R.id.sentenceline1).setVisibility(View.VISIBLE);
            LinearLayout sentencesbg1 = helper.getView(R.id.sentencesbg1);
            // The tag is null until this holder has shown the praise text once, so the inflated
            // size is then kept.
            int[] originalSize = (int[]) sentencesbg1.getTag(R.id.sentencesbg1);
            if (originalSize != null) {
                ViewGroup.LayoutParams layoutParams1 = sentencesbg1.getLayoutParams();
                layoutParams1.width = originalSize[0];
                layoutParams1.height = originalSize[1];
                sentencesbg1.setLayoutParams(layoutParams1);
            }
            // Both pronunciation buttons report through the adapter's child-click listener, which
            // tells them apart by view id.
            helper.setText(R.id.vocabularyPronunciations_content, item)
                    .addOnClickListener(R.id.vocabularyPronunciations_Britishstyle)
                    .addOnClickListener(R.id.vocabularyPronunciations_Americanstyle);
        }
    }
}
