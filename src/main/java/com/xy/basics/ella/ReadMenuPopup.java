/*
 * Builds a small popup menu whose tvPlaySetting item reports 0 to the callback and then closes the
 * popup. show places the popup near the top-right corner of the window that belowView belongs to.
 */
package com.xy.basics.ella;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.xy.basics.R;

/**
 * 阅读菜单
 */
class ReadMenuPopup {
    private PopupWindow popupWindow;//弹出窗口

    /**
     * 初始化弹窗
     * @param context 上下文环境
     */
    ReadMenuPopup(Context context, final Callback<Integer> callback) {
        // 加载布局
        View popupView = View.inflate(context, R.layout.popup_reader_menu_basics, null);
        //设置监听
        popupView.findViewById(R.id.tvPlaySetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is assigned later in this constructor but is only read here, on a
                // click that happens after construction.
                callback.callback(0);
                popupWindow.dismiss();
            }
        });
        //初始化
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//背景透明色
        // With a background drawable set, a tap outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);//设置是否聚焦，true页面其他地方不可点击，也会影响其他窗口此时的焦点
        popupWindow.setTouchable(true);//设置是否可触摸，
    }

    /**
     * 显示弹窗（在主线程中运行）
     */
    void show(final View belowView) {
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                // TOP|RIGHT makes both offsets count from the top-right corner, 24dp in and 56dp
                // down. At density 2 that is 48 and 112 px. belowView supplies only the window and
                // the context.
                popupWindow.showAtLocation(belowView, Gravity.TOP | Gravity.RIGHT, ReaderUtils.dip2px(belowView.getContext(), 24.0f), ReaderUtils.dip2px(belowView.getContext(), 56.0f));
            }
        });
    }
}
