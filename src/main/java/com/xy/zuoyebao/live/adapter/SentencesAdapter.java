/*
 * Binds vocabulary pronunciation rows from plain strings. The fixed "no pronunciation errors"
 * message shows in a compact 300 by 32 dp box with the lower section and divider hidden. Other
 * strings restore the box's original size and register taps on the British and American
 * pronunciation buttons.
 */
package com.xy.zuoyebao.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.ScreenUtils;

import java.util.List;

public class SentencesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SentencesAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //词汇发音
        if (item.equals("很棒，本次没有词汇发音错误")) {
            // Visibility is set in both branches because holders are reused between the message
            // row and word rows.
            helper.getView(R.id.sentences_null).setVisibility(View.VISIBLE);
            helper.setText(R.id.sentences_null,item);
            helper.getView(R.id.sentencebot).setVisibility(View.GONE);
            LinearLayout sentencesbg1 = (LinearLayout) helper.getView(R.id.sentencesbg1);
            ViewGroup.LayoutParams layoutParams = sentencesbg1.getLayoutParams();
            // The inflated width and height are kept in a view tag on first use, so later restores
            // do not reuse the compact size.
            if (sentencesbg1.getTag(R.id.sentencesbg1) == null) {
                sentencesbg1.setTag(R.id.sentencesbg1, new int[]{layoutParams.width, layoutParams.height});
            }
            // Both dimensions are converted from dp so the box looks the same size across screen
            // densities.
            layoutParams.height = (int) ScreenUtils.dpToPx(mContext, 32);
            layoutParams.width = (int) ScreenUtils.dpToPx(mContext, 300);
            sentencesbg1.setLayoutParams(layoutParams);
            helper.getView(R.id.sentenceline1).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.sentences_null).setVisibility(View.GONE);
            helper.getView(R.id.sentencebot).setVisibility(View.VISIBLE);
            helper.getView(R.id.sentenceline1).setVisibility(View.VISIBLE);
            LinearLayout sentencesbg1 = (LinearLayout) helper.getView(R.id.sentencesbg1);
            // The tag is null for a view that never held the message row; its layout was never
            // changed, so nothing needs restoring.
            int[] originalSize = (int[]) sentencesbg1.getTag(R.id.sentencesbg1);
            if (originalSize != null) {
                ViewGroup.LayoutParams layoutParams = sentencesbg1.getLayoutParams();
                layoutParams.width = originalSize[0];
                layoutParams.height = originalSize[1];
                sentencesbg1.setLayoutParams(layoutParams);
            }
            // The child click registrations let a child-click listener set on this adapter tell
            // which accent button was tapped.
            helper.setText(R.id.vocabularyPronunciations_content, item)
                    .addOnClickListener(R.id.vocabularyPronunciations_Britishstyle)
                    .addOnClickListener(R.id.vocabularyPronunciations_Americanstyle);
        }
    }
}
