package com.xy.basics.workjichu;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This screen shows one homework question at a time. Each timuNN method fills the views for one
 * question type from questions[questionIndex].
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener,PcmToWavListener{

    /**
     * This is the index of the current question in the questions array, which every timuNN method
     * reads.
     */
    private int questionIndex;
    private JSONArray questions;
    /**
     * This reference is used as the Context for dp conversion and for views created inside
     * listeners.
     */
    private WorkBasicsActivity activity;
    //-------------------------------59-----------------------------------------

    private ScrollView qtvll59;
    private FlexboxLayout qll59;
    private LinearLayout qll59sanjiao;
    private List<TextView> dianxuanAnswerTextViewList;

    /*
     * Title：读图单词连线
     * wordTitle
     * -----------------------------------------------------------------------------
     * Title： 题干
     * options:答案选项
     * lineOptions:连线选项
     */
    public void timu59() {
        try {
            // Slots from the previous question are dropped before this question adds its own.
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            String wordTitle = json_questions.getString("wordTitle");
            //单词选项长度根据最长的
            String optionsText = json_questions.getString("options");
            String[] oarry = optionsText.split("☆");
            int maxlen = 0;
            for (String conten : oarry) {
                TextView textView = new TextView(WorkBasicsActivity.this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText(conten);
                // Each option is measured unconstrained at 18dp in the question font, which gives
                // its natural single-line width. The widest one sets the width of every answer
                // slot, so the slots line up.
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width =  textView.getMeasuredWidth();
                if(width > maxlen){
                    maxlen = width;
                }
            }

            //连线选项
            String lineOptions = json_questions.getString("lineOptions");
            String[] lineOpArray = lineOptions.split("☆");
            // Rows are driven by the number of ☆ options. "lineOptions" must have at least that
            // many ☆ entries, each holding a ★ with the image at index 1. Otherwise the outer
            // catch stops setup at that row.
            for (int i = 0; i < oarry.length; i++) {
                String[] split = lineOpArray[i].split("★");
                // Row views are looked up by name: the layout must contain qiv59noN, qtt59noN,
                // qtv59kongN and qtv59noN for every N below the option count.
                int nametagtv = getResources().getIdentifier("qiv59no"+i, "id", "com.tt.education");
                ImageView qiv59 = (ImageView)findViewById(nametagtv);
                ImageLoader.getInstance().displayImage(split[1],qiv59,options, null);
                qiv59.setVisibility(View.VISIBLE);

                int nametagno = getResources().getIdentifier("qtt59no"+i, "id", "com.tt.education");
                TextView qtt59no = (TextView) findViewById(nametagno);
                qtt59no.setVisibility(View.VISIBLE);
                qtt59no.setTextColor(Color.BLACK);
                qtt59no.setTypeface(workmtypeface);

                int nametagkong = getResources().getIdentifier("qtv59kong"+i, "id", "com.tt.education");
                TextView qtv59kong = (TextView) findViewById(nametagkong);
                qtv59kong.setVisibility(View.VISIBLE);
                qtv59kong.setTypeface(workmtypeface);

                int nametag= getResources().getIdentifier("qtv59no"+i, "id", "com.tt.education");
                final TextView qtv59no = (TextView) findViewById(nametag);
                qtv59no.setWidth((int)Math.ceil(maxlen));
                qtv59no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv59no.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv59no.setTextColor(Color.BLACK);
                qtv59no.setTypeface(workmtypeface);
                qtv59no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The slot is emptied as soon as it is tapped, before a new option is
                        // picked.
                        qtv59no.setText("");
                        // The options are split again from the JSON each time the slot is clicked.
                        // If "options" cannot be read, the array stays empty and the popup shows
                        // no rows.
                        String[] oarry= new String[]{};
                        qll59.removeAllViews();
                        try {
                            String options = json_questions.getString("options");
                            oarry = options.split("☆");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final int[] vshow = new int[2];
                        // The slot's on-screen y is kept final so the posted Runnable can place
                        // the popup relative to it.
                        v.getLocationOnScreen(vshow);
                        int[] location = new int[2] ;
                        v.getLocationInWindow(location);
                        // This is a 15dp square arrow popup. The -50dp y offset lifts it from
                        // below the slot to just above it, pointing at the slot.
                        final PopupWindow arrowPopWindow = new PopupWindow(qll59sanjiao,dip2px(activity,15),dip2px(activity,15),true);
                        arrowPopWindow.showAsDropDown(v,0,-dip2px(activity,50));

                        final PopupWindow popWindow = new PopupWindow(qll59,
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                        popWindow.setWidth(qtvll59.getWidth());
                        popWindow.setAnimationStyle(R.anim.dianxuan_pop_anim);
                        popWindow.setTouchable(true);
                        // Returning false passes every touch on to the popup's normal handling.
                        popWindow.setTouchInterceptor(new View.OnTouchListener() {

                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        // A background drawable is set, here fully transparent, so that a
                        // focusable PopupWindow closes on an outside touch or on back.
                        popWindow.setBackgroundDrawable(new ColorDrawable(0));


                        for (int i = 0; i < oarry.length; i++) {
                            String option = oarry[i];
                            RelativeLayout.LayoutParams rlyaout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            rlyaout_params.setMargins(dip2px(activity,10),dip2px(activity,7),dip2px(activity,10),dip2px(activity,7));
                            TextView textView = new TextView(activity);
                            textView.setTypeface(workmtypeface);
                            textView.setLayoutParams(rlyaout_params);
                            textView.setLines(1);
                            textView.setPadding(dip2px(activity,1),0,dip2px(activity,1),0);
                            textView.setText(option);
                            textView.setTextColor(Color.BLACK);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            textView.setTag(option);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    // v is the answer slot captured from the outer click and view
                                    // is the chosen option. The option's text goes into the slot,
                                    // and the option string is stored as the slot's answer tag.
                                    TextView textV = (TextView) v;
                                    TextView tv = (TextView) view;
                                    textV.setText(tv.getText());
                                    textV.setTypeface(workmtypeface);
                                    // basics_266_answertag2 holds the selected answer for each
                                    // slot. The eraser in timu66 resets it to "" together with the
                                    // text.
                                    textV.setTag(R.id.basics_266_answertag2,tv.getTag());
                                    arrowPopWindow.dismiss();
                                    popWindow.dismiss();
                                    // The option children are dropped once a choice is made,
                                    // because every slot click rebuilds qll59 from scratch.
                                    qll59.removeAllViews();
                                }
                            });

                            // once the last option is laid out, reposition the popup with the real height
                            if(i == oarry.length-1){
                                qll59.post(new Runnable() {
                                    public void run() {
                                        Log.d(ImageLoader.TAG,"============="+"qll.getHeight() "+qll59.getHeight()+"  qll.getMeasuredHeight："+qll59.getMeasuredHeight());
                                        popWindow.dismiss();
                                        qll59.setVisibility(View.VISIBLE);
                                        // The popup's top edge goes to the slot's screen y, minus
                                        // the popup's height, minus a 5dp gap, so the options sit
                                        // above the slot. For example, slot y 800, popup height
                                        // 200 and 5dp = 10px at density 2 give y = 590.
                                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,vshow[1]-qll59.getHeight()-dip2px(activity,5));
                                        // The dismiss listener is attached only on this second
                                        // showing. The dismiss at 166 therefore leaves the arrow
                                        // in place, while any later dismiss, such as an outside
                                        // touch, also closes the arrow.
                                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                arrowPopWindow.dismiss();
                                            }
                                        });
                                    }
                                });
                            }

                            qll59.addView(textView);
                        }
                        Log.d(ImageLoader.TAG,"============="+"qll.getHeight() "+qll59.getHeight()+"  qll.getMeasuredHeight："+qll59.getMeasuredHeight());
                        // The first showing is INVISIBLE because its y offset uses a height that
                        // is still zero or left over from the last time. The posted Runnable then
                        // dismisses it and shows it again, visible, at the correct place.
                        qll59.setVisibility(View.INVISIBLE);
                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,vshow[1]-qll59.getHeight()-dip2px(activity,5));
                    }
                });

               // The slots are collected so the eraser and other code can reach every answer slot
               // of the current question. The list is cleared when each question starts.
               dianxuanAnswerTextViewList.add(qtv59no);
               qtv59no.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
