package com.xy.basics.workjichu;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.xy.basics.R;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*-***********
 * 题型99-109、131-133
 * ***********/

public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    private int questionIndex;
    private JSONArray questions;
    /*记录答题选项上一个值*/
    private TextView lastTextView;
    private ImageView lastImageView;

    /*----------------------
     * 题型   100
     * ----------------------
     */
    private LinearLayout qll100;/*题目*/
    private LinearLayout oll100;/*答题*/
    private LinearLayout olld100;/*答题弹框*/
    private TextView qtv100;

//    界面增加
    public void timu100(){
        try {
            // getJSONObject throws when questionIndex is out of range. Every timu method catches
            // the exception and leaves the screen partly filled.
            JSONObject json = questions.getJSONObject(questionIndex);
            qtvTitleAdd(json.getString("wordTitle"),qtv100);
            String option=json.getString("options");/*答案*/
            // Each ☆ piece is one character or word option, passed to the shared builder together
            // with the question, answer and popup layouts.
            String buzhengchSiji[]=option.split("☆");/*字*/
            addWordOptionQuestionType53(qll100,oll100,olld100,buzhengchSiji);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   99
     * ----------------------
     */
    private TextView qtvll99;
    private String[] ansOpt;

    //界面增加
    public void timu99(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            mostTextTexts=new ArrayList<String>();/*弹框陈列*/
            mostTextAnswerChoose=new ArrayList<String>();/*最后结果陈列*/
            mostTextAnswer=new ArrayList<String>();/*传递答案剖开陈列*/
            // isNull is true both when the key is absent and when its value is JSON null.
            if (null==json|| json.isNull("wordTitle")){
                qtvll99.setText("");
                qtvll99.setVisibility(View.GONE);
            }else{
                qtvll99.setText(json.getString("wordTitle"));
                qtvll99.setTextColor(Color.BLACK);
                qtvll99.setTypeface(workmtypeface);
                qtvll99.setVisibility(View.VISIBLE);
            }

            final int typeid = json.getJSONObject("questionType").getInt("id");
            // getIdentifier resolves the view id by name at runtime, for example "qtv99scr" for
            // type 99. It returns 0 when no such name exists, and the null view that follows ends
            // the method in the catch.
            final int resid1 = getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education");
            final ScrollView allQuestion = (ScrollView) findViewById(resid1);/*整个题目及答案*/


            if (null != json && !json.isNull("options")) {
                String option = json.getString("options");
                String options[] = option.split("☆");/*每行的数据*/

                /*四行的每一行*/
                if (options.length>0){
                    // Options fill rows of four. For example, 5 options give (5-1)/4 = 1, so rows
                    // 0 and 1 are shown; 4 options give 0, so only row 0 is shown. Only four rows
                    // exist, so at most sixteen options have a row.
                    int hangshu=(options.length-1)/4;
                    for (int k = 0; k < 4; k++) {
                        final int resId5 = getResources().getIdentifier("lltno" + k, "id", "com.tt.education");
                        LinearLayout ll = (LinearLayout) allQuestion.findViewById(resId5);
                        if (k<=hangshu){
                            ll.setVisibility(View.VISIBLE);
                        }else{
                            ll.setVisibility(View.GONE);
                        }
                    }
                }

                for (int s = 0; s < options.length; s++) {
                    String kuohaoString2 =options[s] ;
                    // An option is collected only when it contains ★ and ★ is not its last
                    // character. The first option must meet this rule, because the s == 0 branch
                    // reads index 0 of these lists.
                    if (null!=kuohaoString2 && kuohaoString2.length()>0 && kuohaoString2.indexOf("★")!=-1
                            && kuohaoString2.indexOf("★")<kuohaoString2.length()-1){
                        // Text before the first ★ is the prompt, and the rest is the choice list.
                        // For example, "text★x★y" gives the prompt "text" and the choices "x★y",
                        // which are split again below into x and y.
                        mostTextTexts.add(kuohaoString2.substring(0,kuohaoString2.indexOf("★")));/*讲括号中的内容传递给点击的弹出框装载*/
                        mostTextAnswerChoose.add(kuohaoString2.substring(kuohaoString2.indexOf("★")+1));/*所有选项*/
                        mostTextAnswer.add("");/*传递答案--为了判断还有几个cell*/
                    }
                    /*小色块显示*/
                    final int resId6 = getResources().getIdentifier("rlt_chooseno" + s, "id", "com.tt.education");
                    RelativeLayout rl = (RelativeLayout) allQuestion.findViewById(resId6);
                    rl.setVisibility(View.VISIBLE);

                    final int listid = getResources().getIdentifier("chooseno" + s, "id", "com.tt.education");
                    TextView tv = (TextView) allQuestion.findViewById(listid);
                    tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    // Every option marker first gets the plain background with its pen hidden, so
                    // markers left over from the previous question are cleared. The first option
                    // is then highlighted.
                    tv.setTypeface(workmtypeface);
                    final int listidpen = getResources().getIdentifier("chooseno" + s + "pen", "id", "com.tt.education");
                    ImageView tvpen = (ImageView) allQuestion.findViewById(listidpen);
                    tvpen.setVisibility(View.GONE);/*笔手势隐藏*/

                    if (s==0){
                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        tvpen.setVisibility(View.VISIBLE);
                        final TextView qtv99 = (TextView) findViewById(getResources().getIdentifier("qtv" + typeid, "id", "com.tt.education"));
                        qtv99.setTypeface(workmtypeface);
                        // The first option's prompt text is shown in the view named "qtv" plus the
                        // type id.
                        qtv99.setText(mostTextTexts.get(s));
                        qtv99.setVisibility(View.VISIBLE);
                        qtv99.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        qtv99.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);

                        /*记录答题选项上一个值*/
                        lastTextView=tv;
                        lastImageView=tvpen;
                        /*分割--显示选项*/
                        String buzhengchSiji[] = mostTextAnswerChoose.get(s).split("★");/*单选项个数*/
                        final int finallyLength=buzhengchSiji.length;
                        // Only six choice slots exist (qtv_0 to qtv_5). Choices beyond the sixth
                        // are not shown, and unused slots are hidden.
                        for (int d = 0; d < 6; d++) {
                            if (d < buzhengchSiji.length) {

                                final String value = buzhengchSiji[d];/*单个选项*/
                                final int listId = getResources().getIdentifier("qtv_" + d, "id", "com.tt.education");
                                RelativeLayout rlt = (RelativeLayout) allQuestion.findViewById(listId);
                                rlt.setVisibility(View.VISIBLE);
                                // Grey marks an unselected choice and orange a selected one (see
                                // the click handler).
                                rlt.setBackgroundResource(R.drawable.round_basics_work_grey);
                                // The tag is the answer stored when this slot is clicked. ansOpt
                                // must hold at least as many entries as there are visible choices,
                                // up to six.
                                rlt.setTag(ansOpt[d]);

                                final int listIdInfo = getResources().getIdentifier("qtv_" + d + "_info", "id", "com.tt.education");
                                TextView tvInfo = (TextView) allQuestion.findViewById(listIdInfo);
                                tvInfo.setText(value);
                                tvInfo.setTextColor(Color.BLACK);
                                tvInfo.setTypeface(workmtypeface);


                                final int listIdTag = getResources().getIdentifier("qtv_" + d + "_tag", "id", "com.tt.education");
                                TextView tvTag = (TextView) allQuestion.findViewById(listIdTag);
                                tvTag.setTextColor(Color.BLACK);
                                tvTag.setTypeface(workmtypeface);

                                rlt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The loop greys only the first finallyLength slots, which
                                        // are the ones this question made visible. The clicked one
                                        // is then marked orange.
                                        for (int e = 0; e < finallyLength; e++) {
                                            final int listId = getResources().getIdentifier("qtv_" + e, "id", "com.tt.education");
                                            RelativeLayout rlt = (RelativeLayout) allQuestion.findViewById(listId);
                                            rlt.setBackgroundResource(R.drawable.round_basics_work_grey);

                                            final int listIdInfo = getResources().getIdentifier("qtv_" + e + "_info", "id", "com.tt.education");
                                            TextView tvInfo = (TextView) allQuestion.findViewById(listIdInfo);
                                            tvInfo.setTextColor(Color.BLACK);
                                            /*设置黑色*/
                                            tvInfo.setTypeface(workmtypeface);

                                            final int listIdTag = getResources().getIdentifier("qtv_" + e + "_tag", "id", "com.tt.education");
                                            TextView tvTag = (TextView) allQuestion.findViewById(listIdTag);
                                            tvTag.setTextColor(Color.BLACK);
                                            tvTag.setTypeface(workmtypeface);
                                        }
                                        ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                                        // The chosen slot's tag is always stored at index 0. This
                                        // type records a single answer.
                                        mostTextAnswer.set(0,v.getTag().toString());
                                    }
                                });
                            } else {
                                final int listId = getResources().getIdentifier("qtv_" + d, "id", "com.tt.education");
                                RelativeLayout rlt = (RelativeLayout) allQuestion.findViewById(listId);
                                rlt.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 1课标词
     * ----------------------
     */
    private ImageView qiv101;/*图片*/
//    界面增加
    public void timu101(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv101);
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 2课标词
     * ----------------------
     */
    private ImageView qiv102;/*图片*/
    private TextView qtv102;
    //界面增加
    public void timu102(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv102);
            qtvTitleAdd(json.getString("wordTitle"),qtv102);
            /*选择*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 131课标词
     * ----------------------
     */
    private ImageView qiv131;/*图片*/
    private TextView qtv131;
    public void timu131(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv131);
            qtvTitleAdd(json.getString("wordTitle"),qtv131);
            /*选择*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 132课标词
     * ----------------------
     */
    private ImageView qiv132;/*图片*/
    private TextView qtv132;
    public void timu132(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv132);
            qtvTitleAdd(json.getString("wordTitle"),qtv132);
            /*选择*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 3课标词
     * ----------------------
     */
    private LinearLayout qtvll103srv;/*显示*/

    //界面增加
    public void timu103(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // wordTitle must be present, or getString throws and neither the text nor the choices
            // are built.
            String str=json.getString("wordTitle");
            wenziChooseText103(str);
            /*选项*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 133课标词
     * ----------------------
     */
    private LinearLayout qtvll133srv;/*显示*/
    public void timu133(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            String str=json.getString("wordTitle");
            wenziChooseText133(str);
            /*选项*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //课标词
    private void wenziChooseText103(String str){
        //组件拆分
        final int qtvid = getResources().getIdentifier("qtv", "id", "com.tt.education");
        TextView qtv=(TextView) qtvll103srv.findViewById(qtvid);

        // Text before the first ☆ goes into the header view, and the second piece replaces str.
        // For example, "intro☆T: hi" shows "intro" and then the dialogue "T: hi". Pieces after the
        // second ☆ are dropped. A trailing ☆ with nothing after it throws here, because split
        // drops trailing empty strings.
        if (str.indexOf("☆")!=-1){
            String qtvTexts[]=str.split("☆");
            String qtvText=qtvTexts[0];
            qtvll103srv.setVisibility(View.VISIBLE);
            qtv.setText(qtvText);
            qtv.setTextColor(Color.BLACK);
            str=qtvTexts[1];
        }else{
            qtvll103srv.setBackgroundColor(Color.WHITE);
            qtv.setText("");
        }

        // Without a colon the text is shown as one block in qtv, replacing any header set above,
        // and all six dialogue rows are hidden.
        if (str.indexOf(":")==-1) {/*单一显示*/
            qtvTitleAdd(str,qtv);
            for (int k = 0; k < 6; k++) {
                final int resId4 = getResources().getIdentifier("qtvlltduino" + k, "id", "com.tt.education");
                LinearLayout ll = (LinearLayout) qtvll103srv.findViewById(resId4);
                ll.setVisibility(View.GONE);
            }
        } else {//分开显示
            // Each line is one dialogue row. Only six rows exist, so lines beyond the sixth are
            // not shown.
            String[] webHomeTalk = str.split("\n");

            for (int q = 0; q < 6; q++) {
                if (q < webHomeTalk.length) {
                    String[] oneTeach;
                    // The separator is chosen once for the whole text, not per line. If any line
                    // contains ": ", every line is split on ": ", so a line such as "S:ok" stays
                    // whole and shows no speaker image.
                    if (str.contains(": ")){
                        oneTeach = webHomeTalk[q].split(": ");/*老师何学生分别问题*/
                    }else{
                        oneTeach = webHomeTalk[q].split(":");
                    }
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll103srv.findViewById(resId4);
                    ll.setVisibility(View.VISIBLE);

                    /*--------对应人---------*/
                    final int renID7 = getResources().getIdentifier("qtvduiren" + q, "id", "com.tt.education");
                    ImageView ivTutor = (ImageView) qtvll103srv.findViewById(renID7);

                    // The speaker image is replaced only when the line had a separator. Otherwise
                    // the row keeps whatever image it showed before.
                    if (oneTeach.length > 1) {
                        // The label before the separator, passed through ImageTalkFilterUtil.get,
                        // forms a mipmap name. When a line has several separators, as in "T: a:
                        // b", only "a" is shown below.
                        ivTutor.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(oneTeach[0]), "mipmap", "com.tt.education"));
                    }

                    final int tvTeachid = getResources().getIdentifier("qtvduisay" + q, "id", "com.tt.education");
                    TextView last = (TextView) qtvll103srv.findViewById(tvTeachid);
                    last.setTypeface(workmtypeface);
                    last.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    last.setTextColor(Color.BLACK);

                    if (oneTeach.length > 1) {
                        if (oneTeach[1].indexOf("◎") == -1) {
                            last.setText(oneTeach[1]);
                        } else {
                            // ◎ markers are removed from the displayed text. ◎ has no special
                            // meaning in a regex, so it is matched literally.
                            last.setText(oneTeach[1].replaceAll("◎",""));
                            last.setTextColor(Color.BLACK);

                        }
                    } else {
                        last.setText(oneTeach[0]);
                    }

                } else {
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll103srv.findViewById(resId4);
                    ll.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * This is the same logic as wenziChooseText103 but applied to qtvll133srv, so changes to one
     * should be made to both.
     */
    private void wenziChooseText133(String str){
        //组件拆分
        final int qtvid = getResources().getIdentifier("qtv", "id", "com.tt.education");
        TextView qtv=(TextView) qtvll133srv.findViewById(qtvid);

        if (str.indexOf("☆")!=-1){
            String qtvTexts[]=str.split("☆");
            String qtvText=qtvTexts[0];
            qtvll133srv.setVisibility(View.VISIBLE);
            qtv.setText(qtvText);
            qtv.setTextColor(Color.BLACK);
            str=qtvTexts[1];
        }else{
            qtvll133srv.setBackgroundColor(Color.WHITE);
            qtv.setText("");
        }

        if (str.indexOf(":")==-1) {/*单一显示*/
            qtvTitleAdd(str,qtv);
            for (int k = 0; k < 6; k++) {
                final int resId4 = getResources().getIdentifier("qtvlltduino" + k, "id", "com.tt.education");
                LinearLayout ll = (LinearLayout) qtvll133srv.findViewById(resId4);
                ll.setVisibility(View.GONE);
            }
        } else {//分开显示
            String[] webHomeTalk = str.split("\n");

            for (int q = 0; q < 6; q++) {
                if (q < webHomeTalk.length) {
                    String[] oneTeach;
                    if (str.contains(": ")){
                        oneTeach = webHomeTalk[q].split(": ");/*老师何学生分别问题*/
                    }else{
                        oneTeach = webHomeTalk[q].split(":");
                    }
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll133srv.findViewById(resId4);
                    ll.setVisibility(View.VISIBLE);

                    /*--------对应人---------*/
                    final int renID7 = getResources().getIdentifier("qtvduiren" + q, "id", "com.tt.education");
                    ImageView ivTutor = (ImageView) qtvll133srv.findViewById(renID7);

                    if (oneTeach.length > 1) {
                        ivTutor.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(oneTeach[0]), "mipmap", "com.tt.education"));
                    }

                    final int tvTeachid = getResources().getIdentifier("qtvduisay" + q, "id", "com.tt.education");
                    TextView last = (TextView) qtvll133srv.findViewById(tvTeachid);
                    last.setTypeface(workmtypeface);
                    last.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    last.setTextColor(Color.BLACK);

                    if (oneTeach.length > 1) {
                        if (oneTeach[1].indexOf("◎") == -1) {
                            last.setText(oneTeach[1]);
                        } else {
                            last.setText(oneTeach[1].replaceAll("◎",""));
                            last.setTextColor(Color.BLACK);

                        }
                    } else {
                        last.setText(oneTeach[0]);
                    }

                } else {
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll133srv.findViewById(resId4);
                    ll.setVisibility(View.GONE);
                }
            }
        }

    }


    /*----------------------
     * 题型   - 4课标词
     * ----------------------
     */
    private ImageView qiv104;
    private ImageView true104;
    private ImageView false104;

    //界面增加
    public void timu104(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            //播放按键
            updatePlayView();
            if (!json.isNull("soundTitle")){
                // The sound is looked up by question index, and only when the item has a
                // soundTitle.
                updataSoundsUrl(questionIndex);
            }
            /*图片*/
            qivImageAddView(json,qiv104);
            panduanAddView(true104,false104);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 5课标词
     * ----------------------
     */
    private TextView qtv105;
    private ImageView qiv105;
    private ImageView true105;
    private ImageView false105;

    //界面增加
    public void timu105(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);


            /*翻译文字*/
            qtvTitleAdd(json.getString("wordTitle"),qtv105);

            int count=qtv105.getLineCount();/*行数*/

            /*图片*/
            qivImageAddView(json,qiv105);
            panduanAddView(true105,false105);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*----------------------
     * 题型   - 6课标词
     * ----------------------
     */
    private TextView qtvll107;
    private ImageView true106,false106,true107,false107;
    /**
     * This is the index in mostTextAnswer that the true and false buttons write to. It is reset to
     * 0 per question and must stay below the number of options.
     */
    private int liaisonNumer;/*点击弹框变量*/
    private String selected;


    /*判断组件添加*/
    public void timu106(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*初始化*/
            liaisonNumer=0;/*设定初始值*/
            // These lists must be recreated before mostTextpanduanAddView, which only appends to
            // them. Without this step the options of the previous question would remain at the
            // front.
            mostTextTexts=new ArrayList<String>();/*弹框陈列*/
            mostTextAnswer=new ArrayList<String>();/*传递答案剖开陈列*/

            /*播放音乐*/
            //播放按键
            updatePlayView();
            if (!json.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            /*选项添加*/
            mostTextpanduanAddView(json,true106,false106);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*选项添加*/
    public void mostTextpanduanAddView(final JSONObject json,final ImageView trueView,final ImageView falseView){
        try {
            String option = json.getString("options");/*样式*/
            final int typeid = json.getJSONObject("questionType").getInt("id");
            final int resid1 = getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education");
            final ScrollView allQuestion = (ScrollView) findViewById(resid1);/*整个题目及答案*/

            /*每一行中的选项*/
            String[] mostTextsFour = option.split("☆");
            /*四行的每一行*/
            if (mostTextsFour.length>0){
                int hangshu=(mostTextsFour.length-1)/4;
                for (int k = 0; k < 4; k++) {
                    final int resId5 = getResources().getIdentifier("lltno" + k, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) allQuestion.findViewById(resId5);
                    if (k<=hangshu){
                        ll.setVisibility(View.VISIBLE);
                    }else{
                        ll.setVisibility(View.GONE);
                    }
                }
            }

            for (int s = 0; s < mostTextsFour.length; s++) {/*按键rlt*/
                /*选项添加*/
                mostTextTexts.add(mostTextsFour[s]);
                mostTextAnswer.add("");/*默认答案值*/

                /*创建组件*/
                final int resId6 = getResources().getIdentifier("rlt_chooseno" + s, "id", "com.tt.education");
                RelativeLayout rl = (RelativeLayout) allQuestion.findViewById(resId6);
                rl.setVisibility(View.VISIBLE);

                final int listid = getResources().getIdentifier("chooseno" + s, "id", "com.tt.education");
                TextView tv = (TextView) allQuestion.findViewById(listid);
                tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tv.setTypeface(workmtypeface);

                final int listidpen = getResources().getIdentifier("chooseno" + s + "pen", "id", "com.tt.education");
                ImageView tvpen = (ImageView) allQuestion.findViewById(listidpen);
                tvpen.setVisibility(View.GONE);/*笔手势隐藏*/

                // The true and false listeners are attached once, on the first option. They write
                // "A" or "B" at liaisonNumer, the option currently being answered.
                if (s == 0) {/*第一个默认*/
                    tv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    tvpen.setVisibility(View.VISIBLE);
                    final TextView qtv = (TextView) findViewById(getResources().getIdentifier("qtv" + typeid, "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    qtv.setText(mostTextTexts.get(s));
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    /*记录答题选项上一个值*/
                    lastTextView = tv;
                    lastImageView = tvpen;

                    //判断按键选择
                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                    trueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected="A";
                            trueView.setImageResource(R.mipmap.rightchoose);
                            falseView.setImageResource(R.mipmap.wrongunchoose);
                            mostTextAnswer.set(liaisonNumer,"A");/*对应答案输入*/
                        }
                    });
                    falseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected="B";
                            trueView.setImageResource(R.mipmap.rightunchoose);
                            falseView.setImageResource(R.mipmap.wrongchoose);
                            mostTextAnswer.set(liaisonNumer,"B");/*对应答案输入*/
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private List<String> mostTextTexts;
    private List<String> mostTextAnswerChoose;
    private List<String> mostTextAnswer;

    /*题型   - 7课标词*/
    public void timu107(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*初始化*/
            liaisonNumer=0;/*设定初始值*/
            mostTextTexts=new ArrayList<String>();/*弹框陈列*/
            mostTextAnswer=new ArrayList<String>();/*传递答案剖开陈列*/

            String str=json.getString("wordTitle");/*题目*/
            // With org.json, getString on a JSON null yields the text "null", so that text is
            // treated as having no title. A missing key throws instead and ends in the catch.
            if (null==str || str.length()<=0|| str.equals("null"))/*如果没题目*/{
                qtvll107.setText("");
            }else{
                qtvTitleAdd(str,qtvll107);
            }
            qtvll107.setTypeface(workmtypeface);
            /*选项*/
            mostTextpanduanAddView(json,true107,false107);/*选项*/

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private RelativeLayout basics_view_last_108;/*辅助界面*/
    public void timu108(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // Types 108 and 109 differ only in their container and in this last argument (1 here,
            // 0 for 109).
            lianxianAddView(json, basics_view_last_108,1);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
    * 题型-9
    * */
    private RelativeLayout basics_view_last_109;/*辅助界面*/

    public void timu109(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            lianxianAddView(json, basics_view_last_109,0);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
