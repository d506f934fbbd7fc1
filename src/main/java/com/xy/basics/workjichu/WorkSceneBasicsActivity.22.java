package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;

/**
 * Renders question types 110–128. Each timuNNN reads questions[questionIndex] and fills its own
 * fixed set of views. Multi-valued fields (wordTitle, options, wordAnswer) hold their items joined
 * by "☆".
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private int screeHeigh;
    private WorkSceneBasicsActivity activity;
    private JSONArray questions;
    private int questionIndex;
    /**
     * Blanks of the question currently shown. The timu methods clear it before rebuilding, and the
     * eraser listeners read it at click time, not when they are created.
     */
    private List<android.widget.TextView> dianxuanAnswerTextViewList;
    private RelativeLayout gestureBoard;
    private List<android.widget.TextView> paixuAnswerEditTextList;
    private RelativeLayout basics_view_last_110;
    private RelativeLayout basics_view_last_111;
    private RelativeLayout basics_view_last_119;
    private RelativeLayout basics_view_last_123;
    private android.widget.ImageView true128;
    private android.widget.ImageView false128;
    private LinearLayout oll112no1;
    private LinearLayout oll112no2;
    private LinearLayout oll124;
    private LinearLayout olld124;
    private ImageView qiv111;
    private ImageView qiv117;
    private ImageView qiv123;
    private ImageView qiv125;
    private ImageView qiv127;
    private FlexboxLayout qll110;
    private FlexboxLayout qll111;
    private LinearLayout qll112no1;
    private LinearLayout qll112no2;
    private FlexboxLayout qll115;
    private LinearLayout qll115sanjiao;
    private FlexboxLayout qll116;
    private LinearLayout qll116sanjiao;
    private FlexboxLayout qll117;
    private LinearLayout qll117sanjiao;
    private RelativeLayout qll118;
    private FlexboxLayout qll119;
    private RelativeLayout qll120;
    private FlexboxLayout qll123;
    private LinearLayout qll124;
    private FlexboxLayout qllqll112;
    private FlexboxLayout qllqll113;
    private FlexboxLayout qllqll114;
    private FlexboxLayout qtv110;
    private FlexboxLayout qtv111;
    private FlexboxLayout qtv115;
    private FlexboxLayout qtv116;
    private FlexboxLayout qtv117;
    private FlexboxLayout qtv119;
    private FlexboxLayout qtv121;
    private FlexboxLayout qtv123;
    private TextView qtv124;
    private TextView qtv126;
    private TextView qtv127;
    private TextView qtv128;

    public void timu110() {
        try {
            // Clearing before chongzudanciAddView keeps the eraser from touching blanks of an
            // earlier question.
            dianxuanAnswerTextViewList.clear();
            // getJSONObject throws if questionIndex is outside the array or the entry is not an
            // object. The catch below only prints, so the screen is left as it was.
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            // isNull is true both when soundTitle is absent and when it is JSON null. Either way
            // no sound URL is set for this question.
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv110, qll110);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            // A new eraser button is added to basics_view_last_110 each time this method runs.
            basics_view_last_110.addView(imageButton);
            // The listener reads the field dianxuanAnswerTextViewList when clicked, so it clears
            // whatever blanks the list holds then. It empties both the shown text and the
            // answertag2 value of each blank.
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu111() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv111);
            chongzudanciAddView(question, qtv111, qll111);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(imageButton);
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    /*
    排序填空
     */
    public void timu112() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();
            qllqll112.removeAllViews();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            // wordTitle items are separated by "☆", and the same array feeds both the option rows
            // and the ordering blanks.
            String[] wordTitles = question.getString("wordTitle").split("☆");
            question.getString("wordAnswer").split("☆");
            // Option rows are built from wordTitles before paixuEditAddView, using the same array.
            addWordOptionQuestionType71(qll112no1,oll112no1,qll112no2,oll112no2,wordTitles);
            this.paixuEditAddView(wordTitles, qllqll112, question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    英文问句选择，参考114
     */
    public void timu113() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qllqll113.removeAllViews();
            wenziChooseAddViewFunctiontimu(question);
            // The qllqll113 container is emptied just before it is rebuilt from the "☆"-separated
            // wordTitle.
            this.paixuEditAddView(question.getString("wordTitle").split("☆"), qllqll113, question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    单词排序
     */
    public void timu114() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question);
            qllqll114.removeAllViews();
            // Here the choice views are built before qllqll114 is emptied and refilled.
            this.paixuEditAddView(question.getString("wordTitle").split("☆"), qllqll114, question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu115() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            this.dianxuanAddViewFunctiontimu(question,
                    question.getString("wordTitle"),
                    question.getString("options").split("☆"), this.qtv115, this.qll115, this.qll115sanjiao);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void timu116() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            dianxuanAddViewFunctiontimu(question,
                    question.getString("wordTitle"),
                    question.getString("options").split("☆"), this.qtv116, this.qll116, this.qll116sanjiao);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu117() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv117);
            dianxuanAddViewFunctiontimu(question,
                    question.getString("wordTitle"),
                    question.getString("options").split("☆"), this.qtv117, this.qll117, this.qll117sanjiao);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu118() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Old spelling views are removed before pinxieAddView builds the new ones.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(question, qll118);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            question.getString("wordTitle").split("☆");
            // Same eraser setup as timu110, bound to basics_view_last_119.
            chongzujuziAddView(question, qtv119, qll119);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(imageButton);
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu120() {
        try {
            // If questionIndex is out of range, the exception is printed and qll120 is left as it
            // was.
            imageChooseShuAddView(questions.getJSONObject(questionIndex), qll120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu121() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            // wordAnswer is split on "☆"; each item counts only toward the blank width and the
            // number of "(n)" labels measured.
            shouxieAddView(question, question.getString("wordTitle"), question.getString("wordAnswer").split("☆"), qtv121);
            return;

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    /**
     * 手写答题型
     * @param question
     * @param wordTitle
     * @param answerArray
     * @param textView
     */
    public void shouxieAddView(org.json.JSONObject question, String wordTitle, String[] answerArray, FlexboxLayout textView) {
        try {
            // The list is cleared here as well as in timu121, so the list holds only blanks of the
            // current title. Any code that walks it, such as the eraser buttons, only touches this
            // question.
            dianxuanAnswerTextViewList.clear();
            int answerNum = 0;
            question.getJSONObject("questionType").getInt("id");

            // widest answer text decides the blank width
            for (String answer : answerArray) {
                // Each measuring view uses the same typeface and 18dip size as the blanks built
                // below, so the measured widths match what is drawn. If the text style changes
                // here, change it in the blanks too.
                TextView textView2 = new TextView(this);
                textView2.setTypeface(workmtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                textView2.setText(answer);
                textView2.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
                int answerWidth = textView2.getMeasuredWidth();
                if (answerWidth > answerNum) {
                    answerNum = answerWidth;
                }
            }

            int answerNum1 = 0;
            // The labels measured are "(1)" to "(n)" for n answers. Wider labels, such as "(10)",
            // can set the width when the answers are short.
            for (int i = 0; i < answerArray.length; i++) {
                TextView textView2 = new TextView(this);
                textView2.setTypeface(workmtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                textView2.setText("(" + (i + 1) + ")");
                textView2.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
                int answerWidth = textView2.getMeasuredWidth();
                if (answerWidth > answerNum1) {
                    answerNum1 = answerWidth;
                }
            }
            // The larger of the two maxima becomes the base blank width.
            if (answerNum1 > answerNum) {
                answerNum = answerNum1;
            }
            // The padding is added once, after choosing the maximum.
            answerNum = answerNum + dip2px(activity, 20);
            textView.setVisibility(android.view.View.VISIBLE);
            // The container is emptied before refilling, so views from a previous question do not
            // stay behind.
            textView.removeAllViews();
            int yuanzhi_view_no = 0;
            // The title is split on single spaces. A token containing "☆" becomes one blank, and
            // any other token is shown as plain text. Left punctuation goes before the blank and
            // right punctuation after it, each as its own TextView.
            String[] splistarrays = wordTitle.split(" ");
            for (String splistarray : splistarrays) {
                String array = splistarray;
                if (array.indexOf("\n") != -1) {
                    // Only pieces [0] and [1] of a token split on "\n" are rendered, so anything
                    // after a second line break is dropped. String.split drops trailing empty
                    // strings, so a token like "word\n" yields one piece and adds nothing at all.
                    String[] lhhhsplistarrays = array.split("\n");
                    if (lhhhsplistarrays.length >= 2) {
                        TextView textView2 = new TextView(this);
                        textView2.setTypeface(workmtypeface);
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        textView2.setHeight(dip2px(activity, 30));
                        textView2.setTextColor(Color.BLACK);
                        String tw = lhhhsplistarrays[0];
                        if (tw.indexOf("☆") != -1) {
                            StringPunctuationModel stringCheckModel =
                                    StringPunctuationUtil.checkStringHavingPunctuationUtil(tw);
                            // A status of 1 or 3 adds the left punctuation text. Together with the
                            // check for 2 or 3 after the blank, status 3 means punctuation on both
                            // sides. Any other status adds no punctuation view.
                            if (stringCheckModel.getStatus() == 1 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getLeftPunctuationStr());
                                textView.addView(infoTv);
                            }

                            textView2.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            // answerNum is already an int, so Math.ceil leaves it unchanged.
                            textView2.setWidth((int) Math.ceil(answerNum));
                            textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView2.setText("");
                            // The plain tag starts empty. It is separate from the keyed tags
                            // answertag1 and answertag2.
                            textView2.setTag("");
                            textView2.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View view) {
                                    // The tapped blank is stored as gestureBoard's tag so the
                                    // handwriting board knows which blank it was opened for.
                                    // Tapping another blank replaces that tag.
                                    gestureBoard.setVisibility(android.view.View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            // yuanzhi_view_no is shared by all three branches. Blank tags
                            // therefore run "qtv266no0", "qtv266no1", … in reading order, matching
                            // each blank's position in dianxuanAnswerTextViewList.
                            textView2.setTag(R.id.basics_266_answertag1, "qtv266no" + yuanzhi_view_no);
                            dianxuanAnswerTextViewList.add(textView2);
                            yuanzhi_view_no++;
                            textView.addView(textView2);
                            if (stringCheckModel.getStatus() == 2 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getRightPunctuationStr());
                                textView.addView(infoTv);
                            }
                        } else {
                            textView2.setText(tw);
                            textView.addView(textView2);
                        }
                        // the part after the line break starts on a new row
                        textView2 = new TextView(this);
                        textView2.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams  flexboxLayoutParams = new FlexboxLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        // setWrapBefore(true) forces this view onto a new Flexbox row, which
                        // reproduces the line break from the title text.
                        flexboxLayoutParams.setWrapBefore(true);
                        textView2.setLayoutParams(flexboxLayoutParams);
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        textView2.setHeight(dip2px(activity, 30));
                        textView2.setTextColor(Color.BLACK);
                        tw = lhhhsplistarrays[1];
                        if (tw.indexOf("☆") != -1) {
                            StringPunctuationModel stringCheckModel =
                                    StringPunctuationUtil.checkStringHavingPunctuationUtil(tw);
                            if (stringCheckModel.getStatus() == 1 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getLeftPunctuationStr());
                                textView.addView(infoTv);
                            }
                            textView2.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            textView2.setWidth((int) Math.ceil(answerNum));
                            textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView2.setText("");
                            textView2.setTag("");
                            textView2.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View view) {
                                    gestureBoard.setVisibility(android.view.View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            textView2.setTag(R.id.basics_266_answertag1, "qtv266no" + yuanzhi_view_no);
                            dianxuanAnswerTextViewList.add(textView2);
                            yuanzhi_view_no++;
                            textView.addView(textView2);

                            if (stringCheckModel.getStatus() == 2 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getRightPunctuationStr());
                                textView.addView(infoTv);
                            }
                        } else {
                            textView2.setText(tw);
                            textView.addView(textView2);

                        }
                    }

                } else {
                    TextView textView2 = new TextView(this);
                    textView2.setTypeface(workmtypeface);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    textView2.setHeight(dip2px(activity, 30));
                    textView2.setTextColor(Color.BLACK);
                    // Tokens without a line break follow the same blank-or-text rule as each piece
                    // above, but they never force a new row.
                    if (array.indexOf("☆") != -1) {
                        StringPunctuationModel stringCheckModel =
                                StringPunctuationUtil.checkStringHavingPunctuationUtil(array);
                        if (stringCheckModel.getStatus() == 1 ||
                                stringCheckModel.getStatus() == 3
                        ) {
                            TextView infoTv = new TextView(this);
                            infoTv.setTypeface(workmtypeface);
                            infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                            infoTv.setHeight(dip2px(activity, 30));
                            infoTv.setTextColor(Color.BLACK);
                            infoTv.setText(stringCheckModel.getLeftPunctuationStr());
                            textView.addView(infoTv);
                        }

                        textView2.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                        textView2.setWidth((int) Math.ceil(answerNum));
                        textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textView2.setText("");
                        textView2.setTag("");
                        textView2.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                gestureBoard.setVisibility(android.view.View.VISIBLE);
                                gestureBoard.setTag(view);
                            }
                        });
                        textView2.setTag(R.id.basics_266_answertag1, "qtv266no" + yuanzhi_view_no);
                        dianxuanAnswerTextViewList.add(textView2);
                        yuanzhi_view_no++;
                        textView.addView(textView2);
                        if (stringCheckModel.getStatus() == 2 ||
                                stringCheckModel.getStatus() == 3
                        ) {
                            TextView infoTv = new TextView(this);
                            infoTv.setTypeface(workmtypeface);
                            infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                            infoTv.setHeight(dip2px(activity, 30));
                            infoTv.setTextColor(Color.BLACK);
                            infoTv.setText(stringCheckModel.getRightPunctuationStr());
                            textView.addView(infoTv);
                        }
                    } else {
                        textView2.setText(array);
                        textView.addView(textView2);
                    }
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /*
    多媒体问句聊天转述（图片单选）
     */
    public void timu122() {
        try {
            // The whole question object is passed on. Only failure to read
            // questions[questionIndex] is caught here.
            wenziChooseAddViewFunctiontimu(questions.getJSONObject(questionIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv123);
            chongzujuziAddView(question, qtv123, qll123);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // This replaces CENTER_VERTICAL with a top margin of half the screen height minus
            // 50dp. For example, screeHeigh 1920 gives 960 px minus dip2px(activity, 50).
            params.setMargins(0, this.screeHeigh / 2 - (int) dip2px(activity, 50), 0, 0);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            // Like the other eraser buttons, it is added to basics_view_last_123 each time this
            // method runs.
            basics_view_last_123.addView(imageButton);
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void timu124() {
        try {
            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);

            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(question.getString("wordTitle"), qtv124);

            // options are split on "☆" and passed with the three containers for this type.
            this.addWordOptionQuestionType53(
                    this.qll124,
                    this.oll124,
                    this.olld124,
                    question.getString("options").split("☆"));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void timu125() {
        try {

            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            // The image is set before the sound and choice views for this question.
            qivImageAddView(question, qiv125);

            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(question);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    有阅读语篇选择题(在理解角度下)
     */
    public void timu126() {
        try {

            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            // The title goes into qtv126 before the choices are built.
            qtvTitleAdd(question.getString("wordTitle"), qtv126);
            wenziChooseAddViewFunctiontimu(question);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    无阅读语篇选择题,加配图文字选择类型（理解层次）
     */
    public void timu127() {
        try {
            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv127);
            qtvTitleAdd(question.getString("wordTitle"), qtv127);
            wenziChooseAddViewFunctiontimu(question);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    加配图的判断题型
     */
    public void timu128() {
        try {
            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(question.getString("wordTitle"), qtv128);
            // The true and false image views are passed in a fixed order: true first, then false.
            this.panduanAddView(true128, false128);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
