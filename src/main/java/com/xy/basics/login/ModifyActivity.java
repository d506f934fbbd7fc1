/*
 * Lets the user edit their profile (name, nickname, sex, birthday and avatar) and saves the
 * changes to the server. onResume fills the form from the user JSON held by dataApp and loads a
 * city and school list. Birthday editing uses an overlaid DatePicker that writes into three
 * buttons. An avatar is picked or shot, cropped by BGAPhotoHelper, and uploaded through the OSS
 * client under a random key; myhandler then calls reviseFace on the UI thread to send that key's
 * URL to the server. confirm posts the form and closes the screen on success.
 */
package com.xy.basics.login;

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
import android.text.TextUtils;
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

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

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
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.UploadUtil;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyActivity extends ParentJichuActivity implements View.OnClickListener,
        UploadUtil.OnUploadProcessListener {
    /**
     * what codes read by myhandler; UPLOAD_FILE_DONE carries a JSON reply in obj and a flag in
     * arg1, while UPLOAD_REVISEFACE starts reviseFace after an OSS upload.
     */
    protected static final int UPLOAD_FILE_DONE = 2;
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    private static final int UPLOAD_REVISEFACE = 6; // 上传头像地址
    private OSSClient oss;
    private static final int PHOTO_REQUEST = 1;// 相册
    private static final int CAMERA_REQUEST = 2;// 拍照
    private static final int PHOTO_CLIP = 3;// 裁剪
    /**
     * These request codes share the values 1, 2 and 3 with PHOTO_REQUEST, CAMERA_REQUEST and
     * PHOTO_CLIP, so onActivityResult cannot tell them apart; a PHOTO_CLIP result is handled as
     * REQUEST_CODE_CROP.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CROP = 3;
    /**
     * Folder on external storage that BGAPhotoHelper is given for its camera and crop files.
     */
    private File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "tttximgs");
    private BGAPhotoHelper mPhotoHelper;
    private ProgressDialog pd;
    /**
     * True until the date picker is first opened, so the stored birthday seeds the picker only
     * once and later openings keep whatever the user last scrolled to.
     */
    private boolean isOne = true;
    private ModifyActivity activity = this;
    RelativeLayout rootRl = null, dateView = null;
    EditText nameTxt = null, nicknameTxt = null;
    Button confirmBtn = null, yearBtn = null, monthBtn = null, dayBtn = null;
    ImageButton manBtn = null, womanBtn = null;
    CircleImageView faceImg = null;
    DatePicker datePic = null;
    /**
     * Birthday text as loaded from the user JSON; the code expects the form yyyy-MM-dd..., since
     * it reads fixed positions from it.
     */
    private String time;// 初始化时间
    Dialog mCameraDialog;
    /**
     * Drives both the two check images and the sex value sent by confirm.
     */
    Boolean isMan = true;
    Uri uritempFile;
    private File filepath;
    String[] school;
    /**
     * Filled by the citySchool reply in onResume; school holds only the name of each entry of
     * allSchoolList, in the same order.
     */
    JSONArray cityList = new JSONArray();
    JSONArray allSchoolList = new JSONArray();
    /**
     * Set by toUploadFile and read later by reviseFace to build the avatar URL, so a newer upload
     * replaces it before the older one is reported.
     */
    String objectKey = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_basics);

        rootRl = (RelativeLayout) findViewById(R.id.rootRl);
        nameTxt = (EditText) findViewById(R.id.nameTxt);
        nicknameTxt = (EditText) findViewById(R.id.nicknameTxt);
        confirmBtn = (Button) findViewById(R.id.confirmBtn);
        manBtn = (ImageButton) findViewById(R.id.manBtn);
        womanBtn = (ImageButton) findViewById(R.id.womanBtn);
        yearBtn = (Button) findViewById(R.id.yearBtn);
        monthBtn = (Button) findViewById(R.id.monthBtn);
        dayBtn = (Button) findViewById(R.id.dayBtn);
        dateView = (RelativeLayout) findViewById(R.id.dateView);
        faceImg = (CircleImageView) findViewById(R.id.faceImg);
        datePic = (DatePicker) findViewById(R.id.datePic);
        // The helper must exist before any gallery, camera or crop intent is built, and before
        // onRestoreInstanceState writes into it.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        initPhotoView();
        // Credentials are read from dataApp here, so dataApp must already hold them when the
        // activity is created.
        initOSSClient();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the form is refilled from the stored user each time the screen
        // comes back, replacing unsaved edits.
        user = dataApp.getUser_2();
        // One try covers all the fields, so the first missing key (getString throws) stops the
        // rest; for example, a missing nickName leaves sex and birthday as they were.
        try {
            {
                // optString with a null default means a missing ossHead skips the image load and
                // leaves the current picture.
                String userHeader_2 = user.optString("ossHead", null);
                if (userHeader_2 != null)
                    ImageLoader.getInstance().displayImage(userHeader_2, faceImg, options, null);
                nameTxt.setText(user.getString("userName"));
                nicknameTxt.setText(user.getString("nickName"));
                // Any value other than the literal that confirm sends for men counts as female.
                if (user.getString("sex").equals("男")) {
                    isMan = true;
                    manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
                    womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
                } else {
                    isMan = false;
                    manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
                    womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
                }
                // An empty birthday gives an empty time, and the substring calls below then throw;
                // the catch swallows this and the date buttons keep their layout text.
                time = TextUtils.isEmpty(user.getString("birthday")) ? "" : user.getString("birthday");
                Log.e("ModifyActivity", "" + user.toString());
                // Fixed slices of the date: for "2008-03-15 00:00:00" the buttons show "2008",
                // "03" and "15".
                yearBtn.setText(time.substring(0, 4));
                monthBtn.setText(time.substring(5, 7));
                dayBtn.setText(time.substring(8, 10));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 城市-->学校
        HashMap<String, String> params = new HashMap<>();
        // Loads the city and school lists again on every resume. A non-200 status shows the
        // server's message and leaves the earlier lists in place.
        TwitterRestClient.post(activity, "citySchool", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                try {
                    if (json.getInt("status") == 200) {
                        cityList = json.getJSONArray("cityList");
                        allSchoolList = json.getJSONArray("schoolList");
                        // Sized to the reply, so a second load replaces the array instead of
                        // appending to it.
                        school = new String[allSchoolList.length()];
                        for (int i = 0; i < allSchoolList.length(); i++) {
                            school[i] = allSchoolList.getJSONObject(i).getString("name");
                        }
                    } else {
                        toast(json.getString("message_basics"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 显示时间控件
     */
    public void showDateView(View v) {
        hideKeyboard(v);
        if (isOne) {
            // DatePicker months count from zero, so "2008-03-15" becomes updateDate(2008, 2, 15).
            if (!TextUtils.isEmpty(time)) {
                // 初始化DatePicker控件
                datePic.updateDate(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)) - 1,
                        Integer.parseInt(time.substring(8, 10)));
            }
            isOne = false;
        }
        dateView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏时间控件
     */
    public void hideDateView(View v) {
        hideKeyboard(v);
        dateView.setVisibility(View.GONE);
    }

    /**
     * 确认日期选择
     */
    public void confirmDate(View v) {
        hideKeyboard(v);
        // Writes the picker back without zero padding; March 5 becomes "3" and "5", so confirm
        // then sends "2008-3-5 00:00:00".
        yearBtn.setText(datePic.getYear() + "");
        // Evaluated left to right: getMonth() + 1 is integer addition first, and only then becomes
        // a string, so month 2 shows "3" and not "21".
        monthBtn.setText(datePic.getMonth() + 1 + "");
        dayBtn.setText(datePic.getDayOfMonth() + "");
        dateView.setVisibility(View.GONE);
    }

    // 性别选择
    public void sex(View v) {
        // Any view other than manBtn, in practice womanBtn, selects female.
        if (manBtn.equals(v)) {
            isMan = true;
        } else {
            isMan = false;
        }
        if (isMan) {
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
        } else {
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check_basics));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.homework_check1_basics));
        }
    }

    /** 点击头像 */
    public void uploadface(View v) {
        setDialog();
    }

    private void setDialog() {

        // Bottom sheet with gallery, camera and cancel buttons; all three route to onClick. A new
        // dialog is built on each avatar tap.
        mCameraDialog = new Dialog(this, R.style.BottomDialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog_basics, null);
        // 初始化视图
        root.findViewById(R.id.btn_choose_img).setOnClickListener(this);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(this);
        // activity is this same instance, so this matches the two lines above.
        root.findViewById(R.id.btn_cancel).setOnClickListener(activity);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width; the height comes from measuring the inflated layout.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // A MeasureSpec of 0 is UNSPECIFIED, so the layout reports its natural height, which
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * 从相册中选取图片
     */
    private void getPhoto() {
        // The result comes back to onActivityResult as REQUEST_CODE_CHOOSE_PHOTO, where the picked
        // image goes to the crop step.
        startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * 调用照相功能
     */
    private void getCamera() {
        try {
            // getTakePhotoIntent creates the camera file, so it can throw IOException; that case
            // only shows the helper's toast and nothing is started.
            startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
        } catch (IOException e) {
            BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
        }
    }

    /**
     * Gives a shareable Uri for a file: from API 24 it goes through FileProvider, whose authority
     * string must match a provider declared in the manifest; older versions use a plain file Uri.
     * A null argument throws at once.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.xy.basics.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * The client is built once in onCreate and reused for every avatar upload; each request gets
     * 15 second connect and socket timeouts, at most 8 parallel requests and 2 retries.
     */
    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                dataApp.getOssACCESS_ID(), dataApp.getOssACCESS_KEY());
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数
        conf.setMaxConcurrentRequest(8);
        // 失败后最大重试次数
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "https://face-bucket.oss.example/",
                credentialProvider, conf);
    }

    /**
     * Shows a blocking progress dialog, then uploads the cropped file under a new random key. The
     * SDK calls back asynchronously, so the follow-up server call is passed to myhandler and not
     * made here.
     */
    private void toUploadFile(String filename) {
        pd = ProgressDialog.show(activity, "", "正在上传文件...");
        pd.show();
        // 32 hex characters from a UUID with dashes removed, plus ".jpg", so each upload gets a
        // new object name.
        objectKey = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        PutObjectRequest put = new PutObjectRequest("tttxface", objectKey, filename);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // On success the key in objectKey is now stored; the message makes reviseFace run on the
        // main thread. On failure only the progress dialog is closed and the bottom sheet stays
        // open.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message msg = Message.obtain();
                msg.what = UPLOAD_REVISEFACE;
                myhandler.sendMessage(msg);
                // Both outcomes dismiss pd; a second upload started before this point would
                // replace pd and leave the first dialog open.
                pd.dismiss();
                mCameraDialog.cancel();
                Log.e("PutObject", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("5", result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                    ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId6", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Client errors (local, such as network) and service errors (returned by the
                // server) are only logged; the user sees the same toast for both.
                pd.dismiss();
                toast("当前网络连接质量不佳，请稍候再试。");
            }
        });
    }

    /**
     * Built during field setup on the main thread, so handleMessage runs there whatever thread
     * sent the message, and views can be touched safely. Any exception inside is printed and
     * dropped.
     */
    private Handler myhandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                case UPLOAD_FILE_DONE: {
                    // Only an arg1 of 1 is handled; the reply in obj is parsed as JSON and its
                    // result becomes the stored ossHead.
                    if (msg.arg1 == 1) {
                        try {
                            JSONObject jsonAll = new JSONObject(msg.obj.toString());
                            if (jsonAll.getInt("status") == 200) {
                                // The change is made to the shared user object and then written
                                // back through dataApp, before the image is reloaded from the
                                // stored copy.
                                user.put("ossHead", jsonAll.getString("result"));
                                dataApp.setUser(user);
                                if (dataApp.getUser_2().getString("ossHead") != null
                                        && !dataApp.getUser_2().getString("ossHead").equals("")) {
                                    ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"),
                                            faceImg, options, null);
                                } else {
                                    faceImg.setImageResource(R.mipmap.head_basics);
                                }
                            } else {
                                toast(jsonAll.getString("message_basics"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                    break;
                // Sent by toUploadFile's success callback, after which objectKey holds the key
                // that was just uploaded.
                case UPLOAD_REVISEFACE: {
                    reviseFace();
                }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Tells the server the public URL of the new avatar, then stores the headUrl it returns (not
     * the URL that was sent) and shows it. endWait runs after every outcome, success or any of the
     * three failure forms.
     */
    private void reviseFace() {
        // Base address plus objectKey, for example base + "3f2a...c9.jpg"; it depends on
        // toUploadFile having run first.
        String _jpgHttpUrl = "https://face-bucket.oss.example/" + objectKey;
        Log.e("_jpgHttpUrl", _jpgHttpUrl);

        HashMap<String, String> params1 = new HashMap<>();
        params1.put("ossHead", _jpgHttpUrl);
        TwitterRestClient.post(activity, "uploadFace", params1, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                try {
                    if (json.getInt("status") == 200) {
                        String headUrl = json.getString("headUrl");
                        user.put("ossHead", headUrl);
                        dataApp.setUser(user);
                        // Sets a flag in dataApp after the avatar changes, for other screens to
                        // read.
                        dataApp.setBackFromRegist(true);
                        // An empty URL falls back to the bundled default head image.
                        if (dataApp.getUser_2().getString("ossHead") != null
                                && !dataApp.getUser_2().getString("ossHead").equals("")) {
                            ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"), faceImg,
                                    options, null);
                        } else {
                            faceImg.setImageResource(R.mipmap.head_basics);
                        }
                    } else {
                        toast(json.getString("message_basics"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                endWait();
            }

            // The three onFailure overloads cover JSON object, JSON array and plain string error
            // bodies; each shows the same toast and ends the wait.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
                toast("当前网络连接质量不佳，请稍候再上传。");
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                toast("当前网络连接质量不佳，请稍候再上传。");
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responsestring, Throwable throwable) {
                toast("当前网络连接质量不佳，请稍候再上传。");
                endWait();
            }
        });
    }

    // 保存资料
    public void confirm(final View v) {
        // Disabled until a reply arrives, so repeated taps cannot send duplicate updates; every
        // callback turns it back on.
        v.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", nameTxt.getText().toString().trim());
        params.put("nickName", nicknameTxt.getText().toString().trim());
        // Sends the same sex literal that onResume tests for.
        params.put("sex", isMan ? "男" : "女");
        // Joins the button texts with a fixed midnight time, so unpadded picker values go out as
        // shown, for example "2008-3-5 00:00:00".
        params.put("birthday", yearBtn.getText() + "-" + monthBtn.getText() + "-" + dayBtn.getText() + " 00:00:00");
        TwitterRestClient.post(activity, "update", params, new JsonHttpResponseHandler2() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                try {
                    if (json.getInt("status") == 200) {
                        // The server's result object replaces the whole stored user, which is what
                        // onResume reads on the next visit.
                        dataApp.setUser(json.getJSONObject("result"));
                        toast("保存成功");
                        finish();
                    } else {
                        toast(json.getString("message_basics"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs for any status; on a 200 reply finish has already been called, so this
                // re-enables a view on a closing screen.
                v.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
                toast("当前网络连接质量不佳，请稍候再试。");
                v.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                toast("当前网络连接质量不佳，请稍候再试。");
                v.setEnabled(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responsestring, Throwable throwable) {
                toast("当前网络连接质量不佳，请稍候再试。");
                v.setEnabled(true);
            }
        });
    }

    // 控件监听事件
    @Override
    public void onClick(View v) {
        // Handles only the bottom sheet buttons; other views wired to this listener are ignored.
        int id = v.getId();
        if (id == R.id.btn_choose_img) {
            getPhoto();
        } else if (id == R.id.btn_open_camera) {
            getCamera();
        } else if (id == R.id.btn_cancel) {
            // Cancel only closes the sheet; no intent is started.
            mCameraDialog.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the helper's state across recreation, which can happen while the camera or crop
        // app is in front; the restore below needs this to find the files again.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    /**
     * Builds a system crop intent for a square 300 by 300 JPEG written to a fixed file on external
     * storage; its result uses code 3, so onActivityResult treats it as REQUEST_CODE_CROP.
     */
    private void photoClip(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        // 设置裁剪比例

        intent.putExtra("aspectX", 1);

        intent.putExtra("aspectY", 1);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("crop", "true");

        // Together with aspectX and aspectY set to 1, the crop is square and scaled to 300 pixels
        // on each side.
        intent.putExtra("outputX", 300);

        intent.putExtra("outputY", 300);
        // 裁剪后的图片Uri路径uritempFile为Uri类变量；
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/hand.jpg");

        // The crop app writes to uritempFile, which is kept in a field so it is still there when
        // the result returns.
        intent.putExtra("output", uritempFile);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // Granting read and write on the Uri lets the crop app open the source image and write the
        // output.
        startActivityForResult(intent, PHOTO_CLIP);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results that are not OK are ignored; only a cancelled crop cleans up
        // temp files.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // Converts the gallery Uri to a file path and asks for a 150 by 150 crop; if
                    // that fails, the half-made crop file is deleted and the helper's toast is
                    // shown.
                    startActivityForResult(
                            mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 150, 150),
                            REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // The photo is already in the helper's camera file; on failure both the camera
                    // and crop files are removed.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 150, 150),
                            REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // A finished crop is uploaded at once, which goes on to reviseFace through
                // myhandler.
                toUploadFile(mPhotoHelper.getCropFilePath());
            }
        } else {
            // A cancelled or failed crop removes both temp files so they do not build up in the
            // photo folder.
            if (requestCode == REQUEST_CODE_CROP) {
                mPhotoHelper.deleteCameraFile();
                mPhotoHelper.deleteCropFile();
            }
        }
    }

    private void initPhotoView() {
    }

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onUploadDone(int responseCode, String message) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    /** 头像返回 */
    public void goBackImage(View v) {
        try {
            // Closes the screen without sending anything; edits not yet confirmed are dropped.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
