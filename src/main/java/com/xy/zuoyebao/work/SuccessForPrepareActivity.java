/*
 * Shows the result screen after a homework run and handles three follow-ups: uploading the
 * student's recordings, crediting points, and starting a redo of the wrong questions. onCreate
 * reads the score, error list, flags and recording list from the launching Intent and picks a
 * balloon image. If luyinIsSuccess is set, it calls tijiao, which pushes each recording to Alibaba
 * Cloud OSS through the client built in initOSSClient. When getPoints is set, it claims points
 * through showIsSofa (which chains into getAutoScore) or through getAutoScore directly, and each
 * successful claim runs the xingxing star animation. redoError downloads every distinct question
 * sound, then sends a message to handler, which opens WorkActivity; upload callbacks share
 * successfulUploadCount and failureUploadFirstFlag under the activity's lock.
 */
package com.xy.zuoyebao.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.player.listener.OnDownloadListener;
import com.xy.player.netWork.VoiceDownloadUtil;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CustomDialog;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuccessForPrepareActivity extends ParentActivity {
    /**
     * Holds the activity so that anonymous listeners and runnables can use it as a Context without
     * writing SuccessForPrepareActivity.this.
     */
    SuccessForPrepareActivity activity = this;
    private ImageButton afterBtn;
    private ImageButton nowBtn;
    private TextView scoreTimesLab;
    private ImageView scoreImg;
    private Button scoreBtn;
    /**
     * Read from the Intent with -1 as the default, and passed on unchanged to WorkActivity when
     * the wrong questions are redone.
     */
    private int busyworkType;
    private int busyworkId;
    /**
     * The homework score. Integer division by 10 gives the point count, so 87 yields 8 points and
     * 9 yields 0.
     */
    private int score;
    private boolean getPoints;
    /**
     * The wrong questions as a JSON array. Its length decides whether the redo buttons are shown,
     * and redoError sends it on as a string.
     */
    private JSONArray errorQuestions;
    private boolean hasSofa;
    private RelativeLayout bg_rl;
    private RelativeLayout view17;
    private RelativeLayout view19;
    private ImageView qiqiuImg;
    private RelativeLayout sofaView;
    /**
     * Record id sent to addScoreBySofa as the "id" parameter.
     */
    private String recordid;
    private OSSClient oss;

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity.
     * Upload callbacks post their UI work through it instead of touching views from the SDK's
     * threads.
     */
    private Handler mhandle = new Handler();
    /**
     * Parsed from the "studentSoundsTempPathList" extra. Each entry supplies the OSS object key
     * and the local wav path for one upload.
     */
    List<StudentSoundsTempPath> studentSoundsTempPathList;

    /**
     * 这个标识是否第一次上传中第一个响应失败时的回调，只允许其生效一次，避免后续的多频加载或其他意外
     */
    boolean failureUploadFirstFlag = true;

    /**
     * 成功上传几次
     */
    int successfulUploadCount = 0;
    /**
     * 是否开启上传录音功能
     */
    boolean luyinIsSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_success_prepare);
        // The OSS client is built before anything else because tijiao, which may run later in this
        // method, uploads through oss.
        try {
            initOSSClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 获取上一个界面传递过来的参数
         * errorQuestions 错题信息
         * hasSofa 是否第一个沙发
         * getPoints 是否领取
         * recordid 记录号
         */
        afterBtn = findViewById(R.id.afterBtn);
        nowBtn = findViewById(R.id.nowBtn);
        scoreTimesLab = findViewById(R.id.scoreTimesLab);
        scoreImg = findViewById(R.id.scoreImg);
        scoreBtn = findViewById(R.id.scoreBtn);
        bg_rl = findViewById(R.id.bg_rl);
        view17 = findViewById(R.id.view17);
        view19 = findViewById(R.id.view19);
        qiqiuImg = findViewById(R.id.qiqiuImg);

        Intent intent = getIntent();
        busyworkType = intent.getIntExtra("busyworkType", -1);
        busyworkId = intent.getIntExtra("busyworkId", 0);
        score = intent.getIntExtra("score", 0);
        hasSofa = intent.getBooleanExtra("hasSofa", false);
        getPoints = intent.getBooleanExtra("getPoints", false);
        recordid = intent.getStringExtra("recordid");
        Log.e("SuccessForPrepareSofa", "" + hasSofa);
        try {
            errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The thresholds pick the balloon: below 60 gives goodtry, 60–75 gives goodjob, 90 and
        // above gives hooray. Scores 76–89 match no branch and leave the layout's default image,
        // so 82 changes nothing.
        if (score < 60) {
            qiqiuImg.setImageResource(R.mipmap.goodtry);
        } else if (score <= 75) {
            qiqiuImg.setImageResource(R.mipmap.goodjob);
        } else if (score >= 90) {
            qiqiuImg.setImageResource(R.mipmap.hooray);
        }
        // Shows the point count, e.g. score 87 displays "x8".
        scoreTimesLab.setText("x" + score / 10);
        // Both redo buttons appear only when at least one wrong question was passed in; an empty
        // array hides them.
        if (errorQuestions.length() != 0) {
            nowBtn.setVisibility(View.VISIBLE);
            afterBtn.setVisibility(View.VISIBLE);
        } else {
            nowBtn.setVisibility(View.GONE);
            afterBtn.setVisibility(View.GONE);
        }
        /**
         * 是否开启上传录音功能
         */
        luyinIsSuccess = intent.getBooleanExtra("luyinIsSuccess", false);
        String studentSoundsTempPathListJSONStr = intent.getStringExtra("studentSoundsTempPathList");
        // A missing extra, a blank string or the literal text "null" leaves
        // studentSoundsTempPathList unset, so only real JSON is parsed.
        if (studentSoundsTempPathListJSONStr != null && !studentSoundsTempPathListJSONStr.trim().equals("") && !studentSoundsTempPathListJSONStr.equals("null")) {
            studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPathListJSONStr, new TypeReference<ArrayList<StudentSoundsTempPath>>() {
            });
        }
        // Uploading starts before the points claim. Both run asynchronously, so neither waits for
        // the other.
        if (luyinIsSuccess) tijiao();
        if (getPoints) {
            scoreImg.setVisibility(View.VISIBLE);
            scoreTimesLab.setVisibility(View.VISIBLE);
            scoreBtn.setVisibility(View.VISIBLE);
            // A sofa claim goes first and then chains into getAutoScore itself, so getAutoScore is
            // called directly only when there is no sofa.
            if (hasSofa) {
                showIsSofa();
            } else {
                getAutoScore(0);
            }
        }
    }

    private int counter = 0;
    /**
     * Receives messages posted to the thread that created the activity. what = 0 reports a
     * download failure, and what = 1 carries the redo data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // The toast and endWait run only while the wait state is still on. Further
                    // failure messages for the same redo therefore add nothing once the first has
                    // ended the wait.
                    if (isWait()) {
                        Toast.makeText(activity, "当前网络连接质量不佳，请检查后尝试。", Toast.LENGTH_LONG).show();
                        activity.endWait();
                    }
                    break;
                }
                case 1: {
                    // Opens WorkActivity in redo mode with the wrong questions and ids packed by
                    // redoError, sets the submit and showScore flags to false, then closes this
                    // screen.
                    Intent intent = new Intent(activity, WorkActivity.class);
                    intent.putExtra("questions", msg.getData().getString("questions"));
                    intent.putExtra("busyworkId", msg.getData().getInt("busyworkId"));
                    intent.putExtra("busyworkType", msg.getData().getInt("busyworkType"));
                    intent.putExtra("submit", false);
                    intent.putExtra("showScore", false);
                    intent.putExtra("zuoyebao", true);
                    startActivity(intent);
                    finish();
                    break;
                }
            }
        }
    };

    /**
     * Shown after the first failed upload. "继续" restarts the whole batch through tijiao under a
     * wait state, and "放弃" deletes the local recording folder for this homework, so those
     * recordings cannot be retried later.
     */
    public void uploadLuYinTrueOrFalse() {
        try {
            new CustomDialog.Builder(activity)
                    .setMessage("录音上传未完成，放弃上传，教师将无法进行音频审听。")
                    .setPositiveButton("继续", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            beginWait();
                            tijiao();
                        }
                    })
                    .setNegativeButton("放弃", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteLuYinDir(busyworkId);
                        }
                    }).createTwoButtonDialog().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the OSS client from the key pair held by dataApp. It allows 15-second connect and
     * socket timeouts, up to 8 concurrent requests, and 2 retries per failed request.
     */
    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(dataApp.getOssACCESS_ID(), dataApp.getOssACCESS_KEY());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 提交任务
     */
    public void tijiao() {
        try {
            // Both counters are reset so that a retry from the dialog starts a fresh batch.
            // Uploads that succeeded in an earlier attempt are sent again and counted again.
            failureUploadFirstFlag = true;
            successfulUploadCount = 0;
            for (StudentSoundsTempPath studentSoundsTempPath : studentSoundsTempPathList) {
                String objectKey = studentSoundsTempPath.objectKey;
                // Each recording becomes its own PutObjectRequest in the bucket, using the entry's
                // objectKey and reading the file at wavPath.
                final PutObjectRequest put = new PutObjectRequest("tttxhomework", objectKey, studentSoundsTempPath.wavPath);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                // The put is asynchronous, so the loop only queues work. Results arrive in the
                // callbacks below, possibly several at once.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("PutObject", "UploadSuccess");
                        Log.e("ETag", result.getETag());
                        Log.e("RequestId10", result.getRequestId());
                        boolean allDone;
                        // Callbacks can run on SDK threads in parallel, so the counter is
                        // incremented and compared under the activity's lock. With 3 recordings,
                        // only the third success sees 3 == size and sets allDone.
                        synchronized (SuccessForPrepareActivity.this) {
                            successfulUploadCount++;
                            allDone = successfulUploadCount == studentSoundsTempPathList.size();
                        }
                        if (allDone) {
                            // Only after every file is on OSS does the main thread delete the
                            // local folder and end the wait state.
                            mhandle.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteLuYinDir(busyworkId);
                                    endWait();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId12", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        /**
                         * 服务器开小差，第一次响应时失败
                         */
                        boolean firstFailure;
                        // Reads and clears the flag in one locked step. If several uploads fail,
                        // exactly one callback gets firstFailure = true and shows the retry
                        // dialog.
                        synchronized (SuccessForPrepareActivity.this) {
                            firstFailure = failureUploadFirstFlag;
                            failureUploadFirstFlag = false;
                        }
                        if (firstFailure) {
                            mhandle.post(new Runnable() {
                                @Override
                                public void run() {
                                    endWait();
                                    uploadLuYinTrueOrFalse();
                                }
                            });
                        }
                        // Unlike the dialog, the "上传失败!" toast is posted for every failed upload.
                        mhandle.post(new Runnable() {
                            @Override
                            public void run() {
                                toast("上传失败!");
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除录音目录
     */
    public void deleteLuYinDir(int busyworkId) {
        try {
            // The folder is <external files dir>/zuoyebao/busyworkId<id>, e.g.
            // ".../zuoyebao/busyworkId42" for id 42. redoError creates the same folder. A failure,
            // such as getExternalFilesDir returning null when storage is unavailable, is only
            // printed.
            final String driFilePath = (activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId);
            FileDeleteHelpUtils.delFolder(driFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 领取沙发积分
     */
    public void showIsSofa() {
        // Claims the sofa bonus for recordid through addScoreBySofa.
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", "" + recordid);
            TwitterRestClient.post(activity, "addScoreBySofa", params, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    getAutoScore(0);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    getAutoScore(0);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // On status 200, the new point total is saved to the user, the total label
                        // is refreshed if this screen has one, and getAutoScore(5) adds the work
                        // points with 5 shown as the bonus.
                        if (response.getInt("status") == 200) {
                            user.put("pointrecord", response.getInt("pointrecord"));
                            dataApp.setUser(user);
                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user.getString("pointrecord"));
                            }
                            getAutoScore(5);
                        } else {
                            toast("积分领取失败");
                            getAutoScore(0);
                        }
                    } catch (Exception e) {
                        toast("积分领取失败");
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画获得积分
     */
    public void xingxing(final View view, int times) {
        if (times > 0) {
            for (int i = 0; i < times; i++) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        final ImageView imgView = new ImageView(activity);
                        // Each star is a square sized to view17's measured width, so view17 must
                        // already be laid out for the star to be visible.
                        lp.width = view17.getMeasuredWidth();
                        lp.height = view17.getMeasuredWidth();
                        imgView.setBackgroundColor(Color.TRANSPARENT);
                        imgView.setImageResource(R.mipmap.onlystar);

                        int[] localtionView17 = new int[2];
                        view17.getLocationOnScreen(localtionView17); //获取myview在整个屏幕内的绝对坐标
                        final int Y1 = localtionView17[1];
                        final int X1 = localtionView17[0];

                        int[] localtionView = new int[2];
                        view.getLocationOnScreen(localtionView); //获取myview在整个屏幕内的绝对坐标
                        final int Y2 = localtionView[1];
                        final int X2 = localtionView[0];

                        // The star is placed in bg_rl with its left and top margins set to the
                        // source view's on-screen coordinates.
                        lp.setMargins(X2, Y2, 1, 0);
                        imgView.setLayoutParams(lp);
                        bg_rl.addView(imgView);//添加到布局
                        AnimationSet animationSet = new AnimationSet(true);
                        //设置播放时间
                        animationSet.setStartOffset(0);
                        animationSet.setDuration(600);
                        animationSet.setFillAfter(true);
                        //淡出
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        // The fade from opaque to invisible is set to start 600 ms into the set
                        // and last 200 ms. fillAfter keeps the faded, moved state after the
                        // animation ends.
                        alphaAnimation.setStartOffset(600);
                        alphaAnimation.setDuration(200);
                        alphaAnimation.setFillAfter(true);
                        animationSet.addAnimation(alphaAnimation);

                        TranslateAnimation animation = null;

                        ImageView yun2_iv = (ImageView) findViewById(R.id.yun2);
                        int[] localtionYun2_iv = new int[2];
                        yun2_iv.getLocationOnScreen(localtionYun2_iv); //获取myview在整个屏幕内的绝对坐标
                        final int Y3 = localtionYun2_iv[1];
                        final int X3 = localtionYun2_iv[0];

                        //从开始坐标平移到以下到结束坐标
                        animation = new TranslateAnimation(0, X3 - X2 - dip2px(activity, 1)
                                , 0, Y3 - Y2 - dip2px(activity, 23));
                        animation.setDuration(800);
                        animation.setFillAfter(true);
                        animationSet.addAnimation(animation);

                        imgView.startAnimation(animationSet);
                    }
                }, i * 200);
            }
            playSound(R.raw.jifen);
        }
    }

    /**
     * scoreBtn 领取积分按钮显示
     * scoreTimesLab 积分显示
     * scoreImg 积分图标显示
     */
    public void getAutoScore(int sofa) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("busyworkId", "" + busyworkId);
            params.put("score", "" + score / 10);
            TwitterRestClient.post(activity, "addScoreByWork", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response.getInt("status") == 200) {
                            user.put("pointrecord", response.getInt("pointrecord"));
                            dataApp.setUser(user);
                            // The animation shows only the work points. With score 87 and sofa 5,
                            // 8 stars fly, while the label and toast both show 13.
                            xingxing(scoreImg, score / 10);
                            scoreBtn.setVisibility(View.GONE);

                            // Here the label keeps the total earned instead of being reset to "x0"
                            // as in getScore.
                            scoreTimesLab.setText("x" + (score / 10 + sofa));

                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user.getString("pointrecord"));
                            }

                            toast("获得" + (score / 10 + sofa) + "积分");
                        } else {
                            toast("积分领取失败");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toast("积分领取失败");
        }
    }

    /**
     * Manual claim of score / 10 points. The button stays disabled after success and is re-enabled
     * on a non-200 status, an unreadable response or a failed request.
     */
    public void getScore(final View view) {
        try {
            // Disabling the button before the request blocks a second tap from sending a duplicate
            // claim while the first is still in flight.
            view.setEnabled(false);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("busyworkId", "" + busyworkId);
            params.put("score", "" + score / 10);
            TwitterRestClient.post(activity, "addScoreByWork", params, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    view.setEnabled(true);
                    toast("积分领取失败");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    view.setEnabled(true);
                    toast("积分领取失败");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    try {
                        if (response.getInt("status") == 200) {
                            user.put("pointrecord", response.getInt("pointrecord"));
                            dataApp.setUser(user);
                            // The label drops to "x0" because the points have moved into the
                            // user's total.
                            scoreTimesLab.setText("x0");
                            xingxing(scoreImg, score / 10);
                            scoreBtn.setVisibility(View.GONE);

                            if (pointrecordLab != null) {
                                user = dataApp.getUser_2();
                                pointrecordLab.setText(user.getString("pointrecord"));
                            }
                        } else {
                            toast("积分领取失败");
                            view.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.setEnabled(true);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toast("积分领取失败");
        }
    }

    /**
     * Prepares a redo of the wrong questions. It downloads every distinct question sound first and
     * opens WorkActivity only after all of them report 100% progress.
     */
    public void redoError(View view) {
        beginWait();
        final String questions = errorQuestions.toString();
        // A single Message is built up front. Each path below sends it at most once, either
        // directly or from the last finished download.
        final Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("questions", questions);
        msg.setData(data);
        try {
            final String driFilePath = (activity.getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + busyworkId + "/");
            /**
             * 检查目录是否存在，不存在则创建
             */
            File dirFile= new File(driFilePath);
            // Creates the per-homework folder, the same one deleteLuYinDir removes, in case it
            // does not exist yet.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            JSONArray qArr = new JSONArray(questions);
            ArrayList<String> reserveArr = new ArrayList<String>();
            for (int i = 0; i < qArr.length(); i++) {
                try {
                    JSONObject questionJSONObject = qArr.getJSONObject(i);
                    // isNull is true for a key that is absent or holds a JSON null, so such a
                    // question is skipped.
                    if (!questionJSONObject.isNull("soundTitle")) {
                        JSONObject soundTitleJSONObject = questionJSONObject.getJSONObject("soundTitle");
                        String url = soundTitleJSONObject.getString("oss");
                        // Deduplicates URLs so that questions sharing a sound trigger one
                        // download. A malformed question is skipped on its own, but its exception
                        // also ends the wait state.
                        if(reserveArr.indexOf(url) == -1){
                            reserveArr.add(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.endWait();
                }
            }
            // These keys are added after setData, but the message holds this same Bundle, so they
            // still reach handler.
            data.putInt("busyworkId", busyworkId);
            data.putInt("busyworkType", busyworkType);
            if (reserveArr.size() > 0) {
                for (final String url : reserveArr) {
                    VoiceDownloadUtil.instance().download(url,new OnDownloadListener(){

                        @Override
                        public void onDownloadSuccess(File file) {
                        }

                        @Override
                        public void onDownloading(int progress, String url) {
                            // Completion is detected from progress reaching 100, not from
                            // onDownloadSuccess, which is empty. Each URL is removed as it
                            // finishes, and the URL whose removal empties the list sends the
                            // message.
                            if(progress == 100) {
                                Log.e("onDownloading",url+"   "+progress+"%");
                                reserveArr.remove(url);
                                if (reserveArr.size() == 0) {
                                    try {
                                        handler.sendMessage(msg);
                                        activity.finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // Each failed download sends a what = 0 message. Because handler acts
                            // only while the wait state is on, the user sees just one network
                            // warning.
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                            Log.e("onDownloadFailed",url+"加载失败");

                        }
                    });
                }
            } else {
                // With no sounds to fetch, the redo starts at once.
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
