/*
 * Binds sentence grammar feedback rows. Items holding the fixed "no grammar errors" message get a
 * compact 300 by 32 dp box with the divider hidden. Any other item gets the original box size
 * restored and its content, correct example and wrong example shown as parsed HTML. The original
 * size is cached in a view tag so recycled rows can switch between the two layouts.
 */
package com.xy.zuoyebao.live.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.ScreenUtils;
import com.xy.zuoyebao.live.bean.LivePlaybackBean;

import java.util.List;

public class Sentences2Adapter extends BaseQuickAdapter<LivePlaybackBean.ResultBean.SentencesBean, BaseViewHolder> {

    public Sentences2Adapter(int layoutResId, List<LivePlaybackBean.ResultBean.SentencesBean> data) {
        super(layoutResId, data);
    }

    // 句式语法
    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackBean.ResultBean.SentencesBean item) {
        // The match is exact, so any other wording, even with extra spaces, is treated as a
        // feedback item.
        if (item.getContent().equals("很棒，本次没有句型语法错误")) {
            helper.setText(R.id.sentences_content, item.getContent());
            LinearLayout sentencebg2 = (LinearLayout) helper.getView(R.id.sentencebg2);
            ViewGroup.LayoutParams layoutParams = sentencebg2.getLayoutParams();
            View sentenceline2 = helper.getView(R.id.sentenceline2);
            // The first size is saved only once, on the first time this view takes the compact
            // layout, so later passes never save the shrunk 300 by 32 dp values as the original.
            if (sentencebg2.getTag(R.id.sentencebg2) == null) {
                // The tag array holds width, height and divider visibility, in that order, as read
                // back by the else branch.
                sentencebg2.setTag(R.id.sentencebg2, new int[]{layoutParams.width, layoutParams.height, sentenceline2.getVisibility()});
            }
            // dpToPx scales by screen density, so 32 dp is 64 px on a 2x screen.
            layoutParams.height = (int) ScreenUtils.dpToPx(mContext, 32);
            layoutParams.width = (int) ScreenUtils.dpToPx(mContext, 300);
            sentencebg2.setLayoutParams(layoutParams);
            sentenceline2.setVisibility(View.GONE);

        } else {
            LinearLayout sentencebg2 = (LinearLayout) helper.getView(R.id.sentencebg2);
            Object saved = sentencebg2.getTag(R.id.sentencebg2);
            // The tag exists only if this recycled view once showed the compact layout, so fresh
            // views keep their inflated size.
            if (saved instanceof int[]) {
                int[] original = (int[]) saved;
                ViewGroup.LayoutParams layoutParams = sentencebg2.getLayoutParams();
                layoutParams.width = original[0];
                layoutParams.height = original[1];
                sentencebg2.setLayoutParams(layoutParams);
                helper.getView(R.id.sentenceline2).setVisibility(original[2]);
            }
            if (!TextUtils.isEmpty(item.getContent())) {
                Spanned htmlStr;
                // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the
                // one-argument form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    htmlStr = Html.fromHtml("" + item.getContent(), Html.FROM_HTML_MODE_COMPACT);
                } else {

                    htmlStr = Html.fromHtml("" + item.getContent());
                }
                helper.setText(R.id.sentences_content, htmlStr);

            }

            if (!TextUtils.isEmpty(item.getCorrect())) {
                CharSequence htmlStr;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    htmlStr = Html.fromHtml("" + item.getCorrect(), Html.FROM_HTML_MODE_COMPACT);
                } else {
                    htmlStr = Html.fromHtml("" + item.getCorrect());

                }
                // The label check runs on the plain text, so markup around the word does not hide
                // it.
                String correct = htmlStr.toString();
                if (correct.indexOf("正确例句") == -1) {
                    // Joining a String with a Spanned gives a plain String, so the HTML styling is
                    // dropped when the label is added.
                    htmlStr = "正确例句：" + htmlStr;
                }
                helper.setText(R.id.sentences_correct, htmlStr);
            }


            if (!TextUtils.isEmpty(item.getError())) {
                CharSequence htmlStr;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    htmlStr = Html.fromHtml("" + item.getError(), Html.FROM_HTML_MODE_COMPACT);
                } else {
                    htmlStr = Html.fromHtml("" + item.getError());

                }
                String correct = htmlStr.toString();
                // As with the correct example, the label is added only if the text does not
                // already contain it.
                if (correct.indexOf("错误例句") == -1) {
                    htmlStr = "错误例句：" + htmlStr;
                }
                helper.setText(R.id.sentences_error,htmlStr);
            }
        }
    }
}
