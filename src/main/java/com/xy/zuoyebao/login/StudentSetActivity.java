/*
 * Drives a student profile setup screen: the user enters name, nickname, sex and birthday, then
 * either gives an invite code or picks a city and school, and the form is posted to the update
 * endpoint. An avatar path runs alongside it: a bottom dialog offers gallery or camera, the image
 * goes through the system crop activity into hand.jpg, that file is put into an OSS bucket under a
 * random key, and the resulting URL is sent to uploadFace. Fields carry state between these
 * asynchronous steps: uritempFile and objectKey link the crop, the upload and its callback, while
 * city, school and the pickers link the school dialog to submit. The OSS client must exist before
 * any upload, so onCreate builds it. user, dataApp, options and the toast and wait helpers are
 * inherited from ParentActivity.
 */
package com.xy.zuoyebao.login;

import android.app.Activity;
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
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.CircleImageView;
import com.xy.zuoyebao.annex.CustomDialogH;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.UploadUtil;
import com.xy.zuoyebao.main.ParentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSetActivity extends ParentActivity implements View.OnClickListener,UploadUtil.OnUploadProcessListener {
    private EditText nameTxt = null; // 姓名
    private EditText nicknameTxt = null; // 昵称
    private EditText comecodeTxt = null; //邀请码

    private Button confirmBtn = null; //提交按钮
    private ImageButton manBtn = null; //男性按钮
    private ImageButton womanBtn = null; //女性按钮
    private ImageButton comecodeBtn1 = null; //有邀请码选择按钮
    private ImageButton comecodeBtn2 = null; //没有邀请码选择按钮
    private Button cityBtn = null; //校区选择按钮
    private Button yearBtn = null; //出生年
    private Button monthBtn = null; //出生月
    private Button dayBtn = null; //出生日

    private LinearLayout cityView = null; //校区选择框
    private RelativeLayout dateView = null; // 生日选择框
    private CircleImageView faceImg = null;
    private DatePicker datePic = null; //生日选择

    /**
     * Boxed flag that submit turns into 男 or 女. It starts true, so the man option is the default
     * until sex() is called.
     */
    private Boolean isMan = true; //true-男 false-女
    /**
     * cityList and allSchoolList are replaced by each successful citySchool response. submit
     * searches allSchoolList by name to turn the picked school into an id.
     */
    private JSONArray cityList = new JSONArray(); //校区列表
    private JSONArray allSchoolList = new JSONArray(); //所有学校列表
    private JSONArray schoolList = new JSONArray(); //当前城市学校列表
    private int cityIndex = 0; //当前校区下标
    private int schoolIndex = 0; //学校下标
    /**
     * Key of the latest OSS upload. The success callback reads it again to build the public URL,
     * so it must not change between asyncPutObject and that callback.
     */
    private String objectKey = null;
    /**
     * Kept so anonymous handlers and lambdas can pass this activity as a Context without writing
     * StudentSetActivity.this.
     */
    private StudentSetActivity activity = this;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int PHOTO_REQUEST = 1; //相册
    private static final int CAMERA_REQUEST = 2; //相机
    private static final int PHOTO_CLIP = 3; //剪切


    /**
     * Message.what value sent by onUploadDone and checked in myhandler. It shares the value 2 with
     * CAMERA_REQUEST, but the two are compared in different places, so they never meet.
     */
    protected static final int UPLOAD_FILE_DONE = 2;  //上传文件完成标志

    /**
     * 上传时进度条
     */
    private ProgressDialog pd;

    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;

    /**
     * Output Uri handed to the crop activity in photoClip and read back when the PHOTO_CLIP result
     * arrives.
     */
    private Uri uritempFile;
    private File filepath;

    private OSSClient oss;
    /**
     * Bottom image-source dialog created in setDialog. Both OSS callbacks cancel it, so it must
     * have been created before any upload finishes.
     */
    private Dialog mCameraDialog;

    /**
     * Selects the submit path: true means the invite code decides the school, false means the city
     * and school dialog does. Only comecode() changes it.
     */
    private boolean hasComecode = true;

    /**
     * Labels shown in the two dialog pickers. school stays null until the first successful
     * citySchool response, and submit relies on that to detect that no school was ever loaded.
     */
    private String[] city;
    private String[] school;
    /**
     * cityPic is first bound in onCreate and then rebound to the dialog's picker each time
     * showCityView succeeds. schoolPic exists only after that dialog has been built.
     */
    private NumberPicker cityPic;
    private NumberPicker schoolPic;

    /**
     * Binds the form views, builds the OSS client and preloads the date picker. No data is fetched
     * here; the school list loads only when the school dialog is opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.studentset);
        nameTxt = (EditText)findViewById(R.id.nameTxt);
        nicknameTxt = (EditText)findViewById(R.id.nicknameTxt);
        comecodeTxt = (EditText)findViewById(R.id.comecodeTxt);

        confirmBtn = (Button)findViewById(R.id.confirmBtn);
        manBtn = (ImageButton)findViewById(R.id.manBtn);
        womanBtn = (ImageButton)findViewById(R.id.womanBtn);
        comecodeBtn1 = (ImageButton)findViewById(R.id.comecodeBtn1);
        comecodeBtn2 = (ImageButton)findViewById(R.id.comecodeBtn2);
        cityBtn = (Button)findViewById(R.id.cityBtn);
        yearBtn = (Button)findViewById(R.id.yearBtn);
        monthBtn = (Button)findViewById(R.id.monthBtn);
        dayBtn = (Button)findViewById(R.id.dayBtn);

        cityView = (LinearLayout)findViewById(R.id.cityView);
        dateView = (RelativeLayout)findViewById(R.id.dateView);
        faceImg = (CircleImageView)findViewById(R.id.faceImg);
        cityPic = (NumberPicker)findViewById(R.id.cityPic);
        datePic = (DatePicker)findViewById(R.id.datePic);

        // Must run before any upload, because toUploadFile uses oss without checking it.
        initOSSClient();

        // 默认生日为三年前的今天
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR)-3;
        // Calendar.MONTH is zero-based, which is what DatePicker.init expects, so it is passed
        // unchanged; only confirmDate adds one for display.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The change listener does nothing; the chosen date is read from datePic only when
        // confirmDate runs.
        datePic.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker arg0, int arg1, int arg2, int arg3) {

            }
        });
    }

    //初始化OSS
    private void initOSSClient(){
        // Every request from this client is signed with the id and key pair supplied by dataApp.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(dataApp.getOssACCESS_ID(),dataApp.getOssACCESS_KEY());

        ClientConfiguration conf = new ClientConfiguration();
        // With 15 second connect and socket timeouts and two retries, one put can take up to three
        // attempts before onFailure in toUploadFile runs.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // The same endpoint string is put in front of objectKey in toUploadFile to form the avatar
        // URL, so the two strings must stay the same.
        oss = new OSSClient(getApplicationContext(), "https://avatars.example/", credentialProvider, conf);
    }

    /**
     * Routes the three activity results: gallery and camera both lead to photoClip, and the crop
     * result starts the upload. Gallery results are checked only for non-null data, while camera
     * and crop results also need RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case PHOTO_REQUEST:
                // 从相册返回的数据
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    photoClip(uri);
                }
                break;

            case CAMERA_REQUEST:
                // 从相机返回的数据
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote its photo to the file named in getCamera. The existence
                    // check skips cropping when no file was produced.
                    File tempFile = new File(activity.getExternalFilesDir(null).getAbsolutePath(), "hand.jpg");
                    if(tempFile.exists()) {
                        // Goes through getUriForFile so that on API 24 and later the crop activity
                        // receives a content Uri instead of a file Uri.
                        Uri uri = getUriForFile(activity, tempFile);
                        photoClip(uri);
                    }
                }
                break;

            case PHOTO_CLIP:
                // A cancelled crop starts no upload and leaves the avatar unchanged.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                try {
                    // uritempFile was set by photoClip right before the crop started. Any
                    // exception here is only printed, and no upload begins.
                    filepath = new File(uritempFile.getPath());
                    Log.e("filepath",filepath.toString());
                    toUploadFile(filepath.toString());
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Runs on every return to the screen, including after the crop activity, so the avatar is
     * redrawn from user's ossHead each time. A missing key or load error is printed and the
     * current image stays.
     */
    @Override
    public void onResume() { //当窗口打开时刷新数据

        super.onResume();
        try {
            if(user.get("ossHead")!=null) {
                String imgUrl = user.getString("ossHead");
                ImageLoader.getInstance().displayImage(imgUrl, faceImg, options, null);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统裁剪图片
     */
    private void photoClip(Uri uri) {
        // Builds a request for the system crop activity: a 1:1 frame scaled to 300 by 300 pixels,
        // written as JPEG to hand.jpg in the app's external files directory.
        Intent intent = new Intent("com.android.camera.action.CROP");// 调用系统裁剪组件

        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read and write grants let the crop activity open a FileProvider content Uri and
        // write its output.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The crop output uses the same file name as the camera capture in getCamera. The Uri is
        // kept in uritempFile for the PHOTO_CLIP branch.
        uritempFile = Uri.parse("file:///" + activity.getExternalFilesDir(null).getAbsolutePath() + "/" + "hand.jpg");
        intent.putExtra("output",uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_CLIP);

    }

    //文件上传
    private void toUploadFile(String uploadFile)
    {
        // The progress dialog is dismissed in both OSS callbacks, not when the later uploadFace
        // request ends.
        StudentSetActivity.this.pd = ProgressDialog.show(activity, "", "正在上传文件...");
        pd.show();

        uploadFile.lastIndexOf("/");
        {
            // Every upload gets a fresh key: a random UUID with its four dashes removed, which
            // leaves 32 hex characters, followed by .jpg.
            objectKey = UUID.randomUUID().toString().replace("-", "")+".jpg";
        }

        Log.e("Path",uploadFile);
        // Puts the local cropped file into the avatar-bucket bucket under objectKey. The put runs
        // asynchronously, so this method returns at once and the results arrive in the callback
        // below.
        final PutObjectRequest put = new PutObjectRequest("avatar-bucket", objectKey, uploadFile);
        // 异步上传时设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The public URL is the client endpoint followed by the key. uploadFace
                        // receives this URL, not the local path.
                        String _jpgHttpUrl = "https://avatars.example/" + objectKey;
                        Log.e("_jpgHttpUrl",_jpgHttpUrl);

                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("ossHead", _jpgHttpUrl);

                        TwitterRestClient.post(activity, "uploadFace", param, new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int status, Header[] header, JSONObject result) {
                                try {
                                    // On status 200 the server's headUrl is saved into user as
                                    // ossHead, so onResume shows the new avatar on later returns.
                                    if (result.getInt("status") == 200) {
                                        String imgUrl = result.getString("headUrl");
                                        user.put("ossHead", imgUrl);
                                        dataApp.setUser(user);
                                        dataApp.setBackFromRegist(true);
                                        // The image shown is read back through
                                        // dataApp.getUser_2(). The bundled head drawable is used
                                        // when that value is empty.
                                        if (dataApp.getUser_2().getString("ossHead")!=null&&!dataApp.getUser_2().getString("ossHead").equals("")) {
                                            ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"),faceImg,options,null);
                                        } else {
                                            faceImg.setImageResource(R.mipmap.head);
                                        }
                                    }else{
                                        toast(result.getString("message"));
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                                // endWait runs whether or not the server accepted the URL.
                                endWait();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // A failed uploadFace request is only logged. The image is already
                                // in the bucket, but the profile keeps its old avatar URL.
                                super.onFailure(statusCode, headers, responseString, throwable);
                                Log.e("失败","失败");
                            }
                        });
                    }
                });

                // These lines run right after the Runnable is posted, so both dialogs close while
                // uploadFace may still be running.
                pd.dismiss();
                mCameraDialog.cancel();
                Log.e("PutObject", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId17", result.getRequestId());
            }
            // Either exception may be null, so each is checked separately. In every failure case
            // both dialogs close and a toast is shown.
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
                    Log.e("RequestId18", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                pd.dismiss();
                mCameraDialog.cancel();
                toast("上传失败!");
            }
        });
    }

    /**
     * Handler for the confirm button. With an invite code, the matching class is looked up and
     * shown for confirmation, and submit then gets that class's school id. Without a code, submit
     * gets -1 and resolves the school from the picker.
     */
    public void next(View btn) { //提交按钮、
        if(hasComecode){ //填写邀请码，先请求数据，显示班级和学校，确定后再进入下一个操作
            beginWait(); //进入等待

            HashMap<String, String> param = new HashMap<String, String>();
            // The code is sent as typed, even when empty; the server's status and message decide
            // what the user sees.
            param.put("comeCode",comecodeTxt.getText().toString());
            TwitterRestClient.post(activity,"classByComeCode",param,new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int status, Header[] header, JSONObject result) {
                    Log.e("classByComeCode",""+result.toString());
                    try{
                        if(result.getInt("status")==200){
                            JSONObject resultObj = result.getJSONObject("result");
                            String msg = "班级名称："+resultObj.getString("name");
                            // Teacher lines are added only when the key exists and is not JSON
                            // null, so a class without a teacher still shows its name.
                            if(resultObj.has("teacher") && !resultObj.isNull("teacher")){
                                msg+="\n任课老师："+resultObj.getJSONObject("teacher").getString("userName");
                                msg+="\n老师英文名："+resultObj.getJSONObject("teacher").getString("englishName");
                            }
                            msg+="\n\n您确定要申请加入该班级吗？";
                            CustomDialogH.Builder builder = new CustomDialogH.Builder(activity);
                            // Nothing is submitted until the user taps 确定. A JSON error reading
                            // schoolId is printed, and the form stays open.
                            builder.setMessage(msg).setPositiveButton("确定", v -> {
                                try{
                                    submit(resultObj.getInt("schoolId"));
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                            }).setNegativeButton("取消").createTwoButtonDialog().show();
                        }else{
                            toast(result.getString("message"));
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // The wait ends as soon as the dialog is shown; submit starts its own wait if
                    // the user confirms.
                    endWait();
                }

                // The three onFailure overloads cover error bodies that parse as a JSON object, as
                // a JSON array, or not as JSON. Each shows the same toast and ends the wait.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                    toast("保存失败，请稍候再试。");
                    endWait();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONArray errorResponse) {
                    toast("保存失败，请稍候再试。");
                    endWait();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    toast("保存失败，请稍候再试。");
                    endWait();
                }
            });
        }else{
            // -1 tells submit to take the school from the picker rather than from an invite code.
            submit(-1);
        }
    }

    /**
     * Validates the form, resolves the school id and posts everything to update. Every failed
     * check returns before beginWait, so no request is sent.
     */
    public void submit(int schoolId) { //提交按钮、
        String name = nameTxt.getText().toString().trim();
        String nickName = nicknameTxt.getText().toString().trim();
        String year = yearBtn.getText().toString();

        // An empty name returns without any message.
        if(name.isEmpty()){
            return;
        }

        // Pattern.matches must match the whole trimmed string, so one character outside the given
        // ideograph range, ASCII letters and digits rejects the name. Inner spaces count as such a
        // character.
        if(!Pattern.matches("^[\u4E00-\u9FA5A-Za-z0-9]+",name)){
            toast("姓名中不能含有标点符号");
            return;
        }
        // The + quantifier needs at least one character, so an empty nickname is rejected with
        // this message too.
        if(!Pattern.matches("^[\u4E00-\u9FA5A-Za-z0-9]+",nickName)){
            toast("昵称中不能含有标点符号");
            return;
        }
        // The year text stays empty until confirmDate has run once, so this blocks submitting
        // without a chosen birthday.
        if(year.isEmpty()){
            toast("");
            return;
        }

        // school is null only if the school dialog never loaded, which catches a user who never
        // opened it.
        if(schoolId == -1){
            if(school==null){
                toast("请选择就读分校");
                return;
            }
        }

        if(schoolId == -1){
            // 按选中的学校名称查找学校id，找不到时为0
            String schoolName = school[schoolPic.getValue()];
            schoolId = 0;
            for(int i=0; i<allSchoolList.length(); i++){
                try{
                    if(schoolName.equals(allSchoolList.getJSONObject(i).getString("name"))){
                        schoolId = allSchoolList.getJSONObject(i).getInt("id");
                        break;
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }
        // Only the picker path rejects id 0; an id that came from an invite code is passed through
        // unchecked.
        if(!hasComecode && schoolId == 0){
            toast("请选择就读分校");
            return;
        }

        String sex = "男";
        if(!isMan){
            sex = "女";
        }

        // Month and day come from the button texts without zero padding. For example, picker month
        // index 0 and day 5 show as 1 and 5, so the birthday is sent as Y-1-5 00:00:00.
        String birthday = yearBtn.getText().toString()+"-"+monthBtn.getText().toString()+"-"+dayBtn.getText().toString()+" 00:00:00";

        beginWait(); //进入等待
        //请求
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("name", name);
        param.put("birthday", birthday);
        param.put("sex", sex);
        param.put("nickName", nickName);
        // comeCode is sent on both paths, including the picker path where its row is hidden.
        param.put("comeCode", comecodeTxt.getText().toString());
        param.put("schoolId", String.valueOf(schoolId));

        TwitterRestClient.post(activity,"update", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] header, JSONObject result) {
                try {
                    // On success the returned user object replaces the stored one and the screen
                    // closes. endWait still runs after finish.
                    if (result.getInt("status") == 200) {
                        JSONObject societyUser = result.getJSONObject("result");
                        dataApp.setUser(societyUser);
                        dataApp.setBackFromRegist(true);
                        finish();
                    }else{
                        toast(result.getString("message"));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                endWait();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                toast("保存失败，请稍候再试。");
                endWait();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONArray errorResponse) {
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

    /**
     * Reads the tapped view's tag: 1 shows the invite-code row and hides the city row, and any
     * other tag does the reverse. The two check images are then set to match hasComecode.
     */
    public void comecode(View v) {
        if(v.getTag().toString().equals("1")){
            hasComecode = true;
            findViewById(R.id.comecodell).setVisibility(View.VISIBLE);
            findViewById(R.id.cityll).setVisibility(View.GONE);
        }else{
            hasComecode = false;
            findViewById(R.id.cityll).setVisibility(View.VISIBLE);
            findViewById(R.id.comecodell).setVisibility(View.GONE);
        }
        if(hasComecode){
            comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
            comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
        }else{
            comecodeBtn1.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
            comecodeBtn2.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
        }
    }

    public void showDateView(View view) { // 显示日期框
        hideKeyboard(view);
        dateView.setVisibility(View.VISIBLE);
    }

    public void hideDateView(View view) { // 隐藏日期框
        hideKeyboard(view);
        dateView.setVisibility(View.GONE);
    }

    /**
     * DatePicker months are zero-based, so one is added for the month button. The three button
     * texts are what submit later joins into the birthday.
     */
    public void confirmDate(View view) { // 确定选择日期
        hideKeyboard(view);
        yearBtn.setText(String.valueOf(datePic.getYear()));
        monthBtn.setText(String.valueOf(datePic.getMonth()+1));
        dayBtn.setText(String.valueOf(datePic.getDayOfMonth()));
        dateView.setVisibility(View.GONE);
    }

    /**
     * Fetches cities and schools from citySchool every time it is called and builds a fresh bottom
     * dialog from the response. The outer catch covers only errors raised while sending, not
     * inside the callback.
     */
    public void showCityView(View view) { //显示校区选择
        hideKeyboard(view);

        try {
            HashMap<String, String> param = new HashMap<String, String>();
            TwitterRestClient.post(activity,"citySchool", param, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] header, JSONObject result) {
                    try {
                        if (result.getInt("status") == 200) {
                            cityList = result.getJSONArray("cityList");
                            allSchoolList = result.getJSONArray("schoolList");
                            final Dialog dialog = new Dialog(activity,R.style.studentSet_dialog);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View cityDialog = LayoutInflater.from(activity).inflate(R.layout.studentset_schoolselect, null);

                            cityList = result.getJSONArray("cityList");
                            allSchoolList = result.getJSONArray("schoolList");

                            // After this loop cityTxt holds the first city's name, so the school
                            // list starts with that city's schools. With no cities the loop never
                            // runs.
                            city = new String[cityList.length()];
                            String cityTxt = "";
                            for(int i=0; i<cityList.length(); i++) {
                                city[i] = cityList.getJSONObject(i).getString("name");
                                cityTxt = city[0];
                            }

                            // A school belongs to a city only when its city object and that
                            // object's name are present and the name equals the city name. cityBtn
                            // is set to the first such school as a preview.
                            List<String> schoolTxt = new ArrayList<String>();
                            for(int i=0; i<allSchoolList.length(); i++){
                                if(!allSchoolList.getJSONObject(i).isNull("city")){
                                    if(!allSchoolList.getJSONObject(i).getJSONObject("city").isNull("name")){
                                        if(allSchoolList.getJSONObject(i).getJSONObject("city").getString("name").equals(cityTxt)){
                                            schoolTxt.add(allSchoolList.getJSONObject(i).getString("name"));
                                            cityBtn.setText(schoolTxt.get(0));
                                        }
                                    }
                                }
                            }
                            school = new String[schoolTxt.size()];
                            schoolTxt.toArray(school);

                            Button cityBackBtn = (Button)cityDialog.findViewById(R.id.studentset_schoolselect_cancel);
                            Button cityChooseBtn = (Button)cityDialog.findViewById(R.id.studentset_schoolselect_choose);

                            cityPic = (NumberPicker)cityDialog.findViewById(R.id.cityPic);
                            schoolPic = (NumberPicker)cityDialog.findViewById(R.id.schoolPic);

                            //去除调起键盘
                            cityPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                            schoolPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                            // Displayed values are cleared before the range changes and set again
                            // last, so old labels are never checked against a new range.
                            cityPic.setDisplayedValues(null);
                            cityPic.setMinValue(0);
                            cityPic.setMaxValue(city.length-1);
                            cityPic.setDisplayedValues(city);

                            schoolPic.setDisplayedValues(null);
                            schoolPic.setMinValue(0);
                            schoolPic.setMaxValue(school.length-1);
                            schoolPic.setDisplayedValues(school);

                            // Rebuilding school on each city change keeps the school picker and
                            // the school array the same length. submit relies on this when it
                            // indexes school with schoolPic's value.
                            cityPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                                    try{
                                        String cityTxt = city[newVal];
                                        List<String> schoolTxt = new ArrayList<String>();
                                        for(int j=0; j<allSchoolList.length(); j++){
                                            if(!allSchoolList.getJSONObject(j).isNull("city")){
                                                if(!allSchoolList.getJSONObject(j).getJSONObject("city").isNull("name")){
                                                    if(allSchoolList.getJSONObject(j).getJSONObject("city").getString("name").equals(cityTxt)){
                                                        schoolTxt.add(allSchoolList.getJSONObject(j).getString("name"));
                                                        cityBtn.setText(schoolTxt.get(0));
                                                    }
                                                }
                                            }
                                        }
                                        school = new String[schoolTxt.size()];
                                        schoolTxt.toArray(school);
                                        schoolPic.setDisplayedValues(null);
                                        schoolPic.setMinValue(0);
                                        schoolPic.setMaxValue(school.length-1);
                                        schoolPic.setDisplayedValues(school);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });

                            cityBackBtn.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            // The length check keeps an empty school list from being indexed. The
                            // name copied into cityBtn is for display only; submit reads
                            // schoolPic's value directly.
                            cityChooseBtn.setOnClickListener(v -> {
                                if (school.length > 0)
                                    cityBtn.setText(school[schoolPic.getValue()]);
                                dialog.dismiss();
                            });
                            dialog.setContentView(cityDialog);
                            // Docking at the bottom with zero decor padding and full width makes
                            // the dialog span the screen's width.
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            //获得window窗口的属性
                            WindowManager.LayoutParams lp = window.getAttributes();
                            //设置窗口宽度为充满全屏
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            //设置窗口高度为包裹内容
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            //将属性设置给窗口
                            window.setAttributes(lp);
                            dialog.show();
                            dialog.setCancelable(true);
                        }else{
                            // A non-200 status shows the server message and opens no dialog, so
                            // school keeps its previous value.
                            toast(result.getString("message"));
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void hideCityView(View view) { //隐藏校区选择
        hideKeyboard(view);
        cityView.setVisibility(View.GONE);
    }

    /**
     * Copies the school entry at cityPic's current value into cityBtn. The guard stops a null or
     * empty school array from being indexed.
     */
    public void confirmCity(View view) { //确定校区选择
        hideKeyboard(view);
        if (school != null && school.length > 0) {
            cityBtn.setText(school[cityPic.getValue()]);
        }
        cityView.setVisibility(View.GONE);
    }

    /**
     * Any view other than manBtn is treated as the woman choice. Both check images are then set to
     * match isMan.
     */
    public void sex(View view) { //选择性别
        if(manBtn.equals(view)){
            isMan = true;
        }else{
            isMan = false;
        }
        if(isMan){
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
        }else{
            manBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check));
            womanBtn.setImageDrawable(getResources().getDrawable(R.mipmap.login_check1));
        }
    }

    /**
     * Only opens the image-source dialog; the upload itself starts later from onActivityResult.
     */
    public void uploadface(View view) { //上传头像
        setDialog();
    }

    private void setDialog() {
        // A new dialog is built on each call and stored in mCameraDialog. The three buttons reach
        // onClick because this activity is their listener.
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        //初始化视图
        root.findViewById(R.id.btn_choose_img).setOnClickListener(activity);
        root.findViewById(R.id.btn_open_camera).setOnClickListener(activity);
        root.findViewById(R.id.btn_cancel).setOnClickListener(activity);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Width is the screen width in pixels.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes unspecified size specs, so getMeasuredHeight returns the layout's
        // natural height, which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Progress callbacks from UploadUtil are ignored; only onUploadDone acts.
     */
    @Override
    public void initUpload(int count) {
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    /**
     * Called by UploadUtil when its upload ends. The result goes to myhandler as a message, with
     * arg1 holding the response code and obj the response text. pd must already exist when this
     * runs.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        pd.dismiss();
        /*发送数据上传完成状态*/
        Message msg=Message.obtain();
        msg.what=UPLOAD_FILE_DONE;
        /*存储上传结果*/
        msg.arg1=responseCode;
        msg.obj=message;
        myhandler.sendMessage(msg);
    }

    /**
     * 图片处理选项
     */
    @Override
    public void onClick(View v) {
        // Dispatches the dialog buttons by view id. Choosing gallery or camera leaves the dialog
        // open; the upload callbacks close it later.
        int id = v.getId();
        if (id == R.id.btn_choose_img) { // 从相册选择
            getPhoto();
        } else if (id == R.id.btn_open_camera) { // 打开相机
            getCamera();
        } else if (id == R.id.btn_cancel) { // 关闭图片弹窗
            mCameraDialog.cancel();
        }
    }

    //从相册获取图片
    private void getPhoto() {
        // ACTION_PICK over external images returns the picked item's Uri in data, which
        // onActivityResult passes to photoClip.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent,PHOTO_REQUEST);
    }

    /**
     * 获取照片
     */
    private void getCamera() {
        // The camera writes to hand.jpg in the app's external files directory, the same file the
        // CAMERA_REQUEST branch looks for.
        File tempFile = new File(activity.getExternalFilesDir(null).getAbsolutePath(), "hand.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri contentUri = getUriForFile(activity, tempFile); //通过FileProvider创建一个content类型的Uri

        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * On API 24 and later, a file Uri given to another app raises FileUriExposedException. A
     * FileProvider content Uri is built instead, and its authority must match a provider declared
     * for the app. Older versions use the plain file Uri. Null arguments throw
     * NullPointerException.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.xy.zuoyebao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * views. Only UPLOAD_FILE_DONE is acted on.
     */
    private Handler myhandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try {
                int what=msg.what;
                switch (what) {
                    case UPLOAD_FILE_DONE:

                        int arg1=msg.arg1;

                        // arg1 equal to 1 means success; obj must then hold JSON with status and,
                        // on 200, ossHead. Other codes are dropped without a message.
                        if(arg1==1){
                            try {
                                JSONObject result = new JSONObject(msg.obj.toString());
                                if (result.getInt("status") == 200) {
                                    user.put("ossHead",result.getString("ossHead"));
                                    dataApp.setUser(user);
                                    if (dataApp.getUser_2().getString("ossHead")!=null&&!dataApp.getUser_2().getString("ossHead").equals("")) {
                                        ImageLoader.getInstance().displayImage(dataApp.getUser_2().getString("ossHead"),faceImg,options,null);
                                    } else {
                                        faceImg.setImageResource(R.mipmap.head);
                                    }
                                }else{
                                    toast(result.getString("message"));
                                }
                            }catch(JSONException e){
                                e.printStackTrace();
                            }
                        }
                    // The UPLOAD_FILE_DONE case has no break of its own and runs into default,
                    // which only breaks.
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    private void initPhotoView (){

    }
}
