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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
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

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener{
    /**
     * These static fields are shared by every instance of this activity.
     */
    private static volatile boolean recordIsWorkingFlag = false;
    private int workTypeStatus;//1、2打开都是经过这里，不同的是1场景多一个sendRecord()环节
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CommonVideoView videoView;
    private JSONArray questions;
    private OSSClient oss;
    private WorkSceneBasicsActivity activity;
    private int questionIndex;
    private RelativeLayout start_rl;
    private int maxStar;
    private String selected;
    private TextView titleLab,subTitleLab;
    private String soundsUrl,videoUrl;
    private ImageView start_iv;
    private String wavName;
    private String pcmPath;
    private  String _wavPublicFilePath;
    private EventManager asr;
    private String speechType;
    private static volatile boolean speeching = false;
    private File recordFile;
    private MediaRecorder mediaRecorder;
    private SeekBar seek_work_index;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private ImageButton nextBtn;
    private ImageButton recordWithoutSpeechBtn;
    private ImageButton playMySoundsBtn;
    private ImageView luyin_topimg_noclick;
    private TextView noLab;
    private static volatile int duration=0;
    private int recordTimes;
    private boolean recorded=false;

    private boolean rwed=false;
    private int rwtimes=0;
    private void initOSSClient(){
        String endpoint = "oss-cn-zhangjiakou.aliyuncs.com";
        String AccessKeyId= FinalCoder.ACCESS_ID;
        String AccessKeySecret=FinalCoder.ACCESS_KEY;
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AccessKeyId, AccessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 s each, with at most 8 parallel requests and 2
        // retries.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider,conf);
    }
    private void audioPCMtoMP3(){
        if(pcmPath!=null){
            File file=new File(pcmPath);
            if(file.exists()){
                // The WAV file is written beside the PCM file, and the result arrives through the
                // PcmToWavListener callback on this activity.
                String _wavFilePath=pcmPath.replace(".pcm",".wav");
                PcmToWavUtil ptwu=new PcmToWavUtil();
                ptwu.setPcmToWavListener(this);
                ptwu.pcmToWav(pcmPath,_wavFilePath);
            }
        }

    }

    private void chuti(){
        // Once the index passes the last question, the record controls are hidden and the run ends
        // according to workTypeStatus. Values other than 1, 2 and 3 leave the activity open.
        if (questionIndex<questions.length()) {
            chutiinfo();
        }else{
            pauseAllSounds();
            if(recordBtn!=null){
                recordBtn.setVisibility(View.INVISIBLE);
            }
            if(recordWithoutSpeechBtn!=null){
                recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            }
            if(recordBtnBasicsLianDu!=null){
                recordBtnBasicsLianDu.setVisibility(View.INVISIBLE);
            }
            try {
                if(workTypeStatus==1) {
                    sendRecord();
                }else if(workTypeStatus==2) {
                    activity.finish();
                }else if(workTypeStatus==3) {
                    sendRecordError();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    protected void speechStop() {
        // Only speech type "2" drives the recognizer, and it is stopped only while a recognition
        // is running.
        if (speeching) {if (speechType.equals("2")){
            asr.send("asr.stop", "{}", null, 0, 0);
        }
        }

    }

    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                // Nulling the recorder makes a second stop call skip straight to pausing the
                // video.
                mediaRecorder = null;
                if (recordFile.exists()) {

                }
            }
            // The video is paused even when no recording was active.
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecording() {
        try {
            // The recording goes next to the PCM path with an .amr extension, so pcmPath must
            // already be set.
            String _wavFilePath=pcmPath.replace(".pcm",".amr");
            recordFile = new File(_wavFilePath);
            mediaRecorder = new MediaRecorder();
            // A leftover file from an earlier attempt is deleted before recording starts.
            if (recordFile.exists()) {
                recordFile.delete();
            }
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());//设置录音储存路径
            recorded=true;
            mediaRecorder.prepare();
            mediaRecorder.start();//开始录音
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void daXing(int xing) {
        Resources res = getResources();
        String pkgName = getPackageName();
        // The star image is looked up by the name "star" plus the count in mipmap. The banner
        // hides itself after 1.5 s.
        int rid2=res.getIdentifier("star"+xing,"mipmap",pkgName);
        start_iv.setImageResource(rid2);
        start_rl.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }

    private void chutiinfo(){
        // Per-question state is reset here, before any view or handler for the new question runs.
        maxStar=0;
        nowPlaySeekBar=null;
        nowPlaySeekBarTime=null;
        soundsUrl="";
        videoUrl="";
        wavName="";
        recordTimes=0;
        recorded=false;
        selected="";
        rwed=false;
        _wavPublicFilePath="";
        pauseAllSounds();
        videoView.pause();
        try {
            seek_work_index.setMax(questions.length());
            // Progress is 1-based, so the last question fills the bar exactly.
            seek_work_index.setProgress((questionIndex+1));
            // On the last question the next button shows the submit image.
            if(questionIndex==questions.length()-1){
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }
            // The start time is written into the shared question object and is overwritten each
            // time this question is shown again.
            questions.getJSONObject(questionIndex).put("beginTime",format.format(new Date()));
            org.json.JSONObject question;
            rwtimes=0;
            question = questions.getJSONObject(questionIndex);
            noLab.setText((questionIndex+1)+"");
            titleLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            titleLab.setText(question.getString("name").replace("。",""));
            subTitleLab.setText(question.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);
            viewsHidden();
            int questionId = question.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID",questionId+"");
            //这里是view的id，不是问题的type的Id
            int id;
            // Type ids above 50 use the "basics_view_last_" layout ids and the rest use
            // "question_view_<id>_basics". An unknown name resolves to 0, which findViewById does
            // not match, so no view is shown.
            if(questionId>50){
                //后置题目后走这里
                id = activity.getResources().getIdentifier("basics_view_last_" + questionId, "id", activity.getPackageName());
            }else{
                //其他题目走这里
                id = activity.getResources().getIdentifier("question_view_" + questionId+"_basics", "id", activity.getPackageName());
                Log.i("出题TYPE ID",questionId+"");
            }
            if(findViewById(id)!=null)
                findViewById(id).setVisibility(View.VISIBLE);
            Log.e("***", "timu" + questionId);
            Log.e("出题内容", question.toString());
            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
            luyin_topimg_noclick.setVisibility(View.GONE);
            recordIsWorkingFlag=false;
            playMySoundsBtn.setVisibility(View.GONE);
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            pcmPath=null;
            Log.e("questionTypeId", questionId + "");
            //根据获取方法的名称获取对应的方法
            Method process = activity.getClass().getMethod("timu" + questionId);
            process.invoke(activity);
            duration=0;
            //计算播放时长
            if(question.has("soundAnswer")&&!question.getString("soundAnswer").equals("null")){
                org.json.JSONObject soundAnswer=question.getJSONObject("soundAnswer");
                if(soundAnswer.has("duration")){
                    // The duration is given in seconds and converted to milliseconds, e.g. 2.4
                    // becomes 2400, and with the 3000 added below it becomes 5400.
                    duration=(int)Math.round(soundAnswer.getDouble("duration")*1000);
                }
                // A missing or zero duration falls back to 10 s, so the total becomes 13000 ms.
                if(duration==0){
                    duration+=10*1000;
                }
                duration+=3*1000;
            }else{
                // Without a sound answer, the longest entry in "sounds" plus 3 s wins, e.g.
                // durations 1.2 and 4.5 give 7500 ms. A zero-length sound gives 3000, which is
                // raised to 9000.
                JSONArray soundArray=question.getJSONArray("sounds");
                for(int i=0;i<soundArray.length();i++){
                    org.json.JSONObject sound=soundArray.getJSONObject(i);
                    if(duration<(int)Math.round(sound.getDouble("duration")*1000)+3*1000){
                        duration=(int)Math.round(sound.getDouble("duration")*1000)+3*1000;
                        if(duration==3*1000){
                            duration+=6*1000;
                        }
                    }
                }
            }
            nextBtn.setVisibility(View.VISIBLE);
        }catch (JSONException e){
            e.printStackTrace();
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }
    }
}
