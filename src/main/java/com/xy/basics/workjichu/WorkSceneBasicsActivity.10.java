package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
 * Each timuN method builds the views for questions[questionIndex] into its own container. Any JSON
 * or index error is caught, and the views built so far are left on screen.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private WorkSceneBasicsActivity activity;

    private ImageButton recordBtn;
    private ImageButton recordWithoutSpeechBtn;
    private CommonVideoView videoView;
    private JSONArray questions;
    private String soundsUrl;
    private int tabIndex;
    private int screenWidth;

    private RelativeLayout gestureBoard;

    //第八题
    private RelativeLayout qll8;
    //第七题
    private RelativeLayout question_view_7;
    private RelativeLayout question_view_9;
    private ImageView qiv20;

    private LinearLayout qll21;
    private ImageView qiv21;
    private LinearLayout oll21;
    private LinearLayout qll23;
    private ImageView qiv23;
    private LinearLayout oll23;
    private LinearLayout qll24;
    private RelativeLayout qll25;

    private int questionIndex;

    //连线
    public void timu7() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            // The view is cleared first so that building the same question again does not stack a
            // second set of boxes and boards.
            question_view_7.removeAllViews();

            String lineOptionStr = jObj.getString("lineOptions");

            String[] lineOptions = lineOptionStr.split("☆");
            // The count is floored at 4 so boxes stay small when there are few pairs. For example,
            // 3 pairs on a width of 1080 gives 1080 / 4 - 20 = 250 px per box.
            int lineOptionLen = lineOptions.length > 4 ? lineOptions.length : 4;
            int imageWidth = screenWidth / lineOptionLen - 20;

            List<ImageButton> btns = new ArrayList<>();
            List<CGRect> cgRect = new ArrayList<>();
            // lineIndex advances twice per option, once for the left box and once for the right.
            // So lineIndex / 2 is the row for both boxes, and their tags are 2k+1 and 2k+2 for row
            // k.
            for (int i = 0, lineIndex = 0, len = lineOptions.length; i < len; i++) {
                // Each entry is "left★right", or "left★right★soundUrl" when it has a listen
                // button. An entry without a second field throws at lineOption[1], and the catch
                // leaves the rows built so far on screen.
                String[] lineOption = lineOptions[i].split("★");
                float blockWidth = (screenWidth - 20) / 3;
                // column multiplier of the right item; a listen button takes the first column
                float be_rate;
                if (lineOption.length == 3) {
                    blockWidth = (screenWidth - 20) / 4;

                    ImageButton clickBtn = new ImageButton(activity);
                    clickBtn.setBackgroundColor(Color.TRANSPARENT);

                    clickBtn.setTag(lineOption[2]);
                    clickBtn.setImageResource(R.mipmap.exercise_listen_basics);

                    clickBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    RelativeLayout.LayoutParams clickBtnParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                    int clickBtnY = (int) (lineIndex / 2 * (imageWidth + 20.0));
                    clickBtnParams.setMargins(0, clickBtnY, 0, 0);
                    clickBtn.setLayoutParams(clickBtnParams);
                    question_view_7.addView(clickBtn);
                    btns.add(clickBtn);

                    be_rate = 2;
                } else {
                    be_rate = 1;
                }
                //左
                RelativeLayout.LayoutParams leftTvParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                // The left box always starts one box plus 20 px in, so the first column stays free
                // for the listen button even on rows without one.
                int leftTvX = imageWidth + 20;
                int leftTvY = lineIndex / 2 * (imageWidth + 20);
                leftTvParams.setMargins(leftTvX, leftTvY, 0, 0);
                TextView leftTv = new TextView(activity);
                leftTv.setLayoutParams(leftTvParams);
                leftTv.setText(lineOption[0]);
                leftTv.setTextColor(0xFF000000);
                leftTv.setTypeface(mtypeface);
                leftTv.setGravity(Gravity.CENTER);
                leftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                leftTv.setTag(lineIndex + 1);
                leftTv.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(leftTv);
                // Frames are added left then right for each row, matching the view tags. LineBoard
                // receives them in this order through setBtnsFrame.
                cgRect.add(new CGRect(leftTvX, (int) (lineIndex / 2 * (imageWidth + 20.0)), imageWidth, imageWidth, leftTv));
                lineIndex++;

                //右
                RelativeLayout.LayoutParams rightTvParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                // The right box is centred on the boundary after column be_rate. At a width of
                // 1080 with no listen button, blockWidth is 1060/3 = 353 (integer division) and
                // imageWidth is 250, so x = 706 - 125 = 581. With a listen button, blockWidth is
                // 265, so x = 795 - 125 = 670.
                int rightTvX = (int) ((blockWidth * (be_rate + 1)) - imageWidth / 2);
                int rightTvY = lineIndex / 2 * (imageWidth + 20);
                rightTvParams.setMargins(rightTvX, rightTvY, 0, 0);
                TextView rightTv = new TextView(activity);
                rightTv.setText(lineOption[1]);
                rightTv.setGravity(Gravity.CENTER);
                rightTv.setLayoutParams(rightTvParams);
                rightTv.setTextColor(0xFF000000);
                rightTv.setTypeface(mtypeface);
                rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                rightTv.setTag(lineIndex + 1);
                rightTv.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(rightTv);

                cgRect.add(new CGRect(blockWidth * (be_rate + 1) - imageWidth / 2, lineIndex / 2 * (imageWidth + 20), imageWidth, imageWidth, rightTv));
                lineIndex++;
            }

            // The board is full size and added after the text boxes, so it sits above them and is
            // drawn over them.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardParam);
            lineBoard.setBtnsFrame(cgRect);
            question_view_7.addView(lineBoard);

            //橡皮
            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton deleteBtn = new ImageButton(activity);
            deleteBtn.setBackgroundColor(Color.TRANSPARENT);
            deleteBtn.setLayoutParams(deleteParams);
            deleteBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(deleteBtn);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            //顺序 连线，橡皮，按钮
            for (ImageButton btn : btns) {
                btn.bringToFront();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //视频播放
    public void timu8() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();

            // The selection restarts at the first tab whenever the question is rebuilt.
            tabIndex = 0;

            JSONArray photos = jObj.getJSONArray("photos");
            final JSONArray videos = jObj.getJSONArray("videos");
            // Photos and videos pair by index. If the counts differ or are zero, no thumbnails are
            // built and the record button stays hidden.
            if (photos.length() == videos.length() && photos.length() > 0) {
                int count = videos.length();
                // The count is floored at 3 so few videos still give small thumbnails. For
                // example, 1080 / (2*3 + 2) = 135 px, while 5 videos give 1080 / 12 = 90 px.
                if (count < 3) count = 3;
                int itemSize = screenWidth / (2 * count + 2);
                for (int i = 0, len = photos.length(); i < len; i++) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
                    layoutParams.setMargins(i * (dip2px(activity, 30) + itemSize), 0, 0, 0);
                    ImageButton imageButton = new ImageButton(activity);
                    int padding = dip2px(activity, 2);
                    imageButton.setPadding(padding, padding, padding, padding);
                    imageButton.setLayoutParams(layoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (i == 0) {
                        imageButton.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        imageButton.setBackgroundResource(R.drawable.border_orange1);
                    }
                    // The tag is "index☆videoUrl". The click handler reads the field after the
                    // first ☆ as the URL.
                    imageButton.setTag(i + "☆" + videos.getJSONObject(i).getString("oss"));
                    String url = photos.getJSONObject(i).getString("oss");

                    ImageLoader.getInstance().displayImage(url, imageButton, options, null);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String strTag = view.getTag().toString();
                            String videoUrl = strTag.split("☆")[1];

                            videoView.start(videoUrl);

                            // Every thumbnail is reset to the plain border before the tapped one
                            // is highlighted, so only one is ever marked.
                            for (int i = 0; i < qll8.getChildCount(); i++)
                                qll8.getChildAt(i).setBackgroundResource(R.drawable.border_orange1);
                            view.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    // The first video starts as soon as its thumbnail is built, matching the
                    // highlighted border given to item 0.
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }

                    qll8.addView(imageButton);
                }

                videoViewLayoutParams2();

                recordBtn.setVisibility(View.VISIBLE);
            }

        } catch (Exception et) {
            et.printStackTrace();
        }
    }

    public void videoViewLayoutParams2() {
        // The cast requires videoView to sit directly in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.width = dip2px(activity, 300);
        lp.height = dip2px(activity, 256);
        lp.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(lp);
        videoView.setVisibility(View.VISIBLE);
    }

    //判断对错
    public void timu9() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            // Each option is "text★value". The value goes into the first view's tag and is also
            // shown after "--" in the second view.
            String[] options = jObj.getString("options").split("☆");
            int count = 1;
            for (int i = 0, len = options.length; i < len; i++) {
                String[] option = options[i].split("★");
                // The views are looked up by resource name, so option n fills qtv(830+n) and
                // qtv(810+n), starting at 831 and 811. Options beyond the ids present in
                // question_view_9 are skipped without error.
                int tvId = this.getResources().getIdentifier("qtv" + (count + 830), "id", getPackageName());
                TextView tv = null;
                if (question_view_9.findViewById(tvId) != null) {
                    tv = (TextView) question_view_9.findViewById(tvId);
                    tv.setText(option[0]);
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(mtypeface);
                    tv.setTag(option[1]);
                }
                tvId = this.getResources().getIdentifier("qtv" + (count + 810), "id", getPackageName());
                if (question_view_9.findViewById(tvId) != null) {
                    tv = (TextView) question_view_9.findViewById(tvId);
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(mtypeface);
                    tv.setText(option[0] + "--" + option[1]);
                }
                count++;
            }

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //跟读视频
    public void timu10() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            JSONObject videoTitle = jObj.getJSONObject("videoTitle");
            videoView.start(videoTitle.getString("oss"));
            videoViewLayoutParams1();

            // A video question uses the record button without speech, whereas timu8 and timu20
            // show recordBtn.
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

