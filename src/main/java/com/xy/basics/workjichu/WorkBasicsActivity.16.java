package com.xy.basics.workjichu;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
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

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener  {

    private ImageView false54;
    private LinearLayout oll53;
    private LinearLayout olld53;
    private LinearLayout qll53;
    private RelativeLayout qtv53lltrlt;
    private TextView qtv54;
    private TextView qtv57;
    private TextView qtv58;
    private TextView qtvll54;
    private ScrollView sll54;
    private ImageView true54;
    private WorkBasicsActivity activity;
    private int questionIndex;
    private JSONArray questions;
    /**
     * Holds the current answer: an option letter, or "A"/"B" for true/false.
     */
    private String selected;
    private String soundsUrl;
    private String[] ansOpt;

    /**
     * Dialogue title: lines of the form "Speaker: text" are shown as up to six speaker rows,
     * any other title as a single text view.
     */
    public void duihuaAddView52Function(String wordTitle, View  view) {

        // Views are found by resource name at runtime, so the layout must define qtv and
        // qtvlltduino0 to qtvlltduino5.
        TextView qtv = view.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
        int index = wordTitle.indexOf(':');
        if (index == -1) {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(wordTitle, qtv);

            for(int i = 0; i < 6 ; i++) {
                LinearLayout linearLayout = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                linearLayout.setVisibility(View.GONE);
            }

            return ;
        }
        qtv.setVisibility(View.GONE);
        String[] words = wordTitle.split("\n");

        int maxWidth = 0;
        for (int i = 0; i < words.length; i ++) {
            String[] split;
            // The separator is chosen once for the whole title: if any line contains ": ", every
            // line is split on ": ", otherwise on ":".
            if (wordTitle.contains(": ")){
                split = words[i].split(": ");
            }else {
                 split = words[i].split(":");
            }

            TextView qtvduino0s = new TextView(this);
            qtvduino0s.setTypeface(workmtypeface);
            qtvduino0s.setPadding(dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5));
            qtvduino0s.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qtvduino0s.setText(split[0]+":");
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
            // width.
            qtvduino0s.measure(0, 0);
            int mTxtWidth = qtvduino0s.getMeasuredWidth();
            if(mTxtWidth > maxWidth) {
                maxWidth = mTxtWidth;
            }
        }
        TextView textView = new TextView(this);
        textView.setTypeface(workmtypeface);
        textView.setPadding(dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setText("Teacher:");
        textView.measure(0, 0);
        int tWidth = textView.getMeasuredWidth();
        // Six rows exist in the layout; dialogue lines beyond the sixth are not shown.
        for(int i = 0; i < 6 ; i++) {
            if (i<words.length) {
                String[] split ;
                if(wordTitle.contains(": ")){
                  split = words[i].split(": ");
                }else {
                  split = words[i].split(":");
                }
                LinearLayout linearLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                linearLayout.setVisibility(View.VISIBLE);
                ImageView qtvduiren = (ImageView) view.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
                if (split.length >1) {
                    // The speaker name is mapped to a mipmap resource name and resolved at
                    // runtime.
                    qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(split[0]), "mipmap", "com.tt.education"));
                } else {
                    // INVISIBLE keeps the avatar's space so lines without a speaker stay aligned
                    // with the others.
                    qtvduiren.setVisibility(View.INVISIBLE);

                }

                TextView qtvduisay = (TextView)view.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
                qtvduisay.setTypeface(workmtypeface);
                qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                if (split.length>1) {
                    // Only the part after the first separator is shown; "Tom: a: b" splits into
                    // ["Tom", "a", "b"] and the row reads "a".
                    qtvduisay.setText(split[1]);
                } else{
                    qtvduisay.setText(split[0]);
                }
                qtvduisay.setTextColor(0xFF000000);
            } else {
                LinearLayout linearLayout = (LinearLayout)view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills up to six text options of the question; types 113 and 114 show the word title
     * instead of the options and cannot be selected.
     */
    public void wenziChooseAddViewFunctiontimu(org.json.JSONObject questionObject) {
        try {
            // Options are separated by U+2606; String.split drops trailing empty entries, so a
            // trailing separator adds no option.
            String[] options = questionObject.getString("options").split("\u2606");
            int typeId = questionObject.getJSONObject("questionType").getInt("id");
            // The scroll view id is built from the original type, e.g. type 57 looks up
            // "qtv57scr", before types 113 and 114 swap in the word title.
            final ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education"));
            if (typeId == 113 || typeId == 114) {
                options = questionObject.getString("wordTitle").split("\u2606");
            }
            // Final so the click listener can use it; only the options shown for this question are
            // reset on a click.
            final int optionCount = options.length;
            // The layout holds six fixed option rows; options beyond six are not shown, and unused
            // rows are hidden.
            for (int i = 0; i < 6; i++) {
                if (i < options.length) {
                    String option = options[i];
                    RelativeLayout optionLayout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                    optionLayout.setVisibility(View.VISIBLE);
                    optionLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
                    // The tag is the option letter from ansOpt, not the option text, so ansOpt
                    // needs at least as many entries as there are shown options, up to six.
                    optionLayout.setTag(ansOpt[i]);
                    TextView infoTextView = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education"));
                    infoTextView.setText(option);
                    infoTextView.setTextColor(0xFF000000);
                    infoTextView.setTypeface(workmtypeface);
                    TextView tagTextView = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education"));
                    tagTextView.setTextColor(0xFF000000);
                    tagTextView.setTypeface(workmtypeface);
                    if (typeId != 113 && typeId != 114) {
                        optionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every shown option is reset before the clicked one is
                                // highlighted, so at most one option is orange.
                                for (int j = 0; j < optionCount; j++) {
                                    RelativeLayout layout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + j, "id", "com.tt.education"));
                                    layout.setBackgroundResource(R.drawable.round_basics_work_grey);
                                    TextView info = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + j + "_info", "id", "com.tt.education"));
                                    info.setTextColor(0xFF000000);
                                    info.setTypeface(workmtypeface);
                                    TextView tag = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.tt.education"));
                                    tag.setTextColor(0xFF000000);
                                    tag.setTypeface(workmtypeface);
                                }
                                ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                                // selected receives the letter stored in the tag, such as the one
                                // set from ansOpt for this row.
                                selected = v.getTag().toString();
                            }
                        });
                    }
                } else {
                    RelativeLayout optionLayout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                    optionLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Titles of up to ten characters are centred at 20dip; longer titles are start-aligned at
     * 18dip.
     */
    public void qtvTitleAdd(String title, TextView textView) {
        if (title.length() <= 10) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (title.length() > lengthWithoutPunctuation(title)) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        textView.setTypeface(workmtypeface);
        textView.setText(title);
        textView.setTextColor(0xFF000000);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * The dialogue title fills qtv53lltrlt and the options are image sources separated by U+2606.
     */
    public void timu53() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            duihuaAddView52Function(jsonObject.getString("wordTitle"), qtv53lltrlt);
            String[] wordOptions = jsonObject.getString("options").split("\u2606");
            addWordOptionQuestionType53(qll53, oll53, olld53, wordOptions);
        } catch (Exception e) {
            // Any failure is printed and the question stays partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Image options with a letter and a check mark below each; checking one sets the selection.
     */
    public void addWordOptionQuestionType53(LinearLayout optionImageLayout, LinearLayout optionTextLayout, LinearLayout optionCheckLayout, String[] wordOptions){
        // All three rows are cleared first so showing another question does not append to the
        // previous options.
        optionImageLayout.removeAllViews();
        optionTextLayout.removeAllViews();
        optionCheckLayout.removeAllViews();

        // Each row gets one child per option with weight 1, so image, letter and check mark line
        // up in columns.
        for (int i=0;i<wordOptions.length;i++){
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(imageParams);
            // The image is loaded asynchronously from the option string, which is used as the
            // image URI.
            ImageLoader.getInstance().displayImage(wordOptions[i], imageView, activity.options, null);
            optionImageLayout.addView(imageView);

            final String imageTitle = wordOptions[i];

            TextView textView = new TextView(activity);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f));
            textView.setText(ansOpt[i]);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setTypeface(workmtypeface);
            optionTextLayout.addView(textView);

            LinearLayout.LayoutParams checkImageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            final ImageView checkImageView = new ImageView(activity);
            checkImageView.setLayoutParams(checkImageParams);
            checkImageView.setImageResource(R.mipmap.homework_check_basics);
            checkImageView.setTag(ansOpt[i]);
            checkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child of the parent is cast to ImageView, so optionCheckLayout must
                    // contain only check images.
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        ImageView imageView2 = (ImageView) viewGroup.getChildAt(i);
                        imageView2.setImageResource(R.mipmap.homework_check_basics);
                    }
                    checkImageView.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            optionCheckLayout.addView(checkImageView);
        }

    }

    /**
     * Same as type 53, with a caption under each image when there is one title per option.
     */
    public void addWordOptionQuestionType82(LinearLayout optionImageLayout, LinearLayout optionTextLayout, LinearLayout optionCheckLayout, String[] wordOptions,LinearLayout tvLayout,String[] wordTitle){
        optionImageLayout.removeAllViews();
        optionTextLayout.removeAllViews();
        optionCheckLayout.removeAllViews();

        for (int i=0;i<wordOptions.length;i++){
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(imageParams);
            ImageLoader.getInstance().displayImage(wordOptions[i], imageView, activity.options, null);
            optionImageLayout.addView(imageView);

            // Captions are added only when there is exactly one title per option.
            if (wordTitle.length==wordOptions.length) {
                TextView tv = new TextView(activity);
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                tv.setText(wordTitle[i]);
                tv.setTextColor(Color.BLACK);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setTypeface(workmtypeface);
                tvLayout.addView(tv);
            }

            final String imageTitle = wordOptions[i];

            TextView textView = new TextView(activity);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f));
            textView.setText(ansOpt[i]);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setTypeface(workmtypeface);
            optionTextLayout.addView(textView);

            LinearLayout.LayoutParams checkImageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            final ImageView checkImageView = new ImageView(activity);
            checkImageView.setLayoutParams(checkImageParams);
            checkImageView.setImageResource(R.mipmap.homework_check_basics);
            checkImageView.setTag(ansOpt[i]);
            checkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same single-selection rule as type 53; all check marks in the row are reset
                    // first.
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        ImageView imageView2 = (ImageView) viewGroup.getChildAt(i);
                        imageView2.setImageResource(R.mipmap.homework_check_basics);
                    }
                    checkImageView.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            optionCheckLayout.addView(checkImageView);
        }

    }

    /**
     * True/false question; a word title of the form "subtitle☆content" also shows the subtitle.
     */
    public void timu54(){

        try {
            String wordTitle = questions.getJSONObject(questionIndex).getString("wordTitle");
            // Only the first two parts are used: the first goes above as the subtitle, the second
            // becomes the main title.
            if (wordTitle.indexOf("☆") != -1) {

                sll54.setVisibility(View.VISIBLE);

                String[] split = wordTitle.split("☆");

                qtvTitleAdd(split[0],qtvll54);

                wordTitle = split[1];
            } else {

                // Without a subtitle the subtitle area is hidden and its text cleared so nothing
                // is left from the previous question.
                sll54.setVisibility(View.GONE);

                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(wordTitle,qtv54);

            panduanAddView(true54, false54);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "A" stands for true, "B" for false.
     */
    public void panduanAddView(ImageView trueImageView, ImageView falseImageView) {


        try {

            // Both images start unchosen, so a choice shown for the previous question does not
            // carry over.
            trueImageView.setImageResource(R.mipmap.rightunchoose);
            falseImageView.setImageResource(R.mipmap.wrongunchoose);

            trueImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "A";
                    trueImageView.setImageResource(R.mipmap.rightchoose);
                    falseImageView.setImageResource(R.mipmap.wrongunchoose);
                }
            });

            falseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "B";
                    trueImageView.setImageResource(R.mipmap.rightunchoose);
                    falseImageView.setImageResource(R.mipmap.wrongchoose);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu57(){
        try {
            org.json.JSONObject jsonObjectJsonObject = questions.getJSONObject(questionIndex);

            // Runs before updataSoundsUrl, which can start playback immediately.
            updatePlayView();


            // Questions without a soundTitle keep the previous soundsUrl.
            if(!jsonObjectJsonObject.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(jsonObjectJsonObject.getString("wordTitle"), qtv57);
            wenziChooseAddViewFunctiontimu(jsonObjectJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlayView(){
        try {
            int ids = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");

            // Controls are resolved by type id, e.g. type 57 uses qib57, seek57 and seektime57, so
            // the layout must define all three for each audio type.
            ImageView qib = findViewById(getResources().getIdentifier("qib" + ids, "id", "com.tt.education"));
            SeekBar seek = findViewById(getResources().getIdentifier("seek" + ids, "id", "com.tt.education"));
            TextView seektime = findViewById(getResources().getIdentifier("seektime" + ids, "id", "com.tt.education"));


            // These fields are replaced on every call, so they always point at the controls of the
            // current question.
            nowPlayqib = qib;
            nowPlaySeekBar = seek;
            nowPlaySeekBarTime = seektime;

            // the seek bar only shows progress and cannot be dragged
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the SeekBar never receives the drag.
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the downloaded sound file when present, else the remote one; plays it unless the type is 96.
     */
    public void updataSoundsUrl(int questionId){
        // questionId is used as the index into questions, both for the lookup and in the cached
        // file name.
        try {
            org.json.JSONObject jsonObjectJsonObject = questions.getJSONObject(questionId);
            String qdataFileName = jsonObjectJsonObject.getJSONObject("soundTitle").getString("oss");

            String[] domains = qdataFileName.split("/");

            // The cached file name is "q" + index + last path segment, e.g. index 3 with a path
            // ending "abc.mp3" gives .../zuoyebao/questionsounds/q3abc.mp3.
            String fileName =  getExternalFilesDir(null).getAbsolutePath()
                    + File.separator
                    + "zuoyebao"
                    + File.separator
                    + "questionsounds"
                    + File.separator
                    + "q"+ questionId
                    + (domains[domains.length-1]==null?questionId:domains[domains.length-1] );
            File file = new File(fileName);
            if (file.exists()) {
                soundsUrl  = fileName;
            } else {
                soundsUrl = jsonObjectJsonObject.getJSONObject("soundTitle").getString("oss");
            }
            Log.e("questionsDatafileName", ""+soundsUrl);

            // Type 96 only prepares soundsUrl and is not played automatically.
            if (jsonObjectJsonObject.getJSONObject("questionType").getInt("id") != 96) {
                playSounds(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu58() {
        try {
            org.json.JSONObject jsonObjectJsonObject = questions.getJSONObject(questionIndex);

            // The title is set before the play controls, and the recording button is added last.
            qtvTitleAdd(jsonObjectJsonObject.getString("wordTitle"), qtv58);

            updatePlayView();
            if(!jsonObjectJsonObject.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }

            luyinBtnAddView(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
