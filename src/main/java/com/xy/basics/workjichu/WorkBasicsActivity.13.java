package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Builds the views for each homework question type. Each timuNN method reads
 * questions[questionIndex] and fills one container. Check buttons write the picked value into
 * selected.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private ImageView qiv42;
    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    private RelativeLayout question_view_41;
    private WorkBasicsActivity activity;
    private int questionIndex;
    private JSONArray questions;
    //作业答案与选项
    private String selected;
    //题目音频地址
    private String soundsUrl;
    private int screenWidth;
    /**
     * Answer values indexed by option position. It must have at least as many entries as the
     * current question has options, or building stops at the first row with no entry.
     */
    private String[] ansOpt;


    /**
     * 选择题形式1(选择对应答案)
     */
    public void timu36() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // Cleared first so that showing this question again does not stack new rows over old
            // ones.
            qll36.removeAllViews();
            // Each option has the form "text★soundUrl", and options are joined by ☆. An option
            // without ★ makes tmp[1] throw, and the rows added so far stay on screen.
            String[] opts = theQuestion.getString("options").split("☆");
            // Sizing assumes at least five rows, so few options do not give huge buttons. With a
            // 1080 px screen and 3 options, w = 1080/5 - 20 = 196. With 6 options, w = 1080/6 - 20
            // = 160.
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            for (int i = 0; i < opts.length; i++) {
                String[] tmp = opts[i].split("★");
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(w, w);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                // Row i starts (w + 10dp) * i from the top, so rows never overlap.
                rl.setMargins(0, (w + hh) * i, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                // The "888" tag marks check buttons. The click handler resets only those, and
                // leaves the play buttons alone, because their tags hold sound URLs.
                ib.setTag("888");
                // Copied into a final local so each listener keeps its own row's answer.
                final String answer = ansOpt[i];
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        // Clears every check mark in this container before marking the clicked
                        // one, so only one option shows as chosen.
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888"))
                                ((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = answer;
                    }
                });
                qll36.addView(ib);
                ImageButton playButton = new ImageButton(activity);
                rl3.setMargins(dip2px(activity, 88f), (w + hh) * i, 0, 0);
                playButton.setLayoutParams(rl3);
                playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The sound URL lives in the tag, so one shared listener body can play any row.
                playButton.setTag(tmp[1]);
                playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playButton.setImageResource(R.mipmap.exercise_listen_basics);
                playButton.setBackgroundColor(Color.TRANSPARENT);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll36.addView(playButton);
                RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(dip2px(activity, 130f), dip2px(activity, 50f));
                rl2.setMargins(dip2px(activity, 180f), (dip2px(activity, 6f) + w) * i + dip2px(activity, 15f), 0, 0);
                TextView optionView = new TextView(activity);
                optionView.setMinWidth(dip2px(activity, 100f));
                optionView.setLayoutParams(rl2);
                optionView.setText(tmp[0]);
                optionView.setTextColor(Color.BLACK);
                optionView.setTypeface(mtypeface);
                optionView.setGravity(Gravity.CENTER);
                optionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                // The tag is the 1-based option position, so position 1 is option A.
                optionView.setTag(i + 1);//标记ABCD
                optionView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(optionView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择题形式2（图片选项）
     */
    public void timu37() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            // Same "image★soundUrl" format as timu36, but tmp[0] here is an image URL, not option
            // text.
            String[] opts = theQuestion.getString("options").split("☆");
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            for (int i = 0; i < opts.length; i++) {
                String[] tmp = opts[i].split("★");
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(w, w);
                // Here rl3 positions the check button and rl positions the play button, the
                // reverse of timu36.
                rl3.setMargins(0, (w + hh) * i, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl3);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                ib.setTag("888");
                final String answer = ansOpt[i];
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888"))
                                ((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = answer;
                    }
                });
                qll37.addView(ib);
                ImageButton playButton = new ImageButton(activity);
                rl.setMargins(dip2px(activity, 88f), (w + hh) * i, 0, 0);
                playButton.setLayoutParams(rl);
                playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playButton.setTag(tmp[1]);
                playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playButton.setImageResource(R.mipmap.exercise_listen_basics);
                playButton.setBackgroundColor(Color.TRANSPARENT);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll37.addView(playButton);
                // rl is replaced, not reused, because the play button above still holds the old
                // params object.
                rl = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                rl.setMargins(dip2px(activity, 180f), (hh + w) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(rl);
                ImageLoader.getInstance().displayImage(tmp[0], imageView, activity.options, null);
                qll37.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填空题种类
    public void timu38() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll38.removeAllViews();

            // Row spacing is fixed at one fifth of the screen width, whatever the number of
            // blanks.
            int w = screenWidth / 5 - 20;
            String[] titles = theQuestion.getString("wordTitle").split("☆");
            // answers must have at least as many ☆-separated parts as wordTitle, since answers[i]
            // is read for every title.
            String[] answers = theQuestion.getString("wordAnswer").split("☆");
            for (int i = 0; i < titles.length; i++) {
                String image = titles[i];
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout rlOne = new RelativeLayout(activity);
                // Each blank gets its own RelativeLayout row, moved down by i * w inside qll38.
                rl3.topMargin = i * w;
                rlOne.setLayoutParams(rl3);
                RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl4.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView tv = new TextView(activity);
                tv.setLayoutParams(rl4);
                tv.setText("(   )");
                tv.setTextColor(Color.BLACK);
                tv.setTypeface(mtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12.0f));
                tv.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(tv);

                EditText block = new EditText(activity);
                RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(dip2px(activity, 30.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl5.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f), 0, 0);
                block.setLayoutParams(rl5);
                block.setTextColor(Color.BLACK);
                block.setText("");
                // Input is limited to numbers of at most two characters.
                block.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                block.setInputType(InputType.TYPE_CLASS_NUMBER);
                block.setGravity(Gravity.CENTER);
                block.setTypeface(mtypeface);
                // The expected answer is stored on the EditText itself, so a checker can compare
                // text and tag without going back to the JSON.
                block.setTag(answers[i]);
                block.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12.0f));
                block.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(block);
                rl4 = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                rl4.setMargins(dip2px(activity, 120f), dip2px(activity, 10.0f), 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(rl4);
                ImageLoader.getInstance().displayImage(image, imageView, activity.options, null);
                rlOne.addView(imageView);
                qll38.addView(rlOne);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择题形式3
    public void timu39() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            qll39.removeAllViews();
            String[] opts = theQuestion.getString("options").split("☆");
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            // Top offset for the next row. It grows by w + 15dp after each option, instead of
            // being computed from i.
            int margin = 0;
            for (int i = 0; i < opts.length; i++) {
                String image = opts[i];
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl3.setMargins(0, margin, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl3);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                // The tag holds the option's answer value, and the click handler copies it into
                // selected.
                ib.setTag(ansOpt[i]);
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            // Matches the exact class, so only the check buttons are reset. The
                            // TextViews in this container are never touched.
                            if (ll.getChildAt(i).getClass() == ImageButton.class) {
                                ((ImageButton) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageButton) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = view.getTag().toString();
                    }
                });
                qll39.addView(ib);
                TextView textView = new TextView(activity);
                rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The label sits 10dp below its check button's top edge and 50dp to its right.
                rl3.setMargins(dip2px(activity, 50f), hh + margin, 0, 0);
                textView.setLayoutParams(rl3);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // Long option text is capped at two lines and ends with an ellipsis.
                textView.setLines(2);
                textView.setText(image);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12f));
                textView.setTypeface(mtypeface);
                qll39.addView(textView);
                margin = margin + w + dip2px(activity, 15f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连词成句题型
    public void timu40() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll40.removeAllViews();
            int w = screenWidth / 5 - 20;
            // Each option is "word★soundUrl". split runs twice, and both halves must exist.
            String[] titles = theQuestion.getString("options").split("☆");
            // wordAnswer must have at least as many parts as options, because answers[i] is read
            // for each row.
            String[] answers = theQuestion.getString("wordAnswer").split("☆");
            for (int i = 0; i < titles.length; i++) {
                String image = titles[i].split("★")[0];
                String play = titles[i].split("★")[1];
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout rlOne = new RelativeLayout(activity);
                rl3.topMargin = i * w;
                rlOne.setLayoutParams(rl3);
                RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl4.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView tv = new TextView(activity);
                tv.setLayoutParams(rl4);
                tv.setText("(   )");
                tv.setTextColor(Color.BLACK);
                tv.setTypeface(mtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                tv.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(tv);
                EditText block = new EditText(activity);
                RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(dip2px(activity, 30.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl5.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f), 0, 0);
                block.setLayoutParams(rl5);
                block.setTextColor(Color.BLACK);
                block.setText("");
                block.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                block.setInputType(InputType.TYPE_CLASS_NUMBER);
                block.setGravity(Gravity.CENTER);
                block.setTypeface(mtypeface);
                // Expected answer kept on the blank, as in timu38.
                block.setTag(answers[i]);
                block.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10f));
                block.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(block);
                rl4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl4.setMargins(0, i * w, 0, 0);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                rl.setMargins(dip2px(activity, 55f), 0, 0, 0);
                ImageButton iv_word = new ImageButton(activity);
                iv_word.setLayoutParams(rl);
                iv_word.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv_word.setTag(play);
                iv_word.setImageResource(R.mipmap.exercise_listen_basics);
                iv_word.setBackgroundColor(Color.TRANSPARENT);
                iv_word.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                rlOne.addView(iv_word);
                rl3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView atvone = new TextView(activity);
                rl3.setMargins(dip2px(activity, 120f), dip2px(activity, 10.0f), 0, 0);
                atvone.setLayoutParams(rl3);
                atvone.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                atvone.setSingleLine(true);
                atvone.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // The padding spaces keep the word off the rounded background's edges.
                atvone.setText(" " + image + " ");
                atvone.setBackgroundResource(R.drawable.yuanjiaoxiao);
                atvone.setTextColor(Color.BLACK);
                atvone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                atvone.setTypeface(mtypeface);
                rlOne.addView(atvone);
                qll40.addView(rlOne);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //原生题型1
    public void timu41() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // 从后往前删除，避免删除后下标错位漏删
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View child = question_view_41.getChildAt(i);
                // The view with id qib41 is the only child that survives a rebuild. Every other
                // child is removed and recreated.
                if (child.getId() != R.id.qib41)
                    question_view_41.removeView(child);
            }
            // Options are plain text separated by ☆, with no ★ part.
            String[] opts = theQuestion.getString("lineOptions").split("☆");
            // Cells are screenWidth/8 tall and screenWidth/2.5 wide, laid out in two columns.
            int h = screenWidth / 8;
            List<Integer> list = new ArrayList<>();
            int yIndex = dip2px(activity, 80f);
            for (int i = 0; i < opts.length; i++) {
                String image = opts[i];
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), h);
                // Even i goes to the left column and odd i goes to the right column, half a screen
                // further over. The row is i/2, computed in int, so ceil leaves it unchanged. With
                // a 1080 px screen and i = 3: x = 20dp + 540, y = 80dp + 1 * (135 + 7dp).
                rl.setMargins(dip2px(activity, 20f) + (screenWidth / 2) * (i % 2),
                        (int) (yIndex + h * Math.ceil(i / 2) + Math.ceil(i / 2) * dip2px(activity, 7f)), 0, 0);
                TextView optionView = new TextView(activity);
                optionView.setMinWidth(dip2px(activity, 100f));
                optionView.setLayoutParams(rl);
                optionView.setSelected(false);
                optionView.setText(image);
                optionView.setTextColor(Color.BLACK);
                optionView.setTypeface(mtypeface);
                optionView.setGravity(Gravity.CENTER);
                optionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                optionView.setTag(i + 1);//标记ABCD
                optionView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                // Each option toggles on its own, so any number can be selected. The choice is
                // kept in the view's selected state, not in the selected field.
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            textView.setTextColor(Color.BLACK);
                            textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            textView.setTextColor(Color.WHITE);
                            textView.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            textView.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(optionView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //带图片题干的选择题
    public void timu42() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);

            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            // The title image is loaded into qiv42 before the option rows are rebuilt. qiv42 is
            // not inside qll42, so removeAllViews below does not clear it.
            if (theQuestion.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(theQuestion.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }
            qll42.removeAllViews();
            // Same "image★soundUrl" option format and sizing as timu37.
            String[] opts = theQuestion.getString("options").split("☆");
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            for (int i = 0; i < opts.length; i++) {
                String[] tmp = opts[i].split("★");
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(w, w);
                rl3.setMargins(0, (w + hh) * i, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl3);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                ib.setTag("888");
                final String answer = ansOpt[i];
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888"))
                                ((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = answer;
                    }
                });
                qll42.addView(ib);
                ImageButton playButton = new ImageButton(activity);
                rl.setMargins(dip2px(activity, 88f), (w + hh) * i, 0, 0);
                playButton.setLayoutParams(rl);
                playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playButton.setTag(tmp[1]);
                playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playButton.setImageResource(R.mipmap.exercise_listen_basics);
                playButton.setBackgroundColor(Color.TRANSPARENT);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll42.addView(playButton);
                rl = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                rl.setMargins(dip2px(activity, 180f), (hh + w) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(rl);
                ImageLoader.getInstance().displayImage(tmp[0], imageView, activity.options, null);
                qll42.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
