/*
 * A student profile setup screen: it collects name, nickname, sex, birthday and either a class
 * join code or a school choice, then registers the student with a class. Each onResume reloads the
 * avatar and the school list. next() looks up the class for the join code and, once the user
 * confirms, joinClass() posts the profile and finishes. For the avatar, the bottom dialog leads to
 * the gallery or the camera, onActivityResult sends the image through a 300x300 crop into
 * hand.jpg, and toUploadFile stores it in the bucket and reports its URL to the server. The OSS
 * client built in onCreate, the uritempFile crop path and objectKey are shared between the steps
 * that start a request and the callbacks that finish it.
 */
package com.xy.basics.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.UploadUtil;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSetActivity extends ParentJichuActivity implements View.OnClickListener,UploadUtil.OnUploadProcessListener {
	/**
	 * Message codes for myhandler; only UPLOAD_FILE_DONE does any work, and the other two codes
	 * land in empty cases.
	 */
	private static final int UPLOAD_IN_PROCESS = 5;
	private static final int UPLOAD_INIT_PROCESS = 4;
	protected static final int UPLOAD_FILE_DONE =  2; 
	/**
	 * Created by toUploadFile and dismissed by the OSS callbacks and by onUploadDone, which
	 * assumes it already exists.
	 */
	private ProgressDialog pd;

    /**
     * Request codes paired in startActivityForResult and onActivityResult: gallery and camera
     * results both lead to the crop step, and only the crop result starts an upload.
     */
    private static final int PHOTO_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    private static final int PHOTO_CLIP = 3;
    /**
     * Built anew by each setDialog call; onClick and both upload callbacks cancel it, so they
     * depend on setDialog having run first.
     */
    Dialog mCameraDialog;//弹出照片的上传选择框
    /**
     * Set by photoClip to the crop output location and read back in the PHOTO_CLIP branch to find
     * the file to upload.
     */
    Uri uritempFile;
    private File filepath;

	/**
	 * Built once in onCreate by initOSSClient; toUploadFile uses it without a null check.
	 */
	private OSSClient oss;

    /**
     * Lets the anonymous callbacks pass this activity to network calls, dialog builders and click
     * listeners.
     */
    private StudentSetActivity activity = this;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentset_basics);
        
        nameTxt = (EditText)findViewById(R.id.nameTxt);
        nicknameTxt = (EditText)findViewById(R.id.nicknameTxt);
        comecodeTxt = (EditText)findViewById(R.id.comecodeTxt);
        confirmBtn = (Button)findViewById(R.id.confirmBtn);
        manBtn = (ImageButton)findViewById(R.id.manBtn);
        womanBtn =  (ImageButton)findViewById(R.id.womanBtn);
        
        comecodeBtn1 = (ImageButton)findViewById(R.id.comecodeBtn1);
        comecodeBtn2 = (ImageButton)findViewById(R.id.comecodeBtn2);
        
        cityBtn =  (Button)findViewById(R.id.cityBtn);
        yearBtn =  (Button)findViewById(R.id.yearBtn);
        monthBtn =  (Button)findViewById(R.id.monthBtn);
        dayBtn =  (Button)findViewById(R.id.dayBtn);
        
        cityView = (RelativeLayout)findViewById(R.id.cityView);
        dateView = (RelativeLayout)findViewById(R.id.dateView);
        faceImg = (CircleImageView)findViewById(R.id.faceImg);

        cityPic = (NumberPicker)findViewById(R.id.cityPic);
        datePic = (DatePicker)findViewById(R.id.datePic);

           // Has to run before any upload, because toUploadFile calls oss directly.
           initOSSClient();//上传服务

        // The default birthday is today's day and month, three years back; Calendar.MONTH is
        // zero-based, so in month index 5 the picker starts on the sixth month, matching the +1 in
        // confirmDate.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR)-3;
        int monthOfYear = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        // The listener does nothing; the chosen date is read only when confirmDate copies it onto
        // the buttons.
        datePic.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                     }
         });	
    }
    @Override
    public void onResume() {
		// Runs every time the screen returns to the foreground, so the avatar and school list are
		// fetched again after each return from another screen.
		super.onResume();
		
		// 获取到用户头像路径
			try {
				// Any failure while reading ossHead is caught and only printed, leaving faceImg
				// with the image set by the layout.
				if(user.get("ossHead") != null) {
					String ossHead = user.getString("ossHead");
					ImageLoader.getInstance().displayImage(ossHead, faceImg, options, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		//获取学校列表数据
		HashMap<String, String> params = new HashMap<String, String>();
        // Posts with an empty parameter map; the reply carries both the city list and the flat
        // school list.
        TwitterRestClient.post(activity,"citySchool", params, new JsonHttpResponseHandler2() {
			@Override
			public void onSuccess(final int statusCode, final Header[] headers, JSONObject data) {
				try {
					if(data.getInt("status") == 200){
						cityList = data.getJSONArray("cityList");
						allSchoolList = data.getJSONArray("schoolList");
						// Copies each school's name into school, which backs both the picker
						// labels and confirmCity.
						school = new String[allSchoolList.length()];
						for(int x=0;x<allSchoolList.length();x++) {
							school[x] = allSchoolList.getJSONObject(x).getString("name");
							// After loading, the city button shows the first school's name until
							// the user confirms another choice.
							cityBtn.setText(school[0]);
						}
						// The picker range 0..length-1 makes its value a direct index into school;
						// with three schools the values are 0, 1 and 2.
						cityPic.setDisplayedValues(school.length > 0 ? school : null);
						cityPic.setMinValue(0);
						cityPic.setMaxValue(school.length-1);
					}else{
						toast(data.getString("message_basics"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        });
	}
    int cityIndex = 0;
    int schoolIndex = 0;
    
    EditText nameTxt = null;
    EditText nicknameTxt = null;
    EditText comecodeTxt = null;
    Button confirmBtn = null;
    ImageButton manBtn = null;
    ImageButton womanBtn = null;
    
    ImageButton comecodeBtn1 = null;
    ImageButton comecodeBtn2 = null;
    
    Button cityBtn = null;
    Button yearBtn = null;
    Button monthBtn = null;
    Button dayBtn = null;
    
    RelativeLayout cityView = null;
    RelativeLayout dateView = null;
    CircleImageView faceImg = null;

    NumberPicker cityPic = null;
    DatePicker datePic = null;
    /**
     * Starts as man; sex() changes it, and joinClass sends it as the Chinese word for male or
     * female.
     */
    Boolean isMan = true;

    JSONArray cityList = new JSONArray();
    JSONArray allSchoolList = new JSONArray();
    JSONArray schoolList = new JSONArray();
    
    String[] school;
    
    /**
     * True shows the join code panel and lets next() search for a class; false shows the school
     * panel. Only comecode() changes it.
     */
    private boolean hasComecode = true;
    
    /**
     * Acts only in join code mode. The wait indicator opened here is closed on the success path
     * and in every failure overload, and joinClass is reached only through the dialog's confirm
     * button.
     */
    public void next(View v){
    	if(hasComecode){//搜索班级
    		//搜索到班级信息 确认加入
    		beginWait();
    		HashMap<String, String> params = new HashMap<String, String>();
    		params.put("comeCode", comecodeTxt.getText().toString());
    		TwitterRestClient.post(activity,"classByComeCode", params, new JsonHttpResponseHandler2() {
    			@Override
    			public void onSuccess(final int statusCode, final Header[] headers, JSONObject data) {
    				try {
    					if(data.getInt("status") == 200){
    						
    						JSONObject classObj = data.getJSONObject("result");
    						String txt = "班级名称："+classObj.getString("name");
    						// The teacher lines are added only when the key exists and is not JSON
    						// null; either case alone would make getJSONObject throw.
    						if(classObj.has("teacher") && !classObj.isNull("teacher")){
    							txt += "\n任课老师："+classObj.getJSONObject("teacher").getString("userName");
    							txt += "\n老师英文名："+classObj.getJSONObject("teacher").getString("englishName");
    						}
    						
    						txt += "\n\n您确定要申请加入该班级吗？";
    						new CustomDialogH.Builder(activity).setMessage(txt)
    					       .setPositiveButton("确定", new View.OnClickListener() {
    								@Override
    								public void onClick(View v) {
    									joinClass();
    								}})
    					       .setNegativeButton("取消").createTwoButtonDialog().show();
    						
    					}else{
    						toast(data.getString("message_basics"));
    					}
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    				// Placed after the try/catch so the wait indicator closes even when the reply
    				// cannot be parsed; the confirm dialog stays open independently.
    				endWait();
    			}
    			// The three overloads cover error bodies parsed as an object, an array or a raw
    			// string, and each one closes the wait indicator.
    			@Override
    			public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
    				toast("保存失败，请稍候再试。");
    				endWait();
    			}
    			@Override
    			public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONArray errorResponse) {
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
	}
    // 申请加入班级：资料和进班码一起保存，成功后回到登录页进入主页
    private void joinClass() {
        // Sends the trimmed form fields along with the join code; the birthday is joined from the
        // three button texts with no zero padding, so buttons reading 3 and 7 give "-3-7 00:00:00"
        // after the year.
        beginWait();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", nameTxt.getText().toString().trim());
        params.put("nickName", nicknameTxt.getText().toString().trim());
        params.put("sex", isMan ? "男" : "女");
        params.put("birthday", yearBtn.getText() + "-" + monthBtn.getText() + "-" + dayBtn.getText() + " 00:00:00");
        params.put("comeCode", comecodeTxt.getText().toString().trim());
        TwitterRestClient.post(activity, "update", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                try {
                    if (data.getInt("status") == 200) {
                        // Stores the returned user, sets the back-from-register flag and finishes;
                        // endWait still runs after finish() because it comes after the try block.
                        dataApp.setUser(data.getJSONObject("result"));
                        dataApp.setBackFromRegist(true);
                        finish();
                    } else {
                        toast(data.getString("message_basics"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endWait();
            }
        });
    }
    public void comecode(View v){
    	// A tag of "1" selects join code mode; any other tag selects school mode.
    	if(v.getTag().toString().equals("1")){
    		hasComecode  = true;
    		findViewById(R.id.comecodell).setVisibility(View.VISIBLE);
    		findViewById(R.id.cityll).setVisibility(View.GONE);
    	}else{
    		hasComecode = false;
    		findViewById(R.id.cityll).setVisibility(View.VISIBLE);
    		findViewById(R.id.comecodell).setVisibility(View.GONE);
    	}
    	// The check1 drawable marks the selected option and the plain check drawable marks the
    	// other.
    	if(hasComecode){
    		comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1_basics));
    		comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.login_check_basics));
    	}else{
    		comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.login_check_basics));
    		comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1_basics));
    	}
    }
    public void showDateView(View v){
		// Each overlay show, hide and confirm handler hides the keyboard first so it doesn't cover
		// the picker.
		hideKeyboard(v);
		dateView.setVisibility(View.VISIBLE);
	}
    public void hideDateView(View v){
		hideKeyboard(v);
		dateView.setVisibility(View.GONE);
	}
    public void confirmDate(View v) {
		hideKeyboard(v);
		yearBtn.setText(String.valueOf(datePic.getYear()));
		// DatePicker months are zero-based, so a picker month of 0 displays as 1.
		monthBtn.setText(String.valueOf(datePic.getMonth()+1));
		dayBtn.setText(String.valueOf(datePic.getDayOfMonth()));
		dateView.setVisibility(View.GONE);
	}
    public void showCityView(View v){
		hideKeyboard(v);
		cityView.setVisibility(View.VISIBLE);
	}
    public void hideCityView(View v){
		hideKeyboard(v);
		cityView.setVisibility(View.GONE);
	}
    public void confirmCity(View v) {
		hideKeyboard(v);
		// Until the school list has loaded, school is null, so confirming only closes the overlay.
		if (school != null && school.length > 0) {
			cityBtn.setText(school[cityPic.getValue()]);
		}
		cityView.setVisibility(View.GONE);
	}
    public void sex(View v){
		// Any view other than manBtn counts as choosing woman.
		if(manBtn.equals(v)){
			isMan = true;
		}else{
			isMan = false;
		}
		if(isMan){
			manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1_basics));
			womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check_basics));
		}else{
			manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check_basics));
			womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1_basics));
		}
	}

    public void uploadface(View v){
        setDialog();
	}


    //上传头像照片

    private void setDialog() {
        // Builds a bottom sheet whose three buttons all go to this activity's onClick.
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog_basics, null);
        root.findViewById(R.id.btn_choose_img).setOnClickListener(activity);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(activity);
        root.findViewById(R.id.btn_cancel).setOnClickListener(activity);
        //将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        // Full screen width; measure(0,0) asks for the content's natural height, so the dialog is
        // exactly as tall as its buttons.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        //将属性设置给窗体
        root.measure(0,0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; //设置本身透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * 从相册获取
     */
    private void getPhoto() {
        // The picked image comes back under PHOTO_REQUEST and goes to the crop step.
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST);
    }

    /**
     * 从相机获取
     */
    private void getCamera() {
        // The camera writes into hand.jpg at the external storage root; the CAMERA_REQUEST branch
        // reads that same path, and the crop output later overwrites it.
        File file = new File(Environment.getExternalStorageDirectory(), "hand.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = getUriForFile(activity,file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * On API 24 and above, file URIs can't be handed to other apps, so a FileProvider content URI
     * is built; its authority has to match a provider declared in the manifest. Older systems use
     * a plain file URI. A null context or file throws NullPointerException.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw  null;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.xy.basics.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;

    }
//上传oss服务操作
    private void initOSSClient() {
    	// The access ID and key come from dataApp and are used directly by a plain-text credential
    	// provider.
    	OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(dataApp.getOssACCESS_ID(), dataApp.getOssACCESS_KEY());
    	
    	ClientConfiguration conf = new ClientConfiguration();
    	// 15 second connect and socket timeouts, at most 8 requests at once and 2 retries after a
    	// failure.
    	conf.setConnectionTimeout(15 * 1000); // 连接超时
    	conf.setSocketTimeout(15 * 1000); // socket超时
    	conf.setMaxConcurrentRequest(8); // 最大并发请求数
    	conf.setMaxErrorRetry(2); // 失败后最大重试次数
    	
        oss = new OSSClient(getApplicationContext(), "https://avatar-bucket.oss.example/", credentialProvider, conf);

    }
    /**
     * Written when an upload starts and read in its success callback to build the public URL, so
     * the two share this single field.
     */
    String objectKey = null;

	private void toUploadFile(String path) {
		// Opens the progress dialog that both OSS callbacks close.
		pd = ProgressDialog.show(activity, "", "正在上传文件...");
		pd.show();
		
		int index1 = path.lastIndexOf("/");
		// A UUID with its hyphens removed is 32 hex characters; with ".jpg" added the key is 36
		// characters long and unique per upload.
		objectKey = java.util.UUID.randomUUID().toString().replace("-", "");
		objectKey =objectKey+".jpg";
		Log.e("Path",path);
		PutObjectRequest put = new PutObjectRequest("avatar-bucket", objectKey, path);
		// Progress is only logged; the dialog shows no percentage.
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
			}
		});

		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// The server call and the image update are posted to the UI thread because they
				// touch views.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The public URL is the endpoint plus the object key, and it is what the
						// uploadFace request sends.
						String _jpgHttpUrl = "https://avatar-bucket.oss.example/"+objectKey;
						Log.e("_jpgHttpUrl",_jpgHttpUrl);
	            		HashMap<String, String> params = new HashMap<String, String>();
	            		params.put("ossHead", _jpgHttpUrl);
	            		TwitterRestClient.post(activity,"uploadFace", params,
	            				new JsonHttpResponseHandler2() {
	            					@Override
	            					public void onSuccess(int statusCode, Header[] headers,JSONObject data) {
	            						try {
	            							if(data.getInt("status") == 200) {
	            								String headUrl = data.getString("headUrl");
	            					        	// Saves the URL the server returns under headUrl,
	            					        	// not the one that was sent, and sets the same
	            					        	// back-from-register flag as joinClass.
	            					        	user.put("ossHead",headUrl );
	            					        	dataApp.setUser(user);
	            					        	dataApp.setBackFromRegist(true);
	            					        	
	            					        	// 获取到用户头像路径
	            								if(dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")) {
	            									ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
	            								}else {
	            									faceImg.setImageResource(R.mipmap.head_basics);
	            								}
	            							} else {
	            								toast(data.getString("message_basics"));
	            							}
	            						} catch (Exception e) {
	            							e.printStackTrace();
	            						}
	            						endWait();
	            					}
	            					@Override
	            					public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
	            						super.onFailure(statusCode, headers, responseString, throwable);
	            						Log.e("失败","失败");
	            					}
	            				});
					}
				});
				
				// These run right after the runnable is posted, so the dialogs close without
				// waiting for the uploadFace reply.
				pd.dismiss();
		        mCameraDialog.cancel();
				Log.e("PutObject", "UploadSuccess");
				Log.e("ETag", result.getETag());
				Log.e("RequestId3", result.getRequestId());
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
				}
				if (serviceException != null) {
					// 服务异常
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId4", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
					
				}
				pd.dismiss();
				mCameraDialog.cancel();
				toast("上传失败!");
			}
		});
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onUploadDone(int responseCode, String message) {
		pd.dismiss();
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		myhandler.sendMessage(msg);
	}
	@SuppressLint("HandlerLeak")
	private Handler myhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case UPLOAD_FILE_DONE:
					// Only response code 1 is parsed; in that body the avatar URL is under
					// ossHead, not headUrl as in the OSS path.
					if(msg.arg1 == 1){
						try {
							JSONObject rtnData = new JSONObject(msg.obj.toString());
							if(rtnData.getInt("status") == 200) {
								user.put("ossHead",rtnData.getString("ossHead") );
								dataApp.setUser(user);
								// 获取到用户头像路径
								if(dataApp.getUser_2().getString("ossHead") != null && !dataApp.getUser_2().getString("ossHead").equals("")) {
									ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg, options, null);
								}else {
									faceImg.setImageResource(R.mipmap.head_basics);
								}
								
							}else {
								toast(rtnData.getString("message_basics"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case UPLOAD_INIT_PROCESS:
					
					break;
				case UPLOAD_IN_PROCESS:
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	@Override
	public void initUpload(int fileSize) {
	}
	@Override
	public void onUploadProcess(int uploadSize) {
	}
    @Override
    public void onClick(View v) {
        // Routes the bottom dialog's buttons: gallery, camera or closing the dialog.
        int id = v.getId();
        if (id == R.id.btn_choose_img) {
            getPhoto();
        } else if (id == R.id.btn_open_camera) {
            getCamera();
        } else if (id == R.id.btn_cancel) {
            mCameraDialog.cancel();
        }
    }
    /**
	 * 剪切图片
	 *
	 * @param uri
	 */
	private void photoClip(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The read and write grants let the crop app open content URIs from FileProvider or the
		// gallery.
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/hand.jpg");
		intent.putExtra("output", uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, PHOTO_CLIP);
	}
	/**
	 * 选择照片后结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PHOTO_REQUEST:
				// The gallery branch checks only for returned data, not the result code; a
				// cancelled pick usually comes back without data.
				if (data != null) {
					photoClip(data.getData());
				}
				break;
			case CAMERA_REQUEST:
				if (resultCode==RESULT_OK) {
					// The camera result carries no image, so the file the camera was asked to
					// write is opened directly.
					File temp = new File(Environment.getExternalStorageDirectory(), "hand.jpg");
					if(temp.exists()) {
						photoClip(getUriForFile(activity,temp));
					}
				}
				break;
			case PHOTO_CLIP:
				// A cancelled crop ends the flow without uploading.
				if (resultCode != RESULT_OK) {
					break;
				}
				try {
					// getPath on the file URI gives the local path that toUploadFile hands to the
					// put request.
					filepath = new File(uritempFile.getPath());
					Log.e("filepath",filepath.toString());
					toUploadFile(filepath.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
    private void initPhotoView() {
    }



}
