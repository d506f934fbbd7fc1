package com.xy.basics.workjichu;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.TextPaint;
import android.util.Log;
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
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import dollar.pjichu.PointCloudMatchResult;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 练习活动
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,
        CircleProgressListener, PcmToWavListener {

    /**
     * Shared speech state; playSoundsByIndex does nothing while either flag is true.
     */
    private static volatile boolean isSpeechWork = false;
    private static volatile boolean speeching = false;

    private WorkSceneBasicsActivity activity;

    //确认题目信息与答案
    private JSONArray questions;
    /**
     * Index into questions; every lookup by question type reads the entry at this index.
     */
    private int questionIndex;//当前第几题
    private LinearLayout buttons_ll;
    private TextView qtv129;
    private TextView qtvll129;
    private ScrollView sll129;
    private ImageView true129;
    private ImageView false129;
    private ImageView lastImageView;
    private String selected;
    private ImageView true106;
    private ImageView false106;
    private ImageView true107;
    private ImageView false107;
    private TextView lastTextView;
    private List<String> liaisonSoundsUrl;
    private List<String> liaisonPlaySoundsSrc;
    private List<String> liaisontitles;
    private List<String> mostTextTexts;
    private List<String> mostTextAnswerChoose;
    private List<String> mostTextAnswer;
    private String[] ansOpt;
    private String soundsUrl;
    private int liaisonNumer;
    private RelativeLayout rootRl;
    private RelativeLayout gestureBoard;
    private GestureView qgv25;
    private PaintView qpv29;
    private PaintView qpv47;
    private CommonVideoView videoView;//视频播放器
    private ImageButton playMySoundsBtn;//播放我的录音
    private String pcmPath;

    /**
     * 题目129
     */
    public void timu129() {
        // The "☆" separator splits the title into a scrollable lead text and a main title. For
        // example, "intro☆word" shows "intro" in qtvll129 and "word" in qtv129. Any part after a
        // second "☆" is dropped.
        try {
            String title = questions.getJSONObject(questionIndex).getString("wordTitle");
            if (title.indexOf("☆") != -1) {
                sll129.setVisibility(View.VISIBLE);
                String[] wordTitleItems = title.split("☆");
                qtvTitleAdd(wordTitleItems[0], qtvll129);
                // If nothing follows the "☆", split returns a single part and this index throws.
                // The catch then skips panduanAddView.
                title = wordTitleItems[1];
            } else {
                sll129.setVisibility(View.GONE);
                qtvll129.setText("");
            }
            qtvll129.setTypeface(workmtypeface);
            qtvTitleAdd(title, qtv129);
            panduanAddView(true129, false129);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full screen is toggled only while the video is visible: landscape goes full screen, any
     * other orientation goes to normal.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    /**
     * The root's top margin is reset to 0, the same reset a candidate tap does, and then the board
     * is hidden.
     */
    public void clearGestureView(View view) {
        FrameLayout.LayoutParams paramsRoot = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        paramsRoot.topMargin = 0;
        rootRl.setLayoutParams(paramsRoot);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    /**
     * This removes the last character of the TextView stored as the board's tag, so "cat" becomes
     * "ca". Text that is empty or only whitespace is left as is.
     */
    public void clearLastEnglishletter(View view) {
        try {
            if (gestureBoard.getTag() != null && (gestureBoard.getTag() instanceof TextView)) {
                TextView txt = (TextView) gestureBoard.getTag();
                if (txt.getText() != null && txt.getText().toString() != null && txt.getText().toString().trim().length() > 0) {
                    txt.setText(txt.getText().toString().substring(0, txt.getText().toString().length() - 1));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only results from qgv25 are handled. Each candidate becomes one button, in list order, and
     * an empty list just leaves the row empty. Every path clears the gesture view so the next
     * stroke starts fresh.
     */
    @Override
    public void recognitionResults(GestureView gestureView, final List<PointCloudMatchResult> listResult) {
        try {
            if (gestureView == qgv25) {
                // In type 121, a chosen candidate is appended to the target text, so several
                // letters can be entered while the board stays open. Other types replace the text
                // and hide the board.
                if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 121) {
                    buttons_ll.removeAllViews();
                    // Each button uses weight 1.0, so the candidates share the row equally.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    for (int i = 0; i < listResult.size(); i++) {
                        Button btn = new Button(activity);
                        btn.setLayoutParams(params);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(listResult.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The target field is whatever TextView is stored as the board's
                                // tag. Without one, a tap does nothing.
                                if (gestureBoard.getTag() != null && (gestureBoard.getTag() instanceof TextView)) {
                                    FrameLayout.LayoutParams paramsRoot = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramsRoot.topMargin = 0;
                                    rootRl.setLayoutParams(paramsRoot);

                                    TextView txt = (TextView) gestureBoard.getTag();
                                    txt.setText((txt.getText() == null ? "" : txt.getText().toString()) + ((Button) v).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                }
                            }
                        });
                        buttons_ll.addView(btn);
                    }
                    qgv25.clear();
                } else {
                    buttons_ll.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    for (int i = 0; i < listResult.size(); i++) {
                        Button btn = new Button(activity);
                        btn.setLayoutParams(params);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(listResult.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 6.0F));
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gestureBoard.getTag() != null && (gestureBoard.getTag() instanceof TextView)) {
                                    FrameLayout.LayoutParams paramsRoot = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramsRoot.topMargin = 0;
                                    rootRl.setLayoutParams(paramsRoot);

                                    ((TextView) gestureBoard.getTag()).setText(((Button) v).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                    gestureBoard.setVisibility(View.GONE);
                                }
                            }
                        });
                        buttons_ll.addView(btn);
                    }
                    qgv25.clear();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //最适合TextView的字体大小
    private float maxTextSize(TextView textView, int maxTextWidth, String text) {
        int textWidth = maxTextWidth - textView.getPaddingLeft() - textView.getPaddingRight();
        // If padding leaves no room, the size is returned unchanged and not applied.
        if (textWidth <= 0) return textView.getTextSize();
        TextPaint textPaint = new TextPaint(textView.getPaint());
        float textSize = textPaint.getTextSize();
        while (textPaint.measureText(text) > textWidth) {
            textSize -= 1.0F;
            textPaint.setTextSize(textSize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textSize;
    }

    /**
     * Button tags "2" to "5" map to blue, yellow, green and purple. Any other tag, including "1",
     * maps to orange.
     */
    public void selectColor(View view) {
        try {
            Button btn = (Button) view;
            String category = btn.getTag().toString();
            switch (category) {
                case "2":
                    category = "blue";
                    break;
                case "3":
                    category = "yellow";
                    break;
                case "4":
                    category = "green";
                    break;
                case "5":
                    category = "purple";
                    break;
                default:
                    category = "orange";
                    break;
            }
            // This walks views qig801 to qig805 paired with qtv831 to qtv835. The pair whose text
            // tag matches the colour gets "book" plus the colour name (e.g. "bookyellow"), and the
            // rest get plain "book".
            for (int i = 1; i <= 5; i++) {
                int s_boolId = getResources().getIdentifier("qig" + (800 + i), "id", getPackageName());
                int s_textId = getResources().getIdentifier("qtv" + (830 + i), "id", getPackageName());
                ImageView s_bool = (ImageView) findViewById(s_boolId);
                TextView s_text = (TextView) findViewById(s_textId);
                if (s_text.getTag().toString().equals(category))
                    s_bool.setImageResource(getResources().getIdentifier("book" + category, "mipmap", getPackageName()));
                else
                    s_bool.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
            }
            // selected is only updated once every row has been refreshed. An exception inside the
            // loop leaves the old value.
            selected = category;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void playSoundsByIndex(View view) {
        // Taps are ignored while either static speech flag is set. The flags are static and
        // volatile, so they are shared across every instance of this activity and across threads.
        if (!isSpeechWork && !speeching) {
            try {
                // Audio is closed before the tag is parsed. A tag that is not a number therefore
                // still stops playback, then throws into the catch below with nothing else
                // changed.
                closeMyAudio();
                // The view's tag is the item index into the parallel lists (titles, sound urls,
                // recordings, texts, answers). All of those lists must hold that index.
                liaisonNumer = Integer.parseInt(((TextView) view).getTag().toString());
                int qtId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                switch (qtId) {
                    case 79:
                    case 85:
                    case 89:
                    case 90: {
                        ScrollView scv = (ScrollView) findViewById(getResources().getIdentifier("qiv" + qtId + "ll", "id", "com.tt.education"));
                        // The previously tapped item goes back to blue if it already has a
                        // recording, or plain if it has none. The tapped item is then marked red.
                        if (lastTextView != null) {
                            Integer lastNum = Integer.parseInt(lastTextView.getTag().toString());
                            if (liaisonPlaySoundsSrc.get(lastNum) == null || liaisonPlaySoundsSrc.get(lastNum).trim().equals(""))
                                lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                            else lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                        lastTextView = (TextView) view;
                        if (qtId != 0) {
                            final ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                            final TextView txtMathineSounds = (TextView) scv.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
                            // Segments between "◎" marks are painted red. For example, "a◎b◎c"
                            // splits into ["a","b","c"], and only "b" (the odd index) is wrapped
                            // in a red font tag before Html.fromHtml renders it.
                            if (liaisontitles.get(liaisonNumer).indexOf("◎") == -1) {
                                txtMathineSounds.setText(liaisontitles.get(liaisonNumer));
                            } else {
                                String acentStr = "";
                                String[] acentText = liaisontitles.get(liaisonNumer).split("◎");
                                for (int i = 0; i < acentText.length; i++) {
                                    if (i % 2 == 1)
                                        acentStr += "<font color='#FF0000'>" + acentText[i] + "</font>";
                                    else
                                        acentStr += acentText[i];
                                }
                                txtMathineSounds.setText(Html.fromHtml(acentStr));//换色
                            }
                            txtMathineSounds.setTypeface(workmtypeface);
                            txtMathineSounds.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                            txtMathineSounds.setVisibility(View.VISIBLE);
                            LinearLayout currentPlaySoundsTextll = (LinearLayout) scv.findViewById(getResources()
                                    .getIdentifier("qtvlltduino0", "id", "com.tt.education"));
                            currentPlaySoundsTextll.setVisibility(View.GONE);
                            // lastImageView must already refer to a view here, or this throws into
                            // the catch. The pen marker moves from the previous item to the tapped
                            // one.
                            lastImageView.setVisibility(View.GONE);
                            ImageView currentImg = (ImageView) scrollView.findViewById(getResources()
                                    .getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education"));
                            currentImg.setVisibility(View.VISIBLE);
                            lastImageView = currentImg;
                        }
                        view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        try {
                            // A null or blank recording path shows smile1 and clears pcmPath. A
                            // non-blank path shows the play button with smile2 and keeps the path
                            // for playback.
                            if (liaisonPlaySoundsSrc.get(liaisonNumer) == null || liaisonPlaySoundsSrc.get(liaisonNumer).trim().equals("")) {
                                playMySoundsBtn.setImageResource(R.mipmap.smile1);
                                pcmPath = null;
                            } else {
                                playMySoundsBtn.setVisibility(View.VISIBLE);
                                pcmPath = liaisonPlaySoundsSrc.get(liaisonNumer);
                                playMySoundsBtn.setImageResource(R.mipmap.smile2);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        soundsUrl = liaisonSoundsUrl.get(liaisonNumer);
                        playSound(soundsUrl);
                    }
                    break;
                    case 107:
                    case 106: {
                        // Same previous-item reset as above, but keyed on whether an answer exists
                        // rather than a recording.
                        if (lastTextView != null) {
                            Integer lastNum = Integer.parseInt(lastTextView.getTag().toString());
                            if (mostTextAnswer.get(lastNum) == null || mostTextAnswer.get(lastNum).trim().equals(""))
                                lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                            else lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                        lastTextView = (TextView) view;
                        if (qtId == 107) {
                            TextView txt = (TextView) findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education"));
                            txt.setText(mostTextTexts.get(liaisonNumer));
                            ScrollView scv = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                            lastImageView.setVisibility(View.GONE);
                            ImageView currentImg = (ImageView) scv.findViewById(getResources()
                                    .getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education"));
                            currentImg.setVisibility(View.VISIBLE);
                            lastImageView = currentImg;
                            true107.setImageResource(R.mipmap.rightunchoose);
                            false107.setImageResource(R.mipmap.wrongunchoose);
                            // Both marks are reset first. "A" then selects the true mark and "B"
                            // the false mark; blank or any other value leaves both unchosen.
                            if (mostTextAnswer.get(liaisonNumer) == null || mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                            } else {
                                if (mostTextAnswer.get(liaisonNumer).equals("A")) {//true
                                    true107.setImageResource(R.mipmap.rightchoose);
                                    false107.setImageResource(R.mipmap.wrongunchoose);
                                } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {//false
                                    true107.setImageResource(R.mipmap.rightunchoose);
                                    false107.setImageResource(R.mipmap.wrongchoose);
                                }
                            }
                        } else if (qtId == 106) {
                            TextView txt = (TextView) findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education"));
                            txt.setText(mostTextTexts.get(liaisonNumer));
                            ScrollView scv = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                            lastImageView.setVisibility(View.GONE);
                            ImageView currentImg = (ImageView) scv.findViewById(getResources()
                                    .getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education"));
                            currentImg.setVisibility(View.VISIBLE);
                            lastImageView = currentImg;
                            true106.setImageResource(R.mipmap.rightunchoose);
                            false106.setImageResource(R.mipmap.wrongunchoose);
                            if (mostTextAnswer.get(liaisonNumer) == null || mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                            } else {
                                if (mostTextAnswer.get(liaisonNumer).equals("A")) {//true
                                    true106.setImageResource(R.mipmap.rightchoose);
                                    false106.setImageResource(R.mipmap.wrongunchoose);
                                } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {//false
                                    true106.setImageResource(R.mipmap.rightunchoose);
                                    false106.setImageResource(R.mipmap.wrongchoose);
                                }
                            }
                        }
                        view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    }
                    break;
                    case 99: {
                        if (lastTextView != null) {
                            Integer lastNum = Integer.parseInt(lastTextView.getTag().toString());
                            if (mostTextAnswer.get(lastNum) == null || mostTextAnswer.get(lastNum).trim().equals(""))
                                lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                            else lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                        lastTextView = (TextView) view;
                        ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                        TextView titleTxt = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv" + qtId, "id", "com.tt.education"));
                        titleTxt.setText(mostTextTexts.get(liaisonNumer));
                        titleTxt.setTypeface(workmtypeface);
                        titleTxt.setVisibility(View.VISIBLE);
                        titleTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        // Answer options are separated by "★". Only the first six parts get a row
                        // (qtv_0 to qtv_5), and any further parts are dropped. ansOpt[i] supplies
                        // the letter that each row stores as its tag, so it needs at least as many
                        // entries as the rows shown.
                        String[] ansText = mostTextAnswerChoose.get(liaisonNumer).split("★");
                        final int finallyLength = ansText.length;
                        for (int i = 0; i < 6; i++) {
                            if (i < ansText.length) {
                                String ans = ansText[i];
                                RelativeLayout rll = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                                rll.setVisibility(View.VISIBLE);
                                // The row whose letter equals the stored answer starts orange. A
                                // null answer leaves every row grey.
                                if (mostTextAnswer.get(liaisonNumer) != null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i]))
                                    rll.setBackgroundResource(R.drawable.round_basics_work_orange);
                                else rll.setBackgroundResource(R.drawable.round_basics_work_grey);
                                rll.setTag(ansOpt[i]);
                                TextView txt_info = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education"));
                                txt_info.setText(ans);
                                txt_info.setTextColor(Color.BLACK);
                                txt_info.setTypeface(workmtypeface);
                                TextView txt_tag = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education"));
                                txt_tag.setTextColor(Color.BLACK);
                                txt_tag.setTypeface(workmtypeface);
                                rll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This reads the field liaisonNumer when the row is
                                        // clicked, not when the listener is made, so the choice is
                                        // stored under whichever item was tapped last. Only the
                                        // first finallyLength rows are reset to grey; rows beyond
                                        // that are hidden.
                                        for (int i = 0; i < finallyLength; i++) {
                                            int irlId = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                                            RelativeLayout irl = (RelativeLayout) scrollView.findViewById(irlId);
                                            irl.setBackgroundResource(R.drawable.round_basics_work_grey);

                                            int invId = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education");
                                            TextView vn = (TextView) scrollView.findViewById(invId);
                                            vn.setTextColor(Color.BLACK);
                                            vn.setTypeface(workmtypeface);

                                            int indId = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education");
                                            TextView vd = (TextView) scrollView.findViewById(indId);
                                            vd.setTextColor(Color.BLACK);
                                            vd.setTypeface(workmtypeface);
                                        }
                                        v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                        mostTextAnswer.set(liaisonNumer, v.getTag().toString());
                                    }
                                });
                            } else {
                                RelativeLayout rll = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                                rll.setVisibility(View.GONE);
                            }
                            view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        }
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void clearPaintView(View view) {
        qpv29.clear();
        qpv47.clear();
    }

    //录制音频结果
    boolean showStar;
    String wavPath;

    /**
     * Scoring is picked by question type. If the type cannot be read, qtId stays 0 and the default
     * pingfen() branch runs. wavPath is set before scoring, but _wavPublicFilePath is only updated
     * after the scoring call returns.
     */
    @Override
    public void convertFinished(String wavPath) {
        // Playback is paused first so the scoring step does not overlap audio that is still
        // playing.
        pauseAllSounds();
        this.wavPath = wavPath;
        Log.e("声音结果：", wavPath);
        showStar = true;
        int qtId = 0;
        try {
            qtId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        switch (qtId) {
            case 79:
            case 85:
            case 89:
            case 90:
                pingfenLianDu();
                break;
            case 96:
                pingfenqingjing();
                break;
            default:
                try {
                    pingfen();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        _wavPublicFilePath = this.wavPath;
    }

    private String _wavPublicFilePath;
}
