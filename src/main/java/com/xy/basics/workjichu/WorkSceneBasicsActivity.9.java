package com.xy.basics.workjichu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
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
import java.util.List;

import org.json.JSONArray;

/**
 * Screen that shows one question at a time from questions and scores each answer type. A score is
 * written back as "star" on that question's JSON object, and a failed question is appended to
 * errorQuestions.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkSceneBasicsActivity activity;

    private List<TextView> paixuAnswerEditTextList;//存放排序的题的连线label的数组
    private List<TextView> dianxuanAnswerTextViewList;//长按存放选择的选项

    //question
    private JSONArray questions;//问题
    private int questionIndex;//问题序号
    private JSONArray errorQuestions;//错误的题
    private int continuousCorrect;//连续做对题数

    // UI Widgets.
    private CommonVideoView videoView;

    //photo
    private ImageView qiv3;

    //文字
    private ImageView lingdang_iv;
    private TextView qtv4;

    //音频题
    private String[] ansOpt;
    private String selected;
    private String soundsUrl;
    private LinearLayout qll5;
    private LinearLayout oll5;
    private LinearLayout oll6;

    private LinearLayout qll6;

    //disable button
    private ImageButton recordBtn;

    // spelling rows
    private RelativeLayout qll25;
    private RelativeLayout qll33;
    private RelativeLayout qll34;
    private RelativeLayout qll130;
    private FlexboxLayout qll135;

    // tracing
    private PaintView qpv29;
    private PaintView qpv47;
    private ImageView qiv472;

    // line matching
    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;

    private void pinxie() {

        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            org.json.JSONObject myquestion_questionType = myquestion.getJSONObject("questionType");

            int questionId = myquestion_questionType.getInt("id");
            // Any type id other than 33, 130 and 34 reads the qll25 row. Id 135 ignores wordRow
            // and reads the flexbox instead.
            RelativeLayout wordRow = this.qll25;
            if (questionId == 33) {
                wordRow = qll33;
            }else  if (questionId == 130) {
                wordRow = qll130;
            }else  if (questionId == 34) {
                wordRow = qll34;
            }
            String myAnswer = "";
            if(questionId==135){
                for (int k = 0; k < qll135.getChildCount(); k++) {
                    // Only children tagged "999" count. Their texts are joined with no separator
                    // in child order, so the layout order of the placed letters is the answer
                    // order.
                    if (qll135.getChildAt(k).getTag() != null && qll135.getChildAt(k).getTag().toString().equals("999")) {
                        TextView qtv = (TextView) qll135.getChildAt(k);
                        String text = qtv.getText().toString();
                        myAnswer = myAnswer + text;
                    }
                }
            }else {
                for (int k = 0; k < wordRow.getChildCount(); k++) {
                    if (wordRow.getChildAt(k).getTag() != null && wordRow.getChildAt(k).getTag().toString().equals("999")) {
                        TextView qtv = (TextView) wordRow.getChildAt(k);
                        String text = qtv.getText().toString();
                        myAnswer = myAnswer + text;
                    }
                }
            }

            questions.getJSONObject(questionIndex).put("answer", myAnswer);

            // Exact, case-sensitive match against wordAnswer.
            if (myquestion.getString("wordAnswer").equals(myAnswer)) {
                questions.getJSONObject(questionIndex).put("star", 3);

            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }


            // A wrong answer leaves "star" untouched, so this branch depends on the question
            // already holding a "star" value. If the key is missing, getInt throws and the catch
            // below skips the animation. The same holds in the other checkers.
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void pinxiestar() {

        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            org.json.JSONObject myquestion_questionType = myquestion.getJSONObject("questionType");

            int questionId = myquestion_questionType.getInt("id");
            String myAnswer = "";
            // Selections are joined in list order with ☆ between them and no trailing mark, e.g.
            // "a","b","c" gives "a☆b☆c". An empty list gives "".
            if(dianxuanAnswerTextViewList.size()!=0) {
                for (int k = 0; k < dianxuanAnswerTextViewList.size(); k++) {

                    myAnswer = myAnswer + dianxuanAnswerTextViewList.get(k).getText().toString();
                    if(k!=dianxuanAnswerTextViewList.size()-1){
                        myAnswer = myAnswer +"☆";
                    }
                }
            }

            questions.getJSONObject(questionIndex).put("answer", myAnswer);

            // Case is ignored here, unlike in the spelling check.
            if (myquestion.getString("wordAnswer").equalsIgnoreCase(myAnswer)) {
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

    private void miaohong() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            int tag2PaintColor = Color.BLACK;
            Bitmap bitmap =  textAsBitmap(this.qpv29, myquestion.getString("wordTitle"),tag2PaintColor);

            /** 得到qpv29的截图
             */
            this.qpv29.setDrawingCacheEnabled(true);
            // The copy must be made before the cache is disabled, because disabling it discards
            // the cached bitmap.
            this.qpv29.buildDrawingCache();
            Bitmap screenBitmap = Bitmap.createBitmap(this.qpv29.getDrawingCache());
            this.qpv29.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            // Both bitmaps are scaled to bitmapWidth × bitmapHeight so the similarity check
            // compares equal sizes. For example, a 720 px wide view with bitmapWidth 360 gives
            // wScale 0.5.
            float wScale = (float) ((bitmapWidth * 1.0f / screenBitmap.getWidth()) * 1.0f);
            float hScale = (float) ((bitmapHeight * 1.0f / screenBitmap.getHeight()) * 1.0f);
            matrix.postScale(wScale, hScale);
            screenBitmap = Bitmap.createBitmap(screenBitmap, 0, 0, screenBitmap.getWidth(), screenBitmap.getHeight(), matrix, true);
            double ts = BitmapCompare.similarity(bitmap, screenBitmap);

            // Score bands: above 0.65 gives 3 stars, above 0.4 gives 2, above 0.1 gives 1,
            // anything else gives 0. Only 0 records the question as an error, and every band is
            // passed to daXing.
            int s = 1;
            if (ts > 0.65) {
                s = 3;
            } else if (ts > 0.4) {
                s = 2;
            } else if (ts > 0.1) {
                s = 1;
            } else {
                s = 0;
            }

            questions.getJSONObject(questionIndex).put("star", s);
            if (s == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void banmiaohong() {

        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);

            /** 得到qpv47的截图
             */
            this.qpv47.setDrawingCacheEnabled(true);
            this.qpv47.buildDrawingCache();
            Bitmap screenBitmap = Bitmap.createBitmap(this.qpv47.getDrawingCache());
            this.qpv47.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            float wScale = (float) ((bitmapWidth * 1.0f / screenBitmap.getWidth()) * 1.0f);
            float hScale = (float) ((bitmapHeight * 1.0f / screenBitmap.getHeight()) * 1.0f);
            matrix.postScale(wScale, hScale);
            screenBitmap = Bitmap.createBitmap(screenBitmap, 0, 0, screenBitmap.getWidth(), screenBitmap.getHeight(), matrix, true);


            // The reference image is the drawable currently in qiv472, which must be a
            // BitmapDrawable for this cast.
            Bitmap ItemBitmap = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();


            Matrix matrixItem = new Matrix();
            float wScaleItem = (float) ((bitmapWidth * 1.0f / ItemBitmap.getWidth()) * 1.0f);
            float hScaleItem = (float) ((bitmapHeight * 1.0f / ItemBitmap.getHeight()) * 1.0f);
            matrixItem.postScale(wScaleItem, hScaleItem);
            Bitmap scaledItemBitmap = Bitmap.createBitmap(ItemBitmap, 0, 0, ItemBitmap.getWidth(), ItemBitmap.getHeight(), matrixItem, true);


            // 保存到sd卡中
            File fFile = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + "b1" + ".png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fFile);
                // The unscaled reference is written, not the scaled copy used for scoring. PNG is
                // lossless, so the quality value has no effect.
                ItemBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A failed save is only printed; scoring continues either way.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            double ts = BitmapCompare.similarity(scaledItemBitmap, screenBitmap);

            int s = 1;
            if (ts > 0.65) {
                s = 3;
            } else if (ts > 0.4) {
                s = 2;
            } else if (ts > 0.1) {
                s = 1;
            } else {
                s = 0;
            }

            questions.getJSONObject(questionIndex).put("star", s);
            if (s == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dianxuanmoretime() {

        try {
            selected = "";
            if(dianxuanAnswerTextViewList.size()!=0) {
                for (int k = 0; k < dianxuanAnswerTextViewList.size(); k++) {
                    // Uses the option tag, not the visible text, joined with ☆ in selection order.
                    // A view lacking that tag adds the text "null".
                    String optionFlag = (String) dianxuanAnswerTextViewList.get(k).getTag(R.id.basics_266_answertag2);
                    selected = selected + optionFlag;
                    if(k!=dianxuanAnswerTextViewList.size()-1){
                        selected = selected +"☆";
                    }
                }
            }

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);

            // Case-sensitive, and order must match wordAnswer exactly.
            if (myquestion.getString("wordAnswer").equals(selected)) {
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

    private void paixuxinban() {

        try {
            selected = "";
            if(paixuAnswerEditTextList.size()!=0) {
                for (int k = 0; k < paixuAnswerEditTextList.size(); k++) {
                    // Pieces are concatenated without a separator.
                    String optionFlag = paixuAnswerEditTextList.get(k).getText().toString();
                    if(optionFlag!=null) {
                        selected = selected + optionFlag;
                    }
                }
            }

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);

            // The expected answer has its ☆ marks stripped before comparing, so "B☆A☆C" matches a
            // user order of "BAC" in any case.
            if (myquestion.getString("wordAnswer").replace("☆", "").equalsIgnoreCase(selected)) {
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

    private void lianxianfan() {
        try {

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            org.json.JSONObject myquestion_questionType = myquestion.getJSONObject("questionType");

            int questionId = myquestion_questionType.getInt("id");
            RelativeLayout lineFrame = this.basics_view_last_77;
            if (questionId == 109) {
                lineFrame = basics_view_last_109;
            }else  if (questionId == 108) {
                lineFrame = basics_view_last_108;
            }

            String option_number = myquestion.getString("lineOptions");
            // Number of expected lines, e.g. "A☆B☆C" gives 3. Fewer drawn lines than this fails at
            // once, without checking the lines that were drawn.
            int num_option = option_number.split("☆").length;
            LineBoard line_v = null;
            for (int i = 0; i < lineFrame.getChildCount(); i++) {
                if (lineFrame.getChildAt(i) instanceof LineBoard) {
                    line_v = (LineBoard) lineFrame.getChildAt(i);
                    break;
                }
            }
            if (line_v.getLine().size() < num_option) {
                //not connect all line
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));

                return;
            }
            List<Point[]> lines_ = line_v.getLine();
            List<Point[]> errorlines = new ArrayList<>();
            String response = myquestion.getString("wordAnswer");

            List<String[]> userAnswer = new ArrayList<>();
            StringBuilder userAnswers = new StringBuilder();
            for (Point[] bPoints : lines_) {
                List<CGRect> btnsFrame = line_v.getBtnsFrame();
                View btn1 = null;
                View btn2 = null;
                // Each endpoint is matched to the button frame containing it. A frame that holds
                // the start point is not tested for the end point.
                for (int j = 0; j < btnsFrame.size(); j++) {
                    CGRect cgRect = btnsFrame.get(j);
                    if (cgRect.has(bPoints[0])) {
                        btn1 = cgRect.view;
                    } else {
                        if (cgRect.has(bPoints[1])) {
                            btn2 = cgRect.view;
                        }
                    }
                }

                // Lines whose ends do not both land on buttons are ignored for scoring and stored
                // answer.
                if (btn1 != null && btn2 != null) {
                    String b1text = btn1.getTag().toString();
                    String b2text = btn2.getTag().toString();

                    // A pair is accepted in either direction. This is a substring test against the
                    // whole wordAnswer.
                    if (response.contains(b1text + b2text) || response.contains(b2text + b1text)) {
                    } else {
                        errorlines.add(bPoints);
                    }
                    userAnswer.add(new String[]{b1text, b2text});
                    userAnswers.append(b1text + b2text + "☆");

                }

            }
            // Drops the trailing ☆. The answer is stored only when at least one pair was
            // recognised.
            if (userAnswers.length() > 1) {
                Log.i("连线答案", userAnswers.substring(0, userAnswers.length() - 1) + "------");
                questions.getJSONObject(questionIndex).put("answer", userAnswers.substring(0, userAnswers.length() - 1));
            }

            if (response.split("☆").length > 0) {
                // The extra ☆ gives the last pair the same "xy☆" form as the others. Example:
                // "A1☆B2" becomes "A1☆B2☆"; removing user pairs 1A and B2 leaves "", which earns 3
                // stars.
                String resp = response + "☆";
                for (int i = 0; i < userAnswer.size(); i++) {
                    String[] strings = userAnswer.get(i);
                    resp = resp.replace(strings[0] + strings[1] + "☆", "").replace(strings[1] + strings[0] + "☆", "");
                }
                if (resp.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            // Second pass: a button may end at most one line. On the first reuse, the wrong lines
            // are drawn, the streak resets, the question is recorded as an error, and the method
            // returns.
            List<View> mLines_ = new ArrayList<>();
            for (Point[] bPoints : lines_) {
                List<CGRect> btnsFrame = line_v.getBtnsFrame();
                for (int j = 0; j < btnsFrame.size(); j++) {
                    CGRect cgRect = btnsFrame.get(j);
                    if (cgRect.has(bPoints[0])) {
                        if (mLines_.indexOf(cgRect.view) == -1) {
                            mLines_.add(cgRect.view);

                        } else {
                            //already contains error
                            continuousCorrect = 0;
                            line_v.drawWrrorLine(errorlines);
                            // The 500 ms delay lets the wrong lines show before the animation.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);

                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;

                        }
                    } else {
                        if (cgRect.has(bPoints[1])) {
                            if (mLines_.indexOf(cgRect.view) == -1) {
                                mLines_.add(cgRect.view);

                            } else {
                                //already contains error
                                continuousCorrect = 0;
                                line_v.drawWrrorLine(errorlines);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        guliAnimation("oops_basics");
                                    }
                                }, 500);

                                errorQuestions.put(questions.getJSONObject(questionIndex));

                                return;


                            }
                        }
                    }

                }
            }


            // Wrong pairs are drawn first and the animation follows 500 ms later; with none,
            // feedback is immediate.
            if (errorlines.size() > 0) {
                line_v.drawWrrorLine(errorlines);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            } else {
                guliAnimation("good");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //******题目类型*begin
    //视1
    public void timu1() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            videoView.start(myquestion.getJSONObject("videoTitle").getString("oss"));
            // Same sizing as the other video question; this one also shows the record button.
            videoViewLayoutParams1();
            this.recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // 360 × 307 dp, converted to pixels for this screen density.
        layoutParams.width = dip2px(WorkSceneBasicsActivity.this.activity, 360);
        layoutParams.height = dip2px(WorkSceneBasicsActivity.this.activity, 307);
        layoutParams.topMargin = dip2px(WorkSceneBasicsActivity.this.activity, 0);
        videoView.setLayoutParams(layoutParams);
        videoView.setVisibility(View.VISIBLE);
    }


    //视2
    public void timu2() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            // Unlike timu1, this question leaves the record button as it was.
            videoView.start(myquestion.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //图3
    public void timu3() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            // With org.json a missing key throws here, which skips the rest including the record
            // button.
            if (myquestion.get("photoTitle") != null) {

                ImageLoader.getInstance().displayImage(myquestion.getJSONObject("photoTitle").getString("oss"), this.qiv3, options, null);

            }
            this.recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //with one or more text
    public void timu4() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);

            this.qtv4.setTypeface(mtypeface);
            String content = myquestion.getString("wordTitle");


            // Up to 10 characters are centred at 28; longer text is start-aligned at 16. Both
            // long-text branches currently set the same style.
            if (content.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(WorkSceneBasicsActivity.this.activity, 28));
            } else {
                if (content.length() > lengthWithoutPunctuation(content)) {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(WorkSceneBasicsActivity.this.activity, 16));
                }else {

                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(WorkSceneBasicsActivity.this.activity, 16));

                }
            }

            qtv4.setText(content);
            qtv4.setTextColor(Color.BLACK);

            String subName = myquestion.getString("subName");
            // Titles marked "（字母声）" keep the bell's space while hiding it. Others remove it from
            // the layout.
            if (subName.indexOf("（字母声）") != -1) {
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {

                lingdang_iv.setVisibility(View.GONE);
            }

            this.recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //audio
    public void timu5() {
        try {

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            if (myquestion.get("soundTitle") != null) {
                this.soundsUrl = myquestion.getJSONObject("soundTitle").getString("oss");

                // Plays the prompt before the options are built.
                playSounds(null);
            }

            addWordOption(qll5, oll5, myquestion.getString("options").split("☆"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSounds(View v) {
        try {
            playSound(this.soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void addWordOption(LinearLayout qll5, LinearLayout oll5, String[] options) {
        // Both rows are cleared so a new question does not add to the previous options.
        qll5.removeAllViews();
        oll5.removeAllViews();

        for (int i = 0; i < options.length; i++) {
            String option = options[i];
            // line 1
            TextView textView = new TextView(WorkSceneBasicsActivity.this.activity);
            // Each option takes an equal weighted share of the row, keeping text and check mark in
            // the same column.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            textView.setTypeface(workmtypeface);
            textView.setLayoutParams(layoutParams);
            textView.setText(option);

            textView.setTextColor(Color.BLACK);

            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            qll5.addView(textView);

            // line 2
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView ivfinish = new ImageView(WorkSceneBasicsActivity.this.activity);
            ivfinish.setLayoutParams(layoutParams2);
            ivfinish.setImageResource(R.mipmap.homework_check_basics);
            // The check mark carries ansOpt[i], not the option text, so ansOpt needs at least as
            // many entries as options.
            ivfinish.setTag(ansOpt[i]);
            ivfinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vg = (ViewGroup) v.getParent();
                    // Every child of the check row must be an ImageView. All are reset so only one
                    // stays checked, and selected holds the last one tapped.
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imageView = (ImageView) vg.getChildAt(j);
                        imageView.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView imageView_finish = (ImageView) v;
                    imageView_finish.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            oll5.addView(ivfinish);

        }
    }

    //option image
    public void timu6() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            if (myquestion.get("photoTitle") != null) {
                // The sound is loaded from "soundTitle" even though the guard reads "photoTitle".
                this.soundsUrl = myquestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addPhotoOption(this.qll6, this.oll6, myquestion.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image version of addWordOption; the same index pairing with ansOpt and single-choice
     * behaviour apply.
     */
    public void addPhotoOption(LinearLayout qll6, LinearLayout oll6, String[] options) {
        qll6.removeAllViews();
        oll6.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            String eachOp = options[i];

            // line 1
            ImageView imageView = new ImageView(WorkSceneBasicsActivity.this.activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            // Padding is in raw pixels, not dp.
            imageView.setPadding(6, 6, 6, 6);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(eachOp, imageView, this.activity.options, null);

            qll6.addView(imageView);

            // line 2
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView ivfinish = new ImageView(WorkSceneBasicsActivity.this.activity);
            ivfinish.setLayoutParams(layoutParams2);
            ivfinish.setImageResource(R.mipmap.homework_check_basics);
            ivfinish.setTag(ansOpt[i]);
            ivfinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vg = (ViewGroup) v.getParent();
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imageView = (ImageView) vg.getChildAt(j);
                        imageView.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView imageView_finish = (ImageView) v;
                    imageView_finish.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            oll6.addView(ivfinish);


        }
    }



}
