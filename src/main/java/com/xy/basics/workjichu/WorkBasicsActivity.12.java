package com.xy.basics.workjichu;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;

/**
 * 作业页面					-------基础版
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private WorkBasicsActivity activity;
    private JSONArray questions;
    /**
     * Index into questions used by every timu method. If it is out of range, getJSONObject throws
     * and the method stops after whatever it already cleared.
     */
    private int questionIndex;
    private ImageButton recordBtn;
    private LinearLayout qll31;
    private TextView qtv32;
    private ImageView qiv33;
    private ImageView qiv34;
    private ImageView qiv35;
    private ImageView qiv130;
    private RelativeLayout qll33;
    private RelativeLayout qll34;
    private RelativeLayout qll35;
    private RelativeLayout qll130;
    private RelativeLayout rootRl;
    private RelativeLayout gestureBoard;
    private String[] ansOpt;
    private String soundsUrl;
    /**
     * Answer of the last checked option in timu35. It is set only by a click, so it keeps its
     * previous value until one happens.
     */
    private String selected;
    private FlexboxLayout qll135;


    private int screenWidth;



    public void timu31() {		//填空题
        try {
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            // Cleared first so that calling this again for another question does not stack rows
            // from the previous one.
            qll31.removeAllViews();
            // Each ☆-separated segment of wordTitle becomes one row holding a bracket, its
            // sentence and one numeric input.
            String[] stringTitle31 = item.getString("wordTitle").split("☆");
            String[] stringAnswer31 = item.getString("wordAnswer").split("☆");
            int fontSize = 11;
            int sizePx = ParentJichuActivity.dip2px(activity,(float)fontSize);
            int i=0;
            for(final String str : stringTitle31){
                final LinearLayout.LayoutParams row = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
                final RelativeLayout rl = new RelativeLayout( activity);
                rl.setLayoutParams(row);
                final RelativeLayout.LayoutParams tempTxtParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                final TextView tempTxt = new TextView(activity);
                tempTxt.setLayoutParams(tempTxtParams);
                tempTxt.setText("(   )");
                tempTxt.setTextColor(Color.BLACK);
                tempTxt.setTypeface(mtypeface);
                tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,sizePx);
                tempTxt.setBackgroundColor(0x00000000);
                rl.addView(tempTxt);
                // getTextSize returns pixels, read after the size is set. It drives both the
                // sentence padding and the input width. If it returns 40, the sentence starts 56
                // px in and the input is 40 px wide.
                float textSize=tempTxt.getTextSize();
                final RelativeLayout.LayoutParams aParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                final TextView aTextView = new TextView(activity);
                aTextView.setLayoutParams(aParams);
                // The left padding pushes the sentence text past the "(   )" placeholder drawn by
                // tempTxt in the same RelativeLayout.
                aTextView.setPadding((int)(textSize*1.4), 0, 0,0);
                aTextView.setText(str);
                aTextView.setSingleLine(false);
                aTextView.setTextColor(Color.BLACK);
                aTextView.setTypeface(mtypeface);
                aTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sizePx);
                aTextView.setBackgroundColor(0x00000000);
                rl.addView(aTextView);

                final EditText input = new EditText(activity);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(textSize), LayoutParams.WRAP_CONTENT );
                // These margins place the input over the bracket placeholder. The negative top
                // margin lifts it so its text lines up with the bracket line.
                params.leftMargin=(int)(sizePx*0.75);
                params.topMargin=-dip2px(activity,5);
                input.setLayoutParams(params);
                input.setTextColor(Color.BLACK);
                input.setText("");
                final int maxLength=2;
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // Each blank accepts at most two digits: the length filter plus the numeric input
                // type.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                input.setTypeface(mtypeface);
                // The tag carries the expected answer for this blank. wordAnswer needs at least as
                // many ☆-separated parts as wordTitle, otherwise this index throws and the
                // remaining rows are never built.
                input.setTag(stringAnswer31[i]);
                input.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sizePx);
                input.setBackgroundColor(0x00000000);
                rl.addView(input);
                qll31.addView(rl);
                i++;
            }
        } catch (Exception e) {
            // Any failure here (missing key, fewer answers than blanks, bad index) stops building
            // at that point. Rows added before it stay on screen, and nothing is rethrown.
            e.printStackTrace();
        }
    }
    public void timu32() {//朗读题
        try {
            org.json.JSONObject item = questions.getJSONObject( questionIndex);
            qtv32.setTypeface(mtypeface);
            String titleStr = item.getString("wordTitle");

            // Short titles of 10 characters or fewer are centred at the larger size. Longer ones
            // are start-aligned at the smaller size.
            if(titleStr.length() <=10){			//不超过10个字则居中显示
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            }else if(titleStr.length() > lengthWithoutPunctuation(titleStr)){
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
            }else{
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
            }
            qtv32.setText(titleStr);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu33() {		//看图拼写
        try {
            qll33.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            if(item.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv33, options, null);
            }
            // Each character gets a cell one ninth of the screen wide, placed by left margin. With
            // 1080 px and dip2px(2) giving 6, each cell is 120 px and cell 3 starts at (120+6)*3 =
            // 378 px.
            int lengthPinxie = screenWidth/9;
            String selStr = item.getString("wordTitle");
            for(int i=0; i< selStr.length(); i++){
                final String str = selStr.substring(i, (i+1));
                RelativeLayout.LayoutParams rlStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( (lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams tvStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                tvStrParams.setMargins((lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                // A "_" is drawn as two views at the same offset: an underline, then a clickable
                // empty TextView added after it so it sits on top and receives the taps.
                if(str.equals("_")){
                    final TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(tvStrParams);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setText("");
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(tempTxt);
                    final TextView aTextView = new TextView(activity);
                    aTextView.setLayoutParams(rlStrParams);
                    aTextView.setText("");
                    aTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    aTextView.setAllCaps(false);
                    aTextView.setTextColor(Color.BLACK);
                    // "999" marks a view as an answer cell. The same tag is used by every spelling
                    // type here.
                    aTextView.setTag("999");
                    aTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    aTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl's parent to be a FrameLayout. This runs in
                            // the click handler, outside the try, so a different parent would
                            // throw there.
                            FrameLayout.LayoutParams rlParams = (android.widget.FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            // The layout is pulled up so the blanks stay visible while the board
                            // is open. The shift is 140 dip here and 190 dip in timu34.
                            rlParams.topMargin=-ParentJichuActivity.dip2px(activity, 140);						// y轴
                            rootRl.setLayoutParams(rlParams);
                            gestureBoard.setVisibility(View.VISIBLE); //手写板出现
                            gestureBoard.setTag(v);		//手写板与文本框关联
                        }
                    });
                    qll33.addView(aTextView);
                }else {
                    TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setText(str);
                    tempTxt.setGravity(Gravity.CENTER_HORIZONTAL);
                    tempTxt.setBackgroundColor(0x00000000);
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setTextColor(Color.BLACK);
                    qll33.addView(tempTxt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu34() {     //听音拼写
        try{
            qll34.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            if(item.get("soundTitle") != null){
                soundsUrl = item.getJSONObject("soundTitle").getString("oss");
                // soundsUrl must be assigned before this call, because the question audio starts
                // as soon as the question is built.
                playSounds(null);
            }
            if(item.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv34, options, null);
            }
            int lengthPinxie = screenWidth/9;			//平均分割为9份
            String selStr34 = item.getString("wordTitle");
            for(int i=0; i< selStr34.length(); i++){
                final String str = selStr34.substring(i, (i+1));
                RelativeLayout.LayoutParams rlStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( (lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams tvStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                tvStrParams.setMargins((lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                if(str.equals("_")){
                    final TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(tvStrParams);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setText(" ");
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(tempTxt);
                    final TextView aTextView = new TextView(activity);
                    aTextView.setLayoutParams(rlStrParams);
                    aTextView.setText("");
                    aTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    aTextView.setAllCaps(false);
                    aTextView.setTextColor(Color.BLACK);
                    aTextView.setTypeface(mtypeface);
                    aTextView.setTag("999");
                    aTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    aTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FrameLayout.LayoutParams rlParams = (android.widget.FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            rlParams.topMargin=-ParentJichuActivity.dip2px(activity, 190);						// y轴
                            rootRl.setLayoutParams(rlParams);
                            gestureBoard.setVisibility(View.VISIBLE); //手写板出现
                            gestureBoard.setTag(v);		//手写板与文本框关联
                        }
                    });
                    qll34.addView(aTextView);
                }else {
                    TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setText(str);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setGravity(Gravity.CENTER_HORIZONTAL);
                    tempTxt.setBackgroundColor(0x00000000);
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setTextColor(Color.BLACK);
                    qll34.addView(tempTxt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu35() {		//听音选择
        try {
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            if(item.get("soundTitle") != null){
                soundsUrl = item.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(item.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv35, options, null);
            }

            qll35.removeAllViews();		//先清除总布局
            String[] stringTitle = item.getString("options").split("☆");

            int x=0;		//选项序号
            int imgLength = 5;
            if(stringTitle.length > 5){
                imgLength = stringTitle.length;
            }
            // The divisor is at least 5, so with few options the size does not grow past a fifth
            // of the width. At 1080 px, 3 options give 1080/5-20 = 196 px and 8 options give
            // 1080/8-20 = 115 px.
            int imgSize = screenWidth/imgLength -20;
            for(final String str : stringTitle){
                // Each option is "text★audio". a[0] is shown and a[1] becomes the speaker's tag.
                // An option without ★ throws at a[1], leaving this row only partly built.
                String[] a = str.split("★");
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
                RelativeLayout.LayoutParams rlParams2 = new RelativeLayout.LayoutParams(imgSize, imgSize);
                // Rows stack vertically by top margin, each row imgSize plus 10 dip below the
                // previous one.
                rlParams2.setMargins(0, (imgSize+ParentJichuActivity.dip2px(activity,10))*x, 0, 0);
                final ImageButton buttonVo = new ImageButton(activity);
                buttonVo.setLayoutParams(rlParams2);
                buttonVo.setBackgroundColor(0x00000000);
                buttonVo.setImageResource(R.mipmap.homework_check_basics);
                // "888" identifies the check buttons, so a click can reset only these and not the
                // speaker icons or labels in the same parent.
                buttonVo.setTag("888");
                // ansOpt needs at least as many entries as there are options, or this index throws
                // and the rest of the rows are not built. The value is captured per row for the
                // click handler.
                final String  s = ansOpt[x];
                buttonVo.setOnClickListener(new OnClickListener() {	//选项按钮的点击事件
                    @Override
                    public void onClick(View v) {
                        // This works like a radio group: every "888" button in qll35 is unchecked,
                        // then only the clicked one is checked and its answer stored in selected.
                        ViewGroup vgvgroup = (ViewGroup)v.getParent();
                        for (int i=0; i<vgvgroup.getChildCount(); i++){
                            if(vgvgroup.getChildAt(i).getTag()!= null && vgvgroup.getChildAt(i).getTag().toString().equals("888")){
                                ((ImageView)vgvgroup.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView)v).setImageResource(R.mipmap.homework_check1_basics);
                        selected =s;
                    }
                });

                qll35.addView(buttonVo);

                final ImageButton imgBtn = new ImageButton(activity);
                rlParams.setMargins( ParentJichuActivity.dip2px(activity, 88), (imgSize+ParentJichuActivity.dip2px(activity, 10))*x, 0, 0);
                imgBtn.setLayoutParams(rlParams);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The speaker button keeps its own option's audio address in its tag, so one
                // listener serves every row.
                imgBtn.setTag(a[1]);			//放入音频链接地址
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgBtn.setImageResource(R.mipmap.exercise_listen_basics);		//设置声音图标
                imgBtn.setBackgroundColor(0x00000000);
                imgBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(imgBtn);
                RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(ParentJichuActivity.dip2px(activity,130), ParentJichuActivity.dip2px(activity,50));
                // The label row spacing uses 6 dip against 10 dip for the buttons, plus a fixed 15
                // dip start.
                tvParams.setMargins( ParentJichuActivity.dip2px(activity,180), ParentJichuActivity.dip2px(activity, 15)+(imgSize+ParentJichuActivity.dip2px(activity,6))*x, 0, 0);
                TextView tw = new TextView(activity);
                tw.setMinWidth(ParentJichuActivity.dip2px(activity, 100));
                tw.setLayoutParams(tvParams);
                tw.setText(a[0]);
                tw.setTextColor(Color.BLACK);
                tw.setTypeface(mtypeface);
                tw.setGravity(Gravity.CENTER);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                tw.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
                // 1-based option number, matching the row order.
                tw.setTag(x+1);
                tw.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(tw);
                x++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu130() {     //音节
        try {
            qll130.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);

            Log.i("130号题图片1",item.getJSONObject("photoTitle").getString("oss"));

            if(item.get("photoTitle") != null){
                Log.i("130号题图片",item.getJSONObject("photoTitle").getString("oss"));
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv130, options, null);
            }
            int lengthPinxie = screenWidth/9;
            String selStr = item.getString("wordTitle");
            for(int i=0; i< selStr.length(); i++){
                final String str = selStr.substring(i, (i+1));
                RelativeLayout.LayoutParams rlStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( (lengthPinxie+ParentJichuActivity.dip2px(activity, 1))*i, 0, 0, 0);
                RelativeLayout.LayoutParams tvStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                // The raw -15 px top margin raises the letter input onto the underline drawn
                // beneath it.
                tvStrParams.setMargins((lengthPinxie+ParentJichuActivity.dip2px(activity, 1))*i, -15, 0, 0);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                if(str.equals("_")){
                    final TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setText("");
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setBackgroundResource(R.drawable.border_bottom_black);
                    qll130.addView(tempTxt);
                    final EditText aTextView = new EditText(activity);
                    // Removing the EditText's own background leaves only the border_bottom_black
                    // underline visible.
                    aTextView.setBackground(null);
                    // Each blank takes exactly one character.
                    aTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    aTextView.setLayoutParams(tvStrParams);
                    aTextView.setText("");
                    aTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    aTextView.setAllCaps(false);
                    aTextView.setTextColor(Color.BLACK);
                    aTextView.setTag("999");
                    aTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP,ParentJichuActivity.dip2px(activity, 12));
                    // Overriding getInputType keeps a normal text keyboard, while getAcceptedChars
                    // limits the entered keys to ASCII letters.
                    aTextView.setKeyListener(new DigitsKeyListener(){
                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }

                        @Override
                        protected char[] getAcceptedChars() {	//只允许输入英文字母
                            char[] char2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                            return char2;
                        }

                    });

                    aTextView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                    qll130.addView(aTextView);
                }else {
                    TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setText(str);
                    tempTxt.setGravity(Gravity.CENTER_HORIZONTAL);
                    tempTxt.setBackgroundColor(0x00000000);
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setTextColor(Color.BLACK);
                    qll130.addView(tempTxt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu135() {     //手写体拼音
        try {
            qll135.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            // Cells are one thirteenth of the width. The FlexboxLayout wraps them, so no per-index
            // margin is computed here.
            int lengthPinxie = screenWidth/13;

            String titleVal = item.getString("wordTitle");
            // The cleanup runs before the loop, so removed characters get no cell.
            titleVal = titleVal.replaceAll("\\\\s*|\\r|\\n|\\t", "");			//去除换行、回车和制表符等字符
            for(int i=0; i< titleVal.length(); i++){
                final String str = titleVal.substring(i, (i+1));
                FlexboxLayout.LayoutParams rlStrParams = new FlexboxLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( 5, 0, 5, 0);
                // Shown characters size to their content, and only the "_" cells use the fixed
                // width.
                FlexboxLayout.LayoutParams tvStrParams = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tvStrParams.setMargins( 5, 5, 5, 100);
                final int fontSize = ParentJichuActivity.dip2px(activity, 6);
                if(str.equals("_")){
                    final TextView tw= new TextView(activity);
                    tw.setLayoutParams(rlStrParams);
                    tw.setText("");
                    tw.setGravity(Gravity.CENTER_HORIZONTAL);
                    tw.setAllCaps(false);
                    tw.setTextColor(Color.BLACK);
                    tw.setTag("999");		//标示为题目
                    tw.setBackgroundResource(R.drawable.border_bottom_black);
                    tw.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tw.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike timu33 and timu34, the layout is not shifted before the board
                            // is shown.
                            gestureBoard.setVisibility(View.VISIBLE); //手写板出现
                            gestureBoard.setTag(v);		//手写板与文本框关联
                        }
                    });

                    qll135.addView(tw);
                }else {
                    TextView tw= new TextView(activity);
                    tw.setLayoutParams(tvStrParams);
                    tw.setText(str);
                    tw.setGravity(Gravity.CENTER_HORIZONTAL);
                    tw.setBackgroundColor(0x00000000);
                    tw.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tw.setTextColor(Color.BLACK);
                    qll135.addView(tw);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
