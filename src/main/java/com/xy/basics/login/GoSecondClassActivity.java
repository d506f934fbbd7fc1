/*
 * Lets the signed-in user join a class by typing a class code. onCreate sets up the views, then
 * shows the user's head image when the stored user record has an ossHead entry. onClick either
 * closes the screen or, for a non-empty trimmed code, calls goToSecondClass. That method posts the
 * code to the classCode endpoint and closes the screen when the reply's status is 200.
 */
package com.xy.basics.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloaderjichu.core.ImageLoader;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoSecondClassActivity extends ParentJichuActivity implements
        View.OnClickListener {
    private ImageView mGoClassLeftBack;
    private CircleImageView mFaceImg;
    private EditText mGoClassCode;
    private Button mGoClassBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_second_class_basics);
        initView();
        try {
            // The image loads only when getUser_2 holds ossHead, and the URL itself is read from
            // user. A JSONException is only printed, leaving the screen without a head image.
            if (dataApp.getUser_2().get("ossHead")!=null){
                String headUrl = user.getString("ossHead");
                ImageLoader.getInstance().displayImage(headUrl, mFaceImg, options, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView()  {
        mGoClassLeftBack = (ImageView)findViewById(R.id.goClass_leftBack);
        mGoClassLeftBack.setOnClickListener(this);

        mFaceImg = (CircleImageView)findViewById(R.id.faceImg);
        mGoClassCode = (EditText)findViewById(R.id.goClassCode);
        mGoClassBtn = (Button)findViewById(R.id.goClassBtn);
        mGoClassBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goClass_leftBack) {
            finish();
        } else if (id == R.id.goClassBtn) {
            // The code is trimmed, so input of only spaces counts as empty and shows the reminder
            // toast instead of sending a request.
            String trim = mGoClassCode.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                toast("请填写进班码");
            } else {
                goToSecondClass(trim);
            }
        }
    }

    private void goToSecondClass(String code) {
        // This beginWait is matched by endWait in both the success and the failure callback.
        beginWait();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("classCode", "" + code);
        TwitterRestClient.post(this, "classCode", hashMap, new JsonHttpResponseHandler2() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
                Log.e("classCode", "" + arg2.toString());
                try {
                    // Success is judged by status 200 in the JSON body. Any other status shows the
                    // server's message_basics text and keeps the screen open for another try.
                    if (arg2.getInt("status") == 200) {
                        toast("进班成功");
                        finish();
                    } else {
                        toast("" + arg2.getString("message_basics"));
                    }
                    endWait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This call also covers the case where reading status or the message throws, so
                // the wait state ends on that path too.
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                endWait();
            }
        });
    }
}
