package com.xy.basics.workjichu;

import android.content.res.Resources;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.speech.EventManager;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.finalNumber.FinalCoder;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkBasicsActivity extends ParentJichuActivity
        implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkBasicsActivity activity;
    private TextView noLab, titleLab, subTitleLab;

    private String wavName;

    private int workTypeStatus;
    private JSONArray questions;
    private int questionIndex;                   //题目位置

    private ImageView start_iv;
    private RelativeLayout start_rl;

    private int rwtimes, recordTimes, maxStar;
    private boolean rwed, recorded;
    private String soundsUrl;
    private String videoUrl, selected;

    private static volatile boolean recordIsWorkingFlag = false;
    private ImageButton nextBtn, recordBtn, playMySoundsBtn, recordWithoutSpeechBtn, recordBtnBasicsLianDu;
    private ImageView luyin_topimg_noclick;
    private CommonVideoView videoView;
    private File recordFile;
    private OSSClient oss;

    private String pcmPath, _wavPublicFilePath;
    private static volatile int duration = 0;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private EventManager asr;
    private MediaRecorder mediaRecorder;
    private static volatile boolean speeching = false; //speeching==true是表示正在接收语音，false为没有接收
    private String speechType;

    private SeekBar seek_work_index;
    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(FinalCoder.ACCESS_ID, FinalCoder.ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = new OSSClient(getApplicationContext(), "oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 将pcm文件转换成wav文件
     */
    private void audioPCMtoMP3() {
        // Nothing happens when there is no PCM file. The result arrives through the
        // PcmToWavListener callback.
        if (pcmPath != null && new File(pcmPath).exists()) {
            // replace swaps every ".pcm" in the path, not only the extension.
            String fileName = pcmPath.replace(".pcm", ".wav");
            PcmToWavUtil ptwUtil = new PcmToWavUtil();
            ptwUtil.setPcmToWavListener(this);
            ptwUtil.pcmToWav(pcmPath, fileName);
        }
    }

    //下一部题目操作
    private void chuti() {

        // Past the last question, the action depends on workTypeStatus. Values other than 1, 2 or
        // 3 do nothing, and exceptions are only logged.
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {

            pauseAllSounds();
            if (recordBtn != null) {
                recordBtn.setVisibility(View.INVISIBLE);
            }
            if (recordWithoutSpeechBtn != null) {
                recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            }
            if (recordBtnBasicsLianDu != null) {
                recordBtnBasicsLianDu.setVisibility(View.INVISIBLE);
            }

            try {
                if (workTypeStatus == 1) {
                    sendRecord();
                } else if (workTypeStatus == 2) {
                    activity.finish();
                } else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void speechStop() {
        // speeching is checked first, so speechType is only read, and must be non-null, while
        // speech is being received.
        if (speeching && speechType.equals("2")) {//正在接收语音时
            asr.send("asr.stop", "{}", null, 0, 0);   //停止语音
        }
    }

    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                // The recorder is released and nulled, so a second call skips it. videoView.pause
                // is reached only if nothing above throws.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                recordFile.exists();
            }
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ////录音
    private void startRecording() {
        try {
            // pcmPath must already be set. A NullPointerException from a null path is not among
            // the caught exceptions.
            String fileName = pcmPath.replace(".pcm", ".amr");
            recordFile = new File(fileName);
            mediaRecorder = new MediaRecorder();
            if (recordFile.exists()) {
                recordFile.delete();
            }
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            // recorded is set before prepare, so it stays true even when prepare or start throws.
            recorded = true;
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //跳到下一题后的 页面处理 和 控件初始化
    private void chutiinfo() {
        // All per-question state is cleared before the new question is rendered, so nothing
        // carries over from the previous one.
        maxStar = 0;

        nowPlaySeekBar = null;
        nowPlaySeekBarTime = null;
        soundsUrl = "";
        videoUrl = "";
        wavName = "";
        recordTimes = 0;
        recorded = false;
        rwed = false;
        selected="";
        _wavPublicFilePath = "";

        pauseAllSounds();

        videoView.pause();

        try {
            // Progress is 1-based against a max of the question count, so the last question fills
            // the bar.
            seek_work_index.setMax(questions.length());
            seek_work_index.setProgress(questionIndex + 1);

            if (questionIndex == questions.length() - 1) {
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }

            // The start time is written into the question object itself, and it is overwritten
            // whenever the question is shown again.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));  // 打点记录
            rwtimes = 0;
            final JSONObject curQion = questions.getJSONObject(questionIndex);
            noLab.setText((questionIndex + 1) + "");
            titleLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleLab.setText(curQion.getString("name").replace("。", ""));
            subTitleLab.setText(curQion.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);

            viewsHidden();

            int subjectId = curQion.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID",subjectId+"");

            //控件显示
            int vId;
            // Type ids above 50 use a different view id pattern. getIdentifier returns 0 when no
            // such id exists, which is why the lookup below checks for null.
            if (subjectId > 50) {
                vId = activity.getResources().getIdentifier("basics_view_last_" + subjectId, "id", activity.getPackageName());
            } else {
                vId = activity.getResources().getIdentifier("question_view_" + subjectId + "_basics", "id", activity.getPackageName());
                Log.i("出题TYPE ID",subjectId+"");
            }


            if (findViewById(vId) != null) {
                findViewById(vId).setVisibility(View.VISIBLE);
            }
            Log.e("***", "timu" + subjectId);
            Log.e("出题内容",curQion.toString());

            /**
             * 恢复初始界面
             */
            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
            luyin_topimg_noclick.setVisibility(View.GONE);
            recordIsWorkingFlag = false;
            playMySoundsBtn.setVisibility(View.GONE);
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            pcmPath = null;
            Log.e("questionTypeId", subjectId + "");
            // The method name is built from the question type, so every type needs a public
            // no-argument method timuN on the runtime class. getMethod finds only public methods.
            // If none matches, the catch below swallows the error and the duration and next-button
            // steps are skipped.
            Method curMethod = activity.getClass().getMethod("timu" + subjectId);
            curMethod.invoke(activity);
            // This runs after the timu method, so any duration set inside it is overwritten here.
            duration = 0;
            //解析语音秒数  录音控件时间控制
            if (curQion.has("soundAnswer") && !curQion.getString("soundAnswer").equals("null")) {
                JSONObject soundQuestion = curQion.getJSONObject("soundAnswer");
                if (soundQuestion.has("duration")) {
                    duration = (int) Math.round(soundQuestion.getDouble("duration") * 1000);
                }
                if (duration == 0) {
                    duration += 10000;
                }
                duration += 3000;
            } else {
                // This takes the longest sound plus 3000 ms. A zero-length sound gives 3000, which
                // is raised to 9000. An empty array leaves duration at 0.
                JSONArray sounds = curQion.getJSONArray("sounds");
                for (int i = 0; i < sounds.length(); i++) {
                    JSONObject sound = sounds.getJSONObject(i);
                    if ((int) Math.round(sound.getDouble("duration") * 1000) + 3000 > duration) {
                        duration = (int) Math.round(sound.getDouble("duration") * 1000) + 3000;
                        if (duration == 3000) {
                            duration += 6000;
                        }
                    }
                }
            }
            nextBtn.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    //大星星动画
    public void daXing(int i) {
        Resources resources = getResources();
        String packageName = getPackageName();
        // getIdentifier returns 0 when no starN image exists.
        int identifier = resources.getIdentifier("star" + i, "mipmap", packageName);
        start_iv.setImageResource(identifier);
        start_rl.setVisibility(View.VISIBLE);
        // The Handler binds to the calling thread's looper. Each call schedules its own hide after
        // 1500 ms, so an earlier timer can hide a later star early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }

}
