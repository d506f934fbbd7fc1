package com.xy.basics.workjichu;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity for the work-scene basics exercises. This part builds fill-in-the-blank questions:
 * blanks in the title show numbered placeholders, and tapping an option fills the next empty
 * blank.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkSceneBasicsActivity activity;

    /**
     * Position of the current question in questions.
     */
    private int questionIndex;

    private JSONArray questions;


    /**
     * Option chips in the answer area, in option order.
     */
    private List<TextView> dianxuanChooseTextViewList;
    /**
     * Blank views in creation order. An option fills the first empty one in this order.
     */
    private List<TextView> dianxuanAnswerTextViewList;

    //问题点选方法
    public void dianxuanAddViewFunctiontimu(org.json.JSONObject timuObject, String titleStr, final String[] xuanxiangList, FlexboxLayout qtvlltwt, FlexboxLayout qcslayout, LinearLayout qtvllduiask) {
        try {
            // Both lists are cleared first because the click listeners read them at click time.
            // Otherwise stale views from the previous question would be filled or enabled again.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            // questionType.id chooses the layout ids: rows qtv<id>lltduino<i>, avatars
            // qtv<id>duiren<i>, speech qtv<id>duisay<i> and the answer area qcs<id>. All of them
            // are looked up in the com.tt.education package.
            int timuIdIndex = timuObject.getJSONObject("questionType").getInt("id");

            // Every blank gets the same width: the widest option, or the widest "(n)" label if
            // that is wider. This way neither a placeholder nor any chosen option is cut. Example:
            // options "cat" and "elephant" make every blank as wide as "elephant".
            int xuanxiangMaxWidth = 0;
            for (final String xuanxiangAndAnswerStr : xuanxiangList) {
                TextView textView = new TextView(this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText(xuanxiangAndAnswerStr);
                // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the full
                // single-line text width with no parent limit.
                textView.measure(0, 0);
                int width = textView.getMeasuredWidth();
                if (width > xuanxiangMaxWidth) {
                    xuanxiangMaxWidth = width;
                }
            }

            // Labels run from "(1)" to "(k)" for k options. With 10 or more options, a two-digit
            // label can be the widest.
            int answerNumberMaxWidth = 0;
            for (int i = 0; i < xuanxiangList.length; i++) {
                TextView textView = new TextView(this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText("(" + (i + 1) + ")");
                textView.measure(0, 0);
                int width = textView.getMeasuredWidth();
                if (width > answerNumberMaxWidth) {
                    answerNumberMaxWidth = width;
                }
            }
            if (answerNumberMaxWidth > xuanxiangMaxWidth) {
                xuanxiangMaxWidth = answerNumberMaxWidth;
            }

            // Hides all ten dialogue rows for this question type before anything is drawn, so rows
            // from an earlier question do not stay visible. The first exception stops this loop.
            for (int i = 0; i < 10; i++) {
                try {
                    LinearLayout lllduino = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "lltduino" + i, "id", "com.tt.education"));
                    if (lllduino != null) {
                        lllduino.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }

            int count = 0;
            // Types 61 and 51 with a colon in the title are drawn as a dialogue, one line per row,
            // each in the form "Speaker: words". A title with a colon but no line break hides the
            // word area and fills no row.
            if ((timuIdIndex == 61 || timuIdIndex == 51) && titleStr.indexOf(":") != -1) {
                qtvlltwt.setVisibility(View.GONE);
                if (titleStr.indexOf("\n") != -1) {
                    String[] duiStrList = null;
                    // When continuation lines are indented by ten spaces, splitting on the break
                    // plus those spaces also strips the indentation.
                    if (titleStr.contains("\n          ")) {
                        duiStrList = titleStr.split("\n          ");
                    } else {
                        duiStrList = titleStr.split("\n");
                    }


                    //选择角色text的长度
                    int chooseRoleNameMaxL = 0;
                    for (int i = 0; i < duiStrList.length; i++) {
                        String str = duiStrList[i];
                        String[] empty = str.split(":");

                        TextView TeacherTextView = new TextView(this);
                        TeacherTextView.setTypeface(workmtypeface);
                        TeacherTextView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                        TeacherTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        TeacherTextView.setText(empty[0] + ":");
                        TeacherTextView.measure(0, 0);
                        int w = TeacherTextView.getMeasuredWidth();
                        if (w > chooseRoleNameMaxL) {
                            chooseRoleNameMaxL = w;
                        }
                    }

                    TextView TeacherTextView = new TextView(this);
                    TeacherTextView.setTypeface(workmtypeface);
                    TeacherTextView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    TeacherTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    TeacherTextView.setText("Teacher:");
                    TeacherTextView.measure(0, 0);
                    int L = TeacherTextView.getMeasuredWidth();

                    count = 0;
                    // At most ten lines are shown, matching the row ids lltduino0 to lltduino9,
                    // and rows past the last line are hidden. These lookups have no null check, so
                    // every row, avatar and say view used must exist for this type id. Otherwise
                    // the outer catch ends the method before the answer area is built.
                    for (int i = 0; i < 10; i++) {
                        if (i < duiStrList.length) {
                            String str = duiStrList[i];
                            String[] empty = str.split(":");
                            LinearLayout lllll = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "lltduino" + i, "id", "com.tt.education"));
                            lllll.setVisibility(View.VISIBLE);
                            ImageView img = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "duiren" + i, "id", "com.tt.education"));
                            // A line with a speaker gets the avatar that ImageTalkFilterUtil
                            // resolves from the speaker name. Without a speaker the avatar is
                            // INVISIBLE, which keeps its space so the text stays aligned with the
                            // other rows.
                            if (empty.length > 1) {
                                img.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(empty[0]), "mipmap", "com.tt.education"));
                            } else {
                                img.setVisibility(View.INVISIBLE);
                            }
                            FlexboxLayout say = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "duisay" + i, "id", "com.tt.education"));

                            String[] sayexample = null;
                            // split(":") cuts on every colon, so a line with a speaker shows only
                            // the text between the first and second colon.
                            if (empty.length > 1) {
                                sayexample = empty[1].split(" ");
                            } else {
                                sayexample = empty[0].split(" ");
                            }
                            say.removeAllViews();
                            for (String xxxxxxxxxxex : sayexample) {
                                TextView view = new TextView(this);
                                view.setTypeface(workmtypeface);
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                view.setHeight(dip2px(activity, 30));
                                view.setTextColor(Color.BLACK);
                                // "☆" marks a token as a blank. Status 1 or 3 adds the leading
                                // punctuation in its own view before the blank. Status 2 or 3 adds
                                // the trailing punctuation after it, so status 3 gets both.
                                int indexString = xxxxxxxxxxex.indexOf("☆");
                                if (indexString != -1) {
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(xxxxxxxxxxex);
                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        say.addView(xuhaoTextView);
                                    }
                                    view.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    view.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                    view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    // count runs across all dialogue rows of this call. Blanks are
                                    // numbered 1, 2, 3 in reading order over the whole title, not
                                    // per row.
                                    count++;
                                    view.setText("(" + count + ")");
                                    // The plain tag keeps the placeholder, so a cleared blank can
                                    // show its number again after an option text has replaced it.
                                    view.setTag("(" + count + ")");
                                    // Clearing a blank turns every option whose text equals this
                                    // blank's text orange and enables it again. It then empties
                                    // answertag2 and restores the "(n)" placeholder from the plain
                                    // tag. On a blank that is still empty, its "(n)" text matches
                                    // an option only if an option reads the same.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView vvvv = (TextView) v;
                                            for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                                TextView tt = dianxuanChooseTextViewList.get(p666);
                                                if (tt.getText().equals(vvvv.getText())) {
                                                    tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tt.setEnabled(true);
                                                }
                                            }
                                            vvvv.setTag(R.id.basics_266_answertag2, null);
                                            vvvv.setText(vvvv.getTag().toString());

                                        }
                                    });
                                    // answertag1 holds the zero-based blank number, so the third
                                    // blank, shown as "(3)", gets "qtv266no2". The option click
                                    // finds blanks by this tag.
                                    view.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                    dianxuanAnswerTextViewList.add(view);
                                    say.addView(view);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                        say.addView(xuhaoTextView);
                                    }
                                } else {
                                    view.setText(xxxxxxxxxxex);
                                    say.addView(view);
                                }
                            }
                        } else {
                            LinearLayout lllll = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "lltduino" + i, "id", "com.tt.education"));
                            lllll.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                qtvlltwt.setVisibility(View.VISIBLE);
                // Outside the dialogue case the title is split on spaces and each word becomes its
                // own view, so the flexbox wraps only between words.
                String[] bb = titleStr.split(" ");
                qtvlltwt.removeAllViews();
                // count restarts at 0 here, so blanks in this layout are also numbered from 1.
                count = 0;
                for (String wordXYYValue : bb) {

                    int hanghei = dip2px(activity, 30);//一行选择框的高度

                    // A word with a line break is drawn as two parts, and the second part starts a
                    // new flex line. Only the first two parts are used, so in "a\nb\nc" the "c" is
                    // dropped.
                    int indexh = wordXYYValue.indexOf("\n");
                    if (indexh != -1) {
                        //有换行符
                        String[] wco = wordXYYValue.split("\n");
                        // split removes trailing empty parts, so "word\n" gives one part and the
                        // whole word is skipped. "\nword" gives two parts and an empty first view.
                        if (wco.length < 2) {
                            continue;
                        }

                        TextView TableText = new TextView(WorkSceneBasicsActivity.this);
                        TableText.setTypeface(workmtypeface);
                        TableText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        TableText.setHeight(hanghei);
                        TableText.setTextColor(Color.BLACK);

                        {
                            //一个为主内容，另一个为下一行吧（该位置）
                            {
                                int indexChawei = wco[0].indexOf("☆");
                                if (indexChawei != -1) {
                                    //有带插味的
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wco[0]);
                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                    TableText.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    TableText.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                    TableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    count++;
                                    TableText.setText("(" + count + ")");
                                    TableText.setTag("(" + count + ")");
                                    TableText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView vvvv = (TextView) v;
                                            for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                                TextView tt = dianxuanChooseTextViewList.get(p666);
                                                if (tt.getText().equals(vvvv.getText())) {
                                                    tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tt.setEnabled(true);
                                                }
                                            }
                                            vvvv.setTag(R.id.basics_266_answertag2, null);
                                            vvvv.setText(vvvv.getTag().toString());

                                        }
                                    });
                                    TableText.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                    dianxuanAnswerTextViewList.add(TableText);
                                    qtvlltwt.addView(TableText);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                } else {
                                    TableText.setText(wco[0]);
                                    qtvlltwt.addView(TableText);
                                }

                            }

                            {
                                // starts a new line in the flexbox
                                TextView nextLineText = new TextView(WorkSceneBasicsActivity.this);
                                nextLineText.setTypeface(workmtypeface);
                                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.setWrapBefore(true);
                                nextLineText.setLayoutParams(layoutParams);
                                nextLineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                nextLineText.setHeight(hanghei);
                                nextLineText.setTextColor(Color.BLACK);

                                int indexChawei = wco[1].indexOf("☆");
                                if (indexChawei != -1) {
                                    //有带插味的
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wco[1]);
                                    // The leading punctuation of the second part is added before
                                    // nextLineText. Only nextLineText carries wrapBefore, so that
                                    // punctuation stays at the end of the previous flex line.
                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                    nextLineText.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    nextLineText.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                    nextLineText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    count++;
                                    nextLineText.setText("(" + count + ")");
                                    nextLineText.setTag("(" + count + ")");
                                    nextLineText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView vvvv = (TextView) v;
                                            for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                                TextView tt = dianxuanChooseTextViewList.get(p666);
                                                if (tt.getText().equals(vvvv.getText())) {
                                                    tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tt.setEnabled(true);
                                                }
                                            }
                                            vvvv.setTag(R.id.basics_266_answertag2, null);
                                            vvvv.setText(vvvv.getTag().toString());

                                        }
                                    });
                                    nextLineText.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                    dianxuanAnswerTextViewList.add(nextLineText);
                                    qtvlltwt.addView(nextLineText);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                } else {
                                    nextLineText.setText(wco[1]);
                                    qtvlltwt.addView(nextLineText);
                                }
                            }

                        }
                    } else {
                        {
                            TextView TableText = new TextView(WorkSceneBasicsActivity.this);
                            TableText.setTypeface(workmtypeface);
                            TableText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            TableText.setHeight(hanghei);
                            TableText.setTextColor(Color.BLACK);

                            int indexChawei = wordXYYValue.indexOf("☆");
                            if (indexChawei != -1) {
                                //有带插味的
                                StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wordXYYValue);
                                if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                    TextView xuhaoTextView = new TextView(this);
                                    xuhaoTextView.setTypeface(workmtypeface);
                                    xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    xuhaoTextView.setHeight(dip2px(activity, 30));
                                    xuhaoTextView.setTextColor(Color.BLACK);
                                    xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                    qtvlltwt.addView(xuhaoTextView);
                                }
                                TableText.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                TableText.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                TableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                count++;
                                TableText.setText("(" + count + ")");
                                TableText.setTag("(" + count + ")");
                                TableText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TextView vvvv = (TextView) v;
                                        for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                            TextView tt = dianxuanChooseTextViewList.get(p666);
                                            if (tt.getText().equals(vvvv.getText())) {
                                                tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                tt.setEnabled(true);
                                            }
                                        }
                                        vvvv.setTag(R.id.basics_266_answertag2, null);
                                        vvvv.setText(vvvv.getTag().toString());

                                    }
                                });
                                TableText.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                dianxuanAnswerTextViewList.add(TableText);
                                qtvlltwt.addView(TableText);

                                if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                    TextView xuhaoTextView = new TextView(this);
                                    xuhaoTextView.setTypeface(workmtypeface);
                                    xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    xuhaoTextView.setHeight(dip2px(activity, 30));
                                    xuhaoTextView.setTextColor(Color.BLACK);
                                    xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                    qtvlltwt.addView(xuhaoTextView);
                                }
                            } else {
                                TableText.setText(wordXYYValue);
                                qtvlltwt.addView(TableText);
                            }
                        }
                    }
                }
            }
            //答案选择区域
            FlexboxLayout layout = findViewById(getResources().getIdentifier("qcs" + timuIdIndex, "id", "com.tt.education"));
            layout.removeAllViews();
            for (int i = 0; i < xuanxiangList.length; i++) {
                String value = xuanxiangList[i];

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                TextView miv = new TextView(activity);
                miv.setLayoutParams(params);
                // Option chips stay on one line, and their width comes from the text.
                miv.setLines(1);
                miv.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
                miv.setText(value);
                miv.setTextColor(Color.BLACK);
                miv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // The plain tag holds the option text. When the option is chosen, this text is
                // copied into the blank's answertag2, which marks the blank as filled.
                miv.setTag(value);
                miv.setTypeface(workmtypeface);
                miv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int p = 0; p < dianxuanAnswerTextViewList.size(); p++) {
                            TextView tv2 = dianxuanAnswerTextViewList.get(p);
                            // Only blanks tagged qtv266no0 to qtv266no9 can receive an option, so
                            // from the eleventh blank on a blank is never filled by a click. Among
                            // those ten, the first one in creation order whose answertag2 is null
                            // or blank takes the option, and the loop stops.
                            if (tv2.getTag(R.id.basics_266_answertag1) != null && (
                                    tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no0") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                            ) {
                                if (tv2.getTag(R.id.basics_266_answertag2) == null || tv2.getTag(R.id.basics_266_answertag2).equals("") || tv2.getTag(R.id.basics_266_answertag2).toString().trim().equals("")) {

                                    TextView miv = (TextView) v;

                                    tv2.setText(miv.getText());


                                    tv2.setTag(R.id.basics_266_answertag2, miv.getTag());

                                    break;
                                }
                            }
                        }
                        // The option is greyed and disabled after the loop whether or not a blank
                        // took it. Only clearing a blank that shows its text enables it again.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);


                    }
                });
                miv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                layout.addView(miv);
                dianxuanChooseTextViewList.add(miv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/////////////////////////////////////////52/////////////////////////////////////
    private RelativeLayout qtv52lltrlt;
    private ScrollView qtvll52srv;

    /**
     * Builds question type 52 from the current question.
     */
    public void timu52() {
        try {
            // questionIndex must be within questions. Otherwise getJSONObject throws, and the
            // catch leaves the screen unchanged.
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            String wordTitleStr = questionObject.getString("wordTitle");
            // A "☆" in wordTitle splits it: the text before it goes into the scroll view, and the
            // text after it becomes the main title. Only the first two parts are used. A title
            // ending in "☆" leaves no second part, so indexing it throws and the rest of the
            // method is skipped.
            int wenziSum = wordTitleStr.indexOf("☆");
            if (wenziSum != -1) {
                String[] wenziChaiStr = wordTitleStr.split("☆");
                String str1 = wenziChaiStr[0];
                qtvll52srv.setVisibility(View.VISIBLE);
                duihuaAddView52Function(str1, qtvll52srv);
                wordTitleStr = wenziChaiStr[1];
            } else {
                // Without "☆", the scroll view is hidden and the whole title is drawn in the main
                // layout.
                qtvll52srv.setVisibility(View.GONE);
            }
            duihuaAddView52Function(wordTitleStr, qtv52lltrlt);
            wenziChooseAddViewFunctiontimu(questionObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
