/*
 * Runs a spoken-English question session with a digital teacher, shown as a chat list above one
 * shared video player. nextQuestion fetches the next prompt, appends a teacher row to list and
 * auto-plays its video. The player's start and end callbacks are registered while the newest row
 * is bound, and they decide by questionType whether to fetch again, unlock recording or show the
 * closing dialog. A recorded answer is uploaded by mySendAnswer, which appends the scored answer
 * row and, when feedback comes back, plays it and appends a row for re-answering or moving on. The
 * activity and its adapter share list, the two duration maps and the flags startVideoType,
 * aiVideoHandStart, starCount and answerAdditional, and list is appended only on the UI thread.
 */
package com.tt.education.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityAianswerBinding;
import com.tt.education.dialog.Dialog_AiAnswerNew;
import com.tt.education.dialog.Dialog_AiBook;
import com.tt.education.dialog.Dialog_AiClose;
import com.tt.education.dialog.Dialog_AiOk;
import com.tt.education.dialog.Dialog_AiThemeList;
import com.tt.education.javabean.AiAanswerBean;
import com.tt.education.javabean.AiThemeListBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.utils.UploadFile;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.player.SPlayer;
import com.xy.player.listener.PlayerListener;
import com.xy.player.player.SMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数字人答题
 */

public class AiAnswerActivity extends BaseActivity {
    private ActivityAianswerBinding binding;
    /**
     * Backing data for AianswerAdapter, which reads it directly; type "1" entries are teacher rows
     * and type "2" entries are the student's scored answers, and entries are only ever appended.
     */
    private List<AiAanswerBean> list = new ArrayList<>();
    private AiThemeListBean aithemebean;//选中的主题

    /**
     * Starts from the launching bean, is replaced by each successful nextQuestion response, and is
     * sent both in the next question request and in every score upload.
     */
    private String exerciseAnswerId;//每组答题 第一次为空 以后传后台返回的值
    private Integer totalQuestionCount = 0;//总题数
    /**
     * Local counter shown in the progress label; btnNext increments it, but nextQuestion sends the
     * bean's answered count rather than this field.
     */
    private Integer answeredQuestionCount = 0;//已作答题数
    /**
     * Handed to Dialog_AiBook; it comes from the launching intent and getTarget overwrites it with
     * the full topic response text.
     */
    private String target;//知识点
    /**
     * Taken from each nextQuestion response and sent with the next score upload, so an answer is
     * scored against the most recently fetched question.
     */
    private String questionId;//问题id是回答数字人传的
    /**
     * Static handle to the live instance; onDestroy clears it only while it still points to that
     * instance, so a newer instance keeps its handle.
     */
    public static AiAnswerActivity aiAnswerActivity;
    /**
     * True only while a video started by tapping a teacher row is playing; the player callbacks
     * then skip the automatic steps: measuring duration, locking recording and choosing what
     * follows.
     */
    boolean startVideoType = false;//开始播放aivideo 默认false
    /**
     * Cleared whenever any video starts and set when a non-"intro" video ends; a teacher row can
     * be tapped to replay only while this is true.
     */
    boolean aiVideoHandStart = false;//是否可用用手点击播放ai视频---视频开始播放时false 视频播放完成时true
    /**
     * Sent as a string in every nextQuestion request; only the buttons of a "choice" row set it to
     * "true" or "false", and it keeps that value for all later requests.
     */
    private String answerAdditional = ""; // true 补充 false 不用
    private AianswerAdapter aiAdapter;
    /**
     * Star count of the most recently bound answer row; btnNext counts the question as answered
     * only when this is non-zero, then resets it to 0.
     */
    private int starCount = 0;//分数
    /**
     * Keyed by the answer audio URL; recordVideoTime fills it later with text such as "4’’" or its
     * failure text.
     */
    public Map<String, String> map_RecordVideoTime = new HashMap<>();//我的音频时间长度  用户答案
    /**
     * Keyed by adapter position written as a string; filled when an auto-played teacher video
     * starts.
     */
    public Map<String, String> map_AiVideoTime = new HashMap<>();//ai视频时长

