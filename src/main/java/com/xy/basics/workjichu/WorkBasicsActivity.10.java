package com.xy.basics.workjichu;

import android.graphics.Color;
import android.graphics.Point;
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
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Builds each question type (timuN) from the questions JSON at questionIndex and scores the
 * matching question type.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkBasicsActivity activity;
    private int questionIndex;
    private int tabIndex;		//题8
    private JSONArray questions;

    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;

    private ImageView lingdang_iv;
    private LinearLayout oll21;
    private LinearLayout oll5;
    private LinearLayout oll6;
    private ImageView qiv20;
    private ImageView qiv21;
    private ImageView qiv3;
    private LinearLayout qll21;
    private LinearLayout qll5;
    private LinearLayout qll6;
    private RelativeLayout qll8;
    private TextView qtv4;
    private RelativeLayout question_view_7;
    private RelativeLayout question_view_9;
    private ImageButton recordBtn;
    private ImageButton recordWithoutSpeechBtn;
    private CommonVideoView videoView;
    private int screenWidth;

    /**
     * Questions answered wrongly are appended here, with the same object as in questions.
     */
    private JSONArray errorQuestions;					//错题
    /**
     * Tag of the option last tapped in a word or photo choice.
     */
    private String selected;	//备选选中的
    private String soundsUrl;
    /**
     * Reset to 0 when a control in a matching question is joined twice.
     */
    private int continuousCorrect;/**连续答对 */
    /**
     * Tags given to the choice options in order, one per option.
     */
    private String[] ansOpt;

    //检查连线题的答案
    private void lianxianfan() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionType = obj.getJSONObject("questionType");
            int classId = questionType.getInt("id");

            RelativeLayout content = basics_view_last_77;
            if (classId == 109) {
                content = basics_view_last_109;
            } else if (classId == 108) {
                content = basics_view_last_108;
            }
            String[] options = obj.getString("lineOptions").split("☆");
            int lines = options.length;
            LineBoard lb = null;
            for (int z = 0; z < content.getChildCount(); z++) {
                View view = content.getChildAt(z);
                if (view instanceof LineBoard) {
                    lb = (LineBoard) view;
                    break;
                }
            }
            // Fewer drawn lines than option rows counts as wrong at once, before any answer is
            // saved for this question.
            if (lb.getLine().size() < lines) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            //记录错误的连线
            ArrayList<Point[]> errorLine = new ArrayList<>();
            String rightAns = obj.getString("wordAnswer");		//正确的

            StringBuilder userAns = new StringBuilder();		//用户的数据
            //小朋友的答案
            List<String[]> tag = new ArrayList();
            for (Point[] each : lb.getLine()) {
                View f = null, s = null;

                List<CGRect> frames = lb.getBtnsFrame();
                for (int i = 0; i < frames.size(); i++) {
                    CGRect item = frames.get(i);
                    // Because of the else-if, one control can claim only one end of a line, and if
                    // several frames contain a point the last one wins.
                    if (item.has(each[0])) {		//确保连线上有控件
                        f = item.view;
                    } else if (item.has(each[1])) {
                        s = item.view;
                    }
                }
                // Lines whose two ends don't both land on a control are ignored: they are not
                // saved, scored or marked red.
                if (f != null && s != null) {
                    String f1 = f.getTag().toString();
                    String s1 = s.getTag().toString();
                    //把连线错误的就保存
                    if (!rightAns.contains(f1 + s1) && !rightAns.contains(s1 + f1)) {
                        errorLine.add(each);
                    }
                    tag.add(new String[]{f1, s1});
                    // Pairs are joined as tag+tag with ☆ between them; for example, tags 1-2 and
                    // 3-4 give "12☆34☆", stored below as "12☆34".
                    userAns.append(f1).append(s1).append("☆");
                }
            }

            // The answer is only written when at least one line joined two controls.
            if (userAns.length() > 1) {
                Log.i("连线答案", userAns.substring(0, userAns.length() - 1) + "------");
                questions.getJSONObject(questionIndex).put("answer", userAns.substring(0, userAns.length() - 1));
            }

            if (rightAns.split("☆").length > 0) {
                // Each pair the user drew is cut from the key in either order, and the trailing ☆
                // lets the last pair match too. For example, key "12☆34" becomes "12☆34☆", and the
                // drawn pairs (2,1) and (3,4) remove "21☆"/"12☆" and "34☆", leaving "" and 3
                // stars. Extra wrong lines don't stop the key emptying; those are caught by the
                // checks below.
                rightAns += "☆";
                for (int i = 0; i < tag.size(); i++) {
                    String[] s = tag.get(i);
                    rightAns = rightAns.replace(s[0] + s[1] + "☆", "").replace(s[1] + s[0] + "☆", "");
                }
                if (rightAns.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            //一个控件被连了两次也算错
            List<View> views = new ArrayList<>();
            for (Point[] each : lb.getLine()) {
                List<CGRect> frames = lb.getBtnsFrame();
                for (int i = 0; i < frames.size(); i++) {
                    CGRect item = frames.get(i);
                    if (item.has(each[0]) || item.has(each[1])) {
                        if (views.indexOf(item.view) != -1) {		//如果已经存在了
                            continuousCorrect = 0;
                            lb.drawWrrorLine(errorLine);
                            // The feedback waits 500 ms so the red error lines are drawn first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        views.add(item.view);
                    }
                }
            }
            // Wrong pairs are shown in red without the streak reset used for a doubly-connected
            // control.
            if (errorLine.size() > 0) {
                lb.drawWrrorLine(errorLine);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
                return;
            }
            guliAnimation("good");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 1
    public void timu1() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            videoView.start(obj.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 1 的视频尺寸
    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        vl.width = dip2px(activity, 360);
        vl.height = dip2px(activity, 307);
        vl.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(vl);
        videoView.setVisibility(View.VISIBLE);
    }

    //题型 2  视频回答
    public void timu2() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            videoView.start(obj.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 3  看图回答
    public void timu3() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 4  看字回答
    public void timu4() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String str = obj.getString("wordTitle");
            // Only the alignment changes: titles of at most 10 characters are centred, and longer
            // ones start-aligned.
            if (str.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 13));
            } else if (str.length() > lengthWithoutPunctuation(str)) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 13));
            } else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 13));
            }
            qtv4.setText(str);
            qtv4.setTextColor(Color.BLACK);
            // For "（字母声）" subtypes the bell keeps its space while hidden; otherwise it takes no
            // space.
            if (obj.getString("subName").indexOf("（字母声）") != -1) {
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                lingdang_iv.setVisibility(View.GONE);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 5 听音选字
    public void timu5() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addWordOption(qll5, oll5, obj.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放声音
    public void playSounds(View view) {
        try {
            playSound(soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //文字选项
    public void addWordOption(LinearLayout question, LinearLayout option, final String[] answer) {
        // Both rows are cleared first so options from an earlier question don't stay.
        question.removeAllViews();
        option.removeAllViews();

        for (int i = 0; i < answer.length; i++) {
            String j = answer[i];
            TextView questionTextView = new TextView(activity);
            LinearLayout.LayoutParams qParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            questionTextView.setTypeface(workmtypeface);

            questionTextView.setLayoutParams(qParams);
            questionTextView.setText(j);
            questionTextView.setTextColor(Color.BLACK);
            questionTextView.setGravity(Gravity.CENTER);
            questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            question.addView(questionTextView);

            LinearLayout.LayoutParams oParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ImageView optionImageView = new ImageView(activity);
            optionImageView.setLayoutParams(oParams);

            optionImageView.setImageResource(R.mipmap.homework_check_basics);
            // ansOpt must have at least as many entries as the options, and its value is what gets
            // stored in selected.
            optionImageView.setTag(ansOpt[i]);
            optionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option row holds only these ImageViews, so every sibling can be
                    // unchecked before the tapped one is checked.
                    ViewGroup o = (ViewGroup) v.getParent();
                    for (int i = 0; i < o.getChildCount(); i++) {
                        ((ImageView) o.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            option.addView(optionImageView);
        }
    }

    //题型6 听音选图
    public void timu6() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("photoTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addPhotoOption(qll6, oll6, obj.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片选项
    public void addPhotoOption(LinearLayout question, LinearLayout option, final String[] answer) {
        question.removeAllViews();
        option.removeAllViews();
        for (int i = 0; i < answer.length; i++) {
            String j = answer[i];
            ImageView questionImageView = new ImageView(activity);
            LinearLayout.LayoutParams qParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            questionImageView.setPadding(6, 6, 6, 6);

            questionImageView.setLayoutParams(qParams);
            ImageLoader.getInstance().displayImage(j, questionImageView, activity.options, null);
            question.addView(questionImageView);

            LinearLayout.LayoutParams oParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ImageView optionImageView = new ImageView(activity);
            optionImageView.setLayoutParams(oParams);
            optionImageView.setImageResource(R.mipmap.homework_check_basics);
            optionImageView.setTag(ansOpt[i]);
            optionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup o = (ViewGroup) v.getParent();
                    for (int i = 0; i < o.getChildCount(); i++) {
                        ((ImageView) o.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            option.addView(optionImageView);
        }
    }

    /**
     * 题型 7 连线
     * 每组左右两个文字, 带音频的组前面加一个播放按钮.
     * 文字的位置记录到画板上, 用来判断连线.
     */
    public void timu7() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            question_view_7.removeAllViews();
            String[] options = obj.getString("lineOptions").split("☆");
            // At least 4 slots are used, so with few rows the boxes don't get too large. For
            // example, a screenWidth of 1080 with 3 rows gives w = 1080/4 - 20 = 250.
            int lines = options.length > 4 ? options.length : 4;
            final int w = (screenWidth / lines) - 20;
            final List<ImageButton> imgBtns = new ArrayList<>();
            RelativeLayout.LayoutParams params;

            int pos = 0;			//文字的序号, 每组占两个
            final List<CGRect> frames = new ArrayList<>();
            for (String each : options) {
                String[] lincOp = each.split("★");
                //每列的宽度
                float ww = (screenWidth - 20) / 3;
                float col;

                if (lincOp.length == 3) {					//有音频
                    ww = (screenWidth - 20) / 4;

                    final ImageButton imgb = new ImageButton(activity);
                    imgb.setBackgroundColor(0);
                    imgb.setTag(lincOp[2]);
                    imgb.setImageResource(R.mipmap.exercise_listen_basics);
                    imgb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });


                    params = new RelativeLayout.LayoutParams(w, w);
                    // Each row is w+20 px high; pos is even at the start of a row, so pos/2 is the
                    // row index.
                    params.setMargins(0, (int) (((pos / 2) * (w + 20.0))), 0, 0);
                    question_view_7.addView(imgb);
                    imgBtns.add(imgb);
                    col = 2.0F;
                } else {
                    col = 1.0F;
                }
                params = new RelativeLayout.LayoutParams(w, w);
                params.setMargins(w + 20, (int) (((pos / 2) * (w + 20.0))), 0, 0);
                TextView one = new TextView(activity);
                one.setLayoutParams(params);
                one.setText(lincOp[0]);
                one.setTextColor(Color.BLACK);
                one.setTypeface(mtypeface);
                one.setGravity(Gravity.CENTER);
                one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Left texts get odd tags (1, 3, 5…), and after the increment pos/2 still gives
                // this row. These tags are what lianxianfan compares against "wordAnswer".
                one.setTag(++pos);  //左边的值为奇数
                one.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(one);
                //记录点位置
                frames.add(new CGRect(w + 20, (int) (((pos / 2) * (w + 20.0))), w, w, one));

                // The right text is centred on column col+1. For example, with a screenWidth of
                // 1080, no audio and w 250, ww is 353 and twoX is 706, so the left edge is 706-125
                // = 581.
                float twoX = (col + 1.0F) * ww;
                params = new RelativeLayout.LayoutParams(w, w);
                params.setMargins((int) (twoX - w / 2), (int) (((pos / 2) * (w + 20.0))), 0, 0);
                TextView two = new TextView(activity);
                two.setText(lincOp[1]);
                two.setGravity(Gravity.CENTER);
                two.setLayoutParams(params);
                two.setTextColor(Color.BLACK);
                two.setTypeface(mtypeface);
                two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Right texts get even tags, and (pos-1)/2 maps them back to the same row for
                // their frame.
                two.setTag(++pos);  //右边的
                two.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(two);
                //记录点位置
                frames.add(new CGRect(twoX - w / 2, (int) ((((pos - 1) / 2) * (w + 20.0))), w, w, two));
            }
            // The board is added after the texts so it covers them and receives the drawing
            // touches. The frames let it map line ends to texts.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(frames);
            question_view_7.addView(lineBoard);

//          橡皮擦
            RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            slp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton saveBtn = new ImageButton(activity);
            saveBtn.setBackgroundColor(0);
            saveBtn.setLayoutParams(slp);
            saveBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(saveBtn);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The eraser removes all drawn lines, not just the last one.
                    lineBoard.clear();
                }
            });
            // The audio buttons are raised above the board added after them so they still receive
            // taps.
            for (ImageButton btn : imgBtns) {
                btn.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //视频选题型（单选）
    public void timu8() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            tabIndex = 0;

            JSONArray photos = obj.getJSONArray("photos");
            JSONArray videos = obj.getJSONArray("videos");
            // Nothing is built, including the record button, unless every photo has a matching
            // video and there is at least one.
            if (photos.length() == videos.length() && photos.length() > 0) {
                // Thumbnails are sized as if there were at least 3. For example, a screenWidth of
                // 1080 with 2 videos gives ww = 1080/8 = 135.
                int w = videos.length() < 3 ? 3 : videos.length();
                int ww = (screenWidth / ((w * 2) + 2));

                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ww, ww);
                    //Left Top Right Bottom
                    llp.setMargins((ww + dip2px(activity, 30)) * i, 0, 0, 0);
                    ImageButton imageButton = new ImageButton(activity);
                    int sm = dip2px(activity, 2);
                    imageButton.setPadding(sm, sm, sm, sm);
                    imageButton.setLayoutParams(llp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (i == 0) {
                        imageButton.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        imageButton.setBackgroundResource(R.drawable.border_orange1);
                    }

                    // The tag holds "index☆videoUrl", and the click handler plays the part after
                    // ☆.
                    imageButton.setTag((i) + "☆" + videos.getJSONObject(i).getString("oss"));

                    String photoUrl = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(photoUrl, imageButton, options, null);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] tag = v.getTag().toString().split("☆");
                            videoView.start(tag[1]);
                            // Every thumbnail is reset to the plain border before the clicked one
                            // is highlighted, so only one shows as selected.
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);

                        }
                    });

                    // The first video starts playing at once to match the first thumbnail, which
                    // is highlighted above.
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(imageButton);
                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 8 的视频尺寸
    public void videoViewLayoutParams2() {
        RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        vl.width = dip2px(activity, 300);
        vl.height = dip2px(activity, 256);
        vl.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(vl);
        videoView.setVisibility(View.VISIBLE);
    }

    //题型9 按布局里的 qtv 编号填入选项
    public void timu9() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            String[] options = obj.getString("options").split("☆");
            int k = 1;
            for (String str : options) {
                // Each option must hold "text★answer"; without ★, qs[1] throws and the remaining
                // options stay unfilled.
                String[] qs = str.split("★");
                // Option k (from 1) fills the view with id qtv(830+k) with its text and answer
                // tag, and qtv(810+k) with "text--answer". Ids missing from the layout are
                // skipped.
                String alfb = "qtv" + (k + 830);
                int qidb = getResources().getIdentifier(alfb, "id", this.getPackageName());

                if (question_view_9.findViewById(qidb) != null) {
                    TextView tv2 = (TextView) question_view_9.findViewById(qidb);
                    tv2.setText(qs[0]);
                    tv2.setTextColor(Color.BLACK);
                    tv2.setTypeface(mtypeface);
                    tv2.setTag(qs[1]);
                }

                String alfa = "qtv" + (k + 810);
                int qid = getResources().getIdentifier(alfa, "id", this.getPackageName());
                if (question_view_9.findViewById(qid) != null) {
                    TextView tv2 = (TextView) question_view_9.findViewById(qid);
                    tv2.setTextColor(Color.BLACK);
                    tv2.setTypeface(mtypeface);
                    tv2.setText(qs[0] + "--" + qs[1]);
                }
                k++;
            }
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //题型 10
    public void timu10() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            videoView.start(obj.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            // This type shows the no-speech record button instead of recordBtn.
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu20() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null)
            ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu21() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }
            addPhotoOption(qll21, oll21, obj.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
