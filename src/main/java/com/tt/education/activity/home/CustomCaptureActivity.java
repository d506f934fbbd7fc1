/*
 * Runs a barcode scan screen around a DecoratedBarcodeView, with a CaptureManager that reads the
 * scan options from the launching intent and handles decoding. Each lifecycle, saved-state and
 * permission callback is forwarded to the manager after the base call, and key presses go to the
 * barcode view first. A toolbar back arrow finishes the screen, and a flashlight button toggles
 * the torch, keeping its on or off state only in the text of its label.
 */
package com.tt.education.activity.home;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

public class CustomCaptureActivity extends BaseActivity {

    private DecoratedBarcodeView mBarcodeView;
    private CaptureManager mCaptureManager;
    private Toolbar mToolbar;
    private ImageView flashlightImage;
    private TextView flashlightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs before setContentView, so the status-bar flag is already set when the
        // layout is inflated.
        initWindow();
        setContentView(R.layout.activity_zxing_capture);
        initToolbar();
        mBarcodeView = findViewById(R.id.zxing_barcode_scanner);

        //集中处理CaptureManager的生命周期
        mCaptureManager = new CaptureManager(this, mBarcodeView);
        //初始化并开始解码
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // decode() starts scanning; the manager hands back any result, not code in this class.
        mCaptureManager.decode();

        initView();
    }

    private void initWindow() {
        // The translucent status flag is added only on KitKat and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("二维码扫描");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        flashlightImage = findViewById(R.id.flashlight_image);
        flashlightText = findViewById(R.id.flashlight_text);

        flashlightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasFlash()) {
                    // The torch state is read from the label: the text 轻触关闭 is set only by
                    // turnOnFlashlight, so a match means the torch is on.
                    if ("轻触关闭".equals(flashlightText.getText())) {
                        turnOffFlashlight();
                    } else {
                        turnOnFlashlight();
                    }
                } else {
                    // On devices without the camera-flash feature, a tap only shows a toast.
                    toast("没有监测到手电筒");
                }
            }
        });
    }

    private void turnOnFlashlight() {
        try {
            // setTorchOn runs first, so if it throws, the image and label stay as they were and
            // the next tap tries to turn the torch on again.
            mBarcodeView.setTorchOn();
            flashlightImage.setImageResource(R.mipmap.lighting_open_pic);
            flashlightText.setText("轻触关闭");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnOffFlashlight() {
        try {
            mBarcodeView.setTorchOff();
            flashlightImage.setImageResource(R.mipmap.lighting_close_pic);
            flashlightText.setText("轻触照亮");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCaptureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the barcode view consumes the key; otherwise the default activity
        // handling runs.
        return mBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否有闪光灯功能
     */
    private boolean hasFlash() {
        // Checks only the system camera-flash feature, not which camera the scanner opened.
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
