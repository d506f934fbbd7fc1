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
import org.json.JSONObject;

/**
 * Activity that builds the screens for question types 67 to 71 from the entry of questions at
 * questionIndex.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,CircleProgressListener,PcmToWavListener {

    private RelativeLayout gestureBoard;
    private LinearLayout oll68,oll71no1,oll71no2;
    private LinearLayout qll68;
    private RelativeLayout qll69,qll70;
    private LinearLayout qll71no1,qll71no2;
    private FlexboxLayout qllqll71;

    private WorkSceneBasicsActivity activity;

    /**拖拽答案条ui*/
    private List<TextView> paixuAnswerEditTextList;
    /**题目序号*/
    private int questionIndex;
    private JSONArray questions;
    private String selected;
    private int screenWidth;
    /**点选答案ui*/
    private List<TextView> dianxuanAnswerTextViewList;
    /**选项数组*/
    private String[] ansOpt;


    /**
     * Builds a word-reordering question: qtv shows the sentence with a blank for each answer
     * piece, and qab gets one tappable tile per answer piece. Any exception is printed, and the
     * views built so far remain.
     */
    public void chongzudanciAddView(JSONObject questionIndexObjectObject,FlexboxLayout qtv,FlexboxLayout qab){
        try{
            String wordTitle=questionIndexObjectObject.getString("wordTitle");
            String wordAnswer=questionIndexObjectObject.getString("wordAnswer");
            qtv.removeAllViews();
            qab.removeAllViews();
            // Pieces are separated by ☆; String.split drops trailing empty pieces.
            String[] wordTitles=wordTitle.split("☆");
            int habit=0;
            int maxlenthzi=0;
            for(String zi:wordTitles){
                TextView ziTextView=new TextView(WorkSceneBasicsActivity.this);
                ziTextView.setTypeface(workmtypeface);
                ziTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                ziTextView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                ziTextView.setText(zi);
                // measure(0,0) passes UNSPECIFIED specs, which gives each piece its natural width.
                // The widest piece then sets the width of every blank, so all blanks share one
                // width.
                ziTextView.measure(0,0);
                int ziLenth=ziTextView.getMeasuredWidth();
                if(ziLenth>maxlenthzi){
                    maxlenthzi=ziLenth;
                }
            }
            for(String zi:wordTitles){
                // A piece becomes a blank whenever it occurs anywhere in wordAnswer, even as part
                // of a longer word. Pieces not found there are shown as fixed text.
                if(wordAnswer.indexOf(zi)!=-1){
                    TextView qtv1=new TextView(WorkSceneBasicsActivity.this);
                    qtv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtv1.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                    qtv1.setText("");
                    qtv1.setWidth((int)Math.ceil(maxlenthzi));
                    qtv1.setGravity(Gravity.CENTER);
                    qtv1.setTextColor(Color.BLACK);
                    qtv1.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);

                    // Tapping a filled slot empties it. The tile itself is never removed from qab,
                    // so it can be tapped again.
                    qtv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextView)view).setText("");
                        }
                    });
                    // habit counts blanks only, so slot tags run qtv266no0, qtv266no1, ... in the
                    // order the blanks appear, skipping fixed pieces.
                    qtv1.setTag(R.id.basics_266_answertag1,"qtv266no"+habit);
                    qtv1.setTypeface(workmtypeface);
                    // Slots are appended without clearing dianxuanAnswerTextViewList; this method
                    // only empties the two layouts.
                    dianxuanAnswerTextViewList.add(qtv1);
                    habit++;
                    qtv.addView(qtv1);
                    TextView qab1=new TextView(activity);
                    qab1.setTypeface(workmtypeface);
                    qab1.setLines(1);
                    qab1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    qab1.setPadding(dip2px(activity, 20), dip2px(activity,5), dip2px(activity, 20),  dip2px(activity, 5));
                    qab1.setText(zi);
                    qab1.setTextColor(Color.BLACK);
                    qab1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qab1.setTag(zi);
                    qab1.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    qab1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup qabParent=(ViewGroup)view.getParent();
                            // 填入第一个空着的答案格
                            for(int i=0;i<qtv.getChildCount();i++){
                                TextView answerSlot=(TextView)qtv.getChildAt(i);
                                // Only slots tagged qtv266no0 to qtv266no9 are matched, so when a
                                // question has more than ten blanks, the eleventh and later slots
                                // are never filled by tapping a tile.
                                if(answerSlot.getTag(R.id.basics_266_answertag1)!=null&&(answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))){
                                    // A slot counts as empty when its text is blank after
                                    // trimming. The first such slot in layout order gets the tile,
                                    // so tiles fill the blanks left to right.
                                    if(answerSlot.getText()==null||answerSlot.getText().equals("")||answerSlot.getText().toString().trim().equals("")){
                                        TextView qab=(TextView)view;
                                        answerSlot.setText(qab.getText());
                                        // The tile's tag, which is its piece of text, is stored on
                                        // the slot under a second key, apart from the slot's own
                                        // position tag.
                                        answerSlot.setTag(R.id.basics_266_answertag2,qab.getTag());
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    qab.addView(qab1);

                }else{
                    TextView qtv1=new TextView(WorkSceneBasicsActivity.this);
                    qtv1.setTypeface(workmtypeface);
                    qtv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtv1.setText(zi);
                    qtv1.setGravity(Gravity.CENTER);
                    qtv1.setTextColor(Color.BLACK);
                    qtv.addView(qtv1);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /*
    第67题
     */
    public void timu67(){
        try {
            // Any failure here is printed and swallowed, and whatever views were already built
            // stay on screen.
            JSONObject questions67=questions.getJSONObject(questionIndex);
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions67.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(questions67);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    第68题
     */
    public void timu68(){
        try {
            JSONObject questions68=questions.getJSONObject(questionIndex);
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions68.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            String[] answerOption=questions68.getString("options").split("☆");
            addWordOption(qll68,oll68,answerOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    第69题
     */
    public void timu69(){
        try {
            JSONObject questions69=questions.getJSONObject(questionIndex);
            qll69.removeAllViews();
            // pinxieAddView only appends, so the layout and the list are emptied here first.
            dianxuanAnswerTextViewList.clear();
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions69.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(questions69,qll69);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lays out wordTitle one character per cell in a single row, and each "_" becomes a blank that
     * opens the gesture board. The method only appends to answerLayout and
     * dianxuanAnswerTextViewList, so callers clear both first, as timu69 does.
     */
    public void pinxieAddView(JSONObject questionIndexObjectObject,RelativeLayout answerLayout){
        try{
            String wordTitle=questionIndexObjectObject.getString("wordTitle");
            // Cells are a ninth of the screen wide, and narrower for longer words so every cell
            // fits. At screenWidth 1080, 9 or fewer characters give 120 px each, and 12 characters
            // give 90 px.
            int buttonH=screenWidth/9;
            if(wordTitle.length()>9){
                buttonH=screenWidth/wordTitle.length();
            }
            for(int i=0;i<wordTitle.length();i++){
                // Cells are per UTF-16 char, so a character outside the BMP takes two cells.
                String buttonStr=wordTitle.substring(i,i+1);
                RelativeLayout.LayoutParams emptyLayoutParams=new RelativeLayout.LayoutParams(buttonH, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Cells are placed by left margin with a 2dp gap, so cell i starts at (buttonH +
                // 2dp) * i.
                emptyLayoutParams.setMargins((buttonH+dip2px(activity, 2))*i,0,0,0);
                RelativeLayout.LayoutParams zhangdingLlayoutParams=new RelativeLayout.LayoutParams(buttonH, RelativeLayout.LayoutParams.WRAP_CONTENT);
                zhangdingLlayoutParams.setMargins((buttonH+dip2px(activity, 2))*i,0,0,0);
                if(buttonStr.equals("_")){
                    TextView editText=new TextView(activity);
                    editText.setLayoutParams(zhangdingLlayoutParams);
                    editText.setTypeface(workmtypeface);
                    editText.setText(" ");
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    editText.setTextColor(0xff000000);
                    editText.setBackgroundResource(R.drawable.border_bottom_gray);
                    // The underlined view sits at the same position as the button below it. The
                    // button is added afterwards, so it lies on top and receives the tap.
                    answerLayout.addView(editText);

                    TextView emptyButton=new TextView(activity);
                    emptyButton.setLayoutParams(emptyLayoutParams);
                    emptyButton.setTypeface(workmtypeface);
                    emptyButton.setText("");
                    emptyButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    emptyButton.setAllCaps(false);
                    emptyButton.setTextColor(0xff000000);
                    emptyButton.setTag("999");
                    emptyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    emptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped cell is kept as the board's tag, which is the only link
                            // from the board back to that cell.
                            gestureBoard.setTag(view);
                        }
                    });
                    // Only blanks go into dianxuanAnswerTextViewList, in left-to-right order.
                    dianxuanAnswerTextViewList.add(emptyButton);
                    answerLayout.addView(emptyButton);
                }else{
                    TextView bt=new TextView(activity);
                    bt.setTypeface(workmtypeface);
                    bt.setLayoutParams(emptyLayoutParams);
                    bt.setText(buttonStr);
                    bt.setGravity(Gravity.CENTER_HORIZONTAL);
                    bt.setBackgroundColor(0);
                    bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    bt.setTextColor(0xff000000);
                    answerLayout.addView(bt);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }








    /*
    第70题
     */
    public void timu70(){
        try {
            JSONObject questions70=questions.getJSONObject(questionIndex);
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions70.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(questions70,qll70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one row per ☆-separated image URL in options, with a label from ansOpt on the left
     * and the image to its right. ansOpt needs at least as many entries as there are images. A
     * shorter array throws, the catch prints it, and only the rows before it remain.
     */
    public void imageChooseShuAddView(JSONObject questionIndexObjectObject,RelativeLayout backgrounTextViewParent){
        try {
            backgrounTextViewParent.removeAllViews();
            String[] ansimg0=questionIndexObjectObject.getString("options").split("☆");
            // The divisor is at least 5, so a few options are not drawn oversized. At screenWidth
            // 1080, 3 options give 1080/5 - 20 = 196 px, and 8 options give 135 - 20 = 115 px.
            int screen=ansimg0.length>5?ansimg0.length:5;
            int ansImgLeft=screenWidth/screen-20;
            for(int i=0;i<ansimg0.length;i++) {
                String tu = ansimg0[i];
                RelativeLayout.LayoutParams ansTextViewLP = new RelativeLayout.LayoutParams(ansImgLeft, ansImgLeft);
                TextView ansTextView = new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                // The label square is inset half its width from the left and centred vertically on
                // the 75dp image row. Rows step down by 30dp plus ansImgLeft.
                ansTextViewLP.setMargins((int) (0.5 * ansImgLeft), (dip2px(activity, 30) + ansImgLeft) * i + (dip2px(activity, 75) - ansImgLeft) / 2, 0, 0);
                ansTextView.setLayoutParams(ansTextViewLP);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setBackgroundColor(0);
                ansTextView.setText(ansOpt[i]);
                backgrounTextViewParent.addView(ansTextView);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ansImgLeft * 2, dip2px(activity, 75));
                // The image is twice the label width and starts 30dp right of the label's right
                // edge, which sits at 1.5 label widths.
                layoutParams.setMargins((int) (ansImgLeft * 1.5 + dip2px(activity, 30)), (dip2px(activity, 30) + ansImgLeft) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(layoutParams);
                imageView.setTag(ansOpt[i]);
                ImageLoader.getInstance().displayImage(tu, imageView, options, null);
                imageView.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                // Tapping an image highlights that image alone and sets selected to its ansOpt
                // label.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup images = (ViewGroup) view.getParent();
                        for (int k = 0; k < images.getChildCount(); k++) {
                            // The exact class match resets only the plain ImageViews added here,
                            // not the TextView labels.
                            if (images.getChildAt(k).getClass() == ImageView.class) {
                                ((ImageView) images.getChildAt(k)).setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                            }
                        }
                        ((ImageView) view).setBackgroundResource(R.drawable.round_basics_work_orange_border);
                        //获取所选选项的值
                        selected=view.getTag().toString();
                    }
                });
                backgrounTextViewParent.addView(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 第71题
     */
    public void timu71(){
        try {
            JSONObject questions71=questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();
            qllqll71.removeAllViews();
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions71.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            String[] wordTitle=questions71.getString("wordTitle").split("☆");
            // The split result is unused, but getString throws when wordAnswer is missing, so such
            // a question stops here before any options are built.
            questions71.getString("wordAnswer").split("☆");
            // The wordTitle entries are passed as image URLs. If the option builder throws, for
            // example because ansOpt is too short, paixuEditAddView is skipped.
            addWordOptionQuestionType71(qll71no1,oll71no1,qll71no2,oll71no2,wordTitle);
            paixuEditAddView(wordTitle,qllqll71,questions71);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建71题型选项view,（最多可以创建6个选项）
     * @param imageLayoutFirst
     * @param textLayoutFirst
     * @param imageLayoutSecond
     * @param textLayoutSecond
     * @param ansUrl
     */
    public void addWordOptionQuestionType71(LinearLayout imageLayoutFirst,LinearLayout textLayoutFirst,LinearLayout imageLayoutSecond,LinearLayout textLayoutSecond,String[] ansUrl){
        imageLayoutFirst.removeAllViews();
        textLayoutFirst.removeAllViews();
        imageLayoutSecond.removeAllViews();
        textLayoutSecond.removeAllViews();
        if(ansUrl.length<=3){
            for(int i=0;i<ansUrl.length;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutFirst.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutFirst.addView(ansTextView);
            }
            ViewGroup.LayoutParams imageLayoutSecondLayoutParams=imageLayoutSecond.getLayoutParams();
            // With three or fewer images, the second row is collapsed to zero height.
            imageLayoutSecondLayoutParams.height=0;
            ViewGroup.LayoutParams textLayoutSecondLayoutParams=textLayoutSecond.getLayoutParams();
            textLayoutSecondLayoutParams.height=0;
        }else if(ansUrl.length==4){
            for(int i=0;i<2;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutFirst.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutFirst.addView(ansTextView);
            }
            // The loop starts at index 2 so the ansOpt labels stay aligned with their images.
            for(int i=2;i<ansUrl.length;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutSecond.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutSecond.addView(ansTextView);
            }
            ViewGroup.LayoutParams imageLayoutSecondLayoutParams=imageLayoutSecond.getLayoutParams();
            // The heights are set back because an earlier question with three or fewer images may
            // have collapsed the second row to zero.
            imageLayoutSecondLayoutParams.height=dip2px(activity,135);
            ViewGroup.LayoutParams textLayoutSecondLayoutParams=textLayoutSecond.getLayoutParams();
            textLayoutSecondLayoutParams.height=dip2px(activity,56);
        }else if(ansUrl.length>=5&&ansUrl.length<=6){
            for(int i=0;i<3;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutFirst.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutFirst.addView(ansTextView);
            }
            for(int i=3;i<ansUrl.length;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutSecond.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutSecond.addView(ansTextView);
            }
            ViewGroup.LayoutParams imageLayoutSecondLayoutParams=imageLayoutSecond.getLayoutParams();
            imageLayoutSecondLayoutParams.height=dip2px(activity,135);
            ViewGroup.LayoutParams textLayoutSecondLayoutParams=textLayoutSecond.getLayoutParams();
            textLayoutSecondLayoutParams.height=dip2px(activity,56);
        }
    }


}
