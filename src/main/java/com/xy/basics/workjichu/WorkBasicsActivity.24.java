package com.xy.basics.workjichu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.xy.basics.annex.CustomDialog;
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
import org.json.JSONObject;

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    CustomDialog pingDialog = null;//ping机制
    boolean showStar;
    private EventManager asr;
    String wavPath;
    private int questionIndex;
    //音频评估需要的参数
    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;
    private String isOneWavPath;
    private String isTwoWavPath;
    private String isThreeWavPath;

    private int maxStar;
    private String resultSentence;

    //连读
    private int liaisonNumer;
    /**
     * These lists are indexed by liaisonNumer and must already hold that many entries, because
     * set() does not grow a list.
     */
    private List<String> liaisonUploadSrc;//上传的答案
    private List<String> liaisonPlaySoundsSrc;//需要播放的答案音频
    private List<Integer> liaisonSoundsStar;//连读答案的星星数
    private String _wavPublicFilePath;

    private ImageView guli_iv;
    private WorkBasicsActivity activity;
    private JSONArray questions;
    private int recordTimes;
    private int tabIndex;
    private String pcmPath;


    @Override
    public void convertFinished(String wavPath) {
        pauseAllSounds();
        this.wavPath = wavPath;

        Log.e("声音结果：", wavPath);
        showStar = true;
        int qId = 0;
        try {
            qId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // qId stays 0 if the question JSON lacks the type id, which routes to the general scorer.
        if (qId == 85 || qId == 79 || qId == 89 || qId == 90) {
            pingfenLianDu();
        } else if (qId == 96) {
            pingfenqingjing();
        } else {
            try {
                pingfen();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Set only after scoring, so scoring sees the previous recording's path here.
        _wavPublicFilePath = this.wavPath;
    }

    //用于连读情景的评分
    public void pingfenLianDu() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            JSONObject type = question.getJSONObject("questionType");

            maxStar = 0;//最大星星数量

            // wordAnswer holds one answer per segment separated by ☆, and liaisonNumer picks the
            // segment. Too few segments throws, and the catch below leaves maxStar at 0.
            double result = levenshtein(arrange(question.getString("wordAnswer").split("☆")[liaisonNumer]), arrange(resultSentence));

            int score = 0;
            if (result > 0.6) {
                score = 3;
            } else if (result > 0.2) {
                score = 2;
            } else if (result > 0.06) {
                score = 1;
            }
            if (score > maxStar) {
                maxStar = score;
            }

            //用于播放的答案
            liaisonPlaySoundsSrc.set(liaisonNumer, wavPath);
            //作业结束后上传的答案
            int currentTimes = recordTimes;

            // Linked reading keeps the best attempt per segment. The first attempt is always
            // stored, even at 0 stars. Later attempts replace it only with strictly more stars, so
            // a tie keeps the earlier recording. A recordTimes outside 1..3 leaves the upload
            // lists unchanged.
            if (currentTimes == 1) {
                //第一次答题,无论得几星都得保存，即使0星
                liaisonSoundsStar.set(liaisonNumer, maxStar);
                liaisonUploadSrc.set(liaisonNumer, wavPath);
                isOneScore = maxStar;
                isTwoScore = maxStar;
                isThreeScore = maxStar;
            } else if (currentTimes == 2) {
                //第二次答题,对比第一次答题，星星数量，星星多的保存
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    // A worse retry reports the stored best, not this attempt's stars, so all
                    // three attempt scores stay equal for linked reading.
                    maxStar = liaisonSoundsStar.get(liaisonNumer).intValue();
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            } else if (currentTimes == 3) {
                //第三次答题,对比之前的结果，星星多的保存
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer).intValue();
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            }

            Log.e("****", maxStar + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void pingfenqingjing() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            maxStar = 0;
            List<JSONObject> questions = new ArrayList<>();
            // Unlike linked reading, the whole wordAnswer is compared here, without splitting.
            double result = levenshtein(arrange(question.getString("wordAnswer")), arrange(resultSentence));
            int score = 0;
            if (result > 0.6) {
                score = 3;
            } else if (result > 0.2) {
                score = 2;
            } else if (result > 0.06) {
                score = 1;
            }
            if (score > maxStar) {
                maxStar = score;
            }
            String setQuestions = (String)SPUtils.get("specialQuestions","");
            if (!TextUtils.isEmpty(setQuestions)&&!TextUtils.isEmpty(resultSentence)) {
                com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(setQuestions);
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (question.getInt("id")==jsonArray.getIntValue(i)) {
                        // Listed ids get a random score instead of the computed one.
                        // getRandomNum(2, 4) yields 2 or 3, never 4, because the upper bound is
                        // exclusive. An empty recognition result skips this override.
                        maxStar = getRandomNum(2, 4);
                    }
                }
            }
            // Each attempt (1 to 3) keeps its own score and recording path.
            int currentTimes = recordTimes;
            if (currentTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (currentTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;
            } else if (currentTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;
            }

            Log.e("****", maxStar + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pingfen() throws JSONException {
        JSONObject question = questions.getJSONObject(questionIndex);
        JSONObject type = question.getJSONObject("questionType");
        int typeId = type.getInt("id");

        // Only answer types 2, 5 and 6 are scored from speech. maxStar ends as the best score over
        // all candidate sounds.
        if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6) {
            maxStar = 0;

            List<JSONObject> questions = new ArrayList<>();
            // Type 8 scores only against the sound on the current tab.
            if (type.getInt("id") == 8) {
                questions.add(question.getJSONArray("sounds").getJSONObject(tabIndex));
            } else {
                if (type.getInt("answerType") == 5) {
                    JSONArray caiyangdan = question.getJSONArray("sounds");
                    for (int i = 0; i < caiyangdan.length(); i++) {
                        JSONObject sound = caiyangdan.getJSONObject(i);
                        questions.add(sound);
                    }
                } else {
                    JSONObject sound = question.getJSONObject("soundAnswer");
                    // This overwrites "name" inside the question JSON itself, so the sound carries
                    // the text answer.
                    sound.put("name", question.getString("wordAnswer"));
                    questions.add(sound);
                }
            }


            Log.e("95nostar", "录音识别 = " + resultSentence);
            for (JSONObject sound : questions) {
                //关键字评分
                if (question.getString("name").contains("关键字")) {
                    double result = keyWordSimilarity(sound.getString("name").split("☆"), resultSentence.toLowerCase());

                    int score = 0;
                    if (result > 0.7) {
                        score = 3;
                    } else if (result > 0.5) {
                        score = 2;
                    } else if (result > 0.2) {
                        score = 1;
                    }
                    if (score > maxStar) {
                        maxStar = score;
                    }
                } else {
                    String s = arrange(sound.getString("name"));
                    String s1 = arrange(resultSentence);

                    Log.e("字符串相似度计算2", "答案：" + sound.getString("name") + " 识别：" + resultSentence);

                    //通用评分机制 字符串相似度算法

                    float result = levenshtein(s, s1);

                    // Type 95 uses stricter thresholds. For example, 0.7 gives 2 stars here but 3
                    // stars for other types.
                    if (typeId == 95) {
                        int score = 0;
                        if (result > 0.9) {
                            score = 3;
                        } else if (result > 0.6) {
                            score = 2;
                        } else if (result > 0.3) {
                            score = 1;
                        }
                        if (score > maxStar) {
                            maxStar = score;
                        }
                    } else {
                        int score = 0;
                        if (result > 0.6) {
                            score = 3;
                        } else if (result > 0.2) {
                            score = 2;
                        } else if (result > 0.06) {
                            score = 1;
                        }
                        if (score > maxStar) {
                            maxStar = score;
                        }
                    }
                }
                String setQuestions = (String)SPUtils.get("specialQuestions","");
                if (!TextUtils.isEmpty(setQuestions)&&!TextUtils.isEmpty(resultSentence)) {
                    com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(setQuestions);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        if (question.getInt("id")==jsonArray.getIntValue(i)) {
                            // Same override as in the situational scorer. It runs once per
                            // candidate sound and replaces the best score so far, so the last draw
                            // wins.
                            maxStar = getRandomNum(2, 4);
                        }
                    }
                }
            }
            int currentTimes = recordTimes;

            if (currentTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (currentTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;
            } else if (currentTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;

            }

            Log.e("****", maxStar + "");

        } else {
            try {
                // Answer type 4, or type 3 with titleType 3, gets full stars without comparing
                // speech. Other types leave maxStar unchanged and fill no attempt slot.
                if (type.getInt("answerType") == 4 || ((type.getInt("answerType") == 3) && (type.getInt("titleType") == 3))) {
                    maxStar = 3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a value in [min, max - 1]. When max <= min it returns 0 rather than throwing.
     */
    public static int getRandomNum(int min, int max) {
        int result = 0;
        if (max > min)
            result = new Random().nextInt(max - min) + min;

        return result;
    }

    /**
     * Lowercases, turns the listed ASCII and full-width punctuation into spaces, then halves runs
     * of spaces in one pass. Example: "Hi, Tom!" becomes "hi tom ".
     */
    public String arrange(String s) {
        return s.toLowerCase().replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", " ").replaceAll("  ", " ");
    }

    /**
     * Each keyword is worth 1 / keywords.length, and "..." is removed before matching. Example: 3
     * of 4 keywords found gives 0.75, which scores 3 stars. The logged contains-check does not
     * remove "...", so it can disagree with the score.
     */
    private float keyWordSimilarity(String[] keywords, String s) {
        float average = new Float(1) / new Float(keywords.length);
        float score = new Float(0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + average);
        Log.e("字符串相似度计算-关键字", "我的答案" + s);
        for (String keyword : keywords) {
            Log.e("字符串相似度计算-关键字", "标准答案" + keyword.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案" + s + "是否包含" + keyword.toLowerCase() + "----" + (s.contains(keyword.toLowerCase()) ? "包含" : "不包含"));
            if (s.contains(keyword.replace("...", "").toLowerCase()))
                score += average;
        }
        return score;
    }


    //播放鼓励音频和动画
    public void guliAnimation(String seName) {
        Log.i("图片名", seName);
        pauseAllSounds();
        // The three praise images share one sound, and other names use a sound of the same name.
        // The image is always looked up by seName.
        if (seName.equals("good") || seName.equals("excellent") || seName.equals("great")) {
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        } else {
            playSound(getResources().getIdentifier(seName, "raw", getPackageName()));
        }

        guli_iv.setImageResource(getResources().getIdentifier(seName, "mipmap", getPackageName()));
        guli_iv.setVisibility(View.VISIBLE);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1f);

        AnimatorSet scaleAnimatorSet = new AnimatorSet();

        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));

        scaleAnimatorSet.playTogether(animatorX, animatorY);
        scaleAnimatorSet.start();

        // The image hides after 1600 ms, well after the 500 ms scale-in ends. Repeated calls each
        // post their own hide.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    public void progressComplete() {

    }

    @Override
    public void progressEnd(CircleProgress view) {
        view.setVisibility(View.GONE);
    }

    //是否正在语音识别
    private static volatile boolean speeching = false;


    protected void speechStart(int opt) {
        try {
            final Map<String, Object> params = new LinkedHashMap<>();
            params.put("accept-audio-volume", true);
            params.put("disable-punctuation", true);
            params.put("pid", 1737);


            params.put("decoder", 0);
            params.put("vad", "touch");
            params.put("accept-audio-data", true);
            // Recognized audio is written as PCM to pcmPath. The WAV path arrives later through
            // convertFinished.
            params.put("outfile", this.pcmPath);
            JSONObject slotData = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("capital").put("apple");
            slotData.put("name", jsonArray);
            JSONArray appName = new JSONArray();
            appName.put("tree").put("on");
            slotData.put("appname", appName);
            params.put("slot-data", slotData.toString());
            // 自动检测错误
            (new AutoCheck(getApplicationContext(), new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 100) {
                        AutoCheck autoCheck = (AutoCheck) msg.obj;
                        synchronized (autoCheck) {
                            String message = autoCheck.obtainErrorMessage();
                            Log.e("AutoCheckMessage", message);
                        }
                    }
                }
            }, false)).checkAsr(params);
            String json;
            json = new JSONObject(params).toString();


            // The flag is static, so it spans all instances of this screen. Calling again while
            // recognition runs stops it instead of starting a second session.
            if (speeching) {//stop
                toast("正在识别中，请稍后");
                speechStop();


            } else {//start
                this.asr.send("asr.start", json, null, 0, 0);
                speeching = true;
            }
        } catch (Exception e1) {
        }

    }

    // 按返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of Back is handled. This keeps a long press from stacking
        // dialogs. Returning true consumes it, so the screen closes only through the dialog's
        // confirm button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.work_basics_exit, null);

                TextView trueTv = (TextView) view.findViewById(R.id.true_work_exit);
                TextView falseTv = (TextView) view.findViewById(R.id.false_work_exit);

                trueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        activity.finish();
                    }
                });
                falseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });

                mDialog.setContentView(view);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 返回按钮
     **/
    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.work_basics_exit, null);

            TextView trueTv = (TextView) dialogView.findViewById(R.id.true_work_exit);
            TextView falseTv = (TextView) dialogView.findViewById(R.id.false_work_exit);

            trueTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    activity.finish();
                }
            });
            falseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

            mDialog.setContentView(dialogView);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络状态不佳时提示重试
     */
    public void pingBTQisHasNerWorkModel() {
        pingDialog = new CustomDialog.Builder(activity)
                .setMessage("网络状态不佳，请稍后再继续答题？")
                .setPositiveButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        beginWait();
                        pingDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                }).createTwoButtonDialog();
        // The dialog is not cancelable, so the user must retry or leave the screen.
        pingDialog.setCancelable(false);
        pingDialog.show();
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request code used by checkPermissions.
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * An empty result array counts as granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            // Runtime permissions exist only from API 23 with a target of 23 or higher. The call
            // goes through reflection, and any failure is ignored silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    // A permission is requested again if it is not granted or if a rationale
                    // should be shown.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

}
