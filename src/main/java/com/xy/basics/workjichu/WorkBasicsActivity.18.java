package com.xy.basics.workjichu;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds the views for question types 67 to 71 from the question at questionIndex in questions.
 * Each timuNN method catches every exception, so a malformed question leaves its views partly
 * built instead of crashing.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener,CircleProgressListener,  PcmToWavListener {

    private LinearLayout qll68;//题型68，第一行
    private LinearLayout oll68;//题型68，第二行

    //题型71
    private LinearLayout oll71no1;
    private LinearLayout qll71no1;
    private LinearLayout qll71no2;
    private LinearLayout oll71no2;
    private FlexboxLayout qllqll71;

    /**
     * Option labels indexed in parallel with the split options in types 70 and 71. They need at
     * least as many entries as there are options, or the index throws and the surrounding catch
     * stops building the rest.
     */
    private String[] ansOpt;//答案

    private RelativeLayout qll69;//题型69

    private RelativeLayout qll70;//题型70



    private JSONArray questions;//获取到的题目集合
    private int questionIndex;//当前第几个

    private List<TextView> dianxuanAnswerTextViewList;


    private List<TextView> paixuAnswerEditTextList;

    private int screenWidth;

    private RelativeLayout gestureBoard;
    private WorkBasicsActivity activity;

    private String selected;




    /**
     * 标签题
     * @param js            js json对象
     * @param qtv           题目
     * @param layout2       答案
     */
    public void chongzudanciAddView( final org.json.JSONObject js, final FlexboxLayout qtv, FlexboxLayout layout2){
        try {
            String wordTitle=js.getString("wordTitle");
            String wordAnswer=js.getString("wordAnswer");
            qtv.removeAllViews();
            layout2.removeAllViews();
            // Pieces are ☆-separated. Two adjacent ☆ yield an empty piece, and indexOf("") is 0,
            // so an empty piece always counts as an answer.
            String[] aWordTitles=wordTitle.split("☆");
            // First pass: measure every piece so that all blanks share the width of the widest
            // piece.
            int maxWidth=0;
            for(String item:aWordTitles){
                TextView qtext=new TextView(this);
                qtext.setTypeface(workmtypeface);
                qtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                qtext.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                qtext.setText(item);
                // measure(0,0) passes UNSPECIFIED specs, so the view reports its natural width
                // without being attached to a parent.
                qtext.measure(0,0);
                int width=qtext.getMeasuredWidth();
                if(width>maxWidth){
                    maxWidth=width;
                }
            }
            int answerNum=0;
            for (String item : aWordTitles) {
                //遍历题目，只要答案中有这个字，显示文本框，否则当文字显示
                if (wordAnswer.indexOf(item) != -1) {
                    TextView answerTextView = new TextView(this);
                    answerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    answerTextView.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                    answerTextView.setText("");
                    answerTextView.setWidth((int) Math.ceil((double) maxWidth));
                    answerTextView.setGravity(Gravity.CENTER);
                    answerTextView.setTextColor(Color.BLACK);
                    answerTextView.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
                    answerTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextView) view).setText("");
                        }
                    });
                    // Only tags qtv266no0 to qtv266no9 are matched in the option click handler, so
                    // only the first ten blanks can be filled by tapping an option chip.
                    answerTextView.setTag(R.id.basics_266_answertag1, "qtv266no" + answerNum);
                    answerTextView.setTypeface(workmtypeface);
                    // This method only appends to the list. Clearing it before a new question is
                    // left to the caller, as timu69 does.
                    dianxuanAnswerTextViewList.add(answerTextView);
                    answerNum++;
                    qtv.addView(answerTextView);

                    TextView optionTextView = new TextView(activity);
                    optionTextView.setTypeface(workmtypeface);
                    optionTextView.setLines(1);
                    // Equivalent to TruncateAt.END. Together with setLines(1), long options end in
                    // an ellipsis.
                    optionTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    optionTextView.setPadding(dip2px(activity,20), dip2px(activity,5), dip2px(activity,20), dip2px(activity,5));
                    optionTextView.setText(item);
                    optionTextView.setTextColor(Color.BLACK);
                    optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    optionTextView.setTag(item);
                    optionTextView.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    optionTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup vg = (ViewGroup) view.getParent();
                            for (int i = 0; i < qtv.getChildCount(); i++) {
                                TextView tempTextView = (TextView) qtv.getChildAt(i);
                                // Fills the first blank, in qtv child order, whose text is empty
                                // or whitespace only. Plain-text pieces carry no answertag1 and
                                // are skipped.
                                if (tempTextView.getTag(R.id.basics_266_answertag1) != null && (tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                                        && (tempTextView.getText() == null || (tempTextView.getText().equals("") || tempTextView.getText().toString().trim().equals("")))) {
                                    TextView clickText = (TextView) view;
                                    tempTextView.setText(clickText.getText());
                                    // answertag2 keeps the chip's tag, which is the original
                                    // piece, alongside the displayed text. The chip stays in
                                    // layout2, so the same option can be placed more than once.
                                    tempTextView.setTag(R.id.basics_266_answertag2, clickText.getTag());
                                    break;
                                }
                            }
                        }
                    });
                    layout2.addView(optionTextView);
                } else {
                    TextView qtextText = new TextView(this);
                    qtextText.setTypeface(workmtypeface);
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtextText.setText(item);
                    qtextText.setGravity(Gravity.CENTER);
                    qtextText.setTextColor(Color.BLACK);
                    qtv.addView(qtextText);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 标签题---------------新的
     * @param js            js json对象
     * @param qtv           题目
     * @param layout2       答案
     */
    public void chongzudanciAddViewnew(final org.json.JSONObject js, final FlexboxLayout qtv, FlexboxLayout layout2){
        try {
            // 题目和答案都取自 options
            String wordTitle=js.getString("options");
            String wordAnswer=js.getString("options");
            qtv.removeAllViews();
            layout2.removeAllViews();
            String[] aWordTitles=wordTitle.split("☆");
            int maxWidth=0;
            for(String item:aWordTitles){
                TextView qtext=new TextView(this);
                qtext.setTypeface(workmtypeface);
                qtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                qtext.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                qtext.setText(item);
                qtext.measure(0,0);
                int width=qtext.getMeasuredWidth();
                if(width>maxWidth){
                    maxWidth=width;
                }
            }
            int answerNum=0;
            for (String item : aWordTitles) {
                //遍历题目，只要答案中有这个字，显示文本框，否则当文字显示
                if (wordAnswer.indexOf(item) != -1) {
                    TextView answerTextView = new TextView(this);
                    answerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    answerTextView.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                    answerTextView.setText("");
                    answerTextView.setWidth((int) Math.ceil((double) maxWidth));
                    answerTextView.setGravity(Gravity.CENTER);
                    answerTextView.setTextColor(Color.BLACK);
                    answerTextView.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
                    answerTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextView) view).setText("");
                        }
                    });
                    answerTextView.setTag(R.id.basics_266_answertag1, "qtv266no" + answerNum);
                    answerTextView.setTypeface(workmtypeface);
                    dianxuanAnswerTextViewList.add(answerTextView);
                    answerNum++;
                    qtv.addView(answerTextView);

                    TextView optionTextView = new TextView(activity);
                    optionTextView.setTypeface(workmtypeface);
                    optionTextView.setLines(1);
                    optionTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    optionTextView.setPadding(dip2px(activity,20), dip2px(activity,5), dip2px(activity,20), dip2px(activity,5));
                    optionTextView.setText(item);
                    optionTextView.setTextColor(Color.BLACK);
                    optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    optionTextView.setTag(item);
                    optionTextView.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    optionTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup vg = (ViewGroup) view.getParent();
                            for (int i = 0; i < qtv.getChildCount(); i++) {
                                TextView tempTextView = (TextView) qtv.getChildAt(i);
                                if (tempTextView.getTag(R.id.basics_266_answertag1) != null && (tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                                        && (tempTextView.getText() == null || (tempTextView.getText().equals("") || tempTextView.getText().toString().trim().equals("")))) {
                                    TextView clickText = (TextView) view;
                                    tempTextView.setText(clickText.getText());
                                    tempTextView.setTag(R.id.basics_266_answertag2, clickText.getTag());
                                    break;
                                }
                            }
                        }
                    });
                    layout2.addView(optionTextView);
                } else {
                    TextView qtextText = new TextView(this);
                    qtextText.setTypeface(workmtypeface);
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtextText.setText(item);
                    qtextText.setGravity(Gravity.CENTER);
                    qtextText.setTextColor(Color.BLACK);
                    qtv.addView(qtextText);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

  /** 题型67 */
    public void timu67(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //播放声音相关
            updatePlayView();
            // isNull is true for a missing key and for JSON null. In both cases the sound URL is
            // left unchanged.
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }

            wenziChooseAddViewFunctiontimu(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 题型68选词填空 */
    public void timu68(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            // Options for type 68 are ☆-separated. A trailing ☆ produces no extra piece, because
            // split drops trailing empty strings.
            String[] tchanswer=js.getString("options").split("☆");
            addWordOption(qll68, oll68, tchanswer);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 题型69拼写单词 */
    public void timu69(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //载入
            qll69.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(js, qll69);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 拼写单词
     * @param js            js json对象
     * @param qtv           题目
     */
    public void pinxieAddView( final org.json.JSONObject js, final RelativeLayout qtv){
        try {
            String wordTitle=js.getString("wordTitle");
            // Cell width is screenWidth/9 for words up to nine characters, else
            // screenWidth/length. At 1080 px, "ap_le" gives 120 px cells and a 12-character word
            // gives 90 px cells.
            int widthStrok=screenWidth/9;
            if(wordTitle.length()>9){
                widthStrok=screenWidth/wordTitle.length();
            }

            // 每个字符一格，"_" 为待填写的空格
            for(int k=0;k<wordTitle.length();k++){
                // One cell per char (UTF-16 unit). Each cell is offset by cell width plus a 2dp
                // gap times its index.
                String item=wordTitle.substring(k, k+1);
                final RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(widthStrok,RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins((widthStrok+dip2px(activity,2))*k, 0, 0 ,0);
                final RelativeLayout.LayoutParams lphg=new RelativeLayout.LayoutParams(widthStrok,RelativeLayout.LayoutParams.WRAP_CONTENT);
                lphg.setMargins((widthStrok+dip2px(activity,2))*k, 0, 0, 0);
                // A "_" produces two stacked views at the same offset: an underline and a
                // full-height text view that receives the written letter.
                if(item.equals("_")){
                    TextView qtextText=new TextView(activity);
                    qtextText.setLayoutParams(lphg);
                    qtextText.setTypeface(workmtypeface);
                    // A single space gives the underline a line of height under WRAP_CONTENT.
                    qtextText.setText(" ");
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    qtextText.setTextColor(Color.BLACK);
                    qtextText.setBackgroundResource(R.drawable.border_bottom_gray);
                    qtv.addView(qtextText);

                    TextView optionTextView1 = new TextView(activity);
                    optionTextView1.setLayoutParams(lp);
                    optionTextView1.setTypeface(workmtypeface);
                    optionTextView1.setText("");
                    optionTextView1.setGravity(Gravity.CENTER_HORIZONTAL);
                    optionTextView1.setAllCaps(false);
                    optionTextView1.setTextColor(Color.BLACK);
                    // Tag "999" marks an editable cell. These cells are the ones added to
                    // dianxuanAnswerTextViewList.
                    optionTextView1.setTag("999");
                    optionTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                    optionTextView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped cell is stored in the board's tag so that gesture input
                            // can be associated with it.
                            gestureBoard.setTag(view);
                        }
                    });
                    dianxuanAnswerTextViewList.add(optionTextView1);
                    qtv.addView(optionTextView1);
                }else{
                    TextView qtextText=new TextView(activity);
                    qtextText.setTypeface(workmtypeface);
                    qtextText.setLayoutParams(lp);
                    qtextText.setText(item);
                    qtextText.setGravity(Gravity.CENTER_HORIZONTAL);
                    qtextText.setBackgroundColor(Color.TRANSPARENT);
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    qtextText.setTextColor(Color.BLACK);
                    qtv.addView(qtextText);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 题型70看图选择单词
     */
    public void timu70(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);

            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(js, qll70);

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

        /**
         * 竖向题型，选项文字在左边，图片在右边
         * @param js            js json对象
         * @param qtv           题目Imageview等等内容容器
         */
    public void imageChooseShuAddView( final org.json.JSONObject js, final RelativeLayout qtv){
        try {
            qtv.removeAllViews();
            String[] imgs=js.getString("options").split("☆");
            // The minimum of 5 keeps sides from growing too large when there are few options.
            int widthStrok=5;
            if(imgs.length>5){
                widthStrok=imgs.length;
            }
            // Divisor is the option count but at least 5. With screenWidth 1080 and 4 options, the
            // side is 1080/5-20 = 196 px.
            int leftStrideper=screenWidth/widthStrok-20;
            int imgwh=leftStrideper;
            int k=0;
            for(String aImgs:imgs){
                RelativeLayout.LayoutParams text = new RelativeLayout.LayoutParams(leftStrideper, leftStrideper);
                //文字
                TextView qtext=new  TextView(activity);
                qtext.setTypeface(workmtypeface);
                // Label x is half a side. Label y steps one row (side plus 30dp) per option,
                // offset by (75dp - side)/2 to centre the square label against the 75dp-high
                // image.
                text.setMargins((int)(0.5*leftStrideper), (imgwh+dip2px(activity,30))*k+((dip2px(activity,75)-imgwh)/2), 0, 0);
                qtext.setLayoutParams(text);
                qtext.setGravity(Gravity.CENTER);
                qtext.setTextColor(Color.BLACK);
                qtext.setBackgroundColor(Color.TRANSPARENT);
                qtext.setText(ansOpt[k]);
                qtv.addView(qtext);
                //图片
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(imgwh*2,dip2px(activity,75));
                // The image sits to the right of the label at 1.5 sides plus 30dp, is two sides
                // wide, and shares the label's row step.
                ll.setMargins((int)(1.5*leftStrideper+dip2px(activity,30)), (imgwh+dip2px(activity,30))*k, 0, 0);
                //设置图片
                ImageView img = new ImageView(activity);
                img.setLayoutParams(ll);
                // The tag is the ansOpt label, not the image URL, so selected receives the label.
                img.setTag(ansOpt[k]);
                ImageLoader.getInstance().displayImage(aImgs, img, options, null);
                //选择事件
                img.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup vgs = (ViewGroup) view.getParent();
                        //遍历所有图片，去掉选择效果
                        for (int i = 0; i < vgs.getChildCount(); i++) {
                            // Exact class comparison means only plain ImageView children are
                            // reset. The label TextViews in the same parent are skipped.
                            if(vgs.getChildAt(i).getClass()==ImageView.class){
                                ImageView vg=(ImageView) vgs.getChildAt(i);
                                vg.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                            }
                        }
                        ImageView tempImg = (ImageView) view;
                        tempImg.setBackgroundResource(R.drawable.round_basics_work_orange_border);
                        // Holds the label of the last tapped image. This method does not reset it.
                        selected=view.getTag().toString();
                    }
                });
                qtv.addView(img);
                k++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 题型71
     */
    public void timu71(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //清空答案
            paixuAnswerEditTextList.clear();
            qllqll71.removeAllViews();

            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }

            //清空单词
            paixuAnswerEditTextList.clear();
            String[] tcmptimus = js.getString("wordTitle").split("☆");
            // The split result is not used, but getString still throws when wordAnswer is missing,
            // which ends building the question.
            js.getString("wordAnswer").split("☆");
            //答案
            addWordOptionQuestionType71(qll71no1, oll71no1, qll71no2, oll71no2,tcmptimus);
            //编辑框
            paixuEditAddView(tcmptimus, qllqll71, js);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * ll and ll2 hold images and wllq and wllq2 hold the matching labels. All four must already
     * have layout params, because their heights are set through getLayoutParams().
     */
    public void addWordOptionQuestionType71(LinearLayout ll,LinearLayout wllq,LinearLayout ll2,LinearLayout wllq2,String[] strings1){
        //清空
        ll.removeAllViews();
        wllq.removeAllViews();
        //清空
        ll2.removeAllViews();
        wllq2.removeAllViews();
        // Layout depends on the option count: up to 3 use one row, 4 split 2+2, and 5 or 6 split 3
        // plus the rest. With 5 options, indices 0-2 go to the first row and 3-4 to the second.
        // More than 6 leaves all four rows empty after clearing, and the second-row heights keep
        // their previous values.
        if(strings1.length<=3){ //小于4
            for(int i = 0;i < strings1.length;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 动态图片
                layoutParams1.weight=1f;
                ImageView imageView1 = new ImageView(activity);

                imageView1.setLayoutParams(layoutParams1);

                ImageLoader.getInstance().displayImage(strings1[i],imageView1, activity.options,null);
                ll.addView(imageView1);
                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq.addView(textView);
            }
            // The same row views are reused across questions, so the second rows are collapsed to
            // zero here and given their 56dp/135dp heights again in the branches below.
            wllq2.getLayoutParams().height = 0;
            ll2.getLayoutParams().height = 0;
        } else if (strings1.length==4){
            for(int i = 0;i < 2;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 动态图片
                layoutParams1.weight=1f;
                ImageView imageView1 = new ImageView(activity);

                imageView1.setLayoutParams(layoutParams1);
                ImageLoader.getInstance().displayImage(strings1[i],imageView1, activity.options,null);
                ll.addView(imageView1);

                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq.addView(textView);

            }
            for(int i = 2;i < strings1.length;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 动态图片
                layoutParams2.weight=1f;
                ImageView imageView2 = new ImageView(activity);

                imageView2.setLayoutParams(layoutParams2);
                ImageLoader.getInstance().displayImage(strings1[i],imageView2, activity.options,null);
                ll2.addView(imageView2);
                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq2.addView(textView);

            }

            wllq2.getLayoutParams().height = dip2px(activity,56);
            ll2.getLayoutParams().height = dip2px(activity,135);




        } else if (strings1.length>=5&&strings1.length<=6){
            for(int i = 0;i < 3;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 动态图片
                layoutParams1.weight=1f;
                ImageView imageView1 = new ImageView(activity);

                imageView1.setLayoutParams(layoutParams1);

                ImageLoader.getInstance().displayImage(strings1[i],imageView1, activity.options,null);
                ll.addView(imageView1);

                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq.addView(textView);
            }
            for(int i = 3;i < strings1.length;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 动态图片
                layoutParams2.weight=1f;
                ImageView imageView2 = new ImageView(activity);

                imageView2.setLayoutParams(layoutParams2);

                ImageLoader.getInstance().displayImage(strings1[i],imageView2, activity.options,null);
                ll2.addView(imageView2);
                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq2.addView(textView);
            }

            wllq2.getLayoutParams().height = dip2px(activity,56);
            ll2.getLayoutParams().height = dip2px(activity,135);



        }
    }

}
