package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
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

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,
        CircleProgressListener, PcmToWavListener {

    private int questionIndex = 0;

    private JSONArray questions = null;

    private int screenWidth;
    // 选择答案类型的题目
    private List<TextView> dianxuanChooseTextViewList = new ArrayList<TextView>();
    private List<TextView> dianxuanAnswerTextViewList = new ArrayList<TextView>();
    private List<String> liaisonSoundsUrl = new ArrayList<String>();
    private List<String> liaisontitles = new ArrayList<String>();
    private List<Integer> liaisonSoundsTimes = new ArrayList<Integer>();
    private List<Integer> liaisonSoundsStar = new ArrayList<Integer>();
    private List<String> liaisonUploadSrc = new ArrayList<String>();
    private List<String> liaisonPlaySoundsSrc = new ArrayList<String>();
    private List<TextView> paixuAnswerEditTextList = new ArrayList<TextView>();
    private FlexboxLayout qtv72;
    private ImageView qiv72;
    private FlexboxLayout qll72;

    private ImageView qiv73;

    private ImageView qiv74;

    private ImageView qiv75;

    private ImageView qiv76;

    private TextView lable76;

    private ImageView true76;

    private ImageView false76;

    private String soundsUrl;

    private String[] ansOpt;

    private ImageView qiv81;
    private TextView qtv80;

    private TextView qtv81;

    private ImageView true80;

    private ImageView false80;

    private WorkSceneBasicsActivity activity = this;

    private int liaisonNumer;

    private TextView lastTextView;

    private ImageView lastImageView;

    private RelativeLayout basics_view_last_72, basics_view_last_77;

    /**
     * Builds an ordering question. For each option it adds a number label and an empty answer slot
     * to qtv, then one chip per option to the "qcs" + type id layout. Tapping a chip fills the
     * first free slot and disables the chip; tapping a filled slot empties it and re-enables its
     * chip. Any exception is printed and the build stops partway.
     */
    public void paixuEditAddView(String[] opt, FlexboxLayout qtv, org.json.JSONObject answers) {
        try {
            // The lists are cleared together with the views so the click handlers only search
            // views built for this question.
            qtv.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            paixuAnswerEditTextList.clear();
            int AbCount = 0;
            for (String answerString : opt) {
                AbCount++;
                TextView dianxuandengpaixutextview1 = new TextView(activity);
                dianxuandengpaixutextview1.setTypeface(workmtypeface);
                dianxuandengpaixutextview1.setTextColor(Color.BLACK);
                dianxuandengpaixutextview1.setText(AbCount + ".");
                dianxuandengpaixutextview1.setPadding(dip2px(activity, 16), 0, dip2px(activity, 8), 0);
                dianxuandengpaixutextview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                dianxuandengpaixutextview1.setBackgroundColor(Color.TRANSPARENT);
                qtv.addView(dianxuandengpaixutextview1);
                TextView dianxuandengpaixutextview2 = new TextView(activity);
                dianxuandengpaixutextview2.setTypeface(workmtypeface);
                dianxuandengpaixutextview2.setTextColor(Color.BLACK);
                dianxuandengpaixutextview2.setGravity(Gravity.CENTER);
                dianxuandengpaixutextview2.setWidth(dip2px(activity, 30));
                dianxuandengpaixutextview2.setText("");
                dianxuandengpaixutextview2.setGravity(Gravity.CENTER_HORIZONTAL);
                dianxuandengpaixutextview2.setAllCaps(false);
                dianxuandengpaixutextview2.setTextColor(Color.BLACK);
                // The plain tag "" is the text a slot falls back to when it is tapped and emptied.
                // Changing it changes what an emptied slot shows.
                dianxuandengpaixutextview2.setTag("");
                dianxuandengpaixutextview2.setBackgroundResource(R.drawable.border_bottom_work_black);
                dianxuandengpaixutextview2
                        .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                dianxuandengpaixutextview2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;
                        // 通过标题替换
                        for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                            TextView dianxuantv = dianxuanChooseTextViewList
                                    .get(i);
                            // Chips are matched by text, so if two chips share the same text,
                            // tapping one slot re-enables all of them.
                            if (dianxuantv.getText().equals(textView.getText())) {
                                dianxuantv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                dianxuantv.setEnabled(true);
                            }
                        }
                        // Clearing answertag2 marks the slot as free, so the next chip tap can
                        // fill it again.
                        textView.setTag(R.id.basics_266_answertag2, null);
                        textView.setText(textView.getTag().toString());
                    }
                });
                // Slot key is "qtv266no" plus the zero-based option index, so the third slot gets
                // "qtv266no2". The chip handler only accepts keys 0 to 9, so with more than ten
                // options the eleventh slot and later are never filled.
                dianxuandengpaixutextview2.setTag(R.id.basics_266_answertag1,
                        "qtv266no" + (AbCount - 1));
                qtv.addView(dianxuandengpaixutextview2);
                // 添加到标题列表
                paixuAnswerEditTextList.add(dianxuandengpaixutextview2);
                dianxuanAnswerTextViewList.add(dianxuandengpaixutextview2);
            }
            // The chip container id comes from the question type, e.g. 72 gives "qcs72". If no
            // such view exists, removeAllViews below throws and the exception is caught.
            int questionindex = answers.getJSONObject("questionType").getInt(
                    "id");
            FlexboxLayout qiv7l = (FlexboxLayout) findViewById(getResources()
                    .getIdentifier("qcs" + questionindex, "id",
                            "com.tt.education"));

            qiv7l.removeAllViews();
            for (int i = 0; i < opt.length; i++) {
                // Chip texts come from the ansOpt field, not from opt, while the loop runs
                // opt.length times. ansOpt needs at least that many entries. Otherwise the index
                // exception is caught below and the remaining chips are never built.
                final String dianxuantext = ansOpt[i];
                LayoutParams dianxuantvLayo = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                dianxuantvLayo.setMargins(dip2px(activity, 5),
                        dip2px(activity, 5), dip2px(activity, 5),
                        dip2px(activity, 5));
                final TextView dianxuantv = new TextView(activity);
                dianxuantv.setLayoutParams(dianxuantvLayo);
                dianxuantv.setLines(1);
                dianxuantv.setPadding(dip2px(activity, 20), dip2px(activity, 5),
                        dip2px(activity, 20), dip2px(activity, 5));

                dianxuantv.setText(dianxuantext);
                dianxuantv.setTextColor(Color.BLACK);
                dianxuantv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // This tag is the chip's text. Placing the chip copies it into the slot's
                // answertag2 as the chosen answer.
                dianxuantv.setTag(dianxuantext);
                dianxuantv.setTypeface(workmtypeface);
                dianxuantv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int index = 0; index < dianxuanAnswerTextViewList
                                .size(); index++) {
                            TextView dianxuanAnswer = dianxuanAnswerTextViewList
                                    .get(index);
                            // 找到符合的TextView赋值
                            if (dianxuanAnswer.getTag(R.id.basics_266_answertag1) != null
                                    && (dianxuanAnswer
                                    .getTag(R.id.basics_266_answertag1)
                                    .equals("qtv266no0") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no1") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no2") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no3") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no4") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no5") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no6") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no7") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no8") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no9"))

                                    && (dianxuanAnswer
                                    .getTag(R.id.basics_266_answertag2) == null
                                    || dianxuanAnswer
                                    .getTag(R.id.basics_266_answertag2).equals("")

                                    || dianxuanAnswer.getTag(R.id.basics_266_answertag2).toString()
                                    .trim().equals(""))) {
                                TextView dianxuantv = (TextView) view;
                                // 通过标题替换
                                dianxuanAnswer.setText(dianxuantv.getText());
                                dianxuanAnswer.setTag(R.id.basics_266_answertag2,
                                        dianxuantv.getTag());
                                break;
                            }
                        }
                        // This runs even when no free slot was found, so with every slot full a
                        // tapped chip is greyed and disabled without being placed.
                        view.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        view.setEnabled(false);
                    }
                });
                dianxuantv
                        .setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                qiv7l.addView(dianxuantv);
                // 选择标题列表添加到
                dianxuanChooseTextViewList.add(dianxuantv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu72() {
        try {
            // Cleared before chongzudanciAddView runs, since the rubber handler below walks this
            // list.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject json = questions.getJSONObject(questionIndex);

            qivImageAddView(json, qiv72);
            chongzudanciAddView(json, qtv72, qll72);
            LayoutParams imgbtnrubberLayo = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            imgbtnrubberLayo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imgbtnrubberLayo.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgbtnrubber = new ImageButton(activity);
            imgbtnrubber.setBackgroundColor(Color.TRANSPARENT);
            imgbtnrubber.setLayoutParams(imgbtnrubberLayo);
            imgbtnrubber.setImageResource(R.mipmap.rubber);
            // Each call adds another button; basics_view_last_72 is not cleared here.
            basics_view_last_72
                    .addView(imgbtnrubber);
            imgbtnrubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the slots' text and answertag2 to "" only; the chips in
                    // dianxuanChooseTextViewList stay as they are.
                    for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
                        // 清空已填写的答案
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu73() {
        try {
            org.json.JSONObject json73 = questions.getJSONObject(questionIndex);

            qivImageAddView(json73, qiv73);
            wenziChooseAddViewFunctiontimu(json73);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu74() {
        try {
            org.json.JSONObject json74 = questions.getJSONObject(questionIndex);
            qivImageAddView(json74, qiv74);
            updatePlayView();
            // isNull is true both for a missing key and for a JSON null, so the sound is only
            // loaded when soundTitle has a value.
            if (!json74.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            wenziChooseAddViewFunctiontimu(json74);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu75() {
        try {
            org.json.JSONObject json75 = questions.getJSONObject(questionIndex);
            qivImageAddView(json75, qiv75);
            updatePlayView();
            if (!json75.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu76() {
        try {
            org.json.JSONObject json76 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json76.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            qivImageAddView(json76, qiv76);
            String text76 = json76.getString("wordTitle");
            lable76.setText(text76);
            panduanAddView(true76, false76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu77() {
        try {
            org.json.JSONObject json77 = questions.getJSONObject(questionIndex);
            lianxianAddView(json77, basics_view_last_77, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the matching board. lineOptions is split on "☆" into pairs and each pair on "★".
     * images[lineStrNo] goes to the left and images[1 - lineStrNo] to the right, so lineStrNo must
     * be 0 or 1 and every pair needs both parts. The rectangles collected here are what LineBoard
     * uses to connect items.
     */
    public void lianxianAddView(org.json.JSONObject json77, RelativeLayout basics_view_last_77, int lineStrNo) {
        try {
            basics_view_last_77.removeAllViews();
            String lineOptions = json77.getString("lineOptions");
            String[] lines = lineOptions.split("☆");
            // At least three columns are assumed. With screenWidth 1080 and 2 pairs the side is
            // 1080/3 - 20 = 340 px. With 5 pairs it is 1080/5 - 20 = 196 px.
            int chuliImagecount = 3;
            if (lines.length > 3) {
                chuliImagecount = lines.length;
            }
            int chuliImageWidth = (screenWidth / chuliImagecount) - 20;
            // The counter goes up by two per pair, so pandingImageCount / 2 is the row. The right
            // item is placed after one increment, and (2k+1)/2 is still k, so both items share a
            // row. Tags are 2k+1 on the left and 2k+2 on the right.
            int pandingImageCount = 0;
            final List<ImageButton> lableImageBtnList = new ArrayList<>();
            List<CGRect> withImageList = new ArrayList<>();
            int topMargin = dip2px(activity, 30);
            for (String lineStringImage : lines) {
                String[] images = lineStringImage.split("★");
                // The division is integer before widening to float, so 1080 gives (1080-20)/3 =
                // 353, not 353.33. Right-hand items start near two thirds of that width.
                float lineImgWidth = (screenWidth - 20) / 3;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        chuliImageWidth, chuliImageWidth);
                layoutParams.setMargins(dip2px(activity, 20), (pandingImageCount / 2)
                        * (chuliImageWidth + 20) + topMargin + dip2px(activity, 12), 0, 0);
                RelativeLayout.LayoutParams layoutParams1;
                // A left item is tagged only when it is an image and lineStrNo is 1, or when it is
                // text and lineStrNo is 0.
                if (images[lineStrNo].contains(".jpg") || images[lineStrNo].contains(".png")) {
                    ImageButton leve11 = new ImageButton(activity);
                    leve11.setLayoutParams(layoutParams);
                    leve11.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    leve11.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(images[lineStrNo],
                            leve11, options, null);
                    if (lineStrNo == 1)
                        leve11.setTag(pandingImageCount + 1);
                    basics_view_last_77.addView(leve11);
                    // This rectangle's y adds topMargin twice, while the layout margin above adds
                    // it once plus 12 dp.
                    withImageList.add(new CGRect(dip2px(activity, 20), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin + topMargin + dip2px(activity, 12),
                            chuliImageWidth, chuliImageWidth, leve11));
                } else {
                    layoutParams1 = new RelativeLayout.LayoutParams(
                            chuliImageWidth, chuliImageWidth);
                    layoutParams1.setMargins(dip2px(activity, 20),
                            (pandingImageCount / 2) * (chuliImageWidth + 20)
                                    + (chuliImageWidth - dip2px(activity, 20)) / 2 + topMargin, 0, 0);
                    layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView lable11 = new TextView(activity);
                    lable11.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    lable11.setTypeface(workmtypeface);
                    lable11.setLayoutParams(layoutParams1);
                    lable11.setText(images[lineStrNo]);
                    lable11.setGravity(Gravity.CENTER);
                    lable11.setTextColor(Color.BLACK);
                    lable11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (lineStrNo == 0)
                        lable11.setTag(pandingImageCount + 1);
                    lable11.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                    basics_view_last_77.addView(lable11);
                    withImageList.add(new CGRect(dip2px(activity, 20), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin, chuliImageWidth, chuliImageWidth, lable11));
                }
                pandingImageCount += 1;
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                        chuliImageWidth + dip2px(this, 22), chuliImageWidth);
                layoutParams2.setMargins((int) ((lineImgWidth * 2) - chuliImageWidth / 2), (pandingImageCount / 2)
                        * (chuliImageWidth + 20) + topMargin, 0, 0);
                // Only ".jpg" makes the right item an image; any other value, ".png" included, is
                // shown as text.
                if (images[1 - lineStrNo].contains(".jpg")) {
                    ImageButton leve12 = new ImageButton(activity);
                    leve12.setBackgroundColor(Color.TRANSPARENT);
                    leve12.setLayoutParams(layoutParams2);
                    leve12.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(images[1 - lineStrNo],
                            leve12, options, null);
                    leve12.setTag(pandingImageCount + 1);
                    basics_view_last_77.addView(leve12);
                    withImageList.add(new CGRect((lineImgWidth * 2) - chuliImageWidth / 2, (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin, chuliImageWidth, chuliImageWidth, leve12));
                } else {
                    layoutParams2.setMargins((int) (lineImgWidth * 2), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + (chuliImageWidth - dip2px(activity, 20)) / 2 + topMargin, 0, 0);
                    layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView lable12 = new TextView(activity);
                    lable12.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    lable12.setTypeface(workmtypeface);
                    lable12.setText(images[1 - lineStrNo]);
                    lable12.setGravity(Gravity.CENTER);
                    lable12.setLayoutParams(layoutParams2);
                    lable12.setTextColor(Color.BLACK);
                    lable12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (lineStrNo == 0)
                        lable12.setTag(pandingImageCount + 1);
                    else
                        lable12.setTag(pandingImageCount + 1);
                    withImageList.add(new CGRect((lineImgWidth * 2), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin,
                            chuliImageWidth, chuliImageWidth, lable12));
                    basics_view_last_77.addView(lable12);
                    lable12.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                }
                pandingImageCount += 1;
            }
            // The board is added after every item so it draws above them. The rubber button is
            // added after the board so it stays on top and can be tapped.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardLayo = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardLayo);

            lineBoard.setBtnsFrame(withImageList);
            basics_view_last_77.addView(lineBoard);

            LayoutParams imgbtnrubberLayo = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imgbtnrubberLayo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imgbtnrubberLayo.setMargins(0, 0, dip2px(activity, 10), dip2px(activity, 5));
            ImageButton imgbtnrubber = new ImageButton(activity);
            imgbtnrubber.setBackgroundColor(Color.TRANSPARENT);
            imgbtnrubber.setPadding(dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5));
            imgbtnrubber.setLayoutParams(imgbtnrubberLayo);
            imgbtnrubber.setImageResource(R.mipmap.rubber);
            basics_view_last_77.addView(imgbtnrubber);

            imgbtnrubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for (ImageButton imageButton : lableImageBtnList) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu79() {
        try {
            org.json.JSONObject json76 = questions.getJSONObject(questionIndex);
            genduAllView89AddView(json76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the follow-read question. All per-option lists are replaced so index i matches option
     * i. Views are looked up by names made from the question type id, e.g. "qtv79scr", in package
     * "com.tt.education".
     */
    public void genduAllView89AddView(org.json.JSONObject json) {
        try {
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int questionindex = json.getJSONObject("questionType")
                    .getInt("id");
            // getIdentifier returns 0 for an unknown name and findViewById then returns null. The
            // first use then throws and is caught below.
            ScrollView scrllchoose = (ScrollView) findViewById(getResources()
                    .getIdentifier("qtv" + questionindex + "scr", "id",
                            "com.tt.education"));
            ScrollView scrllzimu = (ScrollView) findViewById(getResources()
                    .getIdentifier("qiv" + questionindex + "ll", "id",
                            "com.tt.education"));
            ScrollView scrllytxt = (ScrollView) findViewById(getResources()
                    .getIdentifier("qivy" + questionindex + "ll", "id",
                            "com.tt.education"));
            String optionstrings = json.getString("options");

            String[] options = optionstrings.split("☆");

            if (options.length > 0) {
                // Options are laid out in rows of four. With 6 options, (6-1)/4 = 1, so rows
                // lltno0 and lltno1 show and lltno2 and lltno3 are hidden. Only four rows exist,
                // which covers up to 16 options.
                int allowarowcount = (options.length - 1) / 4;
                // 具体初始化某些显示某个
                for (int i = 0; i < 4; i++) {
                    LinearLayout choosell = (LinearLayout) scrllchoose
                            .findViewById(getResources().getIdentifier(
                                    "lltno" + i, "id", "com.tt.education"));
                    if (i <= allowarowcount) {
                        // 哪些必须显示不然自适应会出问题
                        choosell.setVisibility(View.VISIBLE);
                    } else {
                        choosell.setVisibility(View.GONE);
                    }
                }
            }

            TextView qtvduiren0 = (TextView) scrllzimu
                    .findViewById(getResources().getIdentifier(
                            "qtvduiren0", "id", "com.tt.education"));
            double hangcount = 0;
            // hangcount is always 0 here, so this width is set to 0.
            qtvduiren0.setWidth((int) Math.ceil(hangcount));

            for (int i = 0; i < options.length; i++) {
                String pro = options[i];
                String ops[] = pro.split("★");
                // Each option must be "text★soundUrl". Without the ★ part, ops[1] throws, the
                // exception is caught below, and the later options are not set up.
                liaisonSoundsUrl.add(ops[1]);
                liaisontitles.add(ops[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");

                RelativeLayout choosell_love = (RelativeLayout) scrllchoose
                        .findViewById(getResources().getIdentifier(
                                "rlt_chooseno" + i, "id",
                                "com.tt.education"));
                choosell_love.setVisibility(View.VISIBLE);

                TextView choosebtn_love = (TextView) scrllchoose
                        .findViewById(getResources().getIdentifier(
                                "chooseno" + i, "id",
                                "com.tt.education"));
                // 都变为原图
                choosebtn_love
                        .setBackgroundResource(R.drawable.gendu_btn_round_bg);
                choosebtn_love.setTypeface(workmtypeface);
                ImageView choosebtn_love_pen = (ImageView) scrllchoose
                        .findViewById(getResources().getIdentifier(
                                "chooseno" + i + "pen", "id",
                                "com.tt.education"));
                choosebtn_love_pen.setVisibility(View.GONE);
                // 显示当前的状态
                if (i == 0) {
                    choosebtn_love
                            .setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    choosebtn_love_pen.setVisibility(View.VISIBLE);
                    TextView qtv = (TextView) scrllzimu.findViewById(getResources()
                            .getIdentifier("qtv", "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    // Text between "◎" marks is shown in red: "a◎b◎c" becomes "a<font
                    // color='#FF0000'>b</font>c". The pieces go into the HTML as they are, so
                    // markup characters in an option are parsed as HTML.
                    if (ops[0].indexOf("◎") == -1) {
                        qtv.setText(ops[0]);
                    } else {
                        //建立一个字符串
                        String txt = "";
                        //字符串用“◎”分割
                        String duanluost[] = ops[0].split("◎");
                        //重新拼装字符串
                        for (int j = 0; j < duanluost.length; j++) {
                            if (j % 2 == 1) {
                                //设置 单数为 红色
                                txt += "<font color='#FF0000'>" + duanluost[j] + "</font>";
                            } else {
                                txt += duanluost[j];
                            }
                        }//格式化重新拼装的字符串
                        qtv.setText(Html.fromHtml(txt));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    LinearLayout qtvlltduino0 = (LinearLayout) scrllzimu
                            .findViewById(getResources().getIdentifier(
                                    "qtvlltduino0", "id", "com.tt.education"));
                    qtvlltduino0.setVisibility(View.GONE);
                    lastTextView = choosebtn_love;
                    lastImageView = choosebtn_love_pen;
                    nowPlaySeekBar = scrllytxt.findViewById(getResources()
                            .getIdentifier("seek", "id", "com.tt.education"));
                    nowPlaySeekBarTime = scrllytxt.findViewById(getResources()
                            .getIdentifier("seektime", "id", "com.tt.education"));

                    // 显示当前播放线
                    nowPlayqib = scrllytxt.findViewById(getResources()
                            .getIdentifier("qib", "id", "com.tt.education"));
                    // soundsUrl must be set before playSounds, which starts the first option as
                    // soon as the view is built.
                    soundsUrl = ops[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu80() {
        try {
            org.json.JSONObject json80 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json80.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);

            String text80 = json80.getString("wordTitle");
            qtvTitleAdd(text80, qtv80);
            panduanAddView(true80, false80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu81() {
        try {
            org.json.JSONObject json81 = questions.getJSONObject(questionIndex);
            updatePlayView();// 加载控件
            if (!json81.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);

            qivImageAddView(json81, qiv81);
            qtvTitleAdd(json81.getString("wordTitle"), qtv81);

            wenziChooseAddViewFunctiontimu(json81);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
