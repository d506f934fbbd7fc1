/*
 * Displays a lesson evaluation. The header shows the avatar and nickname from the user object in
 * DataApplication, and the body fills fourteen text views: five scored skills, each with a
 * description, plus an overall rating and three written sections. The evaluation arrives as a JSON
 * string in the commentResponse extra, which fastjson parses and maps onto LiveCommentBean before
 * initData copies it into the views. initView must run first, because initData writes into the
 * fields it fills.
 */
package com.xy.zuoyebao.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.live.bean.LiveCommentBean;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONException;

public class LiveCommentActivity extends AppCompatActivity {

    private TextView mComprehensionScore;
    private TextView mComprehensionMsg;
    private TextView mPronunciationScore;
    private TextView mPronunciationMsg;
    private TextView mVocabularyScore;
    private TextView mVocabularyMsg;
    private TextView mGrammarScore;
    private TextView mGrammarMsg;
    private TextView mFluencyScore;
    private TextView mFluencyMsg;
    private TextView mAverageScore;
    private TextView mGoodPointsMsg;
    private TextView mNeedToImproveMsg;
    private TextView mProgressPlanMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_comment);

        initView();
        initHeader(DataApplication.getInstance().getUser_2());
        // The caller must put the evaluation JSON under commentResponse; a missing extra makes
        // toString throw and ends onCreate.
        initData(JSON.toJavaObject(JSONObject.parseObject(getIntent().getStringExtra("commentResponse").toString()), LiveCommentBean.class));

    }

    private void initView() {
        mComprehensionScore = findViewById(R.id.comprehension_score);
        mComprehensionMsg = findViewById(R.id.comprehension_msg);
        mPronunciationScore = findViewById(R.id.pronunciation_score);
        mPronunciationMsg = findViewById(R.id.pronunciation_msg);
        mVocabularyScore = findViewById(R.id.vocabulary_score);
        mVocabularyMsg = findViewById(R.id.vocabulary_msg);
        mGrammarScore = findViewById(R.id.grammar_score);
        mGrammarMsg = findViewById(R.id.grammar_msg);
        mFluencyScore = findViewById(R.id.fluency_score);
        mFluencyMsg = findViewById(R.id.fluency_msg);
        mAverageScore = findViewById(R.id.average_score);
        mGoodPointsMsg = findViewById(R.id.good_points_msg);
        mNeedToImproveMsg = findViewById(R.id.need_to_improve_msg);
        mProgressPlanMsg = findViewById(R.id.progress_plan_msg);

    }

    private void initData(LiveCommentBean livecomment) {
        // A response with no result object leaves every view at its layout default.
        if(livecomment.getResult()==null){
            return;
        }else{
            LiveCommentBean.ResultBean resultBean = livecomment.getResult();
            // Each score line is a label, padding spaces, the number and a 分 suffix, so a
            // comprehension of 85 shows as 听力：, the spaces, then 85分. Appending "" turns each
            // description into a String, and a null one displays as the word null.
            mComprehensionScore.setText("听力：            "+resultBean.getComprehension()+"分");
            mComprehensionMsg.setText(resultBean.getComprehensionDesc()+"");
            mPronunciationScore.setText("发音：            "+resultBean.getPronunciation()+"分");
            mPronunciationMsg.setText(resultBean.getPronunciationDesc()+"");
            mVocabularyScore.setText("词汇：            "+resultBean.getVocabulary()+"分");
            mVocabularyMsg.setText(resultBean.getVocabularyDesc()+"");
            mGrammarScore.setText("语法：            "+resultBean.getGrammar()+"分");
            mGrammarMsg.setText(resultBean.getGrammarDesc()+"");
            mFluencyScore.setText("流利度：        "+resultBean.getFluency()+"分");
            mFluencyMsg.setText(resultBean.getFluencyDesc()+"");
            // The overall rating is shown bare, with no label or 分 suffix.
            mAverageScore.setText(resultBean.getOverallRating()+"");
            mGoodPointsMsg.setText(resultBean.getGoodPoints()+"");
            mNeedToImproveMsg.setText(resultBean.getNeedToImprove()+"");
            mProgressPlanMsg.setText(resultBean.getProgressPlan()+"");
        }
    }

    /**
     * The user object is read without a null check, so the caller must pass a non-null object.
     */
    public void initHeader(org.json.JSONObject user) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        CircleImageView faceImg = (CircleImageView) this.findViewById(R.id.faceImg);
        TextView nameLab = (TextView) this.findViewById(R.id.nameLab);

        try {
            if (faceImg != null)
            {
                // A key present with a JSON null value falls back to the default head image.
                if (user.has("ossHead") && !user.isNull("ossHead"))
                {
                    String url = user.getString("ossHead");

                    ImageLoader.getInstance().displayImage(url, faceImg, options, null);
                }
                else
                {
                    faceImg.setImageResource(R.mipmap.head);
                }

            }

            if (nameLab != null)
            {
                if (user.has("nickName") && !user.isNull("nickName"))
                    nameLab.setText(user.getString("nickName"));
                else nameLab.setText("");

            }

        }
        catch (JSONException e) {

            // A failed read only logs the trace, and views set before the failure keep their new
            // text.
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it closes the screen.
     */
    public void commentback(View view){
        finish();
    }

}
