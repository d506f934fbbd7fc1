package com.xy.basics.workjichu;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.xy.basics.R;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.LineBoard;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private ImageView lastImageView;
    private TextView lastTextView;
    private LinearLayout qll24;
    private LinearLayout qll31;
    private RelativeLayout qll38;
    private RelativeLayout qll40;
    private LinearLayout qll43;
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_7;
    private int questionIndex;
    private JSONArray questions;
    private JSONArray errorQuestions;
    private int continuousCorrect;
    private boolean recorded;
    private int maxStar;
    private String wavName;
    private String selected;
    private String pcmPath;
    private List<String> liaisonSoundsUrl;
    private List<Integer> liaisonSoundsStar;
    private List<String> liaisonUploadSrc;
    private List<String> liaisonPlaySoundsSrc;
    private List<String> mostTextAnswer;
    private List<TextView> dianxuanAnswerTextViewList;

    //Description: Play back the user's own recording
    public void playMySoundsFunction(View view) {
        if (isFastDoubleClick()) {
            return;
        }
        try {
            // Own and other sounds are stopped before playback so two sources never play at once.
            closeMyAudio();
            pauseAllSounds();
            // A missing path, a missing file or any failure during playback all show the same
            // record-first prompt.
            if (pcmPath != null) {
                File file = new File(pcmPath);
                if (file.exists()) {
                    playPcm(pcmPath);
                } else {
                    toast("请先录音");
                }
            } else {
                toast("请先录音");
            }
        } catch (Exception e) {
            Log.e("tttx", e.getMessage());
            toast("请先录音");
        }
    }
    private static long lastClickTime;

    /**
     * lastClickTime is static, so the 1000 ms window is shared by every instance of this activity.
     * The time is updated only when a click is accepted, so repeated fast taps do not extend the
     * window. A zero or negative gap, such as a clock set back, is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    //Description: Check spoken answer
    public int luyindaan() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            questions.getJSONObject(questionIndex).put("star", maxStar);
            // Only a zero score puts the question in errorQuestions. Any positive recording star
            // is stored as is.
            if (maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (!recorded) {
                guliAnimation("oops_basics");

                // 3000 is returned only when nothing was recorded. Every other path, including a
                // caught exception, returns 0.
                return 3000;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    //Description: Check spoken answer
    public int luyindaanLianDu() {
        try {
            // The star is the rounded mean of the per-sentence stars. [3,2,2] gives 7/3 = 2.33,
            // rounded to 2; [3,3,2] gives 2.67, rounded to 3. Math.round returns a long here.
            long xinxin = 0;
            if (liaisonSoundsStar != null && liaisonSoundsStar.size() > 0) {
                double xin = 0;
                for (int i = 0; i < liaisonSoundsStar.size(); i++) {
                    xin += liaisonSoundsStar.get(i);

                    Integer integer = liaisonSoundsStar.get(i);
                    int xinsing = integer.intValue();
                }
                xinxin = Math.round(xin / liaisonSoundsStar.size());
            }
            int shibaiNum = liaisonSoundsStar.size();
            String playName = "";
            if (liaisonUploadSrc != null && liaisonUploadSrc.size() > 0) {
                for (int i = 0; i < liaisonUploadSrc.size(); i++) {
                    if (liaisonUploadSrc.get(i) != null && !liaisonUploadSrc.get(i).trim().equals("")) {
                        uploadWAVFiles(liaisonUploadSrc.get(i));
                        // Each non-empty upload source is sent, and a "position★name" entry is
                        // added with a 1-based position. If entries 0 and 2 are set and wavName is
                        // "w", the result is "1★w☆3★w".
                        playName = playName + (i + 1) + "★" + wavName;
                        if (i != liaisonUploadSrc.size() - 1) {
                            playName = playName + "☆";
                        }
                    }
                }
            }
            // When the last source is empty, the separator after the previous entry is left
            // trailing. Only one trailing ☆ is removed.
            if (playName != null && playName.length() > 0 && playName.substring(playName.length() - 1, playName.length()).equals("☆")) {
                playName = playName.substring(0, playName.length() - 1);
            }
            questions.getJSONObject(questionIndex).put("answer", playName);
            questions.getJSONObject(questionIndex).put("star", xinxin);

            if (xinxin == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            org.json.JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");
            // View ids are looked up by name in the "com.tt.education" package, as
            // "qtv<typeId>scr", "rlt_chooseno<i>" and "chooseno<i>". Layouts must define these
            // names for every index up to the sound count.
            ScrollView qScroll = findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));

            if (qtId!=null) {
                if (qtId==85) {
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        // The first four choice rows collapse with GONE. Later ones use INVISIBLE,
                        // which keeps their space in the layout.
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==79){
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==89){
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==90){
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }
            }

            if (lastImageView != null) {
                lastImageView.setVisibility(View.GONE);
            }
            lastTextView = null;
            lastImageView = null;
            // isAllFalse ends up true when at least one playback source is non-empty. The oops
            // animation plays only when every source is empty; otherwise the stored star drives
            // daXing.
            boolean isAllFalse = false;
            for (int i = 0; i < liaisonPlaySoundsSrc.size(); i++) {
                if (!TextUtils.isEmpty(liaisonPlaySoundsSrc.get(i))) {
                    isAllFalse = true;
                }
            }
            if (!isAllFalse) {
                guliAnimation("oops_basics");
            } else {
                daXing(questions.getJSONObject(questionIndex).getInt("star"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    //Description: Score choice answer
    public int mostText() {
        try {
            String answerStr = "";
            // Selections are joined with ☆ in list order, so ["A","C"] gives "A☆C". The match
            // against wordAnswer is exact and order-sensitive.
            if (mostTextAnswer != null && mostTextAnswer.size() > 0) {
                for (int i = 0; i < mostTextAnswer.size(); i++) {
                    answerStr = answerStr + mostTextAnswer.get(i);
                    if (i != mostTextAnswer.size() - 1) {
                        answerStr = answerStr + "☆";
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answerStr);
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            boolean b = jsobj.getString("wordAnswer").equals(answerStr);
            if (b) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
                // A miss stores star 0, so the check below picks the failure animation.
                questions.getJSONObject(questionIndex).put("star", 0L);
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

            org.json.JSONObject questionType = jsobj.getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");
            ScrollView qScroll = findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));

            if (qtId!=null) {
                if (qtId==107) {
                    for (int i1 = 0; i1 < mostTextAnswer.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==106){
                    for (int i1 = 0; i1 < mostTextAnswer.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==99){
                    for (int i1 = 0; i1 < mostTextAnswer.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }
            }
            if (lastImageView != null) {
                lastImageView.setVisibility(View.GONE);
            }
            lastTextView = null;
            lastImageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    //Description: Score the tapped answers in the order they were picked
    public void titleImageDianXuan() {
        try {
            selected = "";
            // The answer follows the order of the tapped views, each contributing its
            // basics_266_answertag2 tag joined with ☆. The same tags in another order do not
            // match.
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    TextView textView = dianxuanAnswerTextViewList.get(i);
                    String str = (String) textView.getTag(R.id.basics_266_answertag2);
                    selected += str;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected += "☆";
                    }
                }
            }
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsobj.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Description: Score the selected option
    private void xuanxiang() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsobj.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int luyinJiaXuanxiang() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);

            // A recording score of any positive value counts as 1, and a correct choice adds 2.
            // The total is 0 to 3: a recording plus a right choice gives 3, a right choice without
            // one gives 2.
            maxStar = maxStar > 0 ? 1 : 0;
            int starCase = 0;
            if (jsobj.getString("wordAnswer").equals(selected)) {
                starCase = 2;
            } else {
                starCase = 0;
            }
            if (starCase != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
            maxStar = maxStar + starCase;
            if (maxStar != 0) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // Without a recording the oops animation also runs after the choice animation. The
            // method returns 3000 in this case; every other path, including exceptions, returns 0.
            if (!recorded) {
                guliAnimation("oops_basics");
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    //Description: Connect two pictures logically
    private void lianxian() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionType = jsobj.getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");

            RelativeLayout questionView = question_view_7;
            // Type 7 is the default view. Types 26, 27 and 44 switch to their own view.
            int maxAnswer = jsobj.getString("lineOptions").split("☆").length;
            if (qtId ==26){
                questionView = question_view_26;
            }else if (qtId ==27){
                questionView = question_view_27;
            }else if(qtId==44){
                questionView = question_view_44;
                String[] split = jsobj.getString("lineOptions").split("☆");
                // For type 44 the options hold both sides of every pair, so the required line
                // count is half the option count.
                maxAnswer =split.length/ 2;
            }

            LineBoard lineView = null;
            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (questionView.getChildAt(i) instanceof LineBoard) {
                    lineView = (LineBoard) questionView.getChildAt(i);
                    break;
                }
            }
            // Fail early when fewer lines are drawn than expected. maxAnswer counts the
            // ☆-separated lineOptions: "a☆b☆c☆d" gives 4, or 2 for type 44, where the options form
            // pairs.
            if (lineView.getLine().size() < maxAnswer) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            ArrayList<Point[]> wrong = new ArrayList<>();
            String answer = jsobj.getString("wordAnswer");
            List<String[]> yj = new ArrayList<>();
            for (Point[] p : lineView.getLine()) {
                List<CGRect> cgrect = lineView.getBtnsFrame();
                View aa = null;
                View bb = null;
                for (int i = 0; i < cgrect.size(); i++) {
                    CGRect c = cgrect.get(i);
                    // Each line end is matched to the button frame containing it. Lines whose ends
                    // do not both hit a button are skipped and never judged.
                    if (c.has(p[0])) {
                        aa = c.view;
                    } else if (c.has(p[1])) {
                        bb = c.view;
                    }
                }
                if (aa == null || bb == null) {
                    continue;
                }
                String a = aa.getTag().toString();
                String b = bb.getTag().toString();
                String ab = a + b;
                String ba = b + a;
                // A line counts as right if either "ab" or "ba" occurs in the answer. This is a
                // substring test on tags, so only the order-free pairing matters here.
                if (!answer.contains(ab)) {
                    if (!answer.contains(ba)) wrong.add(p);
                }
                yj.add(new String[]{a, b});
            }
            if (answer.split("☆").length > 0) {
                answer = answer + "☆";
                for (int i = 0; i < yj.size(); i++) {
                    String[] ah = yj.get(i);
                    answer = answer.replace(ah[0] + ah[1] + "☆", "").replace(ah[1] + ah[0] + "☆", "");
                }
                if (answer.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }
            // Any view touched by two lines ends the check as a failure. It also resets
            // continuousCorrect and records the question as an error.
            List<View> views = new ArrayList<>();
            for (Point[] p : lineView.getLine()) {
                List<CGRect> cgrect = lineView.getBtnsFrame();
                for (int i = 0; i < cgrect.size(); i++) {
                    CGRect c = cgrect.get(i);
                    if (c.has(p[0]) || c.has(p[1])) {
                        if (views.indexOf(c.view) != -1) {
                            continuousCorrect = 0;
                            lineView.drawWrrorLine(wrong);
                            // The failure animation is delayed 500 ms so the red wrong lines are
                            // drawn first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        views.add(c.view);
                    }
                }
            }
            if (wrong.size() > 0) {
                lineView.drawWrrorLine(wrong);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            } else {
                guliAnimation("good");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Description: Selective choice options
    private void dianxuan() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            RelativeLayout questionView = question_view_41;
            String wordAnswer = jsobj.getString("wordAnswer");
            // The expected options are ★-separated tags. The selected TextView children are
            // compared as a set: same count and every selected tag present, in any order.
            String[] wordAnswerList = wordAnswer.split("★");
            List<String> wordList = Arrays.asList(wordAnswerList);

            List<String> currList = new ArrayList<>();

            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (!(questionView.getChildAt(i) instanceof TextView)) {
                    continue;
                }

                TextView t = (TextView) questionView.getChildAt(i);
                boolean isSelect = t.isSelected();

                if(isSelect) {
                    String tag = t.getTag().toString();
                    currList.add(tag);
                    //The wrong option is marked red
                    if(wordList.indexOf(tag)==-1) {
                        t.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                    }
                }
            }

            Collections.sort(wordList);
            Collections.sort(currList);

            if(wordList.size() == currList.size() && wordList.containsAll(currList)) {
                guliAnimation("good");
            }else {
                // Show the failure animation after a short delay
                new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    guliAnimation("oops_basics");
                }
                }, 500);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void xuanyanse() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsobj.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void wudananyaoluyin() {
        try {
            // This type always scores 3. Recording only decides which animation plays.
            questions.getJSONObject(questionIndex).put("star", 3);
            if (recorded) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void wudan() {
        try {
            questions.getJSONObject(questionIndex).put("star", 3);
            guliAnimation("good");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Description: Check the arranged / filled-in answers
    private void paixu() {
        try {
            org.json.JSONObject jobj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionType = jobj.getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");
            // Any type id other than 31, 38, 40 and 43 uses qll24.
            ViewGroup qll = qll24;
            if (qtId ==31){
                qll = qll31;
            }else if(qtId==38){
                qll = qll38;
            }else if(qtId==40){
                qll = qll40;
            }else if(qtId==43){
                qll = qll43;
            }
            String answerStr = "";
            // Field values are concatenated in child order. Each EditText tag holds the expected
            // text for that field.
            for (int i = 0; i < qll.getChildCount(); i++) {
                if (!(qll.getChildAt(i) instanceof RelativeLayout)) {
                    continue;
                }

                RelativeLayout rl = (RelativeLayout) qll.getChildAt(i);
                for (int j = 0; j < rl.getChildCount(); j++) {
                    if (rl.getChildAt(j) instanceof EditText) {
                        EditText et = (EditText) rl.getChildAt(j);
                        String currValue = et.getText().toString();
                        answerStr += currValue;
                        String key = et.getTag().toString();
                        if (!currValue.equals(key)) {
                            et.setTextColor(Color.RED);

                            // An empty wrong field shows "X". answerStr was already built from the
                            // empty value, so "X" is not stored as the answer.
                            if (et.getText().toString().equals("")) et.setText("X");
                        } else {
                            et.setTextColor(Color.GREEN);
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answerStr);

            // Separators are dropped from wordAnswer, so "ab☆cd" is compared with the concatenated
            // fields "abcd" as one string.
            if (jobj.getString("wordAnswer").replace("☆","").equals(answerStr)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                // The failure animation waits 500 ms so the red and green field colours are seen
                // first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
