package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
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
 * Activity for the basics work questions. It builds fill-in-the-blank and dialogue layouts from
 * JSON questions.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private RelativeLayout qtv52lltrlt;
    private ScrollView qtvll52srv;
    private WorkBasicsActivity activity;
    private int questionIndex;
    private JSONArray questions;
    private List<TextView> dianxuanAnswerTextViewList;
    private List<TextView> dianxuanChooseTextViewList;

    /**
     * Builds a question whose ☆ tokens become numbered blanks and whose answers become tappable
     * chips. Tapping a chip fills the first empty blank and disables the chip. Tapping a filled
     * blank restores its "(n)" label and re-enables the matching chip.
     */
    public void dianxuanAddViewFunctiontimu(org.json.JSONObject questionObject, String question, String[] answers, FlexboxLayout qtvfblweixuan, FlexboxLayout qcsfblweixuan, LinearLayout qtvtopv) {
        try {
            // Both click handlers scan these lists, so they must hold only this question's blanks
            // and chips.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            int qid = questionObject.getJSONObject("questionType").getInt("id");
            // Every blank gets one width: the widest of all answer texts and all "(n)" labels,
            // measured at 25dip. Blanks draw at 18dip, so any answer fits. For example, with
            // answers "cat" and "elephant" the width comes from "elephant"; with twelve answers,
            // "(12)" is measured too.
            int twoLetterMaxPix = 0;
            for (String item : answers) {
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                tv.setText(item);
                tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int maxPix = tv.getMeasuredWidth();
                if (maxPix > twoLetterMaxPix) {
                    twoLetterMaxPix = maxPix;
                }
            }
            for (int i = 0; i < answers.length; i++) {
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                tv.setText("(" + (i + 1) + ")");
                tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int maxPix = tv.getMeasuredWidth();
                if (maxPix > twoLetterMaxPix) {
                    twoLetterMaxPix = maxPix;
                }
            }
            // Hide up to ten dialogue rows, qtv<qid>lltduino0 to 9, before either layout is built.
            // The dialogue branch shows again only the rows it uses.
            for (int i = 0; i < 10; i++) {

                try {
                    LinearLayout qtvlltl = findViewById(getResources().getIdentifier("qtv" + qid + "lltduino" + i, "id", "com.tt.education"));
                    // Ids that the lookup cannot resolve give no view, and those rows are skipped.
                    if (qtvlltl != null) {
                        qtvlltl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            // Question types 61 and 51 use the per-row dialogue layout, but only when the text has
            // a colon. Every other case flows the words into the single flex container.
            if ((qid != 61 && qid != 51) || (question.indexOf(":") == -1)) {
                qtvfblweixuan.setVisibility(View.VISIBLE);
                qtvfblweixuan.removeAllViews();
                // Tokens are split on single spaces. A token holding a newline is treated as the
                // word before the break and the word after it.
                String[] qtvarray = question.split(" ");
                int afterp = 0;
                for (String cons : qtvarray) {
                    int symbol = cons.indexOf("\n");
                    if (symbol != -1) {
                        String[] mywords = cons.split("\n");
                        // A token such as "cat\n" splits into one part and is skipped whole, text
                        // included. Only the first two parts of "a\nb\nc" are used.
                        if (mywords.length < 2) {
                            continue;
                        }
                        TextView leftW = new TextView(this);
                        leftW.setTypeface(workmtypeface);
                        leftW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        leftW.setHeight(dip2px(activity, 30));
                        leftW.setTextColor(Color.BLACK);
                        int xingLeterParent = mywords[0].indexOf("☆");
                        if (xingLeterParent != -1) {
                            //看标点
                            StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(mywords[0]);
                            if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getLeftPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                            leftW.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            leftW.setWidth((int) Math.ceil(twoLetterMaxPix));
                            leftW.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            // afterp numbers blanks from 1 in reading order across the whole
                            // question, whether the blank is the left half, the right half or a
                            // whole token.
                            afterp += 1;
                            leftW.setText("(" + afterp + ")");
                            leftW.setTag("(" + afterp + ")");
                            leftW.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView choosedTextView = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView textView = dianxuanChooseTextViewList.get(i);
                                        // A filled blank shows the chip's text, so matching on
                                        // text finds the chip to give back. If two answers share
                                        // the same text, every chip with that text is re-enabled.
                                        // A blank that still shows its placeholder matches no chip
                                        // unless an answer is literally that placeholder.
                                        if (textView.getText().equals(choosedTextView.getText())) {
                                            textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            textView.setEnabled(true);
                                        }
                                    }
                                    // Clear the stored answer before resetting the text, so chip
                                    // taps see this blank as empty again. The plain tag holds the
                                    // "(n)" placeholder set when the blank was built.
                                    choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                    choosedTextView.setText(choosedTextView.getTag().toString());
                                }
                            });
                            // answertag1 is the zero-based blank index the chip handler looks for.
                            // For example, the third blank shows "(3)" and carries "qtv266no2".
                            leftW.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterp - 1));
                            dianxuanAnswerTextViewList.add(leftW);
                            qtvfblweixuan.addView(leftW);
                            if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getRightPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                        } else {
                            leftW.setText(mywords[0]);
                            qtvfblweixuan.addView(leftW);
                        }
                        TextView rightW = new TextView(this);
                        rightW.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams flazxflparams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // Wrapping before the second half starts a new flex line where the newline
                        // was. The first half stays on the current line.
                        flazxflparams.setWrapBefore(true);
                        rightW.setLayoutParams(flazxflparams);
                        rightW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        rightW.setHeight(dip2px(activity, 30));
                        rightW.setTextColor(Color.BLACK);
                        xingLeterParent = mywords[1].indexOf("☆");
                        if (xingLeterParent != -1) {
                            //看标点
                            StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(mywords[1]);
                            if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getLeftPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                            rightW.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            rightW.setWidth((int) Math.ceil(twoLetterMaxPix));
                            rightW.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            afterp += 1;
                            rightW.setText("(" + afterp + ")");
                            rightW.setTag("(" + afterp + ")");
                            rightW.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView choosedTextView = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView textView = dianxuanChooseTextViewList.get(i);
                                        if (textView.getText().equals(choosedTextView.getText())) {
                                            textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            textView.setEnabled(true);
                                        }
                                    }
                                    choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                    choosedTextView.setText(choosedTextView.getTag().toString());
                                }
                            });
                            rightW.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterp - 1));
                            dianxuanAnswerTextViewList.add(rightW);
                            qtvfblweixuan.addView(rightW);
                            if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getRightPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                        } else {
                            rightW.setText(mywords[1]);
                            qtvfblweixuan.addView(rightW);
                        }
                        continue;
                    }
                    TextView wordBtnView = new TextView(this);
                    wordBtnView.setTypeface(workmtypeface);
                    wordBtnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    wordBtnView.setHeight(dip2px(activity, 30));
                    wordBtnView.setTextColor(Color.BLACK);
                    int xingLetterParent = cons.indexOf("☆");
                    if (xingLetterParent != -1) {
                        //看标点
                        StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(cons);
                        if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                            TextView wordBtnView0 = new TextView(this);
                            wordBtnView0.setTypeface(workmtypeface);
                            wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            wordBtnView0.setHeight(dip2px(activity, 30));
                            wordBtnView0.setTextColor(Color.BLACK);
                            wordBtnView0.setText(spm.getLeftPunctuationStr());
                            qtvfblweixuan.addView(wordBtnView0);
                        }
                        wordBtnView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                        wordBtnView.setWidth((int) Math.ceil(twoLetterMaxPix));
                        wordBtnView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        afterp += 1;
                        wordBtnView.setText("(" + afterp + ")");
                        wordBtnView.setTag("(" + afterp + ")");
                        wordBtnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView choosedTextView = (TextView) v;
                                for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                    TextView textView = dianxuanChooseTextViewList.get(i);
                                    if (textView.getText().equals(choosedTextView.getText())) {
                                        textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                        textView.setEnabled(true);
                                    }
                                }
                                choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                choosedTextView.setText(choosedTextView.getTag().toString());
                            }
                        });
                        wordBtnView.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterp - 1));
                        dianxuanAnswerTextViewList.add(wordBtnView);
                        qtvfblweixuan.addView(wordBtnView);
                        if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                            TextView wordBtnView0 = new TextView(this);
                            wordBtnView0.setTypeface(workmtypeface);
                            wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            wordBtnView0.setHeight(dip2px(activity, 30));
                            wordBtnView0.setTextColor(Color.BLACK);
                            wordBtnView0.setText(spm.getRightPunctuationStr());
                            qtvfblweixuan.addView(wordBtnView0);
                        }
                    } else {
                        wordBtnView.setText(cons);
                        qtvfblweixuan.addView(wordBtnView);
                    }
                }
            } else {
                qtvfblweixuan.setVisibility(View.GONE);
                int enteri = question.indexOf("\n");
                if (enteri != -1) {
                    String[] qtvarray = null;
                    // Lines may be separated by a newline followed by ten spaces. When that form
                    // is present it takes priority, so the padding does not end up at the start of
                    // each line.
                    if (question.contains("\n          ")) {
                        qtvarray = question.split("\n          ");
                    } else {
                        qtvarray = question.split("\n");
                    }
                    int maxTwoLetterW = 0;
                    for (int i = 0; i < qtvarray.length; i++) {
                        String[] yifuduihua = qtvarray[i].split(":");
                        TextView twon2tv = new TextView(this);
                        twon2tv.setTypeface(workmtypeface);
                        twon2tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                        twon2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        twon2tv.setText(yifuduihua[0] + ":");
                        twon2tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        int maxPix = twon2tv.getMeasuredWidth();
                        if (maxPix > maxTwoLetterW) {
                            maxTwoLetterW = maxPix;
                        }
                    }
                    TextView twon2tv = new TextView(this);
                    twon2tv.setTypeface(workmtypeface);
                    twon2tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    twon2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    twon2tv.setText("Teacher:");
                    twon2tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    twon2tv.getMeasuredWidth();
                    int afterP = 0;
                    // At most ten dialogue rows exist. Lines past the tenth are not shown, and
                    // rows past the last line are hidden.
                    for (int i = 0; i < 10; i++) {
                        if (i < qtvarray.length) {
                            String item = qtvarray[i];
                            String[] yifuduihua = item.split(":");
                            LinearLayout qtvlltl = findViewById(getResources().getIdentifier("qtv" + qid + "lltduino" + i, "id", "com.tt.education"));
                            qtvlltl.setVisibility(View.VISIBLE);
                            ImageView duirenIV = findViewById(getResources().getIdentifier("qtv" + qid + "duiren" + i, "id", "com.tt.education"));
                            // "Speaker:text" picks the speaker's picture by the mipmap name
                            // returned for the speaker. With no colon the picture is made
                            // invisible, so the row keeps its indent and the whole line is speech.
                            if (yifuduihua.length > 1) {
                                duirenIV.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(yifuduihua[0]), "mipmap", "com.tt.education"));
                            } else {
                                duirenIV.setVisibility(View.INVISIBLE);
                            }
                            FlexboxLayout duisay = findViewById(getResources().getIdentifier("qtv" + qid + "duisay" + i, "id", "com.tt.education"));
                            // Only the part between the first and second colon is spoken, so text
                            // after a second colon is not shown.
                            String mysay = yifuduihua.length > 1 ? yifuduihua[1] : yifuduihua[0];
                            duisay.removeAllViews();
                            String[] qtvarray2 = mysay.split(" ");
                            for (String cons : qtvarray2) {
                                TextView wordBtnView = new TextView(this);
                                wordBtnView.setTypeface(workmtypeface);
                                wordBtnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView.setHeight(dip2px(activity, 30));
                                wordBtnView.setTextColor(Color.BLACK);
                                int xingLetterParent = cons.indexOf("☆");
                                if (xingLetterParent != -1) {
                                    //看标点
                                    StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(cons);
                                    if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                                        TextView wordBtnView0 = new TextView(this);
                                        wordBtnView0.setTypeface(workmtypeface);
                                        wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        wordBtnView0.setHeight(dip2px(activity, 30));
                                        wordBtnView0.setTextColor(Color.BLACK);
                                        wordBtnView0.setText(spm.getLeftPunctuationStr());
                                        duisay.addView(wordBtnView0);
                                    }
                                    wordBtnView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    wordBtnView.setWidth((int) Math.ceil(twoLetterMaxPix));
                                    wordBtnView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    // Blank numbering restarts at 1 here and runs across all
                                    // dialogue rows, matching the qtv266no tags the chips expect.
                                    afterP += 1;
                                    wordBtnView.setText("(" + afterP + ")");
                                    wordBtnView.setTag("(" + afterP + ")");
                                    wordBtnView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView choosedTextView = (TextView) v;
                                            for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                                TextView textView = dianxuanChooseTextViewList.get(i);
                                                if (textView.getText().equals(choosedTextView.getText())) {
                                                    textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    textView.setEnabled(true);
                                                }
                                            }
                                            choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                            choosedTextView.setText(choosedTextView.getTag().toString());
                                        }
                                    });
                                    wordBtnView.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterP - 1));
                                    dianxuanAnswerTextViewList.add(wordBtnView);
                                    duisay.addView(wordBtnView);
                                    if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                                        TextView wordBtnView0 = new TextView(this);
                                        wordBtnView0.setTypeface(workmtypeface);
                                        wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        wordBtnView0.setHeight(dip2px(activity, 30));
                                        wordBtnView0.setTextColor(Color.BLACK);
                                        wordBtnView0.setText(spm.getRightPunctuationStr());
                                        duisay.addView(wordBtnView0);
                                    }
                                } else {
                                    wordBtnView.setText(cons);
                                    duisay.addView(wordBtnView);
                                }
                            }
                        } else {
                            LinearLayout qtvlltl = findViewById(getResources().getIdentifier("qtv" + qid + "lltduino" + i, "id", "com.tt.education"));
                            qtvlltl.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Chips go into the container found by id "qcs" + qid, for example qcs51. They appear
            // in the order of the answers array.
            FlexboxLayout flexboxLayout = findViewById(getResources().getIdentifier("qcs" + qid, "id", "com.tt.education"));
            flexboxLayout.removeAllViews();
            for (int i = 0; i < answers.length; i++) {
                String answer = answers[i];
                RelativeLayout.LayoutParams llparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                llparams.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));

                TextView tv = new TextView(activity);
                tv.setLayoutParams(llparams);
                // A chip keeps to one line, so a long answer does not change its height inside the
                // flex row.
                tv.setLines(1);
                tv.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
                tv.setText(answer);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // The chip's tag is its answer text. The chip handler copies it into a blank's
                // answertag2 to mark that blank filled.
                tv.setTag(answer);
                tv.setTypeface(workmtypeface);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                            TextView textView = dianxuanAnswerTextViewList.get(i);
                            // Only blanks tagged qtv266no0 to qtv266no9 can take an answer, so a
                            // blank numbered eleven or higher is never filled from a chip. The
                            // list is walked in the order blanks were added, and the first blank
                            // whose answertag2 is null or blank wins.
                            if (textView.getTag(R.id.basics_266_answertag1) != null && (textView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))) {
                                if ((textView.getTag(R.id.basics_266_answertag2) == null || textView.getTag(R.id.basics_266_answertag2).equals("") || textView.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))) {
                                    TextView clickedTextView = (TextView) v;
                                    textView.setText(clickedTextView.getText());
                                    textView.setTag(R.id.basics_266_answertag2, clickedTextView.getTag());
                                    break;
                                }
                            }
                        }
                        // The chip is greyed out and disabled even when no empty blank was found,
                        // so tapping a chip with every blank full still uses it up.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });
                tv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                flexboxLayout.addView(tv);
                dianxuanChooseTextViewList.add(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the question at questionIndex. A wordTitle containing ☆ is split so the part before
     * the first ☆ goes in the scroll view and the part after it becomes the title.
     */
    public void timu52() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            String questionTitle = questionObject.getString("wordTitle");
            int symbol = questionTitle.indexOf("☆");
            if (symbol != -1) {
                // For example, "A☆B" shows A in qtvll52srv and B in qtv52lltrlt. A title ending in
                // its only ☆, such as "A☆", splits into one part. Then reading index 1 throws, and
                // after A is shown nothing more is built.
                String[] qtvarray = questionTitle.split("☆");
                String translate = qtvarray[0];
                qtvll52srv.setVisibility(View.VISIBLE);
                duihuaAddView52Function(translate, qtvll52srv);
                questionTitle = qtvarray[1];
            } else {
                // Without a ☆ the scroll view is hidden, so text from an earlier question does not
                // stay visible.
                qtvll52srv.setVisibility(View.GONE);
            }
            duihuaAddView52Function(questionTitle, qtv52lltrlt);
            wenziChooseAddViewFunctiontimu(questionObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
