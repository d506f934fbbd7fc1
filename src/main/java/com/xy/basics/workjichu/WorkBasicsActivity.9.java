package com.xy.basics.workjichu;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.BitmapCompare;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

// 26，27,44,组合为连线，7,用之前的连线
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private String selected;
    private List<TextView> dianxuanAnswerTextViewList;
    private String wavName;
    /**
     * Read by luyinJiaXuanxiang, where any positive value counts as one star.
     */
    private int maxStar;
    private List<TextView> paixuAnswerEditTextList;
    private boolean recorded;
    /**
     * Every scoring method reads and writes questions[questionIndex], so it must point at the
     * current question before any of them runs.
     */
    private int questionIndex;
    private JSONArray questions;
    // 做错题的数组
    private JSONArray errorQuestions;

    /**
     * Reset to 0 only in lianxian when one button carries two lines.
     */
    private int continuousCorrect;

    public void titleImageDianXuan() {
        try {
            selected = "";
            //获取显示出来选中的button --> selected字段
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    // Tags are joined in list order with "☆", so tags "A" and "B" give "A☆B". The
                    // order must match wordAnswer exactly.
                    String text = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected = selected + text;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected = selected + "☆";
                    }
                }
            }
            // 答案作为整体一起进行判断

            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //进行动画判断
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private ImageView qiv472;
    private RelativeLayout qll130;

    /**
     * This relies on selected having been set before the call. An exact match gives 3 stars.
     */
    private void xuanxiang() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FlexboxLayout qll135;

    public int luyinJiaXuanxiang() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            // This overwrites the wavName written above, so "answer" ends up holding the selected
            // choice.
            questions.getJSONObject(questionIndex).put("answer", selected);
            // The recording part is folded to 0 or 1 and the choice adds 2, so the total stays in
            // 0..3. For example, maxStar 4 with a correct choice stores 3; maxStar 0 with a wrong
            // choice stores nothing and records an error.
            maxStar = maxStar > 0 ? 1 : 0;
            int choiceStar = questionObject.getString("wordAnswer").equals(selected) ? 2 : 0;
            if (choiceStar != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
            maxStar += choiceStar;
            if (maxStar != 0) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //如果没有录音 就再播放一个错误动画
            if (!recorded) {
                guliAnimation("oops_basics");
                // The method returns 3000 only when nothing was recorded, and 0 in every other
                // case, including after an exception. Without a recording the error animation can
                // play twice.
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void lianxian() {
        // 26,27,44
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            int id = questionObject.getJSONObject("questionType").getInt("id");
            RelativeLayout view = question_view_7;
            // Every "☆"-separated option counts as one line that must be drawn before the answer
            // is scored. For type 44 only half as many lines are required, so 6 options need 3
            // lines.
            int length = questionObject.getString("lineOptions").split("☆").length;

            if (id == 26) {
                view = question_view_26;
            } else if (id == 27) {
                view = question_view_27;
            } else if (id == 44) {
                view = question_view_44;
                length = questionObject.getString("lineOptions").split("☆").length / 2;
            }
            LineBoard lineBoard = null;
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) view.getChildAt(i);
                    break;
                }
            }

            //进行检查是否改题已经全部链接了
            if (lineBoard.getLine().size() < length) {
                //进行了部分链接 链接不正确
                guliAnimation("oops_basics");
                // Too few lines: the question is recorded as wrong without any lines being checked
                // or marked.
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            //全部连接上了  做如下判断 进行动画判断
            //标记错误的线
            ArrayList<Point[]> wrrorList = new ArrayList<>();
            String answer = questionObject.getString("wordAnswer");
            //得到线上的两个值
            List<String[]> list = new ArrayList<>();
            for (Point[] points : lineBoard.getLine()) {
                View btn11 = null;
                View btn12 = null;
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int i = 0; i < btnsFrame.size(); i++) {
                    CGRect frame = btnsFrame.get(i);
                    // Because of else-if, a frame that holds points[0] is never tested for
                    // points[1]. A line whose ends do not both fall in button frames is left out
                    // of the list.
                    if (frame.has(points[0])) {
                        btn11 = frame.view;
                    } else if (frame.has(points[1])) {
                        btn12 = frame.view;
                    }
                }
                if (btn11 != null && btn12 != null) {
                    String t1 = btn11.getTag().toString();
                    String t2 = btn12.getTag().toString();
                    //单项  不在系统的答案中 记录错误的线的位置
                    if (!answer.contains(t1 + t2) && !answer.contains(t2 + t1)) {
                        wrrorList.add(points);
                    }
                    list.add(new String[]{t1, t2});
                }
            }

            String[] split = answer.split("☆");
            if (split.length > 0) {
                //双向在星线处理
                String pat = answer + "☆";
                for (int i = 0; i < list.size(); i++) {
                    String[] strings = list.get(i);
                    pat = pat.replace(strings[0] + strings[1] + "☆", "").replace(strings[1] + strings[0] + "☆", "");
                }
                if (pat.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    //错误的答案记录
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }


            //储存每一个按钮的出现次数
            List<View> listall = new ArrayList<>();
            //循环判断重复按钮的个数 目的，用于处理一个按钮连接多条线的情况
            for (Point[] points : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int i = 0; i < btnsFrame.size(); i++) {
                    CGRect frame = btnsFrame.get(i);
                    if (frame.has(points[0]) || frame.has(points[1])) {

                        // A button already reached by an earlier line means one button has two
                        // lines. This is scored as wrong even when every pair matched, and the
                        // method returns before the "good" branch below. Because it runs after the
                        // star check, a question that already failed can be appended to
                        // errorQuestions again.
                        if (listall.indexOf(frame.view) != -1) {
                            // Only this branch resets continuousCorrect.
                            continuousCorrect = 0;
                            lineBoard.drawWrrorLine(wrrorList);
                            // The red lines are drawn at once, and the "oops_basics" animation
                            // follows 500 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");

                                }
                            }, 500);
                            //错误的答案记录
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        listall.add(frame.view);
                    }
                }
            }

            if (wrrorList.size() > 0) {
                //划红线错误点,播放错误语音
                lineBoard.drawWrrorLine(wrrorList);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            } else {
                //习题做对了
                guliAnimation("good");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private RelativeLayout question_view_7;
    private RelativeLayout question_view_41;

    //选择不定项后回调
    private void dianxuan() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            RelativeLayout childAt = question_view_41;

            // This type separates answers with "★", not "☆".
            List<String> ansList = Arrays.asList(questionObject.getString("wordAnswer").split("★"));
            List<String> strings = new ArrayList<>();

            for (int i = 0; i < childAt.getChildCount(); i++) {
                if (childAt.getChildAt(i) instanceof TextView) {
                    TextView button = (TextView) childAt.getChildAt(i);
                    if (button.isSelected()) {
                        String sss = button.getTag().toString();
                        strings.add(sss);
                        // A selected option that is not in the answer gets the red background.
                        // Unselected options are left unchanged.
                        if (!(ansList.indexOf(sss) != -1)) {
                            button.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                        }
                    }
                }
            }
            Collections.sort(ansList);
            Collections.sort(strings);
            // Order is ignored: the same count and every selected tag in the answer list means
            // correct. This path records neither "answer", "star" nor errorQuestions.
            if (ansList.size() == strings.size() && ansList.containsAll(strings)) {
                guliAnimation("good");
            } else {
                //0错误
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //选择不定项后回调
    private void xuanyanse() {
        // Same rule as xuanxiang: selected must already be filled, and an exact match gives 3
        // stars.
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);

            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //进行动画判断
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void wudananyaoluyin() {
        try {
            // Three stars are stored whether or not there is a recording. The recording only
            // chooses the animation.
            questions.getJSONObject(questionIndex).put("star", 3);


            //如果没有录音 就播放一个错误动画
            if (recorded) {
                //习题做对了
                guliAnimation("good");

            } else {
                //习题做错了
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //无蛋
    private void wudan() {
        try {
            // Always scores 3 stars and plays "good".
            questions.getJSONObject(questionIndex).put("star", 3);
            guliAnimation("good");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RelativeLayout question_view_27;
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_26;
    private RelativeLayout qll33;
    private RelativeLayout qll25;
    private RelativeLayout qll34;
    private RelativeLayout qll38;
    private LinearLayout qll24;
    private RelativeLayout qll40;
    private LinearLayout qll31;
    private LinearLayout qll43;
    //排序,学拼 填空填头尾,看拼音选汉字，回默汉字点选(问题),看拼音写汉字，
    private void paixu() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            int id = questionObject.getJSONObject("questionType").getInt("id");

            // Any type id other than 31, 38, 40 or 43 reads from qll24.
            ViewGroup ex = qll24;
            if (id == 31) {
                ex = qll31;
            } else if (id == 38) {
                ex = qll38;
            } else if (id == 40) {
                ex = qll40;
            } else if (id == 43) {
                ex = qll43;
            }

            String answer = "";
            for (int i = 0; i < ex.getChildCount(); i++) {
                if (ex.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) ex.getChildAt(i);
                    for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                        if (relativeLayout.getChildAt(j) instanceof EditText) {
                            EditText et = (EditText) relativeLayout.getChildAt(j);
                            String text = et.getText().toString();
                            answer += text;
                            // Each EditText is checked against its own tag. An empty wrong field
                            // shows a red "X", which is set after the text is added, so "X" never
                            // enters the answer.
                            if (!text.equals(et.getTag().toString())) {
                                //不正确
                                et.setTextColor(Color.RED);
                                if (et.getText().toString().equals("")) {
                                    et.setText("X");
                                }
                            } else {
                                et.setTextColor(Color.GREEN);
                            }
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);
            // The separators are removed before comparing, so wordAnswer "ab☆c" matches the fields
            // "a", "b", "c" typed in order.
            if (questionObject.getString("wordAnswer").replace("☆", "").equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //看拼音选汉字
    private void pinxie() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            int id = questionObject.getJSONObject("questionType").getInt("id");
            // Type 135 reads from the flexbox qll135. Ids other than 33, 130, 34 and 135 read from
            // qll25.
            RelativeLayout pinxieLayout = qll25;
            if (id == 33) {
                pinxieLayout = qll33;
            } else if (id == 130) {
                pinxieLayout = qll130;
            } else if (id == 34) {
                pinxieLayout = qll34;
            }
            String result = "";
            if (id == 135) {
                for (int i = 0; i < qll135.getChildCount(); i++) {
                    if (qll135.getChildAt(i).getTag() != null) {
                        // Only children tagged "999" contribute, in child order, and they must be
                        // TextViews. The result is compared with wordAnswer exactly, separators
                        // included.
                        if (qll135.getChildAt(i).getTag().toString().equals("999")) {
                            result += ((TextView) qll135.getChildAt(i)).getText().toString();
                        }
                    }
                }
            } else {
                for (int i = 0; i < pinxieLayout.getChildCount(); i++) {
                    if (pinxieLayout.getChildAt(i).getTag() != null) {
                        if (pinxieLayout.getChildAt(i).getTag().toString().equals("999")) {
                            result += ((TextView) pinxieLayout.getChildAt(i)).getText().toString();
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", result);
            if (questionObject.getString("wordAnswer").equals(result)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //以上答案都先放在result里面，最终提交选项，可以直接提交result即可
    private void pinxiestar() {
        try {

            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questionObject.getJSONObject("questionType").getInt("id");
            String result = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    // Unlike the tap-select methods, this joins the displayed text rather than the
                    // answer tag, and the comparison ignores case.
                    String s = dianxuanAnswerTextViewList.get(i).getText().toString();
                    result = result + s;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        result = result + "☆";
                    }
                }

            }
            questions.getJSONObject(questionIndex).put("answer", result);

            //将发过来的答案提交 修改本地答案
            if (questionObject.getString("wordAnswer").equalsIgnoreCase(result)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PaintView qpv29;

    //描红
    private void miaohong() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            //根据字获取这个字的图片
            Bitmap answer = textAsBitmap(qpv29, questionObject.getString("wordTitle"), Color.BLACK);
            qpv29.setDrawingCacheEnabled(true);
            qpv29.buildDrawingCache();
            // The cache is copied before disabling it, because disabling the drawing cache frees
            // the cached bitmap.
            Bitmap b = Bitmap.createBitmap(qpv29.getDrawingCache());
            qpv29.setDrawingCacheEnabled(false);

            Matrix matrix = new Matrix();
            // The handwriting is scaled to bitmapWidth × bitmapHeight so both images have the same
            // size. A 600-pixel-wide view with bitmapWidth 300 scales by 0.5.
            float scaleWidth = ((float) bitmapWidth / b.getWidth() * 1f);
            float scaleHeigh = ((float) bitmapHeight / b.getHeight() * 1f);
            matrix.postScale(scaleWidth, scaleHeigh); //长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);

            // answer 正确的答案 resizeBmp学生写的答案
            double sim = BitmapCompare.similarity(answer, resizeBmp);
            int star = 0;
            // The bounds are exclusive: 0.65 gives 2 stars, 0.4 gives 1, and 0.1 or less gives 0.
            // Only 0 stars records an error.
            if (sim > 0.65) {
                star = 3;
            } else if (sim > .4) {
                star = 2;
            } else if (sim > .1) {
                star = 1;
            } else {
                star = 0;
            }
            questions.getJSONObject(questionIndex).put("star", star);
            if (star == 0) {
                //错误的答案记录
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // 星星的个数决定播放的语音
            daXing(star);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private PaintView qpv47;
    private void banmiaohong() {
        try {
            questions.getJSONObject(questionIndex);

            qpv47.setDrawingCacheEnabled(true);
            qpv47.buildDrawingCache();
            Bitmap b = Bitmap.createBitmap(qpv47.getDrawingCache());
            qpv47.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) bitmapWidth / b.getWidth() * 1f);
            float scaleHeigh = ((float) bitmapHeight / b.getHeight() * 1f);
            matrix.postScale(scaleWidth, scaleHeigh); //长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            //获取描红的正确答案图片
            Bitmap bitmap = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();

            Matrix matrix1 = new Matrix();
            // The reference image from qiv472 gets the same scaling as the handwriting before the
            // two are compared.
            float scaleWidth1 = ((float) bitmapWidth / bitmap.getWidth() * 1f);
            float scaleHeigh1 = ((float) bitmapHeight / bitmap.getHeight() * 1f);
            matrix1.postScale(scaleWidth1, scaleHeigh1); //长和宽放大缩小的比例
            Bitmap resizeBmp1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);

            FileOutputStream b2 = null;
            // The file name carries the current time in milliseconds, so each call writes a new
            // file in the app's external files directory.
            File file2 = new File(getExternalFilesDir(null).getAbsolutePath(), System.currentTimeMillis() + "b1.png");
            try {
                b2 = new FileOutputStream(file2);
                //压缩位图
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, b2);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //进行写入
            try {
                //清空缓存
                b2.flush();
                //关闭流
                b2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            double sim = BitmapCompare.similarity(resizeBmp1, resizeBmp);
            int star = 0;
            if (sim > 0.65) {
                star = 3;
            } else if (sim > .4) {
                star = 2;
            } else if (sim > .1) {
                star = 1;
            } else {
                star = 0;
            }

            questions.getJSONObject(questionIndex).put("star", star);
            if (star == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //调整星星 和播放语音
            daXing(star);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //看图选字
    private void dianxuanmoretime() {
        try {
            selected = "";
            //获取显示出来选中的button --> selected字段
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String text = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected = selected + text;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected = selected + "☆";
                    }
                }

            }
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);


            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //进行动画判断
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填空  图形变色
    private void paixuxinban() {
        try {
            selected = "";
            //获取填入的答案 --> selected字段
            if (paixuAnswerEditTextList.size() != 0) {
                for (int i = 0; i < paixuAnswerEditTextList.size(); i++) {

                    String charSequence = paixuAnswerEditTextList.get(i).getText().toString();
                    if (charSequence != null) {
                        selected = selected + charSequence;
                    }
                }

            }
            //将发过来的答案提交 修改本地答案
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);



            // The separators are removed and case is ignored, so wordAnswer "Ab☆c" matches the
            // input "abc".
            if (questionObject.getString("wordAnswer").replace("☆", "").equalsIgnoreCase(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
