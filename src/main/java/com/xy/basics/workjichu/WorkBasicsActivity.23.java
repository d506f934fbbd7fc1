package com.xy.basics.workjichu;

import android.content.res.Configuration;
import android.text.Html;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import dollar.pjichu.PointCloudMatchResult;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Exercise screen driven by questions[questionIndex] and its questionType id. Gesture results and
 * playback state update the same shared views.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener,
                                                                        PcmToWavListener {
    /**
     * Static, so shared by every instance of this activity. While either flag is true,
     * playSoundsByIndex returns at once.
     */
    private static volatile boolean isSpeechWork = false;
    private static volatile boolean speeching = false;
    private CommonVideoView videoView;
    private WorkBasicsActivity activity;
    private RelativeLayout rootRl;
    private PaintView qpv29;
    private PaintView qpv47;
    private RelativeLayout gestureBoard;
    private GestureView qgv25;
    private LinearLayout buttons_ll;
    private TextView qtv129;
    private ScrollView sll129;
    private TextView qtvll129;
    private ImageView true129;
    private ImageView false129;
    private FlexboxLayout qtv143;
    private FlexboxLayout qll143;
    private LinearLayout qll143sanjiao;
    private ImageView lastImageView;
    private TextView lastTextView;
    private ImageView true106;
    private ImageView false106;
    private ImageView true107;
    private ImageView false107;
    private List<TextView> dianxuanAnswerTextViewList;
    private JSONArray questions;
    private ImageButton playMySoundsBtn;
    private int liaisonNumer;
    private List<String> liaisontitles;
    private List<String> mostTextTexts;
    private List<String> mostTextAnswerChoose;
    private List<String> mostTextAnswer;
    private List<String> liaisonSoundsUrl;
    private List<String> liaisonPlaySoundsSrc;
    private String pcmPath;
    private String soundsUrl;
    private int questionIndex;
    private String[] ansOpt;
    private String selected;

    /**
     *  判断题
     */
    public void timu129() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String wordTitle = jsonObject.getString("wordTitle");
            // A title containing ☆ splits into lead text for the scroll area and the question
            // itself. "A☆B" puts "A" in qtvll129 and "B" in qtv129; text after a second ☆ is not
            // shown.
            if (wordTitle.indexOf("☆") != -1) {
                sll129.setVisibility(View.VISIBLE);
                String[] str = wordTitle.split("☆");

                qtvTitleAdd(str[0], qtvll129);
                wordTitle = str[1];
            } else {
                // Without ☆ the lead text is cleared, so text from an earlier question is not left
                // in qtvll129.
                sll129.setVisibility(View.GONE);
                qtvll129.setText("");
            }
            qtvll129.setTypeface(workmtypeface);

            qtvTitleAdd(wordTitle, qtv129);
            panduanAddView(true129, false129);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  选择题
     */
    public void timu143() {
        try {
            // Emptied before the views for this question's options are built.
            dianxuanAnswerTextViewList.clear();
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String wordTitle = jsonObject.getString("wordTitle");
            String options = jsonObject.getString("options");
            // The options field holds entries separated by ☆, one string per entry after the
            // split.
            String[] ansRight = options.split("☆");

            dianxuanAddViewFunctiontimu(jsonObject, wordTitle, ansRight,
                    qtv143, qll143, qll143sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查视频是否显示并处理屏幕切换
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //全屏模式
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    /**
     * Closes the board: margin back to 0, strokes cleared, board hidden. The target text is kept.
     */
    public void clearGestureView(View view) {
        FrameLayout.LayoutParams rootLayoutRL = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        rootLayoutRL.topMargin = 0;
        rootRl.setLayoutParams(rootLayoutRL);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    public void clearLastEnglishletter(View view) {
        try {
            // Deletion targets the TextView stored as the board's tag. With no tag or any other
            // tag, nothing happens.
            if (gestureBoard.getTag() == null || !(gestureBoard.getTag() instanceof TextView)) {
                return;
            }
            TextView tempTextView = (TextView) gestureBoard.getTag();
            // Empty or whitespace-only text is left unchanged.
            if (tempTextView.getText() == null || tempTextView.getText() + "" == null || tempTextView.getText().toString().trim().length() <= 0) {
                return;
            }
            // Removes one trailing char: "cat" becomes "ca". Trailing spaces count, so "ab "
            // becomes "ab".
            int length = tempTextView.getText().toString().length();
            String textViewStr = tempTextView.getText().toString().substring(0, length - 1);
            tempTextView.setText(textViewStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recognitionResults(GestureView boardView, List<PointCloudMatchResult> pointCloudMatchResultList) {
        try {
            // Results from any other GestureView are ignored.
            if (boardView == qgv25) {

                int questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // For type 121, a tapped candidate is appended to the target text and the board
                // stays visible, so several strokes add up. For other types, the candidate
                // replaces the text and the board is hidden.
                if (questionId == 121) {
                    buttons_ll.removeAllViews();
                    // Opaque black as an ARGB int, 0xFF000000.
                    int textblack = -16777216;
                    // Every button has weight 1, so candidates share buttons_ll equally. One
                    // LayoutParams object is reused by all of them.
                    LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    // One button per recognition result, in the order received. An empty list
                    // leaves buttons_ll empty.
                    for(int i=0;i<pointCloudMatchResultList.size();i++){
                        Button button = new Button(activity);
                        button.setLayoutParams(btnlp);
                        button.setBackgroundResource( R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        String text = pointCloudMatchResultList.get(i).getName();
                        button.setText(text);
                        button.setAllCaps(false);
                        button.setTextColor(textblack);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The board's tag holds the TextView being written into. Without
                                // one the tap is ignored and the candidates stay.
                                if (gestureBoard.getTag() == null || !(gestureBoard.getTag() instanceof TextView)) {
                                    return;
                                }

                                // rootRl's top margin is reset to 0 before the text is written.
                                FrameLayout.LayoutParams rootLayoutRL = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                rootLayoutRL.topMargin = 0;
                                rootRl.setLayoutParams(rootLayoutRL);
                                TextView tempTextView = (TextView) gestureBoard.getTag();

                                tempTextView.setText((tempTextView.getText() == null ? "" : tempTextView.getText().toString()) + ((Button) v).getText());
                                buttons_ll.removeAllViews();
                                qgv25.clear();
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    // Strokes are cleared once the candidates exist, so the next gesture is
                    // recognised on its own.
                    qgv25.clear();
                } else {
                    buttons_ll.removeAllViews();
                    int textblack = -16777216;
                    LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    for(int i=0;i<pointCloudMatchResultList.size();i++){
                        Button button = new Button(activity);
                        button.setLayoutParams(btnlp);
                        button.setBackgroundResource( R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        String text = pointCloudMatchResultList.get(i).getName();
                        button.setText(text);
                        button.setAllCaps(false);
                        button.setTextColor(textblack);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) dip2px(activity,6f));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gestureBoard.getTag() == null || !(gestureBoard.getTag() instanceof TextView)) {
                                    return;
                                }

                                FrameLayout.LayoutParams rootLayoutRL = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                rootLayoutRL.topMargin = 0;
                                rootRl.setLayoutParams(rootLayoutRL);
                                TextView tempTextView = (TextView) gestureBoard.getTag();

                                tempTextView.setText(((Button) v).getText());
                                buttons_ll.removeAllViews();
                                qgv25.clear();
                                gestureBoard.setVisibility(View.GONE);
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    qgv25.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩小长文字的字号，使其不超过给定宽度
     */
    private float maxTextSize(TextView textView, int maxWidth, final String text) {
        //最大文字宽度
        maxWidth = maxWidth - textView.getPaddingLeft() - textView.getPaddingRight();
        // The paddings leave no room, so the current size is returned unchanged.
        if (maxWidth <= 0) {
            //最大文字宽度小于等于0，表示不用进行文字宽度的调整
            return textView.getTextSize();
        }
        //调整最大的字体大小，先克隆原画笔,避免改变了原有的文字大小
        TextPaint paintClone = new TextPaint(textView.getPaint());
        float textSize = paintClone.getTextSize();
        // Shrinks 1px at a time until the text fits. A text 240px wide at 40px in a 200px space
        // ends at 33px, since width scales with size (240 × 33 / 40 = 198).
        while (paintClone.measureText(text) > maxWidth) {
            textSize -= 1.0f;
            paintClone.setTextSize(textSize);
        }
        // Paint sizes are in pixels, hence COMPLEX_UNIT_PX. The size is applied even when no
        // shrinking was needed.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textSize;
    }

    /**
     * 改变文章中选择项颜色
     */
    public void selectColor(View view){
        try{
            int thisQuestion;
            Button bt = (Button) view;
            // The button's tag picks the color: "2" blue, "3" yellow, "4" green, "5" purple,
            // anything else orange.
            String selectno = bt.getTag().toString();
            String color;
            switch (selectno) {
                case "2":
                    color = "blue";
                    break;
                case "3":
                    color = "yellow";
                    break;
                case "4":
                    color = "green";
                    break;
                case "5":
                    color = "purple";
                    break;
                default:
                    color = "orange";
                    break;
            }
            // Walks the five pairs qig801–qig805 and qtv831–qtv835. An image gets "book"+color
            // when its TextView's tag equals the chosen color, otherwise the plain "book" image.
            for (int k = 1; k <= 5; k++) {
                thisQuestion = k + 800;
                int layout = k + 830;
                int fileZoneNumber = this.getResources().getIdentifier("qig" + thisQuestion , "id", this.getPackageName());
                int fileCheckNumber = this.getResources().getIdentifier("qtv" + layout , "id", this.getPackageName());
                ImageView fileZoneId = (ImageView) this.findViewById(fileZoneNumber);
                TextView fileCheckId = (TextView) this.findViewById(fileCheckNumber);
                String thisSelected = fileCheckId.getTag().toString();
                if (thisSelected.equals(color)) {
                    fileZoneId.setImageResource(this.getResources().getIdentifier("book" + color , "mipmap", this.getPackageName()));
                } else {
                    fileZoneId.setImageResource(this.getResources().getIdentifier("book", "mipmap", this.getPackageName()));
                }
            }
            // Stored only after all five images are updated; an exception above keeps the previous
            // value.
            selected = color;
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 按设置的答案播放录音
     */
    public void playSoundsByIndex(View view){
        // While speech is in progress, nothing is touched: no audio is closed and no index or view
        // changes.
        if(isSpeechWork || speeching){ return; }
        try{
            closeMyAudio();

            // The tapped view's tag is an index into the per-item lists (titles, texts, answers,
            // sound URLs, recordings). A non-numeric tag throws after closeMyAudio has run, and
            // the rest of the update is skipped.
            liaisonNumer = Integer.parseInt(view.getTag().toString());
            int questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            if(questionId == 99){

                // The previously tapped button goes back to blue if its item has a saved answer,
                // otherwise to the plain background. The tapped one is then set red.
                if(lastTextView != null){
                    Integer theAnswerNo = Integer.parseInt(lastTextView.getTag().toString());
                    if(mostTextAnswer.get(theAnswerNo) == null || mostTextAnswer.get(theAnswerNo).trim().equals("")){
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }else{ lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue); }
                }
                lastTextView = (TextView) view;

                // Ids in this method are resolved against the package name "com.tt.education", not
                // getPackageName().
                int themeLayoutId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                ScrollView themeLayout = (ScrollView)findViewById(themeLayoutId);

                int tvthemeID = this.getResources().getIdentifier("qtv"+questionId, "id", "com.tt.education");
                TextView resultView = (TextView) themeLayout.findViewById(tvthemeID);
                resultView.setText(mostTextTexts.get(liaisonNumer));
                resultView.setTypeface(workmtypeface);

                resultView.setVisibility(View.VISIBLE);
                resultView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

                int topId;
                String thisTitle = mostTextAnswerChoose.get(liaisonNumer);
                // Choices are separated by ★ and fill at most six slots, qtv_0 to qtv_5. For
                // "x★y★z", slots 0 to 2 show and slots 3 to 5 are hidden. A slot starts orange
                // when the saved answer equals its ansOpt entry.
                String[] choose = thisTitle.split("★");
                final int finallyLength = choose.length; //存为final，供内部类访问

                for (int i = 0; i < 6; i++) {
                    topId = this.getResources().getIdentifier("qtv_"+i, "id", "com.tt.education");
                    if(i < choose.length){
                        String tvControlText = choose[i];
                        RelativeLayout layout = (RelativeLayout) themeLayout.findViewById(topId);
                        layout.setVisibility(View.VISIBLE);
                        boolean choiceIsRight = mostTextAnswer.get(liaisonNumer) != null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i]);
                        if(choiceIsRight){
                            layout.setBackgroundResource(R.drawable.round_basics_work_orange);
                        }else{
                            layout.setBackgroundResource(R.drawable.round_basics_work_grey);
                        }

                        layout.setTag(ansOpt[i]);
                        int tvID = this.getResources().getIdentifier("qtv_"+i+"_info", "id", "com.tt.education");
                        TextView tv = (TextView) themeLayout.findViewById(tvID);
                        tv.setText(tvControlText);
                        tv.setTextColor(0xFF000000);
                        tv.setTypeface(workmtypeface);

                        int tvNumberID = this.getResources().getIdentifier("qtv_"+i+"_tag", "id", "com.tt.education");
                        TextView tvNumber = (TextView) themeLayout.findViewById(tvNumberID);
                        tvNumber.setTextColor(0xFF000000);
                        tvNumber.setTypeface(workmtypeface);

                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The listener reads the liaisonNumer field when tapped, so the
                                // choice is saved for whichever item was opened last. It greys
                                // only the first finallyLength slots, the ones made visible here,
                                // then marks the tapped slot orange and stores its tag, an ansOpt
                                // entry.
                                for (int i2 = 0; i2 < finallyLength; i2++) {
                                    int topId2 = getResources().getIdentifier("qtv_"+i2, "id", "com.tt.education");
                                    RelativeLayout assistLayout = (RelativeLayout)themeLayout.findViewById(topId2);
                                    assistLayout.setBackgroundResource(R.drawable.round_basics_work_grey);

                                    int tvID2 = getResources().getIdentifier("qtv_"+i2+"_info", "id", "com.tt.education");
                                    TextView tv2 = (TextView) themeLayout.findViewById(tvID2);
                                    tv2.setTextColor(0xFF000000);
                                    tv2.setTypeface(workmtypeface);

                                    int tvNumberID2 = getResources().getIdentifier("qtv_"+i2+"_tag", "id", "com.tt.education");
                                    TextView tvNumber2 = (TextView) themeLayout.findViewById(tvNumberID2);
                                    tvNumber2.setTextColor(0xFF000000);
                                    tvNumber2.setTypeface(workmtypeface);
                                }
                                v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                mostTextAnswer.set(liaisonNumer, v.getTag().toString());
                            }
                        });
                    } else {
                        int layoutId = this.getResources().getIdentifier("qtv_"+i, "id", "com.tt.education");
                        RelativeLayout layout = (RelativeLayout) themeLayout.findViewById(layoutId);
                        layout.setVisibility(View.GONE);
                    }
                    view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                }
            } else if(questionId == 106 || questionId == 107) {
                if(lastTextView != null){
                    Integer theAnswerNo = Integer.parseInt(lastTextView.getTag().toString());
                    if(mostTextAnswer.get(theAnswerNo) == null || mostTextAnswer.get(theAnswerNo).trim().equals("")){
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }else{ lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue); }
                }
                lastTextView = (TextView) view;
                if(questionId == 107){
                    String thisTitle = mostTextTexts.get(liaisonNumer);
                    TextView submitThemeView = (TextView) findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education"));
                    submitThemeView.setText(thisTitle);

                    int problemId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                    ScrollView problemLayout = (ScrollView)findViewById(problemId);

                    // lastImageView must already refer to a marker view here. It is hidden before
                    // the marker for the tapped button is shown and remembered; tag "2" gives
                    // chooseno2pen.
                    lastImageView.setVisibility(View.GONE);
                    int linerId = this.getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen", "id", "com.tt.education");
                    ImageView imageView = (ImageView) problemLayout.findViewById(linerId);
                    imageView.setVisibility(View.VISIBLE);
                    lastImageView = imageView;

                    // Both icons are reset to unchosen first. A saved "A" marks the true icon, "B"
                    // marks the false icon, and any other value leaves both unchosen.
                    true107.setImageResource(R.mipmap.rightunchoose);
                    false107.setImageResource(R.mipmap.wrongunchoose);
                    if(mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                        if(mostTextAnswer.get(liaisonNumer).equals("A")){
                            true107.setImageResource(R.mipmap.rightchoose);
                            false107.setImageResource(R.mipmap.wrongunchoose);
                        }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                            true107.setImageResource(R.mipmap.rightunchoose);
                            false107.setImageResource(R.mipmap.wrongchoose);
                        }
                    }

                }else if(questionId == 106){
                    String thisTitle = mostTextTexts.get(liaisonNumer);
                    TextView submitThemeView = (TextView) findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education"));
                    submitThemeView.setText(thisTitle);

                    int problemId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                    ScrollView problemLayout = (ScrollView)findViewById(problemId);

                    lastImageView.setVisibility(View.GONE);
                    int linerId = this.getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen", "id", "com.tt.education");
                    ImageView imageView = (ImageView) problemLayout.findViewById(linerId);
                    imageView.setVisibility(View.VISIBLE);
                    lastImageView = imageView;

                    true106.setImageResource(R.mipmap.rightunchoose);
                    false106.setImageResource(R.mipmap.wrongunchoose);
                    if(mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                        if(mostTextAnswer.get(liaisonNumer).equals("A")){
                            true106.setImageResource(R.mipmap.rightchoose);
                            false106.setImageResource(R.mipmap.wrongunchoose);
                        }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                            true106.setImageResource(R.mipmap.rightunchoose);
                            false106.setImageResource(R.mipmap.wrongchoose);
                        }
                    }
                }
                view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
            } else if(questionId == 79 || questionId == 85 || questionId == 89 || questionId == 90) {
                int problemId = this.getResources().getIdentifier("qiv"+questionId+"ll", "id", "com.tt.education");
                ScrollView problemLayout = (ScrollView)findViewById(problemId);
                if(lastTextView != null){
                    Integer theAnswerNo = Integer.parseInt(lastTextView.getTag().toString());
                    // For these types an item counts as done when it has a recording path in
                    // liaisonPlaySoundsSrc, not when mostTextAnswer holds a value.
                    if(liaisonPlaySoundsSrc.get(theAnswerNo) == null || liaisonPlaySoundsSrc.get(theAnswerNo).trim().equals("")){
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }else{ lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue); }
                }

                lastTextView = (TextView) view;
                if(questionId != 0){

                    int themeId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                    ScrollView themeLayout = (ScrollView)findViewById(themeId);

                    int tvthemeID2 = this.getResources().getIdentifier("qtv", "id", "com.tt.education");
                    TextView resultView = (TextView) problemLayout.findViewById(tvthemeID2);
                    //标题中被◎包围的部分显示为红色
                    if(liaisontitles.get(liaisonNumer).indexOf("◎") == -1){
                        resultView.setText(liaisontitles.get(liaisonNumer));
                    }else{
                        final String questionStr = liaisontitles.get(liaisonNumer);
                        String[] show = questionStr.split("◎");
                        String fontStr = "";
                        for (int j = 0; j < show.length; j++) {
                            if (j % 2 == 1) {
                                fontStr += "<font color='#FF0000'>" + show[j] + "</font>";
                            } else {
                                fontStr += show[j];
                            }
                        }
                        resultView.setText(Html.fromHtml(fontStr));
                    }

                    resultView.setTypeface(workmtypeface);

                    resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    resultView.setVisibility(View.VISIBLE);
                    LinearLayout layout = (LinearLayout)problemLayout.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education"));
                    layout.setVisibility(View.GONE);

                    lastImageView.setVisibility(View.GONE);
                    int linerId = this.getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen", "id", "com.tt.education");
                    ImageView imageView = (ImageView) themeLayout.findViewById(linerId);
                    imageView.setVisibility(View.VISIBLE);
                    lastImageView = imageView;
                }
                view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                try{
                    // With no recording, pcmPath is null and the icon shows smile1. The button is
                    // made visible only when a path exists and is never hidden here.
                    if(liaisonPlaySoundsSrc.get(liaisonNumer) == null || liaisonPlaySoundsSrc.get(liaisonNumer).trim().equals("")){
                        playMySoundsBtn.setImageResource(R.mipmap.smile1);
                        pcmPath = null;
                    }else{
                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        pcmPath = liaisonPlaySoundsSrc.get(liaisonNumer);
                        playMySoundsBtn.setImageResource(R.mipmap.smile2);
                    }
                }catch(Exception e){e.printStackTrace();}
                // The item's sound is played only after all views are updated; soundsUrl keeps the
                // URL last played.
                soundsUrl = liaisonSoundsUrl.get(liaisonNumer);
                playSound(soundsUrl);
            }

        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Both drawing surfaces are cleared together.
     */
    public void clearPaintView(View view) {
        qpv29.clear();
        qpv47.clear();
    }

}
