package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the answer views for question types 39 to 45 and 143 from questions[questionIndex]. Each
 * timu method clears its container before adding views.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private LinearLayout oll45;
    private ImageView qiv42;
    private ImageView qiv43;
    private ImageView qiv45;
    private FlexboxLayout qll143;
    private LinearLayout qll143sanjiao;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    private LinearLayout qll43;
    private LinearLayout qll45;
    private FlexboxLayout qtv143;
    private TextView qtv45;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_44;
    private ImageButton recordBtn;

    private WorkSceneBasicsActivity activity;

    /*当前问题的序号*/
    private int questionIndex;
    /*问题回答的集合*/
    private JSONArray questions;
    /*用户回答的结果*/
    private String selected;

    /*声音链接地址*/
    private String soundsUrl;
    /**
     * In pixels. It must be set before any timu method runs, because at 0 every derived size comes
     * out at -20 or 0.
     */
    private int screenWidth;

    private List<TextView> dianxuanAnswerTextViewList;

    /*答案的选项*/
    private String[] ansOpt;

    public void timu39() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll39.removeAllViews();
            String[] daan = obj.getString("options").split("☆");
            int ding = 0;
            // Sizes are based on at least five slots, so up to five options keep one size. For
            // example, with screenWidth 1080, three options give 1080 / 5 - 20 = 196 px; eight
            // options shrink this to 1080 / 8 - 20 = 115 px.
            int optionNum = 5;
            if (daan.length > optionNum) {
                optionNum = daan.length;
            }
            int hight = screenWidth / optionNum - 20;//设置尺寸
            for (int i = 0; i < daan.length; i++) {
                String text = daan[i];
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // RelativeLayout does not stack its children, so each option is placed by its top
                // margin. ding is the running offset.
                params3.setMargins(0, ding, 0, 0);
                ImageButton imageView = new ImageButton(activity);
                imageView.setLayoutParams(params3);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setImageResource(R.mipmap.homework_check_basics);
                // The tag is the option letter from ansOpt, read back into selected on tap. ansOpt
                // needs at least as many entries as there are options. Otherwise the index throws,
                // and only the options built so far stay on screen.
                imageView.setTag(ansOpt[i]);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup vg = (ViewGroup) v.getParent();
                        for (int j = 0; j < vg.getChildCount(); j++) {
                            // Only exact ImageButton children are reset, so the TextView captions
                            // in the same parent are skipped.
                            if (vg.getChildAt(j).getClass() == ImageButton.class) {
                                ((ImageButton) vg.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageButton) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = v.getTag().toString();
                    }
                });
                qll39.addView(imageView);
                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(dip2px(activity, 50), dip2px(activity, 10) + ding, 0, 0);
                textView.setLayoutParams(params);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setLines(2);
                textView.setText(text);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                textView.setTypeface(mtypeface);
                qll39.addView(textView);
                // Next option starts one size plus 15dp lower. With the 196 px example, that is
                // 196 px + 15dp.
                ding += hight + dip2px(activity, 15);
            }
        } catch (Exception e) {
            // Any exception, such as a missing key, a short array or a bad index, is only logged.
            // Views added before it stay on screen.
            e.printStackTrace();
        }

    }

    public void timu40() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll40.removeAllViews();
            int mhight = screenWidth / 5 - 20;//设置尺寸
            String daans = obj.getString("options");
            String[] daan = daans.split("☆");
            String answers = obj.getString("wordAnswer");
            String[] answer = answers.split("☆");
            int left = 0;
            for (int i = 0; i < daan.length; i++) {
                String text = daan[i];
                // Each option must read "label★soundUrl". If the ★ is missing, texts[1] throws and
                // the remaining rows are not built.
                String[] texts = text.split("★");
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                // Rows have a fixed pitch of screenWidth / 5 - 20, whatever the option count.
                params4.topMargin = mhight * left;
                relativeLayout.setLayoutParams(params4);

                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params5.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView leftText = new TextView(activity);
                leftText.setLayoutParams(params5);
                leftText.setText("(   )");
                leftText.setTextColor(Color.BLACK);
                leftText.setTypeface(mtypeface);
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                leftText.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(leftText);

                EditText edittext = new EditText(activity);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(dip2px(activity, 30), RelativeLayout.LayoutParams.WRAP_CONTENT);
                params6.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);
                edittext.setLayoutParams(params6);
                edittext.setTextColor(Color.BLACK);
                edittext.setText("");
                // At most two characters, numeric keyboard only.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                // 17 is Gravity.CENTER (horizontal 1 | vertical 16).
                edittext.setGravity(17);
                edittext.setTypeface(mtypeface);
                // The tag holds the expected answer for this row. wordAnswer needs at least as
                // many ☆ parts as options.
                edittext.setTag(answer[i]);
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10));
                edittext.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(edittext);

                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params7.setMargins(0, mhight * left, 0, 0);
                RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(mhight, mhight);
                ImageButton imageView = new ImageButton(activity);
                params8.setMargins(dip2px(activity, 55), 0, 0, 0);
                imageView.setLayoutParams(params8);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setTag(texts[1]);
                imageView.setImageResource(R.mipmap.exercise_listen_basics);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                relativeLayout.addView(imageView);

                RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView text2 = new TextView(activity);
                params9.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                text2.setLayoutParams(params9);
                text2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                text2.setSingleLine(true);
                text2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                text2.setText(" " + texts[0] + " ");
                text2.setBackgroundResource(R.drawable.yuanjiaoxiao);
                text2.setTextColor(Color.BLACK);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                text2.setTypeface(mtypeface);
                relativeLayout.addView(text2);

                qll40.addView(relativeLayout);
                left++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void timu143() {
        try {
            // Cleared first so the previous question's answer views do not remain in the list.
            dianxuanAnswerTextViewList.clear();
            JSONObject obj = questions.getJSONObject(questionIndex);
            String wordTitle = obj.getString("wordTitle");
            String[] daan = obj.getString("options").split("☆");
            dianxuanAddViewFunctiontimu(obj,wordTitle,daan,qtv143,qll143,qll143sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu41() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // 倒序遍历，删除子视图时不会跳过下一个
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View childView = question_view_41.getChildAt(i);
                // qib41 is a fixed child of the layout and survives the reset. Everything else is
                // rebuilt per question.
                if (childView.getId() != R.id.qib41) {
                    question_view_41.removeView(childView);
                }
            }
            String daans = obj.getString("lineOptions");
            String[] daan = daans.split("☆");
            int mhight = screenWidth / 8;//设置尺寸
            List<String> answers = new ArrayList<String>();
            int aa = dip2px(activity, 80);
            int index = 0;
            for (String text : daan) {
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), (int) mhight);
                // Two columns: even indexes use the left half and odd indexes use the right half,
                // each shifted 20dp in.
                int left = screenWidth / 2 * (index % 2) + dip2px(activity, 20);
                // index / 2 is integer division, so Math.ceil changes nothing and this is simply
                // the row number. For example, index 3 gives row 1, column 1.
                double ceil = Math.ceil(index / 2);
                // Top = 80dp + row × (7dp + cell height). For example, with screenWidth 800 the
                // cell is 100 px, so row 2 starts at 80dp + 2 × (7dp + 100 px).
                params4.setMargins(left, (int) (aa + ceil * (dip2px(activity, 7) + mhight)), 0, 0);
                TextView linkText = new TextView(activity);
                linkText.setMinWidth(dip2px(activity, 100));
                linkText.setLayoutParams(params4);
                linkText.setSelected(false);
                linkText.setText(text);
                linkText.setTextColor(Color.BLACK);
                linkText.setTypeface(mtypeface);
                linkText.setGravity(17);
                linkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // index is incremented before tagging, so tags are 1-based positions.
                index++;
                linkText.setTag(index);
                linkText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                linkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView view2 = (TextView) v;
                        // Each item toggles on its own selected state, so any number of items can
                        // be selected at once.
                        if (view2.isSelected()) {
                            view2.setSelected(false);
                            view2.setTextColor(Color.BLACK);
                            view2.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            view2.setTextColor(Color.WHITE);
                            view2.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            view2.setSelected(true);
                        }

                    }
                });
                question_view_41.addView(linkText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu42() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }

            qll42.removeAllViews();
            String daans = obj.getString("options");
            String[] daan = daans.split("☆");
            int optionNum = 5;
            if (daan.length > optionNum) {
                optionNum = daan.length;
            }
            /*设置图片尺寸*/
            int hight = screenWidth / optionNum - 20;//设置尺寸
            for (int i = 0; i < daan.length; i++) {
                String text = daan[i];
                String[] texts = text.split("★");
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(hight, hight);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(hight, hight);
                // Rows are spaced by one size plus 10dp. The check button, sound button (88dp) and
                // photo (180dp) of a row share this top margin.
                params3.setMargins(0, (dip2px(activity, 10) + hight) * i, 0, 0);
                ImageButton imageView = new ImageButton(activity);
                imageView.setLayoutParams(params3);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks the check buttons only. The reset loop below then leaves alone the
                // sound buttons, which are tagged with a URL, and the photo views, which have no
                // tag.
                imageView.setTag("888");
                // A final copy of the letter, captured by the listener, is what selected receives
                // on tap.
                final String finalAnswer = ansOpt[i];
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup vg = (ViewGroup) v.getParent();
                        for (int j = 0; j < vg.getChildCount(); j++) {
                            if (vg.getChildAt(j).getTag() != null && vg.getChildAt(j).getTag().toString().equals("888")) {
                                ((ImageView) vg.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = finalAnswer;
                    }
                });
                qll42.addView(imageView);

                ImageButton photoButton = new ImageButton(activity);
                params2.setMargins(dip2px(activity, 88), (dip2px(activity, 10) + hight) * i, 0, 0);

                photoButton.setLayoutParams(params2);
                photoButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                photoButton.setTag(texts[1]);
                photoButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoButton.setImageResource(R.mipmap.exercise_listen_basics);
                photoButton.setBackgroundColor(Color.TRANSPARENT);
                photoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(photoButton);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                params.setMargins(dip2px(activity, 180), (dip2px(activity, 10) + hight) * i, 0, 0);
                ImageView photoImageView = new ImageView(activity);
                photoImageView.setLayoutParams(params);
                // texts[0] is the image URL, and texts[1] is the sound URL.
                ImageLoader.getInstance().displayImage(texts[0], photoImageView, activity.options, null);
                qll42.addView(photoImageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu43() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
            }
            qll43.removeAllViews();
            String daans = obj.getString("wordTitle");
            String[] daan = daans.split("☆");
            String answers = obj.getString("wordAnswer");
            String[] answer = answers.split("☆");
            int aa = dip2px(activity, 10);
            int index2 = 0;
            for (String text : daan) {

                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(linearLayout);

                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView leftText = new TextView(activity);
                leftText.setLayoutParams(params5);
                leftText.setText("(   )");
                leftText.setTextColor(Color.BLACK);
                leftText.setTypeface(mtypeface);
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, aa);
                leftText.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(leftText);
                // getTextSize returns the pixel size just set. It is used as the layout unit: the
                // sentence is padded by 1.8 sizes to clear "(   )", and the input box is one size
                // wide.
                float whith = leftText.getTextSize();
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView leftText1 = new TextView(activity);
                leftText1.setLayoutParams(params4);
                leftText1.setPadding((int) (whith * 1.8), 0, 0, 0);
                leftText1.setText(text);
                leftText1.setSingleLine(false);
                leftText1.setTextColor(Color.BLACK);
                leftText1.setTypeface(mtypeface);
                leftText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, aa);
                leftText1.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(leftText1);

                EditText edittext = new EditText(activity);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams((int) whith, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // 0.75 of aa puts the input inside the brackets. The -10 px top margin lifts it to
                // line up with the bracket text.
                params6.leftMargin = (int) (aa * 0.75);
                params6.topMargin = -10;
                edittext.setLayoutParams(params6);
                edittext.setTextColor(Color.BLACK);
                edittext.setText("");
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext.setGravity(17);
                edittext.setTypeface(mtypeface);
                // Sentences and answers pair by position, so wordAnswer needs at least as many ☆
                // parts as wordTitle.
                edittext.setTag(answer[index2]);
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, aa);
                edittext.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(edittext);
                qll43.addView(relativeLayout);
                index2++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu44() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();

            String daans = obj.getString("lineOptions");
            String[] daan = daans.split("☆");
            // 110dp is both the image side and the row pitch.
            int lengHight = dip2px(activity, 110);
            // 50dp is kept back from the width, and the rest is split into two columns.
            int wwindowWidth = screenWidth - dip2px(activity, 50);
            int mhight = dip2px(activity, 50);//设置尺寸
            List<ImageButton> subBtnViewList = new ArrayList<ImageButton>();
            // No extra top offset: dip2px of 0 is 0.
            int aa = dip2px(activity, 0);
            int index = 0;
            List<CGRect> framList = new ArrayList<CGRect>();
            for (String text : daan) {
                String[] texts = text.split("★");
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) mhight, (int) mhight);

                int left = wwindowWidth / 2 * (index % 2) + dip2px(activity, 25);
                double ceil = Math.ceil(index / 2);
                params4.setMargins((int) left, (int) (aa + ceil * (dip2px(activity, 7) + lengHight)), 0, 0);

                ImageButton photoButton = new ImageButton(activity);
                photoButton.setLayoutParams(params4);
                photoButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoButton.setTag(texts[1]);
                photoButton.setImageResource(R.mipmap.exercise_listen_basics);//点击起来播放声音
                photoButton.setBackgroundColor(Color.TRANSPARENT);
                photoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(photoButton);
                subBtnViewList.add(photoButton);

                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(lengHight, lengHight);
                ImageButton leftImage = new ImageButton(activity);
                // The image starts at 50dp - 10dp + column offset, so it overlaps the sound
                // button, which spans 25dp to 75dp. For example, in column 0 the image begins at
                // 40dp.
                int lft = mhight - dip2px(activity, 10) + wwindowWidth / 2 * (index % 2);
                // Integer division again, so mCeil is the row number and always equals ceil above.
                double mCeil = Math.ceil(index / 2);
                params5.setMargins(lft, (int) (aa + mCeil * (dip2px(activity, 7) + lengHight)), 0, 0);
                leftImage.setLayoutParams(params5);
                leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                leftImage.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(texts[0], leftImage, options, null);
                index++;
                // 1-based position tag, set after index++.
                leftImage.setTag(index);
                // This frame must repeat the x, y and size given to params5. LineBoard uses these
                // rectangles to find the images, so a layout change here needs the same change in
                // the frame.
                CGRect cGRect = new CGRect(lft,
                        (int) (aa + mCeil * (dip2px(activity, 7) + lengHight))
                        , lengHight, lengHight, leftImage);
                framList.add(cGRect);
                question_view_44.addView(leftImage);
            }

            // The board is added after all images and fills the parent, so it lies above them.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(layoutParams);
            lineBoard.setBtnsFrame(framList);
            question_view_44.addView(lineBoard);

            /*橡皮擦的位置*/
            RelativeLayout.LayoutParams layoutParamsClear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsClear.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBtn = new ImageButton(activity);
            clearBtn.setBackgroundColor(Color.TRANSPARENT);
            clearBtn.setLayoutParams(layoutParamsClear);
            clearBtn.setImageResource(R.mipmap.rubber);//橡皮擦
            question_view_44.addView(clearBtn);
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the drawn lines are cleared; the images and buttons stay.
                    lineBoard.clear();
                }
            });
            // The LineBoard and the images overlap the sound buttons, so each sound button is
            // brought to the end of the drawing order. It is then drawn on top and gets touches
            // before the full-size board does.
            for (ImageButton btnView : subBtnViewList) {
                btnView.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu45() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv45, options, null);
            }
            qtv45.setTypeface(mtypeface);
            String sortText = object.getString("wordTitle");
            qtv45.setText(sortText);
            // Options are ☆-separated and passed in order to addWordOption.
            addWordOption(qll45, oll45, object.getString("options").split("☆"));
            // Shown only once the title and options have been set without an exception.
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
