package com.xy.basics.workjichu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.baidu.speech.EventManager;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.AutoCheck;
import com.xy.basics.annex.util.SPUtils;
import com.xy.basics.main.ParentJichuActivity;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Scores spoken answers as 0 to 3 stars and keeps per-attempt scores and recordings for up to
 * three attempts (recordTimes 1 to 3).
 */
@SuppressLint("HandlerLeak")
public class WorkSceneBasicsActivity extends ParentJichuActivity
        implements GestureViewListener,CircleProgressListener,PcmToWavListener  {

    /**
     * Static, so it is shared by every instance of this activity; a second start request while it
     * is true stops recognition instead of starting it.
     */
    private static volatile boolean speeching = false;

    private ImageView guli_iv;
    private EventManager asr;
    private String pcmPath;
    private WorkSceneBasicsActivity activity;
    private JSONArray questions;
    private int questionIndex;
    private int maxStar;

    private String resultSentence;
    String wavPath;
    private String isOneWavPath, isTwoWavPath, isThreeWavPath;
    private int  isOneScore, isTwoScore, isThreeScore, workTypeStatus;
    private int tabIndex;
    private int  liaisonNumer;
    private List<Integer> liaisonSoundsStar;
    private List<String> liaisonPlaySoundsSrc, liaisonUploadSrc;
    private int recordTimes;



    public void pingfenLianDu() {
        try{
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionTypeObj = questionObj.getJSONObject("questionType");
            maxStar = 0;
            int star = 0;
            // wordAnswer holds one answer per item, separated by "☆", and liaisonNumer picks one.
            // An index past the last item throws, the catch below swallows it, and maxStar stays 0
            // with nothing stored.
            String stantAnser=arrange(questionObj.getString("wordAnswer").split("☆")[liaisonNumer]);
            // A null resultSentence throws here and is caught the same way, so the attempt scores
            // 0 and nothing is recorded.
            String myAnser=arrange(resultSentence);
            double similarity = levenshtein(stantAnser, myAnser);

            // Higher similarity means a closer match. For example 0.7 gives 3 stars, 0.3 gives 2,
            // 0.1 gives 1, and 0.06 or less gives 0.
            if (similarity > 0.6) star = 3;
            else if (similarity > 0.2) star = 2;
            else if (similarity > 0.06) star = 1;

            if (star > maxStar) {
                maxStar = star;
            }
            // The playback path always follows the latest attempt, while the upload path below
            // follows the best one.
            liaisonPlaySoundsSrc.set(liaisonNumer,wavPath);
            // The first attempt always overwrites the stored star and upload file for this item.
            if (recordTimes==1){
                liaisonSoundsStar.set(liaisonNumer,maxStar);
                liaisonUploadSrc.set(liaisonNumer,wavPath);

                isOneScore=maxStar;
                isTwoScore=maxStar;
                isThreeScore= maxStar;
            }
            else if (recordTimes==2) {
                // Later attempts replace the stored result only when they score strictly higher; a
                // tie keeps the earlier recording. All three attempt scores are set to the best
                // value so far.
                if (maxStar>(int)liaisonSoundsStar.get(liaisonNumer)){
                    liaisonSoundsStar.set(liaisonNumer,maxStar);
                    liaisonUploadSrc.set(liaisonNumer,wavPath);

                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }else {
                    maxStar = (int)liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }
            }else if (recordTimes==3) {
                if (maxStar>(int)liaisonSoundsStar.get(liaisonNumer)){
                    liaisonSoundsStar.set(liaisonNumer,maxStar);
                    liaisonUploadSrc.set(liaisonNumer,wavPath);

                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }else {
                    maxStar = (int)liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }
            }
            Log.e("****",""+maxStar);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void pingfenqingjing() {
        try{
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            maxStar = 0;
            int star = 0;
            List<Integer> stars=new ArrayList<>();
            String stantAnser=arrange(questionObj.getString("wordAnswer"));
            String myAnser=arrange(resultSentence);
            double similarity = levenshtein(stantAnser, myAnser);
            if (similarity > 0.6) star = 3;
            else if (similarity > 0.2) star = 2;
            else if (similarity > 0.06) star = 1;

            if (star > maxStar) {
                maxStar = star;
            }
            // For question ids listed in specialQuestions, a non-empty recognition result gets a
            // random 2 or 3 stars whatever its similarity.
            String specialQuestions = (String) SPUtils.get("specialQuestions","");
            if (!TextUtils.isEmpty(specialQuestions)&&!TextUtils.isEmpty(resultSentence)){
                com.alibaba.fastjson.JSONArray arr = (com.alibaba.fastjson.JSONArray)com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                for (int j = 0; j < arr.size(); j++) {
                    if (questionObj.getInt("id") == arr.getIntValue(j)){
                        maxStar = getRandomNum(2, 4);
                    }
                }
            }
            // Each attempt keeps its own score and file. A recordTimes outside 1 to 3 stores
            // nothing.
            if(recordTimes==1){
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            }else if(recordTimes==2){
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            }else if(recordTimes==3){
                isThreeScore= maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****",""+maxStar);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void pingfen() throws JSONException {
        org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
        int  star, id;
        org.json.JSONObject questionTypeObj = questionObj.getJSONObject("questionType");
        id = questionTypeObj.getInt("id");
        // Only answer types 2, 5 and 6 are scored from speech. The else branch below covers the
        // other types.
        if (questionTypeObj.getInt("answerType") == 2 || questionTypeObj.getInt("answerType") == 5|| questionTypeObj.getInt("answerType") == 6) {
            maxStar = 0;
            star = 0;
            List<org.json.JSONObject> myDuYinItems = new ArrayList<>();
            // Question type 8 scores only the sound on the current tab. Answer type 5 takes the
            // best match over all sounds.
            if (questionTypeObj.getInt("id") == 8) {
                myDuYinItems.add(questionObj.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (questionTypeObj.getInt("answerType") == 5) {
                JSONArray sounds=questionObj.getJSONArray("sounds");
                for (int i = 0; i < sounds.length(); i++) {
                    myDuYinItems.add(sounds.getJSONObject(i));
                }
            } else {
                org.json.JSONObject item=questionObj.getJSONObject("soundAnswer");
                // This writes wordAnswer into the soundAnswer object held in questions, so the
                // question data itself is changed.
                item.put("name",questionObj.getString("wordAnswer"));
                myDuYinItems.add(item);
            }

            Log.e("95nostar","录音识别 = " + "" + resultSentence);
            for (org.json.JSONObject duYinItem: myDuYinItems) {
                // Questions whose name contains "关键字" are scored by the share of keywords found,
                // not by edit similarity.
                if (questionObj.getString("name").contains("关键字")) {
                    String keyword=duYinItem.getString("name");
                    String [] keywords=keyword.split("☆");
                    // 计算相似度
                    double similarity = keyWordSimilarity(keywords,resultSentence.toLowerCase());
                    // 按照相似度给出0-3个星
                    if (similarity > 0.7) star = 3;
                    else if (similarity  > 0.5) star = 2;
                    else if (similarity > 0.2) star = 1;
                    if (star > maxStar) {
                        maxStar = star;
                    }
                }else {
                    String stantAnser=arrange(duYinItem.getString("name"));
                    String myAnser=arrange(resultSentence);
                    // 计算相似度
                    Log.e("字符串相似度计算2","答案：" + ""+ duYinItem.getString("name")+" 识别："+resultSentence);
                    float similarity = levenshtein(stantAnser,myAnser);
                    // Type 95 uses stricter bounds. For example, similarity 0.7 gives 3 stars
                    // elsewhere but only 2 here.
                    if(id==95){
                        // 按照相似度给出0-3个星
                        if (similarity > 0.9) star = 3;
                        else if (similarity > 0.6) star = 2;
                        else if (similarity > 0.3) star = 1;
                    }else {
                        // 按照相似度给出0-3个星
                        if (similarity > 0.6) star = 3;
                        else if (similarity > 0.2) star = 2;
                        else if (similarity > 0.06) star = 1;
                    }

                    if (star > maxStar) {
                        maxStar = star;
                    }
                }
                // This runs once per item, so with several sounds the random override is redrawn
                // each time and the last draw wins.
                String specialQuestions = (String) SPUtils.get("specialQuestions","");
                if (!TextUtils.isEmpty(specialQuestions)&&!TextUtils.isEmpty(resultSentence)){
                    com.alibaba.fastjson.JSONArray arr = (com.alibaba.fastjson.JSONArray)com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                    for (int j = 0; j < arr.size(); j++) {
                        if (questionObj.getInt("id") == arr.getIntValue(j)){
                            maxStar = getRandomNum(2, 4);
                        }
                    }
                }
            }
            if(recordTimes==1){
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            }else if(recordTimes==2){
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            }else if(recordTimes==3){
                isThreeScore= maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****",""+maxStar);

        }else {
            try {
                // Answer type 4, and answer type 3 with title type 3, always get full marks. Other
                // types leave maxStar with whatever value it already held.
                if (questionTypeObj.getInt("answerType") == 4) {
                    maxStar = 3;
                }else if (questionTypeObj.getInt("answerType") == 3 && questionTypeObj.getInt("titleType") == 3) {
                    maxStar = 3;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }
    // 得到min到max之间的随机数，包括min，但不包括max
    public static int getRandomNum(int min, int max) {
        int result = 0;
        // Returns a value in [min, max). For example getRandomNum(2, 4) returns 2 or 3, and max <=
        // min returns 0.
        if (max > min) {
            Random random = new Random();
            result = random.nextInt(max - min) + min;
        }

        return result;
    }
    // 对字符串去标点和小写化
    public String arrange(String text) {
        // Punctuation becomes spaces, then each pair of spaces is collapsed once. For example
        // "Hello, world!" becomes "hello  world " and then "hello world ". A run of three or more
        // spaces is not fully collapsed. A null text throws.
        return text.toLowerCase().replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", " ").replaceAll("  ", " ");
    }
    // 计算关键字录音相似度
    private float keyWordSimilarity(String [] keywords, String answer) {
        // Each keyword is worth 1/n of the score. With 4 keywords and 3 found, the score is 0.75,
        // which gives 3 stars; with 2 found it is 0.5, which gives only 1 star because the 2-star
        // bound is strictly greater than 0.5.
        float score = new Float(1f) / new Float(keywords.length);//每包含一个关键字获得的分数
        float my = new Float(0);
        Log.e("字符串相似度计算-关键字","每对一句获得的分数" + ""+ String.valueOf(score) );
        Log.e("字符串相似度计算-关键字","我的答案" + answer);
        for (String keyword : keywords) {
            Log.e("字符串相似度计算-关键字","标准答案" + keyword.toLowerCase());
            Log.e("字符串相似度计算-关键字","我的答案" + answer + "是否包含" + keyword.toLowerCase()+ "----" +(!answer.contains(keyword.toLowerCase()) ? "不包含" : "包含"));
            // The match strips "..." from the keyword and lowercases it. The answer must already
            // be lowercased by the caller.
            if (answer.contains(keyword.replace("...","").toLowerCase())) {
                my += score;
            }
        }
        return my;
    }
    /**
     * 播放鼓励音效并显示鼓励动画
     */
    public void guliAnimation(String sound) {
        Log.i("图片名",sound);
        // Stops any other playing sounds first so they do not overlap this effect.
        pauseAllSounds();
        // These three share the guli1 sound, but each still shows its own image, looked up by
        // name.
        if( sound.equals("good")|| sound.equals("excellent") || sound.equals("great")){
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        }else{
            playSound(getResources().getIdentifier(sound, "raw", getPackageName()));
        }
        guli_iv.setImageResource(getResources().getIdentifier(sound, "mipmap", getPackageName()));
        guli_iv.setVisibility(View.VISIBLE);
        ObjectAnimator animator3=ObjectAnimator.ofFloat(guli_iv,"scaleX",0.3f,1f);
        ObjectAnimator animator4=ObjectAnimator.ofFloat(guli_iv,"scaleY",0.3f,1f);
        final AnimatorSet set =new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new SpringScaleInterpolator(0.4f));
        set.playTogether(animator3,animator4);
        set.start();
        // The 1600 ms delay outlasts the 500 ms scale animation, so the image stays fully shown
        // for a while before it is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }

        }, 1600);
    }

    public void progressComplete() {

    }

    // 鼓励表情其他题目没有此功能 不动画，就隐藏
    @Override
    public void progressEnd(CircleProgress circleProgress) {
        circleProgress.setVisibility(View.GONE);
    }

    /********** 识别语音代码 start *********/
    protected void speechStart(int mode) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("accept-audio-volume", true);
            params.put("disable-punctuation", true);
            params.put("pid", 1737);
            params.put("decoder", 0);
            // With "touch", recording does not end on silence. It ends only when speechStop is
            // called.
            params.put("vad", "touch");//手动结束录音
            params.put("accept-audio-data", true);
            // The raw recording is written to pcmPath.
            params.put("outfile", pcmPath); //保存语音文件为PCM格式
            org.json.JSONObject jSONObject = new org.json.JSONObject();
            jSONObject.put("name", new JSONArray().put("capital")
                    .put("apple")).put("appname", new JSONArray().put("tree")
                    .put("on"));
            params.put("slot-data", jSONObject.toString());
            // 参数检测
            new AutoCheck(getApplicationContext(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message 100 carries the finished AutoCheck result; it is only logged.
                    if (msg.what == 100) {
                        AutoCheck autoCheck = (AutoCheck) msg.obj;
                        synchronized (autoCheck) {
                            String message = autoCheck.obtainErrorMessage();
                            Log.e("AutoCheckMessage", message);
                        }
                    }
                }
            }, false).checkAsr(params);
            String json = new org.json.JSONObject(params).toString();
            // A repeated start request acts as a toggle and ends the current session.
            if (speeching) {
                toast("正在识别中，请稍后");
                speechStop();  // 关闭识别通道
            } else {
                asr.send("asr.start", json, null, 0, 0);
                // The flag is set only after send returns. If send throws, the exception is
                // swallowed silently and the flag stays false.
                speeching = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back press that is not an up event is handled, so holding the key opens
        // one dialog. Returning true consumes it, and the activity closes only through the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View choose = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView up = (TextView) choose.findViewById(R.id.true_work_exit);
                TextView value = (TextView) choose.findViewById(R.id.false_work_exit);
                up.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Past the first question with workTypeStatus 3, sendRecordError is called
                        // before the activity finishes.
                        if (questionIndex > 0 && workTypeStatus == 3) {
                            sendRecordError();
                        }
                        mDialog.dismiss();
                        activity.finish();

                    }
                });

                value.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mDialog.dismiss();
                    }
                });

                mDialog.setContentView(choose);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the same exit confirmation as the back key.
     */
    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View choose = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView up = (TextView) choose.findViewById(R.id.true_work_exit);
            TextView value = (TextView) choose.findViewById(R.id.false_work_exit);
            up.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (questionIndex > 0 && workTypeStatus == 3) {
                        sendRecordError();
                    }
                    mDialog.dismiss();
                    activity.finish();

                }
            });
            value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(choose);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array counts as all granted, so no warning is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     */
    private void checkPermissions(String... permissions) {
        try {
            // Runtime permissions apply only when both the device and the target SDK are M or
            // higher; otherwise nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // The method is found by name at run time. Any failure, including lookup, is
                    // swallowed and no request is made.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    // Request code 0 is the code onRequestPermissionsResult checks.
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        if (requestCode == 0) {
            if (!verifyPermissions(paramArrayOfInt)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 获取权限集中需要申请权限的列表
     */
    @TargetApi(23)
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    // A permission is requested again when it is not granted or when the rationale
                    // should be shown.
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }



}
