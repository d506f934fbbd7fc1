/*
 * Shows a lesson playback screen with a video view and two horizontal lists. onCreate calls
 * initView first, which looks up the views and builds both adapters around the activity's own
 * lists. Only then does onCreate read the playbackResponse, teacherName and attendance extras and
 * parse the response into LivePlaybackBean. The second list is held by both the activity and its
 * adapter, so adding sentences and notifying the adapter is enough to show them. Tapping a British
 * or American button in the first list plays that entry through MediaManager from a dictionary
 * voice URL, and onDestroy clears the video and releases MediaManager.
 */
package com.xy.zuoyebao.live.activity;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.util.MediaManager;
import com.xy.zuoyebao.live.adapter.Sentences2Adapter;
import com.xy.zuoyebao.live.adapter.SentencesAdapter;
import com.xy.zuoyebao.live.bean.LivePlaybackBean;
import com.xy.zuoyebao.work.CommonVideoView;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackActivity extends AppCompatActivity {

    private TextView mPalybackInformation;
    private TextView mPalybackClassname;
    private TextView mPalybackTime;
    private TextView mPbHeadphone;
    private TextView mPbPosture;
    private TextView mPbDisturbingTheClass;
    private TextView mPbDistracted;
    private TextView mPbParticipation;
    private TextView mPbVideoname;
    private TextView mFbFeedBack;
    private RecyclerView mSentencerv;
    private RecyclerView mSentencerv2;
    private CommonVideoView mPlaybackVideo;
    private TextView mVideoShelter;
    private LinearLayout mFeedbackbg;
    private TextView mFbFeedBacknull;
    private String teacherName;
    private String attendance;

    //精彩短句
    private SentencesAdapter sentencesAdapter;
    //词汇发音
    private Sentences2Adapter sentences2Adapter;
    /**
     * Handed to sentences2Adapter, so it must be changed in place rather than reassigned, or the
     * list will not show the new items.
     */
    List<LivePlaybackBean.ResultBean.SentencesBean>  sentencesBeanList = new ArrayList<>();
    private Context context = this;
    /**
     * Backs sentencesAdapter, and the click handler reads entries from it by position.
     */
    private List<String> sentencesList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);

        initView();
        Intent intent = LivePlaybackActivity.this.getIntent();
        String playbackResponse = intent.getStringExtra("playbackResponse");
        teacherName = intent.getStringExtra("teacherName");
        attendance = intent.getStringExtra("attendance");

        // Requires the playbackResponse extra; a missing one makes toString throw.
        LivePlaybackBean  livePlaybackBean = JSON.toJavaObject(JSONObject.parseObject(playbackResponse.toString()), LivePlaybackBean.class);
        // Its sentence corrections fill the grammar list; a response without them leaves it empty.
        if (livePlaybackBean.getResult() != null && livePlaybackBean.getResult().getSentences() != null) {
            sentencesBeanList.addAll(livePlaybackBean.getResult().getSentences());
            // sentences2Adapter already exists at this point, which is why initView runs before
            // parsing.
            sentences2Adapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化
     */
    private void initView() {

        mPalybackInformation = findViewById(R.id.palyback_information);
        mPalybackClassname = findViewById(R.id.palyback_classname);
        mPalybackTime = findViewById(R.id.palyback_time);
        mPbHeadphone = findViewById(R.id.pb_headphone);
        mPbPosture = findViewById(R.id.pb_posture);
        mPbDisturbingTheClass = findViewById(R.id.pb_disturbingTheClass);
        mPbDistracted = findViewById(R.id.pb_distracted);
        mPbParticipation = findViewById(R.id.pb_participation);
        mPbVideoname = findViewById(R.id.pb_videoname);
        mFbFeedBack = findViewById(R.id.fb_feedBack);
        mSentencerv = findViewById(R.id.sentencerv);
        mSentencerv2 = findViewById(R.id.sentencerv2);
        mPlaybackVideo  = findViewById(R.id.playback_video);
        mVideoShelter =  findViewById(R.id.video_Shelter);
        mFbFeedBacknull =  findViewById(R.id.fb_feedBacknull);
        mFeedbackbg = findViewById(R.id.feedbackbg);

        //精彩短句
        sentencesAdapter = new SentencesAdapter(R.layout.sentencesitem,sentencesList);
        //RecyclerView的其他设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Both lists scroll sideways, each with its own layout manager, since a layout manager can
        // serve only one RecyclerView.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSentencerv.setLayoutManager(linearLayoutManager);
        mSentencerv.setAdapter(sentencesAdapter);
        //条目的点击事件
        sentencesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Null or empty entries are ignored. The tapped button picks the type code: 1 for
                // the British-style button, 0 for the American one.
                if(!TextUtils.isEmpty(sentencesList.get(position)))
                    if (view.getId() == R.id.vocabularyPronunciations_Britishstyle) {
                        playVocabularyPronunciations(sentencesList.get(position), 1);
                    }else if (view.getId() == R.id.vocabularyPronunciations_Americanstyle) {
                        playVocabularyPronunciations(sentencesList.get(position), 0);
                    }
            }
        });


        //词汇发音

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // onCreate later fills this same list and calls notifyDataSetChanged.
        sentences2Adapter = new Sentences2Adapter(R.layout.sentencesitem2,sentencesBeanList);
        mSentencerv2.setLayoutManager(linearLayoutManager1);
        mSentencerv2.setAdapter(sentences2Adapter);



    }

    //播放発音
    private void playVocabularyPronunciations(String sentence, int type) {
        // The sentence is percent-encoded; e.g. type 1 and apple give type=1&audio=apple.
        String url = "http://dict.youdao.com/dictvoice?type=" + type + "&audio=" + Uri.encode(sentence) ;

        // The completion listener does nothing; the player is only let go in onDestroy through
        // MediaManager.release.
        MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

    }

    //设置 Drawable 的边界
    private void setDrawbleBounds(Drawable drawable ) {
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    //为TextView设置 首部位置的Drawable
    private void setHomeMenuTextDrawableLeft(TextView textview, Drawable drawable ) {
        // Nothing changes unless both arguments are non-null; the drawable is placed on the left
        // at its intrinsic size.
        if(textview != null && drawable != null) {
            textview.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textview.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the video view and releases MediaManager before the activity is destroyed, so
        // sound started from a list tap stops with the screen.
        mPlaybackVideo.clear();
        MediaManager.release();
        super.onDestroy();
    }

    /**
     * Click-handler signature; it closes the screen.
     */
    public void playbackback(View view){
        finish();
    }

}
