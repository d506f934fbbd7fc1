/*
 * Base for the app's screens: on creation each instance switches the window to full screen,
 * records the display size into static fields and registers itself in a shared static list that
 * finishAllActivity walks and onDestroy prunes. Subclasses inflate layouts with getDataBinding and
 * then pass the binding to setContentView. Volley failures go through checkError, which reports
 * them through the single static toast and, for some server failures, the upgrade dialog. One
 * loadingDialog per instance is opened by the createLoadingDialog overloads and closed by
 * dismisProgressDialog, which may be called from any thread.
 */
package com.tt.education.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tt.education.R;
import com.tt.education.constans.App;
import com.tt.education.dialog.Dialog_upgrade;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    /**
     * Overwritten by every BaseActivity's onCreate, so these hold the default display's metrics as
     * read by the most recently created screen.
     */
    public static int SCREEN_HEIGHT;
    public static int SCREEN_WIDTH;
    /**
     * Single toast shared by all screens; toast() replaces it and any activity's onDestroy cancels
     * it.
     */
    public static Toast toast;
    private View view;
    /**
     * Static field, so the list is shared by all activities and holds every one that addActivity
     * added.
     */
    static ArrayList<Activity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content view is set.
        StatusBarUtils.fullScreen(this);
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        SCREEN_WIDTH = outMetrics.widthPixels;
        SCREEN_HEIGHT = outMetrics.heightPixels;
        // Paired with removeActivity in onDestroy; without it finishAllActivity would not reach
        // this screen.
        addActivity();
    }

    /**
     * Clamps the input to 10..80, takes t = color / 80 and blends linearly, so at 80 the result is
     * ARGB (180, 10, 10, 0). Example: 40 gives t = 0.5 and (90, 105, 95, 30). Example: 5 is
     * clamped to 10, giving t = 0.125 and (22, 176, 158, 52), because the int casts truncate.
     */
    public int getFilterColor(int color) {
        int finalColor;
        if (color < 10)
            color = 10;
        else if (color > 80)
            color = 80;
        finalColor = Color.argb(
                (int) (180 * (color / 80.0f)),
                (int) (200 - 190 * (color / 80.0f)),
                (int) (180 - 170 * (color / 80.0f)),
                (int) (60 - 60 * (color / 80.0f)));
        return finalColor;
    }

    /**
     * A null error is ignored, and errors of any type other than the four checked here produce no
     * message.
     */
    public void checkError(VolleyError error) {
        if (error != null) {
            if (error instanceof TimeoutError) {
                Log.i("超时", error.toString());
                toast("网络请求超时，请重试！");
            } else if (error instanceof ServerError) {
                Log.i("服务器异常", error.toString());
                // If reading networkResponse throws, the catch opens the upgrade dialog just as a
                // 503 status does.
                try {
                    toast("服务器异常" + error.networkResponse.statusCode);
                    if (error.networkResponse.statusCode == 503) {
                        new Dialog_upgrade(this).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new Dialog_upgrade(this).show();
                }


            } else if (error instanceof NetworkError) {
                toast("请检查网络是否通畅");
            } else if (error instanceof ParseError) {
                toast("数据格式错误");
            }
        }
    }

    /**
     * Inflates against the window's content view only so the root receives layout params for that
     * parent. attachToRoot is false, so nothing is shown until the binding is passed to
     * setContentView(ViewDataBinding).
     */
    public <T extends ViewDataBinding> T getDataBinding(@LayoutRes int layoutResID) {
        ViewGroup viewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
        return DataBindingUtil.inflate(getLayoutInflater(),
                layoutResID, viewGroup, false);
    }

    /**
     * Relies on the root's layout params, which getDataBinding supplies by inflating against the
     * content view.
     */
    public void setContentView(ViewDataBinding mBinding) {
        setContentView(mBinding.getRoot(), mBinding.getRoot().getLayoutParams());
        view = mBinding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The toast is static, so this also cancels a message that another screen showed.
        if (toast != null) {
            toast.cancel();
        }
        removeActivity();
    }

    /**
     * 将此activity添加至容器
     */
    public void addActivity() {
        activities.add(this);
    }

    /**
     * Runs from onDestroy; until then the static list keeps a reference to this activity.
     */
    public void removeActivity() {
        activities.remove(this);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // finish only asks the activity to close, and its removal from the list happens later in
        // its own onDestroy, so the list is not modified while this loop runs. Activities already
        // finishing are skipped.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /*
     * 开始Activity
     * */
    public void startAction(Class aClass) {
        // Plain explicit intent with no extras or flags, so this activity stays on the back stack.
        Intent intent = new Intent(this,
                aClass);
        startActivity(intent);

    }

    /**
     * 获得资源文件中的字符串
     */
    public String getResString(int id) {
        return getResources().getString(id);
    }

    /**
     * 获得资源文件中的颜色值
     */
    public int getResColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * 获得资源文件中的图片
     */
    public Drawable getResDrawable(int id) {
        return getResources().getDrawable(id);
    }


    /**
     * toast提示信息
     */
    public static void toast(String toast) {
        try {
            if (BaseActivity.toast == null) {
                BaseActivity.toast = Toast.makeText(App.getContext(), null,
                        Toast.LENGTH_SHORT);
            } else {
                BaseActivity.toast.cancel();
                BaseActivity.toast = Toast.makeText(App.getContext(), null,
                        Toast.LENGTH_SHORT);
            }
            BaseActivity.toast.setText(toast);
            BaseActivity.toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the three createLoadingDialog overloads and dismisProgressDialog, and holds only
     * the latest dialog.
     */
    private Dialog loadingDialog;

    /**
     * All overloads dismiss any earlier loadingDialog before storing the new one, so
     * dismisProgressDialog reaches the only one shown. On failure the previous value, possibly null,
     * is returned.
     */
    public Dialog createLoadingDialog(Context context, String msg, boolean setcan_out) {

        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
            LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
            TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
            tipTextView.setText(msg);// 设置加载信息

            // The earlier dialog is dismissed only after the new view has been inflated, so a
            // failure during inflation leaves it showing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new Dialog(context, R.style.no_border_dialog);// 创建自定义样式dialog

            // setcan_out decides whether the back key can cancel the dialog; the other two
            // overloads fix this to false.
            loadingDialog.setCancelable(setcan_out);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
            loadingDialog.show();
        } catch (Throwable localThrowable) {
            Log.e("dailog", "create dailog fail");
        }

        return loadingDialog;
    }
    /**
     * Works like the context overload but is bound to this activity and can never be cancelled
     * with the back key.
     */
    public Dialog createLoadingDialog(String msg ) {

        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
            TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
            tipTextView.setText(msg);// 设置加载信息

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new Dialog(this, R.style.no_border_dialog);// 创建自定义样式dialog

            loadingDialog.setCancelable(false);// 不可以用“返回键”取消
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
            loadingDialog.show();
        } catch (Throwable localThrowable) {
            Log.e("dailog", "create dailog fail");
        }

        return loadingDialog;
    }
    /**
     * Shows the dialog without tip text. When Tools.isFastDoubleClick() returns true, nothing is
     * created and the current loadingDialog is returned, which may be null or already dismissed.
     */
    public Dialog createLoadingDialog( ) {

        try {
            if (!Tools.isFastDoubleClick()) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new Dialog(this, R.style.no_border_dialog);// 创建自定义样式dialog

                loadingDialog.setCancelable(false);// 不可以用“返回键”取消
                loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
                loadingDialog.show();

            }
        } catch (Throwable localThrowable) {
            Log.e("dailog", "create dailog fail");
        }

        return loadingDialog;
    }

    /**
     * dismis dialog
     */
    public void dismisProgressDialog() {
        // Posted to the UI thread so that network callbacks on other threads can call it. The
        // field is not cleared, so a later call reaches the same dialog again.
        runOnUiThread(() -> {
            try {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                    loadingDialog.dismiss();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Log.e("BaseActivity", "dismis progress dialog fail");
            }
        });
    }
}