    /**
     * The intent must carry the serialized AiThemeListBean under "aithemebean" and a "target"
     * string; a missing bundle or bean throws here. Listeners are wired first, and the final
     * nextQuestion call starts the session.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static style flag read by the Jzvd player, set before any video on this screen is set
        // up.
        JzvdStd.typeJzvdStd = "DigitalPeople";//设置播放数字人样式
        aiAnswerActivity = this;
        binding = (ActivityAianswerBinding) getDataBinding(R.layout.activity_aianswer);
        setContentView(binding);
        // This cover image lies over the player; the video callbacks hide it shortly after a start
        // and show it again when a video ends.
        Tools.loadCover(this, BcUtils.getAiTeacherInfo().getProfileVideoUrl(), binding.imgfengmian);//显示个人信息的视频封面
        Bundle bundle = this.getIntent().getExtras();
        aithemebean = (AiThemeListBean) bundle.getSerializable("aithemebean");
        Log.i("答题数据", aithemebean.toString());
        target = getIntent().getExtras().getString("target");

        exerciseAnswerId = aithemebean.getExerciseAnswerId();

        totalQuestionCount = aithemebean.getTotalQuestionCount();//总题数
        answeredQuestionCount = aithemebean.getAnsweredQuestionCount();//已作答题数

        // A finished set restarts from zero, and the bean is reset too because nextQuestion reads
        // the count from the bean; for example 5/5 becomes 0/5.
        if (answeredQuestionCount >= totalQuestionCount) {
            aithemebean.setAnsweredQuestionCount(0);
            answeredQuestionCount = aithemebean.getAnsweredQuestionCount();
        }
        binding.tvNum.setText("(" + answeredQuestionCount + "/" + totalQuestionCount + ")");
        //设置进度条
        getprogressBar(answeredQuestionCount);
        // Closing asks for confirmation first; only the "ok" flag sets RESULT_OK and finishes.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Dialog_AiClose(AiAnswerActivity.this, new Dialog_AiClose.OnSignOut() {
                    @Override
                    public void onClick(String flag) {
                        if (flag.equals("ok")) {
                            AiAnswerActivity.this.setResult(RESULT_OK);
                            AiAnswerActivity.this.finish();
                        }
                    }
                }).show();
            }
        });
        binding.btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Dialog_AiBook(AiAnswerActivity.this, target).show();
            }
        });
        // Opens the theme list as a separate activity, without waiting for a result.
        binding.btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AiAnswerActivity.this, Dialog_AiThemeList.class);
                startActivity(intent);
            }
        });
        //数字人聊天室
        aiAdapter = new AianswerAdapter(this);
        Tools.recLoad(this, binding.recycleView, 2);
        binding.recycleView.setAdapter(aiAdapter);

        // Double taps are dropped and any playing video is stopped before the record dialog opens.
        // When the dialog hands back a file path, recording is locked first, then the path is
        // uploaded.
        binding.btnrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                Jzvd.CURRENT_JZVD.onCompletion();
                new Dialog_AiAnswerNew(AiAnswerActivity.this, new Dialog_AiAnswerNew.OnSignOut() {
                    @Override
                    public void onClick(String url) {
                        btnRecord(0);
                        mySendAnswer(url);
                    }
                }).show();

            }
        });

        // First fetch of the session; everything after it is driven by the player callbacks and
        // the row buttons.
        nextQuestion();//获取数字人弹窗


    }

    /**
     * Type 0 disables the record button and shows its inactive icon, and any other value enables
     * it. It is called with 0 when answering begins or a teacher video auto-starts, and with 1
     * when a "qa" video ends, on re-answer, or after a failed request.
     */
    public void btnRecord(int type) {
        if (type == 0) {
            binding.btnrecord.setEnabled(false);
            binding.btnrecord.setImageResource(R.mipmap.aistart_no);
        } else {
            binding.btnrecord.setEnabled(true);
            binding.btnrecord.setImageResource(R.mipmap.aistart_yes);
        }
    }

