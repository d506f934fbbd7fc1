/*
 * Drives the personal-center screen: its rows open sub-screens, clear the cache, or zip and upload
 * the app's log folder, and a checkbox switches the eye-care service. The eye-care path starts or
 * stops EyeCareService, sending the user to the overlay-permission settings screen first on
 * Android 6.0 and later and finishing the job in onActivityResult. The log upload runs in order:
 * onViewClicked shows a loading dialog, ZipFolder writes the archive through the recursive
 * ZipFiles, then upLogs sends it with the OSS client built in onCreate, and the success, failure
 * and zip-error paths each dismiss the dialog. onActivityResult also takes QR scan results started
 * by initCapture, and the back key needs two presses within two seconds to leave the app.
 */
package com.tt.education.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.CustomCaptureActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.home.WebviewActivity;
import com.tt.education.service.EyeCareService;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MyActivity extends BaseActivity {


    @BindView(R.id.btn_guanyuwomen)
    LinearLayout btnGuanyuwomen;
    @BindView(R.id.btn_yijian)
    LinearLayout btnYijian;
    @BindView(R.id.btn_tingke)
    LinearLayout btnTingke;
    @BindView(R.id.btn_fuwu)
    LinearLayout btnFuwu;
    @BindView(R.id.btn_yinsi)
    LinearLayout btnYinsi;
    @BindView(R.id.btn_zhuanban)
    LinearLayout btnZhuanban;
    @BindView(R.id.btn_zhuanxiao)
    LinearLayout btnZhuanxiao;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.cd_btn1)
    LinearLayout cdBtn1;
    @BindView(R.id.cd_btn2)
    LinearLayout cdBtn2;
    @BindView(R.id.cd_btn3)
    LinearLayout cdBtn3;
    @BindView(R.id.cd_btn4)
    LinearLayout cdBtn4;
    @BindView(R.id.cd_txt1)
    TextView cdTxt1;
    @BindView(R.id.cd_txt2)
    TextView cdTxt2;
    @BindView(R.id.cd_txt3)
    TextView cdTxt3;
    @BindView(R.id.cd_txt4)
    TextView cdTxt4;
    @BindView(R.id.checkbox_message)
    CheckBox checkboxMessage;
    @BindView(R.id.img_cd1)
    ImageView imgCd1;
    @BindView(R.id.img_cd2)
    ImageView imgCd2;
    @BindView(R.id.img_cd3)
    ImageView imgCd3;
    @BindView(R.id.img_cd4)
    ImageView imgCd4;


    /**
     * Set by the first back press and cleared by closeHandler two seconds later; exit() quits only
     * while it is true.
     */
    private boolean isExit;
    /**
     * Built once in onCreate by initOSSClient; upLogs uses it without a null check, so it must
     * exist before any upload.
     */
    private OSSClient oss;

    /**
     * Its only job is clearing isExit when the delayed message posted by exit() arrives, which
     * closes the double-press window.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);//沉浸式
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);

        Tools.startIntentBottm(this, 4);


        // The box is set from whether the service is actually running, not from a stored setting,
        // so it stays true to the service after the screen is recreated.
        boolean isServiceRunning = Tools.isServiceRunning(MyActivity.this, "com.tt.education.service.EyeCareService");
        if (isServiceRunning) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so restoring the state above
        // neither starts nor stops the service; later setChecked calls, such as the one in
        // onActivityResult, do fire it.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    openEyeCareMode();
                } else {
                    //取消时停止护眼服务
                    Intent service = new Intent(MyActivity.this, EyeCareService.class);
                    stopService(service);
                }
            }
        });

        txt_name.setText(BcUtils.getStudentInfo().getStName());

        initOSSClient();
    }


    /**
     * 添加压缩文件
     */
    public void ZipFolder(String srcPath, String destPath) {
        File sourceFile = null;
        ZipOutputStream outputStream = null;
        FileOutputStream fileOutputStream = null;
        // ZipFiles gets the parent directory and the folder's own name separately, so for srcPath
        // .../files/logs it starts with folderPath .../files/ and filePath logs; the archive goes
        // to destPath plus .zip.
        try {

            //压缩文件路径
            fileOutputStream = new FileOutputStream(new File(destPath + ".zip"));
            //实例化该文件IO
            outputStream = new ZipOutputStream(fileOutputStream);
            //文件目录路径
            sourceFile = new File(srcPath);
            //递归文件
            ZipFiles(sourceFile.getParent() + File.separator, sourceFile.getName(), outputStream);
            // finish writes the archive's closing directory and the stream is closed before upLogs
            // reads the file, so only a complete zip is uploaded.
            outputStream.finish();
            outputStream.close();
            Log.i("压缩", "完成");
            // The upload is asynchronous, so the loading dialog stays up until one of its
            // callbacks dismisses it.
            upLogs(destPath + ".zip");
        } catch (Exception e) {
            // ZipFiles swallows its own errors, so only stream creation, finish or close failures
            // arrive here; both streams are closed with their own errors ignored, and the dialog
            // is dismissed because no upload will follow to do it.
            e.printStackTrace();
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception ignored) {
            }
            dismisProgressDialog();
        }
    }

    /**
     * Walks the tree depth first. A file becomes one entry named by its bare file name, so for
     * logs/a.txt and logs/old/b.txt the entries are a.txt and b.txt, with no folder prefix. A
     * directory recurses into each child with a slash added to the path. An exception ends only
     * the call it occurs in, and the caller's loop goes on with the next child.
     */
    private void ZipFiles(String folderPath, String filePath, ZipOutputStream zipOutputSteam) {
        Log.i("压缩", "开始");
        try {
            // Reports the missing log and writes nothing.
            if (zipOutputSteam == null) {
                toast("未找到日志");
                return;
            }
            File folder = new File(folderPath + filePath);
            if (folder.isFile()) {
                //将指定文件进行路径压缩处理
                ZipEntry zipEntry = new ZipEntry(filePath);
                //实例化文件IO
                FileInputStream inputStream = new FileInputStream(folder);
                // The finally block closes the input file even when writing the entry fails.
                try {
                    //压缩文件开始，准备写入文件
                    zipOutputSteam.putNextEntry(zipEntry);
                    //记录字节个数，每次循环置0，将数据输出文件
                    int len;
                    byte[] buffer = new byte[4096];
                    // 当len等于-1视为迭代到了文件末尾
                    while ((len = inputStream.read(buffer)) != -1) {
                        zipOutputSteam.write(buffer, 0, len);
                    }
                } finally {
                    inputStream.close();
                }
                //关闭压缩实体
                zipOutputSteam.closeEntry();
            } else {
                //获取文件目录
                String[] fileList = folder.list();
                // 文件目录为空 创建文件夹并退出循环
                if (fileList.length <= 0) {
                    // A name ending in the separator marks a directory entry, so an empty folder
                    // still appears in the archive; the loop below then does nothing.
                    ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                }
                for (int i = 0; i < fileList.length; i++) {
                    ZipFiles(folderPath + filePath + "/", fileList[i], zipOutputSteam);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initOSSClient() {
        Log.i("初始化oss", "https://" + "oss-cn-zhangjiakou" + ".aliyuncs.com");
        // Connect and socket timeouts are 15000 ms each, with at most 8 concurrent requests and up
        // to 2 retries after a failure; credentials come from the shared Tools.credentialProvider.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), "https://" + "oss-cn-zhangjiakou" + ".aliyuncs.com", Tools.credentialProvider, conf);
    }

    private void upLogs(String cachePath) {
        Log.i("上传路径", cachePath);

        // The object key depends only on the student id, for example Android/APP/StudentId-42.zip
        // for id 42, so every upload for one student uses the same key.
        PutObjectRequest put = new PutObjectRequest("tttxlogs", "Android/APP/StudentId-" + BcUtils.getStudentId() + ".zip", cachePath);


        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; no UI is updated from it.
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The SDK runs the completion callbacks on its own worker thread, so each toast and dialog
        // call is posted through runOnUiThread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("上传成功");
                        Log.e("上传日志UploadSuccess", "UploadSuccess");
                        Log.e("上传日志getETag", result.getETag());
                        Log.e("上传日志getRequestId", result.getRequestId());
                        dismisProgressDialog();
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    // When both exceptions are present, the UI work is left to the
                    // serviceException branch below, so the dialog is dismissed and the toast
                    // shown only once.
                    if (serviceException == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismisProgressDialog();
                                toast("当前网络连接质量不佳，请稍候再试。");
                            }
                        });
                    }
                }
                // Server-side details are logged before the same toast the network case shows.
                if (serviceException != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("上传日志ErrorCode", serviceException.getErrorCode());
                            Log.e("上传日志RequestId6", serviceException.getRequestId());
                            Log.e("上传日志HostId", serviceException.getHostId());
                            Log.e("上传日志RawMessage", serviceException.getRawMessage());
                            dismisProgressDialog();
                            toast("当前网络连接质量不佳，请稍候再试。");
                        }
                    });

                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("头像", BcUtils.getHeadImg());
        // Tools.headRead is a shared flag. When it is set, the avatar is reloaded here and pushed
        // to the static MainActivity.mainActivity, which must already exist. The flag is then
        // cleared so later resumes skip the reload.
        if (Tools.headRead) {

            Tools.loadImgHead(this, BcUtils.getHeadImg(), img_head, true);

            MainActivity.mainActivity.upHead(BcUtils.getHeadImg());

            Tools.headRead = false;
        }

    }


    @OnClick({R.id.btn_guanyuwomen, R.id.btn_yijian, R.id.btn_setup, R.id.btn_tingke, R.id.btn_uplogs, R.id.btn_fuwu, R.id.btn_yinsi, R.id.btnHuanchun, R.id.btn_quanxian, R.id.btnsdkList, R.id.btn_tousu, R.id.btn_zhuanban, R.id.btn_zhuanxiao})
    public void onViewClicked(View view) {
        // btn_fuwu and btn_yinsi open the same web screen, told apart by the type extra 1 or 2,
        // and btn_yijian and btn_tousu both open the feedback screen.
        switch (view.getId()) {
            case R.id.btnsdkList:
                startAction(MySdkListActivity.class);
                break;
            case R.id.btn_fuwu:
                Intent intentfuwu = new Intent(this, MyWebViewInfoActivity.class);
                intentfuwu.putExtra("type", "1");
                startActivity(intentfuwu);
                break;
            case R.id.btn_uplogs:
                try {
                    // The logs folder sits under the app-specific external files directory; any
                    // exception on this path, including a null directory, is printed by the catch
                    // below.
                    String cachePath = getExternalFilesDir(null).getAbsolutePath() + "/logs";
                    File file = new File(cachePath);
                    if (file.exists()) {
                        // The dialog is dismissed later by the upload callbacks or by the error
                        // path in ZipFolder.
                        createLoadingDialog(MyActivity.this, "上传日志中", true);
                        // The destination has no extension yet; ZipFolder adds .zip, giving for
                        // example .../StudentId42.zip.
                        ZipFolder(cachePath, getExternalFilesDir(null).getAbsolutePath() + "/StudentId" + BcUtils.getStudentId());
                    } else {
                        toast("未找到可上传的日志");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_yinsi:
                Intent intent = new Intent(this, MyWebViewInfoActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.btnHuanchun:
                Tools.clearAllCache(this);
                toast("清除缓存成功");
                break;
            case R.id.btn_setup:
                startAction(MySetUpActivity.class);
                break;
            case R.id.btn_quanxian:
                startAction(MyPerMissonActivity.class);
                break;
            case R.id.btn_guanyuwomen:
                startAction(MyAboutActivity.class);
                break;
            case R.id.btn_yijian:
                startAction(MyFeedbackActivity.class);
                break;
            case R.id.btn_tousu:
                startAction(MyFeedbackActivity.class);
                break;
            case R.id.btn_tingke:
                // Only shows a toast.
                toast("停课");
                break;
        }
    }


    /**
     * On API 23 and later the service needs the overlay permission. When it is missing, the
     * settings screen is opened with request code 1234 and the service is started from
     * onActivityResult after a fresh check. Earlier versions start the service directly.
     */
    public void openEyeCareMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    toast("护眼模式请开启悬浮窗权限");
                    Intent intent1 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    startActivityForResult(intent1, 1234);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startService(new Intent(this, EyeCareService.class));
            }
        } else {
            startService(new Intent(this, EyeCareService.class));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again rather than relying on resultCode, because the settings
        // screen reports only whether the user came back.
        if (requestCode == 1234) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    //没有权限
                    toast("授权失败");
                    // Unchecking fires the checkbox listener, which calls stopService on a service
                    // that was never started here.
                    checkbox.setChecked(false);
                    return;
                } else {
                    toast("授权成功");
                }
            }
            startService(new Intent(this, EyeCareService.class));
        } else if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    //没有权限
                    toast("not granted");
                }
            }
        }

        // Every result, including requests 1234 and 10, also reaches IntentIntegrator, which
        // returns null for request codes other than its own scan, so only scan results enter the
        // branch below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                toast("取消扫描");
            } else {
                // Only contents containing this marker are opened, and the whole scanned text is
                // passed on as the sign extra.
                if (result.getContents().contains("tianTong=audioLibrary")) {
                    Intent i = new Intent(this, WebviewActivity.class);
                    i.putExtra("sign", result.getContents());
                    startActivity(i);
                } else {
                    toast("未识别的二维码");
                }
            }
        }
    }

    /**
     * Limits scanning to QR codes on camera 0 with the custom capture screen; the result comes
     * back through onActivityResult.
     */
    public void initCapture() {
        //调用实例化对象
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        //参数是一个集合，在其中配置所有支持的条码格式
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        //设置自定义扫码界面activity
        intentIntegrator.setCaptureActivity(CustomCaptureActivity.class);
        //设置扫描提示语
        intentIntegrator.setPrompt("请将二维码置于取景框内扫描");
        //启用的扫描照相机的ID
        intentIntegrator.setCameraId(0);
        //是否启用声音扫描完成后的“哔哔”声
        intentIntegrator.setBeepEnabled(true);
        //是否允许扫描二维码后的条形码图形输出
        intentIntegrator.setBarcodeImageEnabled(true);
        //启动扫码
        intentIntegrator.initiateScan();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Returning false without calling super keeps the default back action from finishing
            // the screen, so exit() alone decides what happens.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Example: a back press at t=0 sets isExit, shows the hint and schedules the reset for t=2000
     * ms. A second press before then brings the home screen forward and ends the whole process
     * with System.exit(0). A press after the reset starts the window again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            closeHandler.sendEmptyMessageDelayed(0, 2000);

        } else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            System.exit(0);
        }
    }
}
