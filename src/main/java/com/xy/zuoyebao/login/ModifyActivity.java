/*
 * Lets the signed-in user edit name, nickname, sex, birthday and avatar, and saves them to the
 * server. onResume fills the form from the cached user and loads the city and school lists. The
 * avatar flows through a bottom dialog, the gallery or camera, a 1:1 crop into hand.jpg, an async
 * upload to object storage, and then a call to the server's uploadFace with the new object URL.
 * The upload callback reaches reviseFace through myhandler, and objectKey and uritempFile carry
 * state between these steps.
 */
package com.xy.zuoyebao.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.UploadUtil;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyActivity extends ParentActivity implements UploadUtil.OnUploadProcessListener,View.OnClickListener{

	/* 上传文件类型 */
	private static final int PHOTO_REQUEST = 1;// 相册
	private static final int CAMERA_REQUEST = 2;// 相机
	private static final int PHOTO_CLIP = 3;// 截取

	/* 消息类型 */
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_REVISEFACE = 6;

	/**
	 * Kept so that anonymous callbacks can pass the activity as a Context, since inside them this
	 * refers to the callback object.
	 */
	private ModifyActivity activity = this;
	RelativeLayout rootRl;
	EditText nameTxt = null,nicknameTxt = null;
	Button confirmBtn = null;
	ImageButton manBtn = null,womanBtn = null;
	Button yearBtn = null,monthBtn = null,dayBtn = null;
	RelativeLayout dateView = null;
	CircleImageView faceImg = null;
	DatePicker datePic = null;
	/**
	 * Tracks the selected sex; sex() and onResume change it, and save() sends it as 男 or 女.
	 */
	Boolean isMan = true;
	JSONArray cityList = new JSONArray();
	JSONArray allSchoolList = new JSONArray();
	/**
	 * Names taken from schoolList in the same order, so school[i] belongs to allSchoolList entry
	 * i.
	 */
	String[] school;
	Dialog mCameraDialog;
	//OSS
	private OSSClient oss;
	private ProgressDialog pd;
	//objectKey
	String objectKey = null;
	/**
	 * Crop output location set by photoClip; PHOTO_CLIP in onActivityResult reads its path to find
	 * the file to upload.
	 */
	Uri uritempFile;
	/** 头像文件文件 */
	private File filepath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify);
		rootRl = (RelativeLayout)findViewById(R.id.rootRl);
		nameTxt = (EditText)findViewById(R.id.nameTxt);
		nicknameTxt = (EditText)findViewById(R.id.nicknameTxt);
		confirmBtn = (Button)findViewById(R.id.confirmBtn);
		manBtn = (ImageButton)findViewById(R.id.manBtn);
		womanBtn = (ImageButton)findViewById(R.id.womanBtn);
		yearBtn = (Button)findViewById(R.id.yearBtn);
		monthBtn = (Button)findViewById(R.id.monthBtn);
		dayBtn = (Button)findViewById(R.id.dayBtn);
		dateView = (RelativeLayout)findViewById(R.id.dateView);
		faceImg = (CircleImageView)findViewById(R.id.faceImg);
		datePic = (DatePicker)findViewById(R.id.datePic);
		confirmBtn.setOnClickListener(v -> save());
		initPhotoView();

		// oss must exist before toUploadFile runs, so the client is built once here.
		initOSSClient();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The cached user is read again on every resume, so edits saved elsewhere appear when the
		// screen returns.
		user = dataApp.getUser_2();

		// Any missing key or short value throws and skips the remaining fields, since they share
		// one try block.
		try {
			{
				// optString with a null default skips the image load when the user has no ossHead
				// instead of throwing.
				String headUrl = user.optString("ossHead", null);
				if(headUrl != null)
					ImageLoader.getInstance().displayImage(headUrl,faceImg,options,null);
				nameTxt.setText(user.getString("userName"));
				nicknameTxt.setText(user.getString("nickName"));
				if(user.getString("sex").equals("男"))
				{
					isMan = true;
					manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
					womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
				}
				else
				{
					isMan = false;
					manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
					womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
				}
				// Expects a "yyyy-MM-dd..." string; for "2005-03-14 00:00:00" the buttons show
				// 2005, 03 and 14, and a string shorter than ten characters throws and is caught
				// below.
				String birthday = user.getString("birthday");
				yearBtn.setText(birthday.substring(0,4));
				monthBtn.setText(birthday.substring(5,7));
				dayBtn.setText(birthday.substring(8,10));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, String> params = new HashMap<>();
		// Refreshes the city and school lists on each resume; on a non-200 status the previous
		// lists stay in place and the server message is shown.
		TwitterRestClient.post(activity, "citySchool",params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				try {
					if(response.getInt("status") == 200) {
						cityList = response.getJSONArray("cityList");
						allSchoolList = response.getJSONArray("schoolList");
						school = new String[allSchoolList.length()];
						for (int ii=0;ii< allSchoolList.length();ii++){
							school[ii] = allSchoolList.getJSONObject(ii).getString("name");

						}
					}
					else
					{
						toast(response
								.getString("message"));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void showDateView(View sender)
	{
		hideKeyboard(sender);
		dateView.setVisibility(View.VISIBLE);
	}

	public void hideDateView(View sender)
	{
		hideKeyboard(sender);
		dateView.setVisibility(View.GONE);
	}

	public void confirmDate(View sender)
	{
		hideKeyboard(sender);
		yearBtn.setText(String.valueOf(datePic.getYear()));
		// DatePicker months count from 0, so March gives 2 and the button shows 3, without zero
		// padding.
		monthBtn.setText(String.valueOf(datePic.getMonth()+1));
		dayBtn.setText(String.valueOf(datePic.getDayOfMonth()));
		dateView.setVisibility(View.GONE);
	}

	public void sex(View sender)
	{
		// Any sender other than manBtn counts as the woman button.
		if(manBtn.equals(sender))
		{
			isMan = true;
		}
		else
		{
			isMan = false;
		}
		if(isMan)
		{
			manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
			womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
		}
		else
		{
			manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
			womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
		}
	}

	/**
	 * 上传 头像
	 */
	public void uploadface(View sender)
	{
		setDialog();

	}
	private void setDialog() {

		// A new dialog is built on every call and replaces the field, so onClick and the upload
		// callback cancel only the most recent one.
		mCameraDialog = new Dialog(ModifyActivity.this, R.style.BottomDialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(ModifyActivity.this).inflate(
				R.layout.bottom_dialog, null);
		//初始化视图
		root.findViewById(R.id.btn_choose_img).setOnClickListener(this);
		root.findViewById(R.id.btn_open_camera).setOnClickListener(this);
		root.findViewById(R.id.btn_cancel).setOnClickListener(activity);

		mCameraDialog.setContentView(root);
		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
		// measure(0, 0) measures with an unspecified spec, so the window height matches the
		// content's natural height while the width spans the screen.
		root.measure(0, 0);
		lp.height = root.getMeasuredHeight();

		lp.alpha = 9f; // 透明度
		dialogWindow.setAttributes(lp);
		mCameraDialog.show();
	}

	/**
	 * 从相册获取头像
	 */
	private void getPhoto(){
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, PHOTO_REQUEST);
	}

	/**
	 * 通过相机获取头像
	 */
	private void getCamera(){
		// The camera writes into hand.jpg in the app's external files directory, the same file
		// that CAMERA_REQUEST handling reads back and the crop overwrites.
		File file = new File(activity.getExternalFilesDir(null)
				.getAbsolutePath(), "hand.jpg");
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity,file));
		startActivityForResult(openCameraIntent, CAMERA_REQUEST);
	}

	public static Uri getUriForFile(Context context,
	File file) {
		// Both arguments are required; null throws at once rather than later inside the URI
		// helpers.
		if (context == null || file == null) {
			throw new NullPointerException();
		}
		Uri uri;
		// From API 24 on, file URIs can't be shared with other apps, so a FileProvider content URI
		// under the app's authority is used; older versions get a plain file URI.
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context.getApplicationContext(),
					"com.xy.zuoyebao.fileprovider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	/**
	 * 初始化OSSClient
	 */
	private void initOSSClient() {
		// Access id and key come from dataApp; timeouts are 15 000 ms, with up to 8 requests at
		// once and 2 retries after a failure.
		OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(dataApp.getOssACCESS_ID(), dataApp.getOssACCESS_KEY());
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(15 * 1000); // socket超时
		conf.setMaxConcurrentRequest(8); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数
		oss = new OSSClient(getApplicationContext(), "https://avatar-bucket.oss.example/", credentialProvider, conf);
	}

	/**
	 * 上传头像
	 *
	 * @param sourcePath 本地图片路径
	 */
	private void toUploadFile(String sourcePath) {
		pd = ProgressDialog.show(activity, "", "正在上传文件...");
		pd.show();
		int location = sourcePath.lastIndexOf("/");
		// A random UUID with hyphens removed gives 32 hex characters, so each upload gets a new
		// 36-character key ending in .jpg rather than overwriting an earlier avatar.
		objectKey = UUID.randomUUID().toString().replace("-","")+ ".jpg";
		PutObjectRequest put = new PutObjectRequest("avatar-bucket", objectKey,
				sourcePath);
		// 异步上传时可以设置进度回调
		put.setProgressCallback((request, currentSize, totalSize) -> Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));
		// The upload runs asynchronously; success is handed to myhandler so that reviseFace runs
		// on the handler's thread.
		oss.asyncPutObject(put,
				new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request,
										  PutObjectResult result) {
						Message msg = Message.obtain();
						msg.what = UPLOAD_REVISEFACE;
						myhandler.sendMessage(msg);
						pd.dismiss();
						mCameraDialog.cancel();
						Log.e("PutObject", "UploadSuccess");

						Log.e("ETag", result.getETag());
						Log.e("RequestId15", result.getRequestId());
					}

					@Override
					public void onFailure(PutObjectRequest request,
										  ClientException clientExcepion, ServiceException serviceException) {
						// 请求异常
						if (clientExcepion != null) {
							// 本地异常如网络异常等
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// 服务异常
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId16",
									serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage",
									serviceException.getRawMessage());
						}
						pd.dismiss();
						toast("当前网络连接质量不佳，请稍候再试。");
					}
				});
	}


	/**
	 * Created without a Looper argument, so messages run on the thread that built the activity;
	 * any exception inside a case is caught and logged.
	 */
	private Handler myhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case UPLOAD_FILE_DONE:
						// Expects arg1 == 1 and a JSON string in obj with status and result;
						// result becomes the new ossHead.
						if(msg.arg1 ==1) {
							JSONObject result = null;
							try {
								result = new JSONObject(msg.obj.toString());

								if(result.getInt("status") == 200) {
									user.put("ossHead", result.getString("result"));
									dataApp.setUser(user);
									// Shows the stored avatar when ossHead is non-empty, otherwise
									// the default head image.
									if(dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")){
										ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
									}else{
										faceImg.setImageResource(R.mipmap.head);
									}

								}
								else
								{
									toast(result.getString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						break;
					case UPLOAD_REVISEFACE:
						reviseFace();
						break;
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	};
	/**
	 * 修改员工头像
	 */
	private void reviseFace() {
		// The public URL is the bucket endpoint followed by the objectKey from the most recent
		// upload.
		String _jpgHttpUrl = "https://avatar-bucket.oss.example/"+objectKey;
		Log.e("_jpgHttpUrl",_jpgHttpUrl);
		HashMap<String, String> params = new HashMap<>();
		params.put("ossHead", _jpgHttpUrl);
		TwitterRestClient.post(activity, "uploadFace",
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						try {
							// On status 200 the server's headUrl, not the URL sent, becomes the
							// cached ossHead.
							if (response.getInt("status") == 200) {
								String headUrl = response.getString("headUrl");
								user.put("ossHead", headUrl);
								dataApp.setUser(user);
								dataApp.setBackFromRegist(true);
								if(dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")){
									ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
								}else{
									faceImg.setImageResource(R.mipmap.head);
								}
							} else {
								toast(response.getString("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						endWait();
					}
					// Three failure overloads cover error bodies parsed as a JSON object, a JSON
					// array or a raw string; each shows the same message and ends the wait.
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						toast("当前网络连接质量不佳，请稍候再上传。");
						endWait();
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						toast("当前网络连接质量不佳，请稍候再上传。");
						endWait();
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						toast("当前网络连接质量不佳，请稍候再上传。");
						endWait();
					}
				});

	}

	/**
	 * 保存姓名、昵称、性别和生日
	 */
	private void save() {
		beginWait();
		HashMap<String, String> params = new HashMap<>();
		// Name and nickname are trimmed; the birthday is rebuilt from the three buttons, e.g.
		// 2005, 3 and 14 give "2005-3-14 00:00:00".
		params.put("name", nameTxt.getText().toString().trim());
		params.put("nickName", nicknameTxt.getText().toString().trim());
		params.put("sex", isMan ? "男" : "女");
		params.put("birthday", yearBtn.getText() + "-" + monthBtn.getText() + "-" + dayBtn.getText() + " 00:00:00");
		TwitterRestClient.post(activity, "update", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("status") == 200) {
						// On success the server's returned user object replaces the cached user,
						// so the next onResume shows the saved values.
						dataApp.setUser(response.getJSONObject("result"));
						toast("保存成功");
					} else {
						toast(response.getString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				toast("保存失败，请稍候再试。");
				endWait();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				toast("保存失败，请稍候再试。");
				endWait();
			}
		});
	}

	private void initPhotoView() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
			case R.id.btn_choose_img:
				getPhoto();
				break;
			case R.id.btn_open_camera:
				getCamera();
				break;
			// Cancel only closes the dialog; no photo request is started.
			case R.id.btn_cancel:
				mCameraDialog.cancel();
				break;
		}
	}



	/**
	 * 裁剪图片
	 */
	private void photoClip(Uri uri) {
		// Sends the image to a crop activity with a 1:1 aspect and 300 by 300 output; the read and
		// write grants let it open a FileProvider URI.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// The crop result goes to hand.jpg in the app's external files directory; the triple slash
		// plus the absolute path forms a file URI whose getPath gives that file path back.
		uritempFile = Uri.parse("file:///"
				+ activity.getExternalFilesDir(null).getAbsolutePath()
				+ "/" + "hand.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, PHOTO_CLIP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case PHOTO_REQUEST:
				// The gallery result goes on to cropping whenever data is returned, without
				// checking resultCode.
				if (intent != null) {
					Uri uri = intent.getData();
					photoClip(uri);
				}
				break;
			case CAMERA_REQUEST:
				// -1 is RESULT_OK; the crop starts only if the camera actually wrote hand.jpg.
				if (resultCode == -1) {
					File picture = new File(activity.getExternalFilesDir(null)
							.getAbsolutePath(), "hand.jpg");
					Uri uri;
					if (picture.exists()) {
						uri = getUriForFile(activity,picture);
						photoClip(uri);
					}
				}
				break;
			case PHOTO_CLIP:
				if (resultCode != RESULT_OK) {
					break;
				}
				try {
					// The file path comes from uritempFile, so this depends on photoClip having
					// run in this activity instance.
					filepath = new File(uritempFile.getPath());
					Log.e("filepath",filepath.toString());
					toUploadFile(filepath.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}

	}

	/**
	 * These listener callbacks are left empty; upload progress and completion come from the OSS
	 * callbacks in toUploadFile.
	 */
	@Override
	public void onUploadProcess(int uploadSize) {

	}

	@Override
	public void initUpload(int fileSize) {

	}

	@Override
	public void onUploadDone(int responseCode, String message) {

	}
}
