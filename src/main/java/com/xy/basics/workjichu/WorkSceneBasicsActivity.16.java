package com.xy.basics.workjichu;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作业场景页面
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkSceneBasicsActivity activity;
    // 题目类型控件
    private TextView qtv54;
    private TextView qtv58;
    private TextView qtv57;
    private TextView qtvll54;

    private ScrollView sll54;

    private RelativeLayout qtv53lltrlt;

    private LinearLayout oll53;

    private LinearLayout qll53;

    private LinearLayout olld53;

    private ImageView true54;
    private ImageView false54;

    // 当前的页面相关的数据
    private String soundsUrl;
    /**
     * Position of the current question in questions; every timu method reads this entry.
     */
    private int questionIndex;
    /**
     * Question objects; each has wordTitle, options, questionType.id and optionally soundTitle.
     */
    private JSONArray questions;

    // 选项标记
    private String[] ansOpt;

    // 当前页面的答案数据
    private String selected;

    /**
     * 第53题的函数
     */
    public void timu53() {
        // Any parse or view error is printed and swallowed, which can leave the page partly
        // filled.
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            duihuaAddView52Function(questionsData.getString("wordTitle"), qtv53lltrlt);
            String optionAll = questionsData.getString("options");
            // The options field is a "☆"-separated list of image URLs, one per choice.
            String[] pptType93 = optionAll.split("☆");
            addWordOptionQuestionType53(qll53, this.oll53, olld53, pptType93);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第54题的函数
     */
    public void timu54() {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            String wordTitle = questionsData.getString("wordTitle");
            // A "☆" splits wordTitle: the first part goes to the scrollable area and the second
            // becomes the main title. Parts after the second are ignored.
            if (wordTitle.indexOf("☆") != -1) {
                sll54.setVisibility(View.VISIBLE);
                String[] titleStr = wordTitle.split("☆");
                qtvTitleAdd(titleStr[0], qtvll54);
                wordTitle = titleStr[1];
            } else {
                sll54.setVisibility(View.GONE);
                // Without a lead-in, the old text is cleared so the previous question's text
                // cannot reappear.
                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(wordTitle, qtv54);
            panduanAddView(true54, false54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第57题的函数
     */
    public void timu57() {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            // Binds this type's play button and seek bar before the sound is loaded and possibly
            // started.
            updatePlayView();
            if (!questionsData.isNull("soundTitle")) {
                // 音频播放的地址
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(questionsData.getString("wordTitle"), qtv57);
            wenziChooseAddViewFunctiontimu(questionsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第58题的函数
     */
    public void timu58() {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            qtvTitleAdd(questionsData.getString("wordTitle"), qtv58);
            updatePlayView();
            if (!questionsData.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            // 添加录音
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void duihuaAddView52Function(String sayShow, View inflate) {

        TextView duijutv = (TextView) inflate.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
        // Text with no colon is one plain sentence. Otherwise each line is read as a "Speaker:
        // text" dialogue row.
        if (sayShow.indexOf(':') == -1) {
            duijutv.setVisibility(View.VISIBLE);
            qtvTitleAdd(sayShow, duijutv);
            // The layout has six fixed dialogue rows; all are hidden when there is no dialogue.
            for (int i = 0; i < 6; i++) {
                LinearLayout ll = inflate.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                ll.setVisibility(View.GONE);
            }
        } else {
            duijutv.setVisibility(View.GONE);
            String[] duihua = sayShow.split("\n");
            String[] maxlenghtStr = new String[duihua.length];
            int sizecomilewidth = 0;
            // Measures each speaker label at 18sp with 5dp padding to find the widest one.
            for (int i = 0; i < maxlenghtStr.length; i++) {
                String[] res = null;
                // The separator is chosen once from the whole text: if any line contains ": ",
                // every line is split on ": ", otherwise on ":".
                if (sayShow.contains(": ")) {
                    res = duihua[i].split(": ");
                } else {
                    res = duihua[i].split(":");
                }
                maxlenghtStr[i] = res[0] + ":";
                TextView tvduijutitle = new TextView(this);
                tvduijutitle.setTypeface(workmtypeface);
                tvduijutitle.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                tvduijutitle.setTextSize(1, 18);
                tvduijutitle.setText(maxlenghtStr[i]);
                int spec = View.MeasureSpec.UNSPECIFIED;
                tvduijutitle.measure(spec, spec);
                int tempint = tvduijutitle.getMeasuredWidth();
                if (tempint > sizecomilewidth) {
                    sizecomilewidth = tempint;
                }
            }
            TextView tvduijutitle = new TextView(this);
            tvduijutitle.setTypeface(workmtypeface);
            tvduijutitle.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            tvduijutitle.setTextSize(1, 18);
            tvduijutitle.setText("Teacher:");
            int spec = View.MeasureSpec.UNSPECIFIED;
            tvduijutitle.measure(spec, spec);
            // "Teacher:" sets the minimum for that width even if no line uses it.
            int studentwidth = tvduijutitle.getMeasuredWidth();
            if (studentwidth > sizecomilewidth) {
                sizecomilewidth = studentwidth;
            }
            // At most six lines are shown; extra lines are dropped and unused rows are hidden.
            for (int i = 0; i < 6; i++) {
                if (i < duihua.length) {
                    LinearLayout ll = inflate.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                    ll.setVisibility(View.VISIBLE);
                    String[] tempstr = null;
                    if (sayShow.contains(": ")) {
                        tempstr = duihua[i].split(": ");
                    } else {
                        tempstr = duihua[i].split(":");
                    }
                    ImageView duireniv = (ImageView) inflate.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
                    // A line without a separator has no speaker. INVISIBLE keeps the icon's space
                    // so the text stays aligned with other rows.
                    if (tempstr.length > 1) {
                        // The speaker name is mapped to a mipmap resource name by
                        // ImageTalkFilterUtil.
                        duireniv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(tempstr[0]), "mipmap", "com.tt.education"));
                    } else {
                        duireniv.setVisibility(View.INVISIBLE);
                    }
                    duijutv = (TextView) inflate.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
                    duijutv.setTypeface(workmtypeface);
                    duijutv.setTextSize(1, 18);
                    if (tempstr.length > 1) {
                        duijutv.setText(tempstr[1]);
                    } else {
                        duijutv.setText(tempstr[0]);
                    }
                    duijutv.setTextColor(Color.BLACK);
                } else {
                    LinearLayout ll = inflate.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                    ll.setVisibility(View.GONE);
                }
            }
        }
    }

    public void wenziChooseAddViewFunctiontimu(JSONObject questions) {
        try {
            // Options are separated by "☆". Types 113 and 114 take them from wordTitle instead.
            String[] options = questions.getString("options").split("☆");
            int typeid = questions.getJSONObject("questionType").getInt("id");
            final ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education"));
            if (typeid == 113 || typeid == 114) {
                options = questions.getString("wordTitle").split("☆");
            }
            // Fixed count for the click handler, so it only resets rows that were shown.
            final int finallyLength = options.length;
            for (int i = 0; i < 6; i++) {
                if (i < options.length) {
                    final String str = options[i];
                    int templltid = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                    final RelativeLayout rltv = (RelativeLayout) scrollView.findViewById(templltid);
                    rltv.setVisibility(View.VISIBLE);
                    rltv.setBackgroundResource(R.drawable.round_basics_work_grey);
                    // The tag holds the option letter that becomes the answer. ansOpt must have an
                    // entry for every option shown, up to six.
                    rltv.setTag(ansOpt[i]);
                    TextView txtv = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education"));
                    txtv.setText(str);
                    txtv.setTextColor(Color.BLACK);
                    txtv.setTypeface(workmtypeface);
                    txtv = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education"));
                    txtv.setTextColor(Color.BLACK);
                    txtv.setTypeface(workmtypeface);
                    // Types 113 and 114 only display their items and get no click handler.
                    if (typeid == 113 || typeid == 114) {
                        continue;
                    }
                    rltv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice: every visible option is reset to grey before the
                            // clicked one turns orange.
                            for (int i = 0; i < finallyLength; i++) {
                                int templltid = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                                RelativeLayout rltv = (RelativeLayout) scrollView.findViewById(templltid);
                                rltv.setBackgroundResource(R.drawable.round_basics_work_grey);
                                int txtvid = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education");
                                TextView wstv = (TextView) scrollView.findViewById(txtvid);
                                wstv.setTextColor(Color.BLACK);
                                wstv.setTypeface(workmtypeface);
                                txtvid = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education");
                                wstv = (TextView) scrollView.findViewById(txtvid);
                                wstv.setTextColor(Color.BLACK);
                                wstv.setTypeface(workmtypeface);
                            }
                            ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                            selected = v.getTag().toString();
                        }
                    });
                } else {
                    int templltid = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                    final RelativeLayout rltv = (RelativeLayout) scrollView.findViewById(templltid);
                    rltv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void qtvTitleAdd(String temp, TextView qtv) {
        // Titles of ten characters or fewer are centred at 20sp; longer ones are start-aligned at
        // 18sp.
        if (temp.length() <= 10) {
            qtv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            qtv.setTextSize(1, 20);
        } else {
            if (temp.length() > lengthWithoutPunctuation(temp)) {
                qtv.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(1, 18);
            } else {
                qtv.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(1, 18);
            }
        }
        qtv.setTypeface(workmtypeface);
        qtv.setText(temp);
        qtv.setTextColor(Color.BLACK);
        qtv.setVisibility(View.VISIBLE);
    }

    /**
     * 添加图片答案
     */
    public void addWordOptionQuestionType53(LinearLayout lltimg, LinearLayout lltda, LinearLayout lltoption, String[] title) {
        // The containers are reused between questions, so earlier images, labels and check boxes
        // are removed first.
        lltimg.removeAllViews();
        lltda.removeAllViews();
        lltoption.removeAllViews();
        for (int i = 0; i < title.length; i++) {
            LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(itemsParams);
            // Each entry is an image URL loaded asynchronously with the activity's display
            // options.
            ImageLoader.getInstance().displayImage(title[i], iv, activity.options, null);
            lltimg.addView(iv);
            String title_topic = title[i];

            TextView tv_title = new TextView(activity);
            tv_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // Letter labels come from ansOpt, so title must not be longer than ansOpt.
            tv_title.setText(ansOpt[i]);
            tv_title.setTextColor(Color.BLACK);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setTextSize(1, 18);
            tv_title.setTypeface(workmtypeface);
            lltda.addView(tv_title);

            LinearLayout.LayoutParams itemsparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView checkiv = new ImageView(activity);
            checkiv.setLayoutParams(itemsparams);
            checkiv.setImageResource(R.mipmap.homework_check_basics);
            checkiv.setTag(ansOpt[i]);
            checkiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every sibling in the option row is a check ImageView, which the cast relies
                    // on; all are unchecked before the clicked one is checked.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        ImageView iv = (ImageView) parent.getChildAt(i);
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView tempiv = (ImageView) v;
                    tempiv.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            lltoption.addView(checkiv);
        }
    }

    public void panduanAddView(final ImageView iv1, final ImageView iv2) {
        try {
            // Both images return to the unchosen state each time a question loads.
            iv1.setImageResource(R.mipmap.rightunchoose);
            iv2.setImageResource(R.mipmap.wrongunchoose);


            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // True is recorded as "A" and false as "B".
                    selected = "A";
                    iv1.setImageResource(R.mipmap.rightchoose);
                    iv2.setImageResource(R.mipmap.wrongunchoose);
                }
            });

            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "B";
                    iv1.setImageResource(R.mipmap.rightunchoose);
                    iv2.setImageResource(R.mipmap.wrongchoose);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addWordOptionQuestionType82(LinearLayout lltimg, LinearLayout lltda, LinearLayout lltoption, String[] title, LinearLayout lltimgda, final String[] answer) {
        lltimg.removeAllViews();
        lltda.removeAllViews();
        lltoption.removeAllViews();
        for (int i = 0; i < title.length; i++) {
            LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(itemsParams);
            ImageLoader.getInstance().displayImage(title[i], iv, activity.options, null);
            lltimg.addView(iv);

            // Answer captions are added only when there is exactly one per image.
            if (answer.length == title.length) {
                TextView tv_daan = new TextView(activity);
                tv_daan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                tv_daan.setText(answer[i]);
                tv_daan.setTextColor(Color.BLACK);
                tv_daan.setGravity(Gravity.CENTER);
                tv_daan.setTextSize(1, 18);
                tv_daan.setTypeface(workmtypeface);
                lltimgda.addView(tv_daan);
            }

            String title_topic = title[i];

            TextView tv_title = new TextView(activity);
            tv_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tv_title.setText(ansOpt[i]);
            tv_title.setTextColor(Color.BLACK);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setTextSize(1, 18);
            tv_title.setTypeface(workmtypeface);
            lltda.addView(tv_title);

            LinearLayout.LayoutParams itemsparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView checkiv = new ImageView(activity);
            checkiv.setLayoutParams(itemsparams);
            checkiv.setImageResource(R.mipmap.homework_check_basics);
            checkiv.setTag(ansOpt[i]);
            checkiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        ImageView iv = (ImageView) parent.getChildAt(i);
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView tempiv = (ImageView) v;
                    tempiv.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            lltoption.addView(checkiv);
        }
    }

    /**
     * 绑定当前题型的播放按钮和进度条
     */
    public void updatePlayView() {
        try {
            int typeid = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            // View ids are built from the question type id, e.g. type 57 looks up qib57, seek57
            // and seektime57. The layout must contain all three, or the lookup yields null and the
            // exception is swallowed below.
            ImageView playiv = (ImageView) findViewById(getResources().getIdentifier("qib" + typeid, "id", "com.tt.education"));
            SeekBar seekBar = (SeekBar) findViewById(getResources().getIdentifier("seek" + typeid, "id", "com.tt.education"));
            TextView seekTimetv = (TextView) findViewById(getResources().getIdentifier("seektime" + typeid, "id", "com.tt.education"));
            // The current question's controls replace the previously bound ones in the shared
            // playback fields.
            nowPlayqib = playiv;
            nowPlaySeekBar = seekBar;
            nowPlaySeekBarTime = seekTimetv;
            // 进度条不响应触摸
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch stops the user dragging the seek bar, so it only
                    // reflects playback progress.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updataSoundsUrl(int questionIndex) {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            JSONObject itemquestion = questionsData.getJSONObject("soundTitle");
            String[] temp = itemquestion.getString("oss").split("/");
            // Cache path is the sounds folder, then "q", the question index, then the last segment
            // of the "oss" path. For example, index 3 with "x/y/a.mp3" gives
            // ".../zuoyebao/questionsounds/q3a.mp3". The index prefix keeps equal file names from
            // different questions apart.
            String fileName = Environment.getExternalStorageDirectory() + "/zuoyebao/questionsounds/" + "q" + questionIndex + (temp[temp.length - 1] == null ? questionIndex : temp[temp.length - 1]);
            // A cached local copy wins; otherwise the remote "oss" address is played.
            soundsUrl = new File(fileName).exists() ? fileName : questionsData.getJSONObject("soundTitle").getString("oss");
            Log.e("questionsDatafileName", soundsUrl + "");
            // Question type 96 only loads the address and never starts playback here; every other
            // type plays at once.
            if (questionsData.getJSONObject("questionType").getInt("id") != 96) {
                playSounds(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
