/*
 * Collects user feedback in one of three categories, chosen by tapping three radio-style images,
 * and posts it to the server. Categories 1 and 2 share a page with a type picker and a text box.
 * Category 3 shows a second page with three star-rating rows. initPage both selects a category (1
 * to 3) and resets the form (4 resets everything, 5 resets only type and text), and every caller
 * pairs a category switch with a reset. feedbackPingFen records star ratings, and submitFeedback
 * validates the form, sends it and, on success, returns the form to category 1.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoFeedbackActivity extends ParentJichuActivity {

    MyInfoFeedbackActivity activity = this;

    RelativeLayout feedback_page1;
    RelativeLayout feedback_page2;
    LinearLayout feedback_ping1;
    LinearLayout feedback_ping2;
    LinearLayout feedback_ping3;
    ImageView mold_type_1;
    ImageView mold_type_2;
    ImageView mold_type_3;
    TextView select_feedback_type;
    EditText select_feedback_content;

    /**
     * mold is the category, 1 to 3, sent as the mold parameter. type is a code from typeIntArray,
     * 1 to 4, sent as type.
     */
    int mold = 1;   //分类
    int type = 1;   //类型

    /**
     * Labels and codes match by index: picker position 2 shows the third label and sets type to 3.
     */
    String[] typeStrArray = new String[]{"APP使用","教师","学校","其它"};
    int[] typeIntArray = new int[]{1,2,3,4};


    /**
     * The star rating of each of the three rows, where 0 means not yet rated. submitFeedback
     * refuses category 3 while any of them is 0 and sends them in the order 2, 3, 1.
     */
    int dianzan_type_2 = 0;
    int dianzan_type_3 = 0;
    int dianzan_type_1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_feedback_basics);


        //退出
        findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedback_page1 = (RelativeLayout)findViewById(R.id.feedback_page1);
        feedback_page2 = (RelativeLayout)findViewById(R.id.feedback_page2);
        feedback_ping1 = (LinearLayout)findViewById(R.id.feedback_ping1);
        feedback_ping2 = (LinearLayout)findViewById(R.id.feedback_ping2);
        feedback_ping3 = (LinearLayout)findViewById(R.id.feedback_ping3);
        mold_type_1 = (ImageView)findViewById(R.id.mold_type_1);
        mold_type_2 = (ImageView)findViewById(R.id.mold_type_2);
        mold_type_3 = (ImageView)findViewById(R.id.mold_type_3);
        select_feedback_type = (TextView)findViewById(R.id.select_feedback_type);
        select_feedback_content = (EditText)findViewById(R.id.select_feedback_content);

        // Categories 1 and 2 reset the whole form, stars included. Category 3 resets only the type
        // and the text.
        mold_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPage(1);
                initPage(4);
            }
        });
        mold_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPage(2);
                initPage(4);
            }
        });
        mold_type_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPage(3);
                initPage(5);
            }
        });
        // Opens a full-width dialog at the bottom of the screen, with a NumberPicker over the four
        // type labels. Only the confirm button changes type and the shown label.
        select_feedback_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Dialog mDialog = new Dialog(activity, R.style.myinfo_dialog);
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.myinfo_feedback_typeselect_basics, null);
                    Button cancel = (Button) inflate.findViewById(R.id.studentset_schoolselect_cancel);
                    Button choose = (Button) inflate.findViewById(R.id.studentset_schoolselect_choose);
                    final NumberPicker typePic = (NumberPicker) inflate.findViewById(R.id.typePic);
                    typePic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止编辑 NumberPicker
                    typePic.setWrapSelectorWheel(false);
                    // The labels are cleared, the range is set to 0..3, and then the four labels
                    // are attached, so the array matches the range when the picker receives it.
                    typePic.setDisplayedValues(null);
                    typePic.setMinValue(0);
                    typePic.setMaxValue(typeStrArray.length -1);
                    typePic.setDisplayedValues(typeStrArray);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getValue is an index from 0 to 3. It picks the label shown and,
                            // through typeIntArray, the code stored in type.
                            select_feedback_type.setText(typeStrArray[typePic.getValue()]);
                            type = typeIntArray[typePic.getValue()];
                            mDialog.dismiss();
                        }
                    });

                    mDialog.setContentView(inflate);
                    // 获得dialog的window窗口
                    Window window = mDialog.getWindow();
                    // 设置window的位置和内部的padding
                    window.setGravity(Gravity.BOTTOM);
                    // Zero decor padding together with MATCH_PARENT width lets the dialog span the
                    // whole screen width at the bottom.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    // 设置window的宽和高
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // 将设置好的属性set回去
                    window.setAttributes(lp);
                    mDialog.show();
                    mDialog.setCancelable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Values 1 to 3 select a category: that image gets feedback_radio_1 and the other two radio_0,
     * and page1 is shown for 1 and 2 or page2 for 3. Value 4 sets type back to 1, clears the text
     * and zeroes all three ratings, redrawing every star as unrated. Value 5 resets only type and
     * text. Any other value does nothing.
     */
    void initPage(int n) {
        if(n == 1) {
            mold_type_1.setImageResource(R.mipmap.feedback_radio_1_basics);
            mold_type_2.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_3.setImageResource(R.mipmap.feedback_radio_0_basics);
            feedback_page1.setVisibility(View.VISIBLE);
            feedback_page2.setVisibility(View.GONE);
            mold = 1;
        }else if(n == 2) {
            mold_type_1.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_2.setImageResource(R.mipmap.feedback_radio_1_basics);
            mold_type_3.setImageResource(R.mipmap.feedback_radio_0_basics);
            feedback_page1.setVisibility(View.VISIBLE);
            feedback_page2.setVisibility(View.GONE);
            mold = 2;
        }else if(n == 3) {
            mold_type_1.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_2.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_3.setImageResource(R.mipmap.feedback_radio_1_basics);
            feedback_page1.setVisibility(View.GONE);
            feedback_page2.setVisibility(View.VISIBLE);
            mold = 3;
        }else if(n == 4) {
            // 初始化选项
            activity.type = 1;
            select_feedback_type.setText("APP使用");
            select_feedback_content.setText("");
            dianzan_type_2 = 0;
            dianzan_type_3 = 0;
            dianzan_type_1 = 0;
            // Only ImageView children are stars, so any other child in the row is skipped.
            for(int i=0; i<feedback_ping1.getChildCount(); i++) {
                if(feedback_ping1.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView)feedback_ping1.getChildAt(i);
                    imageView.setImageResource(R.mipmap.feedback_star1_basics);
                }
            }
            for(int i=0; i<feedback_ping2.getChildCount(); i++) {
                if(feedback_ping2.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView)feedback_ping2.getChildAt(i);
                    imageView.setImageResource(R.mipmap.feedback_star1_basics);
                }
            }
            for(int i=0; i<feedback_ping3.getChildCount(); i++) {
                if(feedback_ping3.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView)feedback_ping3.getChildAt(i);
                    imageView.setImageResource(R.mipmap.feedback_star1_basics);
                }
            }
        }else if(n == 5) {
            // 初始化选项
            activity.type = 1;
            select_feedback_type.setText("APP使用");
            select_feedback_content.setText("");
        }
    }

    /**
     * Takes the tapped star. The star's tag is its value, and its parent row's tag (1, 2 or 3)
     * selects which rating it sets. Example: tapping the star tagged 3 in row 2 sets
     * dianzan_type_2 to 3, then stars tagged 1 to 3 get feedback_star0 and higher ones get
     * feedback_star1. A missing or non-numeric tag throws into the catch, and the rest of the step
     * is skipped.
     */
    public void feedbackPingFen(View view){
        try {
            int tag = Integer.valueOf(view.getTag().toString());    //被点击的
            LinearLayout lay = (LinearLayout)view.getParent();
            int laytag = Integer.valueOf(lay.getTag().toString());    //所在评分栏
            if(laytag == 2)dianzan_type_2 = tag;
            else if(laytag == 3)dianzan_type_3 = tag;
            else if(laytag == 1)dianzan_type_1 = tag;

            for(int i=0; i<lay.getChildCount(); i++) {
                if(lay.getChildAt(i) instanceof ImageView) {
                    ImageView imageView = (ImageView)lay.getChildAt(i);
                    int temp_tag = Integer.valueOf(imageView.getTag().toString());
                    if(temp_tag <= tag) {
                        imageView.setImageResource(R.mipmap.feedback_star0_basics);
                    }else {
                        imageView.setImageResource(R.mipmap.feedback_star1_basics);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disables the tapped button while the request is open so repeated taps cannot send twice.
     * Each early return, the success path, each failure handler and the outer catch enable it
     * again.
     */
    public void submitFeedback(final View view) {
        try {
            view.setEnabled(false);
            String content;
            if(mold == 3) {
                // Category 3 sends the ratings as text in row order 2, 3, 1. For example, ratings
                // of 4, 5 and 3 give "4,5,3". Any zero rating stops the send.
                content = dianzan_type_2+","+dianzan_type_3+","+dianzan_type_1;
                if(dianzan_type_2 == 0 || dianzan_type_3 == 0 || dianzan_type_1 == 0) {
                    toast("最少要评一颗星哦");
                    view.setEnabled(true);
                    return;
                }
            }else {
                content = select_feedback_content.getText().toString();
            }

            // Only typed text can be empty here, because the rating string never is. Text must be
            // 1 to 300 characters, counted as Java chars.
            if(content == null || content.length() < 1){
                toast("意见反馈内容不能为空！");
                view.setEnabled(true);
                return;
            }
            if(content.length() > 300) {
                toast("意见反馈内容长度不能超过300字！");
                view.setEnabled(true);
                return;
            }

            // The ids come from the stored user JSON. A missing school object or id throws into
            // the outer catch, which re-enables the button without showing a message.
            org.json.JSONObject userJson = dataApp.getUser_2();

            HashMap<String, String> map = new HashMap<>();
            map.put("schoolId",userJson.getJSONObject("school").getInt("id")+"");
            map.put("classesId",userJson.getInt("classesId")+"");
            map.put("studentId",userJson.getInt("id")+"");
            map.put("mold",mold+"");
            map.put("type",type+"");
            map.put("content",content+"");

            TwitterRestClient.post(activity, "saveFeedBack", map, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject responseBody) {
                    try {
                        Log.e("***",responseBody.toString());
                        int status = responseBody.getInt("status");
                        // On 200 the form returns to category 1, with type, text and stars reset.
                        // On any other status, the server's message_basics text is shown.
                        if(status==200){
                            toast("已成功提交意见反馈！");
                            initPage(1);
                            initPage(4);
                        }else{
                            toast(responseBody.getString("message_basics"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits after the try, so the button is re-enabled even when reading the
                    // response throws.
                    view.setEnabled(true);
                }
                // The three overloads cover error bodies parsed as an object, parsed as an array,
                // or left as a string. Each re-enables the button and shows a network message.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse){
                    view.setEnabled(true);
                    activity.toast("网络连接质量不佳。");
                }
                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, java.lang.Throwable throwable, org.json.JSONArray errorResponse){
                    view.setEnabled(true);
                    activity.toast("网络连接质量不佳。");
                }
                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, java.lang.String errorResponse, java.lang.Throwable throwable){
                    view.setEnabled(true);
                    activity.toast("网络连接质量不佳。");
                }
            });
        }catch (Exception e){
            view.setEnabled(true);
            e.printStackTrace();
        }
    }

}
