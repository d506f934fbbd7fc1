package com.tt.education.activity.exercises.cont;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.service.InnerReceiver;
import com.tt.education.view.GestureViewListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习纠错
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener{

    private InnerReceiver innerReceiver;

    /**
     * Cancelled in onDestroy when it was created.
     */
    private CountDownTimer sendTimerCheck;

    /**
     * Indexed by exNum to find the current question.
     */
    List<TaskInfoBean> listTaskJsonObject ;
    /**
     * 当前第几题
     */
    public int exNum;
    /**
     * 除法保留四舍五入为int
     * @param m 被除数
     * @param n 除数
     */
    public static int divideNum(int m,int n){
        BigDecimal a=new BigDecimal(m);
        // HALF_UP rounds halves away from zero, so 7/2 gives 4 and -7/2 gives -4; a zero n throws
        // ArithmeticException.
        int b=a.divide(new BigDecimal(n),0, RoundingMode.HALF_UP).intValue();
        return b;
    }
    /**
     * double 除法 四舍五入
     * @param v1 被除数
     * @param v2 除数
     * @param scale 精度，不能为负数
     * @return 保留小数的double
     */
    public static double divDouble(double v1,double v2,int scale){
        // A negative scale is rejected before any division; a zero v2 still throws
        // ArithmeticException in divide.
        if(scale<0){
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the short decimal text, so 0.1 divides as exactly 0.1 rather than
        // its long binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 除法四舍五入 保留2位小数
     * @param m 被除数
     * @param n 除数
     */
    public static String divideNum(int m,int n, boolean ss){
        BigDecimal a=new BigDecimal(m);
        // The result always has two decimals, so 1/3 gives "0.33", 2/3 gives "0.67" and 4/2 gives
        // "2.00".
        return a.divide(new BigDecimal(n),2, RoundingMode.HALF_UP).toString();
    }

    /**
     * //乘法 四舍五入为int
     * @param a double
     * @param b double
     * @return num int
     */
    public int multiply(double a, double b){
        // Rounds only after the exact product, e.g. 2.5 * 3 = 7.5 gives 8.
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(0, RoundingMode.HALF_UP).intValue();
    }
    /**
     * //int加法 四舍五入
     * @param a int
     * @param b int
     * @return num int
     */
    public int additionNum(int a,int b){
        BigDecimal num1=new BigDecimal(a);
        BigDecimal num2=new BigDecimal(b);
        // The sum of two ints already has scale 0; intValue keeps only the low 32 bits, so a sum
        // past Integer.MAX_VALUE wraps like int addition.
        BigDecimal num=num1.add(num2).setScale(0, RoundingMode.HALF_UP);
        return num.intValue();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if innerReceiver is not registered at
        // this point.
        unregisterReceiver(innerReceiver);
        stopAudioAll();
        // The current player is completed before every video is released.
        if (null != Jzvd.CURRENT_JZVD) Jzvd.CURRENT_JZVD.onCompletion();
        stopOneTimer();
        JzvdStd.releaseAllVideos();

        if (sendTimerCheck != null) {
            // 倒计时结束
            sendTimerCheck.cancel();
        }
        speechStop();
    }
    /**
     * 改编句子题   19
     */
    public View task19() throws JSONException {

        JSONObject jsonObject = getQuestionContent();
        Log.i("task19",jsonObject.toString());
        // Only "2" selects the order-2 layout; any other value falls to order 1, and a missing key
        // throws JSONException.
        if (jsonObject.getString("arrange").equals("2")){
            //语序2
            return baseTask19(jsonObject.getString("layout"), jsonObject, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    // Resets the previous audio state before the new clip starts.
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView audioView) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.startMyBtnAudio_AnimationDrawable(audioView);
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void indexOnClick(String content) {
                    // Keyed by the current question id, so a later choice replaces the earlier
                    // one.
                    answerMap.put(getquestionId(),content);
                }
            });
        }else {
            //语序1
            return baseTask1arrange19(jsonObject.getString("layout"), jsonObject, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView audioView) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.startMyBtnAudio_AnimationDrawable(audioView);
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void indexOnClick(String content) {
                    answerMap.put(getquestionId(),content);
                }
            });
        }
    }

    /**
     * 判断+，-
     */
    public View task20() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task20",jsonObject.toString());
        return baseTask20(jsonObject);
    }
    /**
     * 填空读写单词
     */
    public View task21() throws JSONException{
        JSONObject jsonObject = getQuestionContent();
        Log.i("task21",jsonObject.toString());
        return baseTask21(jsonObject);
    }

    /**
     * 训练换成15
     */
    public View task22() throws JSONException{
        JSONObject jsonObject = getQuestionContent();
        JSONObject answerObject = getAnswerContent();
        String connectionType = jsonObject.getString("connectionType");
        Log.i("task22",jsonObject.toString());

        // Type "1" reuses the task15 layout, type "2" also gets the answer content, any other
        // value returns null.
        if ("1".equals(connectionType)){
            return baseTask15(Objects.requireNonNull(getQuestionContent()), new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);

                }

                @Override
                public void audioOnClick(String url, ImageView audioView) {
                    ExercisesCorrectActivity.this.startMyBtnAudio_AnimationDrawable(audioView);
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);

                }

                // Choices in this layout record nothing in answerMap.
                @Override
                public void indexOnClick(String content) {
                }
            });
        }else if ("2".equals(connectionType)){
            return baseTask22(jsonObject,answerObject);
        }
        return null;
    }


    /**
     * 听后选择23
     */
    private View task23() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task23",jsonObject.toString());
        return baseTask23(jsonObject);
    }

    /**
     * 看图识词 24  titleType判断 1文字 2图片
     */
    private View task24() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task24",jsonObject.toString());
        String titleType = jsonObject.getString("titleType");
        // 1 is text and 2 is an image; any other titleType returns null.
        if ("1".equals(titleType)){
            return baseTaskWord24(jsonObject);
        }else if("2".equals(titleType)){
            return baseTaskImg24(jsonObject);
        }
        return null;
    }

    /**
     * 连线匹配25
     */
    public View task25() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task25",jsonObject.toString());
        return baseTask25(jsonObject);
    }

    /**
     * 填空
     */
    public View task26() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task26",jsonObject.toString());
        return baseTask26(jsonObject);
    }

    public String getStemPhone() {
        // exNum must be a valid index into listTaskJsonObject.
        return listTaskJsonObject.get(exNum).getStemPhone();
    }
    /**
     *  听后选择2 27
     */
    public View task27() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task27",jsonObject.toString());
        return baseTask27(jsonObject);
    }

    /**
     * 文字图片
     */
    public View task28() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task28",jsonObject.toString());
        return baseTask27(jsonObject);
    }
}
