/*
 * Binds sentence-grammar feedback rows. One fixed praise text means there are no errors: it is
 * shown alone in a box shrunk to 300 by 32 dp, with the divider hidden. Any other item puts back
 * the box size and divider visibility saved earlier. It then renders its content, correct and
 * error fields from HTML, adding the missing labels. The first time a row is shrunk, its original
 * layout values go into a view tag keyed by the box id. Because of that tag, a recycled holder can
 * switch between the two forms in either order.
 */
package com.xy.basics.live.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.ScreenUtils;
import com.xy.basics.live.bean.LivePlaybackBean;

import java.util.List;

public class Sentences2Adapter extends BaseQuickAdapter<LivePlaybackBean.ResultBean.SentencesBean, BaseViewHolder> {
    public Sentences2Adapter(int layoutResId, @Nullable List<LivePlaybackBean.ResultBean.SentencesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackBean.ResultBean.SentencesBean item) {
        if("很棒，本次没有句型语法错误".equals(item.getContent())){
            helper.setText(R.id.sentences_content, item.getContent());
            LinearLayout sentencebg2 = helper.getView(R.id.sentencebg2);
            ViewGroup.LayoutParams layoutParams = sentencebg2.getLayoutParams();
            View sentenceline2 = helper.getView(R.id.sentenceline2);
            // The values are saved only on the first shrink, as width, height and divider
            // visibility. Later shrinks then cannot overwrite them with the compact size.
            if (sentencebg2.getTag(R.id.sentencebg2) == null) {
                sentencebg2.setTag(R.id.sentencebg2, new int[]{layoutParams.width, layoutParams.height, sentenceline2.getVisibility()});
            }
            // 32 and 300 are dp values passed through ScreenUtils.dpToPx, and the result is
            // truncated to int.
            layoutParams.height = (int) ScreenUtils.dpToPx(mContext, 32);
            layoutParams.width = (int) ScreenUtils.dpToPx(mContext, 300);
            sentencebg2.setLayoutParams(layoutParams);
            sentenceline2.setVisibility(View.GONE);
        }else{
            LinearLayout sentencebg2 = helper.getView(R.id.sentencebg2);
            Object saved = sentencebg2.getTag(R.id.sentencebg2);
            // A row that has never shown the praise text has no tag, so its inflated layout is
            // left untouched.
            if (saved instanceof int[]) {
                int[] original = (int[]) saved;
                ViewGroup.LayoutParams layoutParams = sentencebg2.getLayoutParams();
                layoutParams.width = original[0];
                layoutParams.height = original[1];
                sentencebg2.setLayoutParams(layoutParams);
                helper.getView(R.id.sentenceline2).setVisibility(original[2]);
            }
            // Null or empty content skips setText, so the view keeps whatever text it already had.
            if(!TextUtils.isEmpty(item.getContent())){
                Spanned spanned;
                // API 24 and later need the flags overload; older releases only have the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(item.getContent() + "", Html.FROM_HTML_MODE_COMPACT);
                } else {
                    spanned = Html.fromHtml(item.getContent() + "");
                }
                helper.setText(R.id.sentences_content, spanned);
            }
            if(!TextUtils.isEmpty(item.getCorrect())){
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(item.getCorrect() + "", Html.FROM_HTML_MODE_COMPACT);
                } else {
                    spanned = Html.fromHtml(item.getCorrect() + "");
                }
                if(spanned.toString().indexOf("正确例句") == -1){
                    helper.setText(R.id.sentences_correct, "正确例句：" + spanned);
                }else{
                    helper.setText(R.id.sentences_correct, spanned);
                }
            }
            if(!TextUtils.isEmpty(item.getError())){
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(item.getError() + "", Html.FROM_HTML_MODE_COMPACT);
                } else {
                    spanned = Html.fromHtml(item.getError() + "");
                }
                // The same rule applies as for the correct sentence, using the error label; a
                // Spanned that already contains it is set unchanged.
                if(spanned.toString().indexOf("错误例句") == -1){
                    helper.setText(R.id.sentences_error, "错误例句：" + spanned);
                }else{
                    helper.setText(R.id.sentences_error, spanned);
                }
            }
        }

    }
}
