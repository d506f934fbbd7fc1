/*
 * Screen for joining a class with a class code. It shows the user's avatar, checks that a trimmed
 * code was entered, then posts the code and the student id to the "classCode" endpoint through
 * TwitterRestClient between beginWait and endWait. A response whose body has status 200 shows a
 * success toast and closes the screen; any other status shows the server's message.
 */
package com.xy.zuoyebao.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.TwitterRestClient;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoSecondClassActivity extends ParentActivity implements View.OnClickListener {

	private ImageView mGoClassLeftBack;
	private CircleImageView mFaceImg;
	private EditText mGoClassCode;
	private Button mGoClassBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_go_second_class);
		initView();
		try {
			// JSONObject.get throws JSONException when "ossHead" is missing, so the catch skips
			// the avatar; a null from getUser_2 is not caught. The URL itself is read from the
			// inherited user object.
			if(dataApp.getUser_2().get("ossHead")!=null){
				String imgUrl = user.getString("ossHead");
				ImageLoader.getInstance().displayImage(imgUrl, mFaceImg, options, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initView() {
		mGoClassLeftBack = (ImageView) findViewById(R.id.goClass_leftBack);
		mGoClassLeftBack.setOnClickListener(this);
		mFaceImg = (CircleImageView) findViewById(R.id.faceImg);
		mGoClassCode = (EditText) findViewById(R.id.goClassCode);
		mGoClassBtn = (Button) findViewById(R.id.goClassBtn);
        mGoClassBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goClass_leftBack:
			finish();
			break;
		case R.id.goClassBtn:
			String goClassCode = mGoClassCode.getText().toString().trim();
			// The code is trimmed first, so input made only of spaces counts as empty and no
			// request is sent.
			if(TextUtils.isEmpty(goClassCode)){
				toast("请填写进班码");
			}else{
				goToSecondClass(goClassCode);
			}
			break;

		default:
			break;
		}
	}
	
	private void goToSecondClass(String goClassCode){
		beginWait();
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("classCode",""+goClassCode);//进班码
		try {
			// If the user has no "id", the exception is printed and the request is still sent
			// without studentId.
			parameter.put("studentId",""+user.getInt("id"));//学生ID
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TwitterRestClient.post(GoSecondClassActivity.this, "classCode",
				parameter, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject json) {
						Log.e("classCode",""+json.toString());
						try {
							// Success is judged by the status field in the response body, not by
							// the HTTP status code.
							if (json.getInt("status") == 200) {
								toast("进班成功");
								finish();
							} else {
								toast(""+json.getString("message"));
							}
							endWait();
						} catch (Exception e) {
							e.printStackTrace();
						}
						endWait();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						// A transport or parse failure only ends the wait; the user gets no
						// message and the screen stays open.
						endWait();
					}

				});
	}
}