    /**
     * Posts the session state and appends the returned question as a teacher row. The two counts
     * sent come from aithemebean, not from the answeredQuestionCount field.
     */
    private void nextQuestion() {

        String url = "http://203.0.113.10/edu/k12-eng/speaking/client/nextQuestion";

        Tools.logLook("获取数字人聊天", url);

        Map<String, Object> params = new HashMap<>();
        params.put("userId", BcUtils.getStudentId());
        params.put("topicId", aithemebean.getTopicId());//主题id
        params.put("exerciseId", aithemebean.getExerciseId());//测评id
        params.put("exerciseAnswerId", exerciseAnswerId);//测评答案id;首次为空，以后传输返回值
        params.put("totalQuestionCount", aithemebean.getTotalQuestionCount());//总题数
        params.put("answeredQuestionCount", aithemebean.getAnsweredQuestionCount());//已作答题数
        params.put("digitalTeacherId", BcUtils.getAiTeacherInfo().getId());//数字人登录返回
        params.put("answerAdditional", answerAdditional);//是否附加 true 补充 false 不用

        Log.i("获取数字人聊天 传输json", Tools.getReqJson(params) + "");

        // Volley delivers this listener on the main thread, so list, adapter and player are
        // updated directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取数字人聊天", response);
                Gson gson = new Gson();
                try {
                    // Only a response that Tools.getJsonData accepts is handled; otherwise nothing
                    // is appended and the record button keeps its current state.
                    if (Tools.getJsonData(response)) {
                        //正确处理
                        JSONObject data = response.getJSONObject("data");
                        // question, answer and prompt are read as JSON text and parsed by Gson
                        // into nested bean types; a missing key throws JSONException, which ends
                        // in the catch below.
                        String question = data.getString("question");//问题
                        String answer = data.getString("answer");//回答
                        String prompt = data.getString("prompt");//老师提示
                        String questionType = data.getString("questionType");//问题类型
                        questionId = data.getString("questionId");
                        exerciseAnswerId = data.getString("exerciseAnswerId");
                        AiAanswerBean.Aiquestion aiquestion = gson.fromJson(question, AiAanswerBean.Aiquestion.class);
                        AiAanswerBean.Aianswer aianswer = gson.fromJson(answer, AiAanswerBean.Aianswer.class);
                        AiAanswerBean.Aiprompt aiprompt = gson.fromJson(prompt, AiAanswerBean.Aiprompt.class);

                        // "1" marks a teacher row; an empty MyAnswer is attached as a placeholder.
                        AiAanswerBean aianswerbean = new AiAanswerBean("1", questionType, questionId, exerciseAnswerId, aiquestion, aianswer, aiprompt, new AiAanswerBean.MyAnswer());
                        list.add(aianswerbean);
                        Tools.logLook("获取数字人聊天", aianswerbean.getAiquestion());
                        Tools.logLook("获取数字人聊天list", list.get(list.size() - 1));
                        // Binding this new last row registers the player's start and end callbacks
                        // for it, so the notify must happen for the automatic flow to follow the
                        // video.
                        aiAdapter.notifyItemInserted(list.size() - 1);
                        aiAdapter.notifyItemRangeChanged(list.size(), list.size());

                        // Clearing the flag makes the callbacks for this video run the automatic
                        // steps.
                        startVideoType = false;//ai视频不是自己点击的视频
                        binding.jcvideoView.setUp(aianswerbean.getAiquestion().getVideoUrl(), "");
                        binding.jcvideoView.startVideo();
                        binding.recycleView.scrollToPosition(aiAdapter.getItemCount() - 1);
                    }
                } catch (Exception e) {
                    // A parse failure shows a retry toast and re-enables recording, so the student
                    // can carry on.
                    e.printStackTrace();
                    BaseActivity.toast("请求错误，请重试");
                    btnRecord(1);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is dismissed and the error is passed on to checkError.
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request sends the deviceId, userId and userName headers, and the map goes
                // through Tools.sendVolleyMap before it is used.
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers.put("userId", BcUtils.getStudentId());
                headers.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Uploads the recording at path as the "audioFile" file, together with questionId,
     * exerciseAnswerId and the teacher id, on a new thread. Every outcome, including an exception
     * or a null reply, is handled back on the UI thread, and each failure re-enables recording. On
     * success recording stays locked until the feedback row's btnReanswer or a later "qa" video
     * end unlocks it.
     */
    private void mySendAnswer(String path) {

        Thread mythread = new Thread() {
            @Override
            public void run() {

                try {
                    String SERVER_URL = "http://203.0.113.10/edu/k12-eng/speaking/client/score";
                    Log.i("我的回答评分SERVER_URL", SERVER_URL);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("questionId", questionId);//问题的id
                    params.put("exerciseAnswerId", exerciseAnswerId);//测评答案id
                    params.put("digitalTeacherId", BcUtils.getAiTeacherInfo().getId());//数字角色id
                    Map<String, String> fileMap = new HashMap<String, String>();
                    fileMap.put("audioFile", path);//文件上传
                    Log.i("我的回答评分json map params", params.toString());
                    Log.i("我的回答评分json fileMap", fileMap.toString());

                    String rst = UploadFile.formUpload(AiAnswerActivity.this, SERVER_URL, params, fileMap);
                    Log.i("我的回答评分json", rst);
                    // A null reply means nothing usable came back: the student gets a retry toast
                    // and recording is unlocked.
                    if (rst != null) {
                        runOnUiThread(() -> {
                            try {
                                String code = new JSONObject(rst).getString("code");
                                // Any code other than "00000" is treated as failure: the reply's
                                // msg is toasted and recording is unlocked.
                                if (!"00000".equals(code)) {
                                    BaseActivity.toast(new JSONObject(rst).getString("msg"));
                                    btnRecord(1);
                                } else {
                                    Log.i("评分json", code);
                                    String data = new JSONObject(rst).getString("data");
                                    Gson gson = new Gson();

                                    // The data object becomes the student's type "2" row, which
                                    // carries the score, star count, recognized text, audio URL
                                    // and optional feedback.
                                    AiAanswerBean.MyAnswer myanswer = gson.fromJson(data, AiAanswerBean.MyAnswer.class);

                                    AiAanswerBean aianswerbean = new AiAanswerBean();
                                    aianswerbean.setType("2");
                                    aianswerbean.setMyAnswer(myanswer);
                                    list.add(aianswerbean);

                                    aiAdapter.notifyItemInserted(list.size() - 1);
                                    aiAdapter.notifyItemRangeChanged(list.size(), list.size());

                                    // The duration is measured asynchronously; the row shows it
                                    // once the map is filled and the adapter refreshes.
                                    recordVideoTime(myanswer.getUserAnswerUrl());

                                    AiAanswerBean.FeedbackContent feedbackContent = myanswer.getFeedbackContent();
                                    // With no feedback, no video plays and no row with the
                                    // next-step buttons is added.
                                    if (feedbackContent != null) {

                                        String feedBackVideoUrl = feedbackContent.getVideoUrl();
                                        startVideoType = false;//ai视频不是自己点击的视频
                                        binding.jcvideoView.setUp(feedBackVideoUrl, "");
                                        binding.jcvideoView.startVideo();

                                        AiAanswerBean feedbackbean = new AiAanswerBean();
                                        // "xiayiti" makes binding show btnReanswer and btnNext,
                                        // and when its video ends it matches none of intro, qa or
                                        // sum, so no automatic step follows.
                                        feedbackbean.setQuestionType("xiayiti");//加这个状态 数字人不再回答
                                        feedbackbean.setType("1");
                                        // An empty image list leaves the grid of this feedback row
                                        // without items.
                                        List<String> imglist = new ArrayList<>();
                                        feedbackbean.setAiquestion(new AiAanswerBean.Aiquestion(feedbackContent.getText(), imglist, feedbackContent.getAudioUrl(), feedbackContent.getVideoUrl(), feedbackContent.getTranslateText()));
                                        list.add(feedbackbean);

                                        aiAdapter.notifyItemInserted(list.size() - 1);
                                        aiAdapter.notifyItemRangeChanged(list.size(), list.size());

                                    }
                                    // Scrolls to the newest row, which is the feedback row when
                                    // there is one and the answer row otherwise.
                                    binding.recycleView.scrollToPosition(aiAdapter.getItemCount() - 1);
                                }
                            } catch (Exception e) {
                                Log.i("请求错误,请重试", e.getMessage());
                                BaseActivity.toast("请求错误，请重试");
                                btnRecord(1);
                                e.printStackTrace();
                            }
                        });
                    } else {
                        runOnUiThread(() -> {
                            BaseActivity.toast("请求错误，请重试");
                            btnRecord(1);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        BaseActivity.toast("请求错误，请重试");
                        btnRecord(1);
                    });
                }
            }
        };
        mythread.start();
    }

    /**
     * 获取在线视频封面(视频链接)
     *
     * @param url 在线视频链接
     * @return Bitmap 视频封面
     */
    public Bitmap getVideoThumbnail(String url) {
        // Returns the frame at the nearest sync point to 50,000,000 microseconds (50 s), or null
        // when setting the source or extracting the frame throws; the retriever is released in
        // every case.
        Bitmap bitmap = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url, new HashMap<String, String>());
            //第一个参数time 为需要获取视频的帧的时间,时间单位为微秒
            bitmap = media.getFrameAtTime(50000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);//从某一时间的帧
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * A MediaPlayer is prepared on a worker thread and its millisecond duration is divided by 1000
     * as an integer, so 4800 ms gives "4’’"; any failure stores the failure text instead. The
     * player is released in finally, and the map is written and the whole adapter refreshed only
     * on the UI thread.
     */
    public void recordVideoTime(String filepath) {
        new Thread(() -> {
            String time;
            MediaPlayer mp = new MediaPlayer();
            try {
                Log.i("音频", filepath + "---");
                mp.setDataSource(filepath);
                mp.prepare();
                int timeLong = mp.getDuration();
                time = String.valueOf(timeLong / 1000) + "’’";

            } catch (Exception e) {
                e.printStackTrace();
                time = "识别音频失败";
            } finally {
                mp.release();
            }
            // Effectively final copy, needed because time is assigned in more than one branch and
            // the lambda below captures it.
            String result = time;
            runOnUiThread(() -> {
                map_RecordVideoTime.put(filepath, result);
                aiAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    /**
     * The tapped row is disabled while SPlayer loads, so repeated taps do not start overlapping
     * plays. It is enabled again on the UI thread at the first loading progress, on completion or
     * on error, and caching is turned on for the URL.
     */
    public void playSound(String url, LinearLayout linsound) {
        linsound.setEnabled(false);

        Thread mythread = new Thread() {
            @Override
            public void run() {

                try {

                    SPlayer.instance()
                            .setUseCache(true)
                            .playByUrl(url, new PlayerListener() {
                                @Override
                                public void LoadSuccess(SMediaPlayer player) {
                                    //当播放器预解析加载完毕
                                    Log.e("LoadSuccess", "LoadSuccess");
                                    // Playback starts only after the player reports its pre-parse
                                    // load has finished.
                                    player.start();
                                }

                                @Override
                                public void Loading(SMediaPlayer player, int gress) {
                                    //当加载进度发生变化
                                    Log.e("Loading", "完成");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            linsound.setEnabled(true);

                                        }
                                    });
                                }

                                @Override
                                public void onCompletion(SMediaPlayer player) {
                                    //当播放结束
                                    Log.e("onCompletion", "播放完成");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            linsound.setEnabled(true);

                                        }
                                    });
                                }

                                @Override
                                public void onError(Exception e) {
                                    //播放错误
                                    Log.e("onError", "播放异常");
                                    // A network-quality toast is shown on playback error, and the
                                    // row is re-enabled below.
                                    toast("当前网络连接质量不佳，语音播放失败。");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            linsound.setEnabled(true);

                                        }
                                    });
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mythread.start();

    }

    /**
     * 不关闭,按手机上的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key opens the same confirmation as btnClose instead of going to super; only
            // "ok" sets the result and finishes, and other keys go to super.
            new Dialog_AiClose(AiAnswerActivity.this, new Dialog_AiClose.OnSignOut() {
                @Override
                public void onClick(String flag) {
                    if (flag.equals("ok")) {
                        AiAnswerActivity.this.setResult(RESULT_OK);
                        AiAnswerActivity.this.finish();
                    }
                }
            }).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When answered equals the total, the bar is shown full as max 1 and progress 1 with label
     * "(total/total)". Otherwise max is the total and progress the answered count, so 2 of 5 gives
     * "(2/5)". A total of 0 with 0 answered takes the first branch.
     */
    private void getprogressBar(int answeredCount) {
        if (answeredCount == totalQuestionCount) {
            binding.tvNum.setText("(" + totalQuestionCount + "/" + totalQuestionCount + ")");
            binding.progressBar.setMax(1);
            binding.progressBar.setProgress(1);
        } else {
            binding.progressBar.setMax(totalQuestionCount);
            binding.progressBar.setProgress(answeredCount);
            binding.tvNum.setText("(" + answeredCount + "/" + totalQuestionCount + ")");
        }
    }

    /**
     * Stops the current Jzvd video when one exists with a non-empty URL; any exception here is
     * logged and ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                Jzvd.CURRENT_JZVD.onCompletion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static handle when it still refers to this instance.
        if (aiAnswerActivity == this) {
            aiAnswerActivity = null;
        }
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按返回键触发
    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Fetches the topic info by topic id; on success the whole response JSON text replaces target,
     * which is the value Dialog_AiBook receives. Errors and headers are handled the same way as in
     * nextQuestion.
     */
    private void getTarget() {
        String url = "http://203.0.113.10/edu/k12-eng/speaking/client/topicInfo?topicId=" + aithemebean.getTopicId();
        Tools.logLook("单词本数据", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("单词本数据", response);
                try {
                    if (Tools.getJsonData(response)) {
                        target = response.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers.put("userId", BcUtils.getStudentId());
                headers.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Shows a teacher question's image URLs in a grid, reusing row views through a ViewHolder
     * stored as the view tag.
     */
    class MyGridAdapter extends BaseAdapter {
        // 缓存数据
        private List<String> dataList;

        public MyGridAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        // 列表项数量，根据数据集合dataList的实际大小来判断
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Loads each URL with Glide into the row image, with all disk caching on.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // 和RecyclerView一样的ViewHolder复用机制
            ViewHolder vh  = null;
            if(view == null) {
                // 如果convertView为空，则表示第一次显示该条目，需要创建一个新的View
                view = LayoutInflater.from(AiAnswerActivity.this).inflate(R.layout.item_aianswerimg, viewGroup, false);
                vh = new ViewHolder();
                // 绑定View中的控件
                vh.img = view.findViewById(R.id.img);
                vh.linImg = view.findViewById(R.id.linImg);

                // 将ViewHolder存储在View中（即将标签缓存到View上）
                view.setTag(vh);
            } else {
                // 如果converView不为空，则表示我们可以对其进行重用
                // 我们直接从View中取出存储的缓存
                vh = (ViewHolder) view.getTag();
            }

            // 根据当前项的数据显示在控件上
            String url = dataList.get(i);
            ViewHolder finalVh = vh;
            // Reset to visible on every bind, because a recycled view may have been hidden by an
            // earlier failed load.
            vh.linImg.setVisibility(View.VISIBLE);
            Glide.with(AiAnswerActivity.this).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load hides the whole image container; returning false leaves Glide
                    // to carry on with its normal failure handling.
                    finalVh.linImg.setVisibility(View.GONE);

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

            }).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.img);

            return view;
        }

        public class ViewHolder {
            ImageView img;
            LinearLayout linImg;


        }

    }


    /**
     * Binds the chat rows, choosing the teacher layout for bean type "1" and the answer layout for
     * type "2", and wires each row's buttons to the activity's methods and shared state.
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {

        /**
         * Holds views from both row layouts; the constructor binds none, getViewHolderByViewType
         * fills only those of its layout, and the rest stay null, so binding must use only the
         * fields that match the row's type.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linYuanwen;
            LinearLayout linFanyi;
            LinearLayout linPrompt;
            LinearLayout linMyYuanwen;

            TextView tvPrimary;
            TextView tvTranslate;
            TextView tvTeach;
            TextView btnPrimary;
            TextView btnTranslate;
            TextView btnTeach;

            TextView tvMyYuanwen;
            TextView btnMyPrimary;

            LinearLayout linxiayiti;//下一题
            TextView btnReanswer;
            TextView btnNext;

            LinearLayout linbody;
            TextView tvMyNum;
            TextView tvMyScore;
            RatingBar myStar;
            ImageView myhead;
            LinearLayout linAddOn;//补充       --- true  false
            TextView btnAddOnYes;//是否添加补充 --- 是
            TextView btnAddOnNo;//是否添加补充 ---否

            GridView gridView;

            TextView tvVideoTime;//时间长度
            ImageView aihead;//数字人头像

            LinearLayout linAiBody;
            ViewHolder(@NonNull View itemView, Activity context) {
                super(itemView);


            }


        }

        /**
         * Values that getItemViewType returns for bean types "1" and "2".
         */
        private static final int TEXTVIEW_VIEWTYPE = 1;// 定义个常量，TextView对应的布局
        private static final int IMAGEVIEW_VIEWTYPE = 2;// 定义个常量，ImageView对应的布局

        private BaseActivity context;

        public AianswerAdapter(BaseActivity context) {
            this.context = context;
        }


        /**
         * Any exception while building the holder is logged, and null is returned.
         */
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder viewHolder = null;
            try {
                //创建ViewHolder类。根据类型viewType的不同来加载不同的布局, 生成的还是ViewHolder的子类
                viewHolder = getViewHolderByViewType(viewType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return viewHolder;
        }

        /**
         * Any type other than "1" or "2" yields -1, for which getViewHolderByViewType builds no
         * holder.
         */
        @Override
        public int getItemViewType(int position) {
            //根据不同情况返回不同类型值，这里类型值可以随意指定，开发时类型值尽量作为常量来使用
            String type = list.get(position).getType();
            switch (type) {
                case "1":
                    return TEXTVIEW_VIEWTYPE;
                case "2":
                    return IMAGEVIEW_VIEWTYPE;
                default:
                    return -1;

            }
        }

        /*
         *根据viewType的不同加载不同的布局文件,获取到ViewHolder对应的子类的实例对象
         */
        private ViewHolder getViewHolderByViewType(int viewType) {
            // Each call inflates both row layouts without a parent and wraps only the one that
            // matches viewType.
            ViewHolder viewHolder = null;
            View aiView = View.inflate(context, R.layout.item_aianswer, null);//AI
            View myView = View.inflate(context, R.layout.item_aianswer_my, null);
            switch (viewType) {
                case TEXTVIEW_VIEWTYPE://AI
                    viewHolder = new ViewHolder(aiView, context);
                    viewHolder.btnPrimary = aiView.findViewById(R.id.btnPrimary);
                    viewHolder.btnTranslate = aiView.findViewById(R.id.btnTranslate);
                    viewHolder.btnTeach = aiView.findViewById(R.id.btnTeach);

                    viewHolder.linYuanwen = aiView.findViewById(R.id.linYuanwen);
                    viewHolder.linFanyi = aiView.findViewById(R.id.linFanyi);
                    viewHolder.linPrompt = aiView.findViewById(R.id.linPrompt);
                    viewHolder.tvPrimary = aiView.findViewById(R.id.tvPrimary);
                    viewHolder.tvTeach = aiView.findViewById(R.id.tvTeach);
                    viewHolder.tvTranslate = aiView.findViewById(R.id.tvTranslate);
                    viewHolder.tvVideoTime = aiView.findViewById(R.id.tvVideoTime);

                    viewHolder.linxiayiti = aiView.findViewById(R.id.linxiayiti);
                    viewHolder.linAddOn = aiView.findViewById(R.id.linAddOn);
                    viewHolder.btnReanswer = aiView.findViewById(R.id.btnReanswer);
                    viewHolder.btnNext = aiView.findViewById(R.id.btnNext);
                    viewHolder.btnAddOnYes = aiView.findViewById(R.id.btnAddOnYes);
                    viewHolder.btnAddOnNo = aiView.findViewById(R.id.btnAddOnNo);

                    viewHolder.gridView = aiView.findViewById(R.id.gridView);
                    viewHolder.aihead = aiView.findViewById(R.id.aihead);

                    viewHolder.linAiBody = aiView.findViewById(R.id.linAiBody);
                    break;

                case IMAGEVIEW_VIEWTYPE://我的回答
                    viewHolder = new ViewHolder(myView, context);

                    viewHolder.btnMyPrimary = myView.findViewById(R.id.btnMyPrimary);
                    viewHolder.linMyYuanwen = myView.findViewById(R.id.linMyYuanwen);
                    viewHolder.tvMyNum = myView.findViewById(R.id.tvMyNum);
                    viewHolder.tvMyYuanwen = myView.findViewById(R.id.tvMyYuanwen);
                    viewHolder.linbody = myView.findViewById(R.id.linbody);
                    viewHolder.tvMyScore = myView.findViewById(R.id.tvMyScore);
                    viewHolder.myStar = myView.findViewById(R.id.myStar);
                    viewHolder.myhead = myView.findViewById(R.id.myhead);
                    break;

            }
            return viewHolder;
        }

        /**
         * 绑定ViewHolder.与ListView的getView方法类似
         * 处理各种的逻辑. 通过holder拿到里面的view
         * //根据位置position的不同绑定不同类型的数据到ViewHolder对应的View上
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Type "1" binds a teacher row: its text panels, images, model answer, next-step
            // buttons and, for the newest row, the player callbacks. Type "2" binds the student's
            // scored answer.
            AiAanswerBean aianswerbean = list.get(position);
            Log.i("数据num", position + "");

            String type = aianswerbean.getType();
            switch (type) {
                case "1":
                    Tools.loadImgHead(context, BcUtils.getAiTeacherInfo().getImgUrl(),holder.aihead,false);

                    // Panels are collapsed and buttons reset on every bind, because a reused
                    // holder could otherwise keep an expanded panel from another row.
                    holder.linYuanwen.setVisibility(View.GONE);
                    holder.linFanyi.setVisibility(View.GONE);
                    holder.linPrompt.setVisibility(View.GONE);

                    holder.btnPrimary.setBackgroundResource(R.drawable.oval_blue4);
                    holder.btnPrimary.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.btnTranslate.setBackgroundResource(R.drawable.oval_blue4);
                    holder.btnTranslate.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.btnTeach.setBackgroundResource(R.drawable.oval_blue4);
                    holder.btnTeach.setTextColor(Color.parseColor("#FFFFFF"));

                    // Each toggle button shows or hides its panel and swaps between the blue style
                    // and the pale, muted style.
                    holder.btnPrimary.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.linYuanwen.getVisibility() == View.GONE) {
                                holder.linYuanwen.setVisibility(View.VISIBLE);
                                holder.btnPrimary.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnPrimary.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {

                                holder.linYuanwen.setVisibility(View.GONE);
                                holder.btnPrimary.setBackgroundResource(R.drawable.oval_blue4);
                                holder.btnPrimary.setTextColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    });

                    holder.btnTranslate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.linFanyi.getVisibility() == View.GONE) {
                                holder.linFanyi.setVisibility(View.VISIBLE);
                                holder.btnTranslate.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnTranslate.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {

                                holder.linFanyi.setVisibility(View.GONE);
                                holder.btnTranslate.setBackgroundResource(R.drawable.oval_blue4);
                                holder.btnTranslate.setTextColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    });

                    holder.btnTeach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.linPrompt.getVisibility() == View.GONE) {
                                holder.linPrompt.setVisibility(View.VISIBLE);
                                holder.btnTeach.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnTeach.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {

                                holder.linPrompt.setVisibility(View.GONE);
                                holder.btnTeach.setBackgroundResource(R.drawable.oval_blue4);
                                holder.btnTeach.setTextColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    });
                    AiAanswerBean.Aiquestion aiquestion = aianswerbean.getAiquestion();
                    // A row with no question returns here, before its images, texts, model answer,
                    // buttons and replay tap are set.
                    if (aiquestion == null) return;

                    // Only the newest row registers with the single shared player, which replaces
                    // any earlier listener, so the callbacks act on that row's bean and position;
                    // a null video URL skips registration.
                    if (aiquestion.getVideoUrl() != null && position == list.size() - 1) {

                        binding.jcvideoView.onVideoStartListener(new Jzvd.OnVideoStartListener() {
                            @Override
                            public void onVideoStartListener(String state) {
                                switch (state) {
                                    case "video_start":
                                        aiVideoHandStart = false;
                                        if (!startVideoType) {
                                            Log.i("视频状态", "开始播放");
                                            //aiVideo 非自我点击
                                            //播放时长计算
                                            map_AiVideoTime.put(position + "", (binding.jcvideoView.getDuration() / 1000L) + "’’");
                                            if (holder.tvVideoTime.getText().length() == 0) {
                                                if (map_AiVideoTime.get(position + "") != null) {
                                                    holder.tvVideoTime.setText(map_AiVideoTime.get(position + ""));
                                                }
                                            }
                                            //按钮
                                            btnRecord(0);
                                        }
                                        // A one-shot 500 ms timer hides the cover half a second
                                        // after playback starts.
                                        CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                binding.imgfengmian.setVisibility(View.GONE);

                                            }
                                        };
                                        countDownTimer.start();
                                        break;
                                    case "video_end":
                                        // The cover comes back whenever a video ends, whether it
                                        // was auto-played or replayed by hand.
                                        binding.imgfengmian.setVisibility(View.VISIBLE);

                                        Log.i("视频状态", "播放完毕 播放完成" + aianswerbean.getQuestionType() + "数据" + aianswerbean.toString());

                                        // After an auto-played video, "intro" fetches the next
                                        // question, "qa" unlocks recording and "sum" opens
                                        // Dialog_AiOk with the exercise id; any other type, such
                                        // as "xiayiti" or "fujiati", leads to no automatic step.
                                        if (!startVideoType) {

                                            if (aianswerbean.getQuestionType().equals("intro")) {
                                                nextQuestion();//获取数字人弹窗
                                            } else if (aianswerbean.getQuestionType().equals("qa")) {
                                                btnRecord(1);
                                            } else if (aianswerbean.getQuestionType().equals("sum")) {
                                                new Dialog_AiOk(AiAnswerActivity.this, aithemebean.getExerciseId()).show();
                                            }
                                        }
                                        // Hand replay becomes available after any video whose row
                                        // is not "intro".
                                        if (!aianswerbean.getQuestionType().equals("intro")) {
                                            aiVideoHandStart = true;
                                        }

                                        break;
                                    case "video_error":
                                        Log.i("视频状态", "视频出错");
                                        break;
                                }


                            }
                        });
                    }

                    // The image grid gets an adapter only when the question has an image list.
                    if (aiquestion.getimgUrls() != null) {
                        MyGridAdapter mygridadapter = new MyGridAdapter(aiquestion.getimgUrls());
                        holder.gridView.setAdapter(mygridadapter);
                    }
                    AiAanswerBean.Aianswer aianswer = aianswerbean.getAianswer();
                    // Without a model answer the teach button is hidden. Otherwise its panel shows
                    // the answer text and translation on two lines, and tapping the panel plays
                    // the answer audio.
                    if (aianswer == null) {
                        holder.btnTeach.setVisibility(View.GONE);
                    } else {
                        holder.btnTeach.setVisibility(View.VISIBLE);
                        holder.tvTeach.setText(aianswer.getText() + "\n" + aianswer.getTranslateText());
                        holder.linPrompt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playSound(aianswer.getAudioUrl(), holder.linPrompt);
                            }
                        });
                    }

                    holder.tvTranslate.setText(aiquestion.getTranslateText());//中文翻译
                    holder.tvPrimary.setText(aiquestion.getText());//原文

                    String questionType = aianswerbean.getQuestionType();
                    // The btnReanswer and btnNext pair shows only while the row is "xiayiti"; both
                    // buttons change it to "xiayitiok", so a rebind hides them.
                    if (questionType.equals("xiayiti")) {
                        holder.linxiayiti.setVisibility(View.VISIBLE);

                        holder.btnReanswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The feedback video is stopped before recording is unlocked for
                                // another try at the same question.
                                Jzvd.CURRENT_JZVD.onCompletion();
                                aianswerbean.setQuestionType("xiayitiok");
                                holder.linxiayiti.setVisibility(View.GONE);
                                btnRecord(1);
                            }
                        });

                        holder.btnNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A non-zero star count counts the question: with starCount 3, 2/5
                                // becomes 3/5. A zero-star answer moves on without being counted.
                                if (starCount != 0) {
                                    answeredQuestionCount = answeredQuestionCount + 1;
                                    getprogressBar(answeredQuestionCount);
                                    starCount = 0;
                                }

                                Jzvd.CURRENT_JZVD.onCompletion();
                                aianswerbean.setQuestionType("xiayitiok");
                                holder.linxiayiti.setVisibility(View.GONE);
                                nextQuestion();
                            }
                        });
                    } else {
                        holder.linxiayiti.setVisibility(View.GONE);
                    }
                    // A "choice" row offers an extra question. Both buttons mark the row "fujiati"
                    // so they do not come back, set answerAdditional and fetch the next question;
                    // only the yes button stops the current video first.
                    if (questionType.equals("choice")) {
                        holder.linAddOn.setVisibility(View.VISIBLE);
                        holder.btnAddOnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Jzvd.CURRENT_JZVD.onCompletion();
                                aianswerbean.setQuestionType("fujiati");
                                holder.linAddOn.setVisibility(View.GONE);
                                answerAdditional = "true";
                                nextQuestion();
                            }
                        });

                        holder.btnAddOnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                aianswerbean.setQuestionType("fujiati");
                                holder.linAddOn.setVisibility(View.GONE);
                                answerAdditional = "false";
                                nextQuestion();
                            }
                        });
                    } else {
                        holder.linAddOn.setVisibility(View.GONE);
                    }

                    // Restores the measured duration for this position when the row is bound
                    // again.
                    if (map_AiVideoTime.get(position + "") != null) {
                        holder.tvVideoTime.setText(map_AiVideoTime.get(position + ""));
                    }

                    // A tap replays this row's video only while aiVideoHandStart is set. Setting
                    // startVideoType stops the callbacks from locking recording or moving on, and
                    // replay stays off until the next video ends.
                    holder.linAiBody.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (aiVideoHandStart) {
                                if (Tools.isFastDoubleClick()) {
                                    return;
                                }
                                startVideoType = true;//我手动点击了播放视频
                                aiVideoHandStart = false;//已经点击了视频播放
                                binding.imgfengmian.setVisibility(View.VISIBLE);

                                binding.jcvideoView.setUp(aianswerbean.getAiquestion().getVideoUrl(), "");
                                binding.jcvideoView.startVideo();
                            }
                        }
                    });

                    break;
                case "2"://我的回答
                    // Answer row: it shows the student's avatar and starts with the recognized
                    // text collapsed under the orange button.
                    Tools.loadImgHead(context,BcUtils.getHeadImg(),holder.myhead,false);
                    //原文不显示
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    //原文按钮
                    holder.btnMyPrimary.setBackgroundResource(R.drawable.oval_orange);
                    holder.btnMyPrimary.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.btnMyPrimary.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.linMyYuanwen.getVisibility() == View.GONE) {
                                holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                holder.btnMyPrimary.setBackgroundResource(R.drawable.oval_white_tran);
                                holder.btnMyPrimary.setTextColor(Color.parseColor("#BEC4D6"));
                            } else {

                                holder.linMyYuanwen.setVisibility(View.GONE);
                                holder.btnMyPrimary.setBackgroundResource(R.drawable.oval_orange);
                                holder.btnMyPrimary.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    });
                    if (aianswerbean.getMyAnswer() != null) {
                        AiAanswerBean.MyAnswer myAnswer = aianswerbean.getMyAnswer();

                        // The duration appears only after recordVideoTime has stored it for this
                        // audio URL.
                        if (map_RecordVideoTime.get(myAnswer.getUserAnswerUrl()) != null) {
                            String runningTime = map_RecordVideoTime.get(myAnswer.getUserAnswerUrl());
                            holder.tvMyNum.setText(runningTime);
                        }
                        // The recognized text is filled in only when the answer came with
                        // feedback.
                        if (myAnswer.getFeedbackContent() != null) {
                            holder.tvMyYuanwen.setText(myAnswer.getUserAnswerSTT());
                        }
                        // The star bar has a maximum of 5 and its progress is starCount, which
                        // must parse as an integer, or parseInt throws.
                        holder.tvMyScore.setText(myAnswer.getScore() + "分");
                        holder.myStar.setMax(5);
                        Log.i("分数",Integer.parseInt(myAnswer.getStarCount())+"");
                        holder.myStar.setProgress(Integer.parseInt(myAnswer.getStarCount()));

                        // Binding records this answer's stars as the value that btnNext checks.
                        starCount = Integer.parseInt(myAnswer.getStarCount());
                        // Tapping the answer body plays the student's own recording and disables
                        // the body until playback loads, ends or fails.
                        holder.linbody.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playSound(myAnswer.getUserAnswerUrl(), holder.linbody);
                            }
                        });
                    }
                    break;
            }
        }


        @Override
        public int getItemCount() {
            // One row per entry in the shared list.
            return list.size();
        }
    }


}
