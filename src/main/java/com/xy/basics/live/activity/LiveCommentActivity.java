/*
 * Shows a student's live-class evaluation: a header with the current user's avatar, nickname and
 * school, then per-skill scores and remarks, an overall rating and improvement notes. onCreate
 * binds the views first and fills the header from the user JSON held by the application singleton.
 * It then parses the JSON string in the "commentResponse" extra with fastjson into a
 * LiveCommentBean and writes its result into the views. A response with no result closes the
 * screen at once instead of showing empty fields.
 */
package com.xy.basics.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloaderjichu.core.DisplayImageOptions;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.basics.live.bean.LiveCommentBean;
import com.xy.basics.main.DataApplicationJichu;

import org.json.JSONException;

public class LiveCommentActivity extends AppCompatActivity {

    /**
     * These view references are looked up once in initView and written only by initData, so they
     * stay null until initView has run.
     */
    private TextView mFluencyMsg;
    private TextView mProgressPlanMsg;
    private TextView mNeedToImproveMsg;
    private TextView mGoodPointsMsg;
    private TextView mAverageScore;
    private TextView mFluencyScore;
    private TextView mGrammarScore;
    private TextView mGrammarMsg;
    private TextView mVocabularyScore;
    private TextView mVocabularyMsg;
    private TextView mPronunciationMsg;
    private TextView mPronunciationScore;
    private TextView mComprehensionScore;
    private TextView mComprehensionMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_comment_basics);
        // Must run before initData, which writes into the fields that initView fills.
        initView();
        // The profile JSON from the application singleton feeds only the header, which does not
        // depend on the evaluation data.
        org.json.JSONObject USER_INFO = DataApplicationJichu.getInstance().getUser_2();
        initHeader(USER_INFO);
        Intent intent = getIntent();
        // Callers must put the evaluation response JSON text under "commentResponse"; fastjson
        // parses it into a JSONObject and then maps that onto LiveCommentBean by property name.
        LiveCommentBean liveCommentBean =  JSONObject.toJavaObject(JSONObject.parseObject(intent.getStringExtra("commentResponse").toString()), LiveCommentBean.class);
        initData(liveCommentBean);
    }

    private void initView() {
        mComprehensionScore = (TextView) findViewById(R.id.comprehension_score);
        mComprehensionMsg = (TextView) findViewById(R.id.comprehension_msg);
        mPronunciationScore = (TextView) findViewById(R.id.pronunciation_score);
        mPronunciationMsg = (TextView) findViewById(R.id.pronunciation_msg);
        mVocabularyScore = (TextView) findViewById(R.id.vocabulary_score);
        mVocabularyMsg = (TextView) findViewById(R.id.vocabulary_msg);
        mGrammarScore = (TextView) findViewById(R.id.grammar_score);
        mGrammarMsg = (TextView) findViewById(R.id.grammar_msg);
        mFluencyScore = (TextView) findViewById(R.id.fluency_score);
        mFluencyMsg = (TextView) findViewById(R.id.fluency_msg);
        mAverageScore = (TextView) findViewById(R.id.average_score);
        mGoodPointsMsg = (TextView) findViewById(R.id.good_points_msg);
        mNeedToImproveMsg = (TextView) findViewById(R.id.need_to_improve_msg);
        mProgressPlanMsg = (TextView) findViewById(R.id.progress_plan_msg);
    }

    /**
     * Fills the header from a user JSON object. Each view is null-checked because findViewById
     * returns null when the current layout lacks that id, and a missing view is simply skipped.
     */
    public void initHeader(org.json.JSONObject userjo){
        DisplayImageOptions options;
        // Images are cached in memory and on disk, and EXIF orientation is applied when decoding.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .build();
        CircleImageView faceImg = (CircleImageView) findViewById(R.id.faceImg);
        TextView nameLab= (TextView) findViewById(R.id.nameLab);
        TextView schoolLab= (TextView) findViewById(R.id.schoolLab);
        try {
            org.json.JSONObject peroson = userjo;
            if (faceImg != null) {
                String faceImgUrl = null;
                // Checking has plus isNull covers both an absent key and an explicit JSON null;
                // either case shows the bundled default head image instead of loading a URL.
                if (peroson.has("ossHead") && !peroson.isNull("ossHead")) {
                    faceImgUrl = peroson.getString("ossHead");
                    ImageLoader.getInstance().displayImage(
                            faceImgUrl, faceImg,
                            options, null);
                } else {
                    faceImg.setImageResource(R.mipmap.head_basics);
                }

            }
            if (nameLab != null) {
                if (peroson.has("nickName") && !peroson.isNull("nickName")) {
                    nameLab.setText(peroson.getString("nickName"));
                } else {
                    // Setting the text explicitly keeps any text already in the label from showing
                    // when nickName is absent or null.
                    nameLab.setText("");
                }

            }
            if (schoolLab != null) {
                // Only the presence of school is checked. If it is not an object or lacks name,
                // getJSONObject or getString throws JSONException, which is caught below, and the
                // label keeps its layout text.
                if (peroson.has("school")) {
                    schoolLab.setText(!TextUtils.isEmpty(peroson.getJSONObject("school").getString("name")) ? peroson.getJSONObject("school").getString("name") : "");
                } else {
                    schoolLab.setText("");
                }
            }
        } catch (JSONException e) {
            // A JSON error is only logged; views filled before the failing key keep their new
            // values.
            e.printStackTrace();
        }
    }

    /**
     * Copies the evaluation result onto the views. Each skill line is a label, padding spaces, the
     * score and a unit character, so a comprehension score of 85 shows as the listening label
     * followed by 85分.
     */
    private void initData(LiveCommentBean liveCommentBean) {

        LiveCommentBean.ResultBean result = liveCommentBean.getResult();
        // With no result there is nothing to show, so the activity finishes; the return is needed
        // because finish() does not stop this method.
        if (result == null){
            finish();
            return;
        }

        mComprehensionScore.setText("听力：            " + result.getComprehension() + "分");
        // String concatenation converts each value, whatever its type, to text before setText.
        mComprehensionMsg.setText(result.getComprehensionDesc() + "");

        mPronunciationScore.setText("发音：            " + result.getPronunciation() + "分");
        mPronunciationMsg.setText(result.getPronunciationDesc() + "");

        mVocabularyScore.setText("词汇：            " + result.getVocabulary() + "分");
        mVocabularyMsg.setText(result.getVocabularyDesc() + "");

        mGrammarScore.setText("语法：            " + result.getGrammar() + "分");
        mGrammarMsg.setText(result.getGrammarDesc() + "");

        mFluencyScore.setText("流利度：        " + result.getFluency() + "分");
        mFluencyMsg.setText(result.getFluencyDesc() + "");

        // The overall rating is shown bare, without the label or unit the per-skill scores carry.
        mAverageScore.setText(result.getOverallRating() + "");
        mGoodPointsMsg.setText(result.getGoodPoints()+"");
        mNeedToImproveMsg.setText(result.getNeedToImprove()+"");
        mProgressPlanMsg.setText(result.getProgressPlan()+"");
    }
    /**
     * Takes a View so it can act as a click handler; it just closes the screen.
     */
    public void commentback(View view) {
        finish();
    }
}
