package com.xy.basics.workjichu;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Renders each question type of a lesson; every timuNN method reads questions[questionIndex] and
 * fills the views of its own type, and any JSON or view error only logs its stack trace.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,CircleProgressListener,PcmToWavListener {

    private ImageView lastImageView;
    private TextView lastTextView;
    private LinearLayout oll48;
    private ImageButton playMySoundsBtn;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;
    private LinearLayout qll48;
    private FlexboxLayout qll51;
    private LinearLayout qll51sanjiao;
    private PaintView qpv47;
    private TextView qtv49;
    private TextView qtv50;
    private FlexboxLayout qtv51;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;//连读跟读的录音按钮

    private WorkSceneBasicsActivity activity;

    //播放的题目位置
    private int questionIndex;
    //题目集合
    private JSONArray questions;

    private String soundsUrl;
    private int screenWidth;
    private int liaisonNumer;
    private List<String> liaisontitles;
    private List<String> liaisonSoundsUrl;
    private List<Integer> liaisonSoundsTimes;
    private List<Integer> liaisonSoundsStar;
    private List<String> liaisonUploadSrc;
    private List<String> liaisonPlaySoundsSrc;
    private List<TextView> dianxuanAnswerTextViewList;


    public void timu46() {
        try {

            org.json.JSONObject mytj = questions.getJSONObject(questionIndex);
            Log.i("单挑", mytj.toString());

            // JSONObject.get throws when the key is absent and returns JSONObject.NULL (never Java
            // null) for a JSON null, so a missing or null soundTitle leaves through the catch and
            // skips the image and the record button below.
            if(mytj.get("soundTitle")!=null ){

                // soundsUrl must be set before playSounds, which is given null here.
                soundsUrl = mytj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(mytj.get("photoTitle")!=null ){

                ImageLoader.getInstance().displayImage(mytj.getJSONObject("photoTitle").getString("oss"),qiv46,options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu47() {
        try {


            final org.json.JSONObject mytj = questions.getJSONObject(questionIndex);
            qpv47.clear();

            String wordTitle = mytj.getString("wordTitle");

            if(mytj.get("soundTitle")!=null ){

                soundsUrl = mytj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            /**
             * 根据长度来设置笔画粗细
             */
            if(wordTitle.length()<=4){
                qpv47.lineWidth = 30;
            }else{
                int linew = (int) (30-(wordTitle.length()-4)*3f);
                qpv47.lineWidth = linew;
            }

            float maxtTextsize = getMaxtTextsize(wordTitle,screenWidth);
             float a = 0.72962964F;
            // Caps the measured text size at this fraction of the screen width.
            if((maxtTextsize/screenWidth)>(a)){
                maxtTextsize = (screenWidth)*a;
            }

            // wordAnswer lists 1-based character positions separated by ☆; position i+1 here
            // matches character i.
            List<String> aws = Arrays.asList(mytj.getString("wordAnswer").split("\u2606"));
            List<Bitmap> bs = new ArrayList<>();
            List<Integer> defIndex = new ArrayList<>();
            List<Integer> blueIndex = new ArrayList<>();
            // Used as the bitmap height, so the layout must give qiv471 a fixed positive pixel
            // height, not a wrap or match flag.
            int imgh =  qiv471.getLayoutParams().height;
            // First pass only sums the natural widths of all characters; the second pass must use
            // the same typeface and size so each width matches its share of this total.
            int allw = 0;
            for(int i=0; i<wordTitle.length(); i++) {
                String s=String.valueOf(wordTitle.charAt(i));
                TextView tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(maxtTextsize);
                tv1.setText(s);

                int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(size,size);
                int tvd = tv1.getMeasuredWidth();
                allw = allw + tvd;
            }
            for(int i=0; i<wordTitle.length(); i++) {
                String s=String.valueOf(wordTitle.charAt(i));
                TextView tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(maxtTextsize);
                tv1.setText(s);

                int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(size,size);

                int tvd = tv1.getMeasuredWidth();

                // Each character gets its share of the screen width, e.g. widths 40 and 60 on a
                // 1000 px screen give 400 and 600. Integer division rounds down, so the slices can
                // add up to slightly less than screenWidth. An empty title runs neither loop, so
                // allw is never divided by when zero.
                int suofangw = tvd*screenWidth/allw;

                Bitmap sizeb = Bitmap.createBitmap(suofangw, imgh, Bitmap.Config.ARGB_8888);
                Canvas cs = new Canvas(sizeb);

                Paint paint = new Paint();
                paint.setTextSize(maxtTextsize);
                paint.setTypeface(mtypeface);
                // Every bitmap goes into bs; only the index lists tell which characters are
                // answers and which are not.
                if(aws.indexOf((i+1)+"")==-1){
                    bs.add(sizeb);
                    defIndex.add(i);
                    paint.setColor(Color.BLACK);

                }else{
                    bs.add(sizeb);
                    blueIndex.add(i);
                    paint.setColor(Color.BLACK);
                }
                //设置绘制开始的x,y坐标
                cs.drawText(s, 0, 5 * maxtTextsize / 6, paint);

            }
            qiv471.setImageBitmap(connectImage(bs,defIndex,screenWidth,qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bs,blueIndex,screenWidth,qiv471.getLayoutParams().height));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu48() {
        try {

            org.json.JSONObject dantj = questions.getJSONObject(questionIndex);

            if(dantj.get("photoTitle")!=null ){

                ImageLoader.getInstance().displayImage(dantj.getJSONObject("photoTitle").getString("oss"),qiv48,options, null);

            }//photoTitle

           addWordOption( qll48, oll48, dantj.getString("options").split("\u2606"));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu49() {
        try {
            final org.json.JSONObject mytj = questions.getJSONObject(questionIndex);
            if(mytj.get("soundTitle")!=null ){

                soundsUrl = mytj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(mytj.get("photoTitle")!=null ){

                ImageLoader.getInstance().displayImage(mytj.getJSONObject("photoTitle").getString("oss"),qiv49,options, null);
            }
            qtv49.setTypeface(mtypeface);
            String wordTitle = mytj.getString("wordTitle");
            // Titles of up to 10 characters are centred in large type; longer ones are
            // start-aligned in smaller type.
            if(wordTitle.length()<=10){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28f));
            }else if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity, 14f));
            }else{
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14f));

            }
            qtv49.setText(wordTitle);


            recordBtn.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu50() {
        try {
            org.json.JSONObject mytj = questions.getJSONObject(questionIndex);

            if(mytj.get("photoTitle")!=null ){
                ImageLoader.getInstance().displayImage(mytj.getJSONObject("photoTitle").getString("oss"),qiv50,options, null);
            }
            qtv50.setTypeface(mtypeface);
            String wordTitle = mytj.getString("wordTitle");
            if(wordTitle.length()<=10){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28f));
            }else if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity, 14f));
            }else{
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14f));

            }
            qtv50.setText(wordTitle);


            recordBtn.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //句子跟读单音频加载内容
    public void genduAllViewAddView(org.json.JSONObject mytj){
        try {
            //连读跟读总题目数
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int nowid = mytj.getJSONObject("questionType").getInt("id");
            // Views are found by name inside the com.tt.education package, so the layout must
            // define these ids for the questionType id in use.
            ScrollView allSCrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv"+nowid+"scr", "id", "com.tt.education"));
            ScrollView qll50namesSCrollView = (ScrollView) findViewById(getResources().getIdentifier("qiv"+nowid+"ll", "id", "com.tt.education"));
            /**
             * 每行放4个选项，最多4行，只显示用到的行
             */
            String[] options = mytj.getString("options").split("\u2606");
            if(options.length > 0){

                // Four options per row, up to four rows, e.g. 5 options gives (5-1)/4 = 1, so rows
                // 0 and 1 are shown.
                int optionsl = (options.length-1)/4;
                for (int i = 0; i < 4; i++) {
                    LinearLayout lq =(LinearLayout) allSCrollView.findViewById(getResources().getIdentifier("lltno"+i, "id", "com.tt.education"));
                    if (i <= optionsl) {

                        lq.setVisibility(View.VISIBLE);
                    } else {
                        lq.setVisibility(View.GONE);
                    }

                }

            }
            TextView qtvsq0 = (TextView) qll50namesSCrollView.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.tt.education"));

            qtvsq0.setWidth((int)Math.ceil(0));
            /**
             * i是选项
             */

            for (int i = 0; i < options.length; i++) {
                // Each option is "title★soundUrl"; an option without ★ throws on optionsArr[1] and
                // ends the method through the catch.
                String[] optionsArr = options[i].split("\u2605");
                liaisonSoundsUrl.add(optionsArr[1]);
                liaisontitles.add(optionsArr[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                // Needs rlt_chooseno<i>, chooseno<i> and chooseno<i>pen for every option index.
                RelativeLayout rlt_chooseno = (RelativeLayout) allSCrollView.findViewById(getResources().getIdentifier("rlt_chooseno"+i, "id", "com.tt.education"));

                rlt_chooseno.setVisibility(View.VISIBLE);
                TextView rlt_choosenoi = (TextView) allSCrollView.findViewById(getResources().getIdentifier("chooseno"+i, "id", "com.tt.education"));
                rlt_choosenoi.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                rlt_choosenoi.setTypeface(workmtypeface);
                ImageView rlt_choosenopeni = (ImageView) allSCrollView.findViewById(getResources().getIdentifier("chooseno"+i+"pen", "id", "com.tt.education"));
                rlt_choosenopeni.setVisibility(View.GONE);

                // The first option starts selected: red background, pen shown, its text displayed
                // and its sound played.
                if (i == 0){
                    rlt_choosenoi.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    rlt_choosenopeni.setVisibility(View.VISIBLE);

                    TextView qtv = (TextView) qll50namesSCrollView.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    if(optionsArr[0].indexOf("◎") == -1){
                        qtv.setText(optionsArr[0]);
                    }else{
                        //◎之间的文字标红
                        String[] mqzArr = optionsArr[0].split("◎");
                        String qztext = "";
                        for(int j =0; j<mqzArr.length; j++){
                            // Odd-indexed pieces lie between a pair of ◎, e.g. "a◎b◎c" shows b in
                            // red.
                            if(j%2 == 1){
                                qztext = qztext+"<"+"font color='#FF0000'>"+mqzArr[j]+"</font>";
                            }else{
                                qztext = qztext+mqzArr[j];
                            }
                        }
                        qtv.setText(Html.fromHtml(qztext));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 18 dp.
                    qtv.setTextSize(1, 18);

                    LinearLayout qtvlltduino = (LinearLayout) qll50namesSCrollView.findViewById(getResources().getIdentifier("qtvlltduino"+0, "id", "com.tt.education"));
                    qtvlltduino.setVisibility(View.GONE);

                    // Remembered so the next selection can restore this option's look.
                    lastTextView = rlt_choosenoi;
                    lastImageView = rlt_choosenopeni;

                    //获取题目进度条
                    nowPlaySeekBar = (SeekBar) qll50namesSCrollView.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education"));
                    nowPlaySeekBarTime = (TextView) qll50namesSCrollView.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education"));
                    nowPlayqib = (ImageView) qll50namesSCrollView.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education"));
                    soundsUrl = optionsArr[1];
                    playSounds( null);
                }
            }
            luyinBtnAddView(2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //连读，跟读公用的录音按钮
    public void luyinBtnAddView(int type){
        // Type 1 shows the common record button and type 2 the one for reading along; any other
        // value changes nothing.
        if(type == 1){
            recordBtn.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }else if(type == 2){
            recordBtnBasicsLianDu.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }
    }

    public void timu51() {
        try {

            // Cleared first so answer views from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();

            org.json.JSONObject mytj = questions.getJSONObject(questionIndex);

            dianxuanAddViewFunctiontimu(mytj,mytj.getString("wordTitle"),mytj.getString("options").split("\u2606"), qtv51, qll51, qll51sanjiao);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