//-------------------------------60-----------------------------------------

    private ImageView qiv60;
    /*
     * Title：看图选择正确答案
     *photoTitle   图片标题
     *
     *wordTitle   单词标题，选项文字
     */
    public void timu60() {
        try {
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            qivImageAddView(json_questions,qiv60);
            RelativeLayout fl1 = (RelativeLayout)findViewById(getResources().getIdentifier("qtv60lltrlt", "id","com.tt.education"));
            TextView qtv = (TextView)fl1.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
            String wordTitle = json_questions.getString("wordTitle");
            // A wordTitle with no ':' is shown as plain text and all six dialogue rows are hidden.
            // Otherwise every line is treated as "speaker: speech".
            if(wordTitle.indexOf(':') == -1 ){
                qtvTitleAdd(wordTitle,qtv);
                for(int i = 0;i<6;i++){
                    int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                    LinearLayout qtvllt = (LinearLayout) fl1.findViewById(nolluname);
                    qtvllt.setVisibility(View.GONE);
                }
            }else{
                qtv.setVisibility(View.GONE);
                // There is one dialogue row per "\n" line, up to six (row ids 0 to 5). "Teacher:
                // Hi\nTom: Hello" fills rows 0 and 1 and hides rows 2 to 5. Lines beyond the sixth
                // are not shown.
                String[] split = wordTitle.split("\n");
                int maxlen = 0;
                for(int i = 0;i<split.length;i++){
                    String[] dui = new String[0];
                    // If ": " occurs anywhere in the title, every line is split on ": ". Otherwise
                    // every line is split on ":".
                    if(wordTitle.contains(": ")){
                        dui = split[i].split(": ");
                    }else{
                        dui = split[i].split(":");
                    }
                    TextView textView = new TextView(WorkBasicsActivity.this);
                    textView.setTypeface(workmtypeface);
                    textView.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    textView.setText(dui[0]+":");
                    textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int width =  textView.getMeasuredWidth();
                    if(width > maxlen){
                        maxlen = width;
                    }
                }
                TextView textView = new TextView(WorkBasicsActivity.this);
                textView.setTypeface(workmtypeface);
                textView.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText("Teacher:");
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                textView.getMeasuredWidth();
                for(int i = 0;i < 6;i++){
                    if(i < split.length){
                        String[] dui = new String[0];
                        if(wordTitle.contains(": ")){
                            dui = split[i].split(": ");
                        }else{
                            dui = split[i].split(":");
                        }
                        int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                        LinearLayout qtvllt = (LinearLayout) fl1.findViewById(nolluname);
                        qtvllt.setVisibility(View.VISIBLE);
                        int nameno = getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education");
                        ImageView duiren = (ImageView) fl1.findViewById(nameno);
                        // Only a line that has a separator changes the speaker image. The speaker
                        // name is passed through ImageTalkFilterUtil to get a mipmap resource
                        // name.
                        if (dui.length > 1) {
                            int idicfobananame = getResources().getIdentifier(ImageTalkFilterUtil.get(dui[0]), "mipmap", "com.tt.education");
                            duiren.setImageResource(idicfobananame);
                        }
                        int nametag= getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education");
                        TextView duisay = (TextView) fl1.findViewById(nametag);
                        duisay.setTypeface(workmtypeface);
                        duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // For a line with no separator, the whole line is shown as speech.
                        if (dui.length > 1) {
                            duisay.setText(dui[1]);
                        }else{
                            duisay.setText(dui[0]);
                        }
                        duisay.setTextColor(Color.BLACK);
                    }else{
                        int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                        LinearLayout qtvllt = (LinearLayout) fl1.findViewById(nolluname);
                        qtvllt.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(json_questions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This loads photoTitle.oss into the given image. If photoTitle is absent or JSON null, the
     * image is left as it was.
     */
    public void qivImageAddView(org.json.JSONObject json_questions, ImageView questionImage) {
        try {
            if(!json_questions.isNull("photoTitle")){
                String photoTitle = json_questions.getJSONObject("photoTitle").getString("oss");
                Glide.with(this)
                        .load(photoTitle)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(questionImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //-------------------------------61-----------------------------------------

    private FlexboxLayout qtv61;
    private FlexboxLayout qll61;
    private LinearLayout qll61sanjiao;

    /*
     * Title：听音频 选出正确的语句
     * soundTitle  音频
     * -----------------------------------------------------------------------------
     * Title： 题干
     * options:答案选项
     */
    public void timu61() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            // Sound is set up only when soundTitle is present and not JSON null. The play view is
            // refreshed either way.
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String wordTitle = json_questions.getString("wordTitle");
            String options = json_questions.getString("options");
            // Options are separated by ☆. They are handed to the shared tap-to-fill builder with
            // this question's title, option and arrow containers.
            String[] oarry = options.split("☆");
            dianxuanAddViewFunctiontimu(json_questions,wordTitle,oarry, qtv61,qll61,qll61sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //-------------------------------62-----------------------------------------

    private FlexboxLayout qtv62;
    private FlexboxLayout qll62;
    private LinearLayout qll62sanjiao;
    private ImageView qiv62;

    /*
     * Title：看图选择正确的语句
     * photoTitle  图片标题
     * -----------------------------------------------------------------------------
     * Title： 题干
     * options:答案选项
     */
    public void timu62() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            qivImageAddView(json_questions,qiv62);
            String wordTitle = json_questions.getString("wordTitle");
            String options = json_questions.getString("options");
            String[] oarry = options.split("☆");
            dianxuanAddViewFunctiontimu(json_questions,wordTitle,oarry, qtv62,qll62,qll62sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   //-------------------------------63-----------------------------------------

    private TextView qtv63;
    private ImageView qiv63;
    private ImageView true63;
    private ImageView false63;
    /*
     * Title：判断题
     * photoTitle  图片标题
     * -----------------------------------------------------------------------------
     * Title： 题干
     */
    public void timu63() {
        try {
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            String wordTitle = json_questions.getString("wordTitle");
            qtvTitleAdd(wordTitle,qtv63);
            qtv63.getLineCount();
            qivImageAddView(json_questions,qiv63);
            panduanAddView(true63,false63);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   //-------------------------------64-----------------------------------------

    private RelativeLayout qtv64lltrlt;
    private ImageView qiv64;
    /*
     * Title：看图对话
     * soundTitle  问题音频
     * Title：问题
     * photoTitle  图片
     *  -----------------------------------------------------------------------------
     */
    public void timu64() {
        try {
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(json_questions,qiv64);
            duihuaAddViewFunction(json_questions.getString("wordTitle"), qtv64lltrlt);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This fills a dialogue layout that contains qtv and qtvlltduino0 to 5 with rows. It uses the
     * same ':' and ": " splitting rules as timu60.
     */
    public void duihuaAddViewFunction(String wordTitle, View view) {
        TextView qtv = (TextView)view.findViewById(getResources().getIdentifier("qtv","id","com.tt.education"));
        if(wordTitle.indexOf(':') == -1 ){
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(wordTitle,qtv);
            for(int i = 0;i<6;i++){
                int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                LinearLayout qtvllt = (LinearLayout) view.findViewById(nolluname);
                qtvllt.setVisibility(View.GONE);
            }
        }else{
            qtv.setVisibility(View.GONE);
            String[] split = wordTitle.split("\n");
            int maxlen = 0;
            for(int i = 0;i<split.length;i++){
                String[] dui = new String[0];
                if(wordTitle.contains(": ")){
                    dui = split[i].split(": ");
                }else{
                    dui = split[i].split(":");
                }
                TextView t = new TextView(WorkBasicsActivity.this);
                t.setTypeface(workmtypeface);
                t.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                t.setText(dui[0]+":");
                t.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width =  t.getMeasuredWidth();
                if(width > maxlen){
                    maxlen = width;
                }
            }
            TextView textView = new TextView(WorkBasicsActivity.this);
            textView.setTypeface(workmtypeface);
            textView.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setText("Teacher:");
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width =  textView.getMeasuredWidth();
            // speaker column is capped at the width of "Teacher:"
            if(maxlen > width){
                maxlen = width;
            }
            for(int i = 0;i < 6;i++){
                if(i < split.length){
                    String[] dui = new String[0];
                    if(wordTitle.contains(": ")){
                        dui = split[i].split(": ");
                    }else{
                        dui = split[i].split(":");
                    }
                    int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                    LinearLayout qtvllt = (LinearLayout) view.findViewById(nolluname);
                    qtvllt.setVisibility(View.VISIBLE);
                    int nametag= getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education");
                    TextView duiren = (TextView) view.findViewById(nametag);
                    duiren.setTypeface(workmtypeface);
                    duiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (dui.length > 1) {
                        // Every labelled speaker column gets the same width, the widest "name:"
                        // capped at the width of "Teacher:", so the speech column starts at one x.
                        duiren.setWidth((int)Math.ceil(maxlen));
                        duiren.setText((dui[0]+":"));
                    }
                    int nametag1= getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education");
                    TextView duisay = (TextView) view.findViewById(nametag1);
                    duisay.setTypeface(workmtypeface);
                    duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // If a line has no separator, its speaker label is not touched and the whole
                    // line goes into the speech view.
                    if (dui.length > 1) {
                        duisay.setText(dui[1]);
                    }else{
                        duisay.setText(dui[0]);
                    }
                    duisay.setTextColor(Color.BLACK);
                }else{
                    int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                    LinearLayout qtvllt = (LinearLayout) view.findViewById(nolluname);
                    qtvllt.setVisibility(View.GONE);
                }
            }
        }

    }
    //-------------------------------65-----------------------------------------

    private FlexboxLayout qtv65;
    private FlexboxLayout qll65;
    private LinearLayout qll65sanjiao;
    private ImageView qiv65;
    /*
     * Title：听音频，看图片
     * photoTitle 图片标题
     * -----------------------------------------------------------------------------
     * Title： 题干
     */
    public void timu65() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(json_questions,qiv65);
            String wordTitle = json_questions.getString("wordTitle");
            String options = json_questions.getString("options");
            String[] oarry = options.split("☆");
            dianxuanAddViewFunctiontimu(json_questions,wordTitle,oarry, qtv65,qll65,qll65sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //-------------------------------66-----------------------------------------

    private FlexboxLayout qtv66;
    private FlexboxLayout qll66;
    private RelativeLayout basics_view_last_66;
    /*
     * Title：重组单词
     * soundTitle  音频
     * -----------------------------------------------------------------------------
     * Title： 题干
     */
    public void timu66() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(json_questions, qtv66, qll66);
            // The eraser sits at the right edge, 205dp from the top and 30dp in from the right,
            // inside basics_view_last_66.
            RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout_params.setMargins(0,dip2px(activity,205),dip2px(activity,30),0);
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setBackgroundColor(0);
            imageButton.setLayoutParams(layout_params);
            imageButton.setImageResource(R.mipmap.rubber);
            basics_view_last_66.addView(imageButton);
            // eraser button: clears every filled-in answer
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The eraser acts on every slot that the word-rebuilding view added to
                    // dianxuanAnswerTextViewList for this question.
                    for(TextView textView : dianxuanAnswerTextViewList){
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2,"");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
