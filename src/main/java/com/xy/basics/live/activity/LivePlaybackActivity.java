/*
 * Shows a recorded live class: class details, behaviour feedback, a video view and two horizontal
 * lists. One list holds words with British and American pronunciation buttons; the other holds
 * sentence items from the playback response. onCreate binds views and builds both adapters, then
 * reads the "playbackResponse", "teacherName" and "attendance" extras. It parses the response with
 * fastjson into a LivePlaybackBean and appends its sentences to the list the second adapter
 * already holds. Tapping a pronunciation button streams the word's audio through MediaManager, and
 * onDestroy clears the video view and releases MediaManager.
 */
package com.xy.basics.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.util.MediaManager;
import com.xy.basics.live.adapter.Sentences2Adapter;
import com.xy.basics.live.adapter.SentencesAdapter;
import com.xy.basics.live.bean.LivePlaybackBean;
import com.xy.basics.workjichu.CommonVideoView;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackActivity extends AppCompatActivity {
    private TextView mPalybackInformation;
    private TextView mPalybackClassname;
    private TextView mPalybackTime;
    private TextView mFbFeedBack;

    /**
     * The same list instance is handed to Sentences2Adapter in initView, so onCreate refreshes the
     * second list by adding to it and calling notifyDataSetChanged. Reassigning the field would
     * detach it from the adapter.
     */
    List<LivePlaybackBean.ResultBean.SentencesBean> sentencesBeanList = new ArrayList<>();
    private RecyclerView mSentencerv;
    private Context context = this;
    /**
     * Backs SentencesAdapter, and click positions index into this list, so it must stay in step
     * with what that adapter shows.
     */
    private List<String> sentencesList = new ArrayList<>();
    private SentencesAdapter sentencesAdapter;
    private CommonVideoView mPlaybackVideo;
    private RecyclerView mSentencerv2;
    private Sentences2Adapter sentences2Adapter;
    private TextView mVideoShelter;
    private String teacherName;
    private TextView mPbVideoname;
    private String attendance;
    private TextView mPbHeadphone;
    private TextView mFbFeedBacknull;
    private TextView mPbPosture;
    private TextView mPbDisturbingTheClass;
    private TextView mPbDistracted;
    private TextView mPbParticipation;
    private LinearLayout mFeedbackbg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback_basics);
        // initView must run first, because it creates sentences2Adapter, which the sentence update
        // below notifies.
        initView();
        Intent intent = getIntent();
        String playbackResponse = intent.getStringExtra("playbackResponse");

        teacherName = intent.getStringExtra("teacherName");
        attendance = intent.getStringExtra("attendance");

        // Callers must pass the playback response JSON text as "playbackResponse"; fastjson maps
        // it onto LivePlaybackBean by property name.
        LivePlaybackBean livePlaybackBean =  JSONObject.toJavaObject(JSONObject.parseObject(playbackResponse.toString()), LivePlaybackBean.class);
        // Its sentence corrections fill the grammar list; a response without them leaves it empty.
        if (livePlaybackBean.getResult() != null && livePlaybackBean.getResult().getSentences() != null) {
            sentencesBeanList.addAll(livePlaybackBean.getResult().getSentences());
            sentences2Adapter.notifyDataSetChanged();
        }

    }

    private void initView() {
        mPalybackInformation = (TextView) findViewById(R.id.palyback_information);
        mPalybackClassname = (TextView) findViewById(R.id.palyback_classname);
        mPalybackTime = (TextView) findViewById(R.id.palyback_time);
        mPbHeadphone = (TextView) findViewById(R.id.pb_headphone);
        mPbPosture = (TextView) findViewById(R.id.pb_posture);
        mPbDisturbingTheClass = (TextView) findViewById(R.id.pb_disturbingTheClass);
        mPbDistracted = (TextView) findViewById(R.id.pb_distracted);
        mPbParticipation = (TextView) findViewById(R.id.pb_participation);
        mPbVideoname = (TextView) findViewById(R.id.pb_videoname);
        mFbFeedBack = (TextView) findViewById(R.id.fb_feedBack);
        mSentencerv = (RecyclerView) findViewById(R.id.sentencerv);
        mSentencerv2 = (RecyclerView) findViewById(R.id.sentencerv2);
        mPlaybackVideo = (CommonVideoView) findViewById(R.id.playback_video);
        mVideoShelter = (TextView) findViewById(R.id.video_Shelter);
        mFbFeedBacknull = (TextView) findViewById(R.id.fb_feedBacknull);
        mFeedbackbg = (LinearLayout) findViewById(R.id.feedbackbg);

        // Backed by sentencesList. Its items are words whose pronunciation buttons are handled by
        // the child-click listener below.
        sentencesAdapter = new SentencesAdapter(R.layout.sentencesitem_basics,sentencesList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(LivePlaybackActivity.this);
        // Both sentence lists scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSentencerv.setLayoutManager(layoutManager);
        mSentencerv.setAdapter(sentencesAdapter);


        sentencesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Empty words are ignored, so no audio request is built for a blank entry.
                if (!TextUtils.isEmpty(sentencesList.get(position))) {
                    // The British-style button requests type 1 and the American-style button type
                    // 0; any other child view is ignored.
                    if (view.getId() == R.id.vocabularyPronunciations_Britishstyle) {
                        playVocabularyPronunciations(sentencesList.get(position), 1);
                    }else if(view.getId() == R.id.vocabularyPronunciations_Americanstyle){
                        playVocabularyPronunciations(sentencesList.get(position), 0);
                    }
                }

            }
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(LivePlaybackActivity.this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Built on the field-initialised sentencesBeanList, which it shares by reference with
        // onCreate's later update.
        sentences2Adapter = new Sentences2Adapter(R.layout.sentencesitem2,sentencesBeanList);
        mSentencerv2.setLayoutManager(layoutManager2);
        mSentencerv2.setAdapter(sentences2Adapter);
    }

    /**
     * Builds the dictionary-voice request from type and word, with the word percent-encoded in the
     * query. The completion callback is empty, so nothing follows playback.
     */
    private void playVocabularyPronunciations(String word, int type){
        // Uri.encode escapes spaces and reserved characters, so "ice cream" is sent as ice%20cream
        // and the word stays a single query parameter.
        MediaManager.playSound("http://dict.youdao.com/dictvoice?type=" + type + "&audio=" + Uri.encode(word), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    /**
     * Sets the bounds to the drawable's minimum size. setCompoundDrawables draws with the bounds
     * already set, unlike the intrinsic-bounds variant.
     */
    private void setDrawbleBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }
    private void setHomeMenuTextDrawableLeft(TextView lab, Drawable drawableResId) {
        // Does nothing when either argument is null; otherwise it places the drawable left of the
        // text at its intrinsic size and requests a redraw.
        if (lab != null && drawableResId != null) {
            lab.setCompoundDrawablesWithIntrinsicBounds(drawableResId, null, null, null);
            lab.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        // Both the video view and MediaManager, which pronunciation playback goes through, are
        // cleared before super.onDestroy, so their playback does not outlive the screen.
        mPlaybackVideo.clear();
        MediaManager.release();

        super.onDestroy();
    }

    /**
     * Takes a View so it can act as a click handler; it closes the screen.
     */
    public void playbackback(View view) {
        finish();
    }
}