//************************图片****************************

    //跟读 拍照
    public void timu20() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (jObj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jObj.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //相机选图片 词
    public void timu21() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (jObj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jObj.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }

            addPhotoOption(qll21, oll21, jObj.getString("options").split("☆"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the prompt sound and the record button are set up for this question.
     */
    public void timu22() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //选图片 句
    public void timu23() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (jObj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jObj.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }

            String[] strArr = jObj.getString("options").split("☆");
            addWordOption(qll23, oll23, strArr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //完形填空（听音填空  单词选择）
    public void timu24() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            qll24.removeAllViews();

            String strWords = jObj.getString("wordTitle");
            String strAnswers = jObj.getString("wordAnswer");
            // answers[i] is read for each word, so wordAnswer needs at least as many ☆ fields as
            // wordTitle. Otherwise the loop throws and only the earlier rows remain.
            String[] answers = strAnswers.split("☆");
            String[] arrWords = strWords.split("☆");
            int len = arrWords.length;
            int textSize = dip2px(activity, 11);
            for (int i = 0; i < len; i++) {
                String title = arrWords[i];
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout rl = new RelativeLayout(activity);
                rl.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv2 = new TextView(activity);
                tv2.setLayoutParams(rlp);
                tv2.setText("(   )");
                tv2.setTextColor(0xFF000000);
                tv2.setTypeface(mtypeface);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tv2.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv2);

                // tv2 has not been measured yet, so its font size in pixels is used as the input
                // width instead. That is roughly one character cell over the "(   )" placeholder.
                float tvWidth = tv2.getTextSize();

                RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(activity);
                tv.setLayoutParams(tvParams);
                // The 50 dp left padding keeps the sentence text clear of the bracket and input
                // box that share this row.
                tv.setPadding(dip2px(activity, 50), 0, 0, 0);
                tv.setText(title);
                tv.setSingleLine(false);
                tv.setTextColor(0xFF000000);
                tv.setTypeface(mtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tv.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv);

                RelativeLayout.LayoutParams phlp = new RelativeLayout.LayoutParams((int) tvWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // This indent moves the input box inside the opening bracket of "(   )".
                phlp.leftMargin = (int) (textSize * 0.75);
                EditText editText = new EditText(activity);
                editText.setLayoutParams(phlp);
                editText.setTextColor(0xFF000000);
                editText.setText("");
                // Input is limited to two digits.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                editText.setTag(answers[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                editText.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(editText);

                qll24.addView(rl);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //手写
    public void timu25() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            // The strip is rebuilt from scratch each time; the cells are positioned by margins,
            // not by order.
            qll25.removeAllViews();

            // Cells are a ninth of the screen, so a wordTitle longer than about 9 characters runs
            // past the right edge.
            int itemWidth = screenWidth / 9;

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            String strWord = jObj.getString("wordTitle");
            int textSize = dip2px(activity, 14);
            for (int i = 0; i < strWord.length(); i++) {
                // The split is by UTF-16 unit, so each char becomes one cell, and an underscore
                // marks a blank to fill by hand.
                String sub = strWord.substring(i, i + 1);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Both layouts share the same x, so the underline and the tap target of a blank
                // overlap exactly. Cells are spaced itemWidth plus 2 dp apart.
                layoutParams1.setMargins((itemWidth + dip2px(activity, 2)) * i, 0, 0, 0);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins((itemWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                if (sub.equals("_")) {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layoutParams2);
                    tx.setTypeface(mtypeface);
                    tx.setText(" ");
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    tx.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(tx);

                    TextView button = new TextView(activity);
                    button.setLayoutParams(layoutParams1);
                    button.setText("");
                    button.setGravity(Gravity.CENTER_HORIZONTAL);
                    button.setAllCaps(false);
                    button.setTextColor(Color.BLACK);
                    button.setTag("999");
                    button.setTypeface(mtypeface);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped cell is stored on gestureBoard so the board refers to
                            // that specific blank.
                            gestureBoard.setTag(view);
                        }
                    });
                    qll25.addView(button);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layoutParams1);
                    tx.setText(sub);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setTypeface(mtypeface);
                    tx.setBackgroundColor(Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    tx.setTextColor(0xFF000000);
                    qll25.addView(tx);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
