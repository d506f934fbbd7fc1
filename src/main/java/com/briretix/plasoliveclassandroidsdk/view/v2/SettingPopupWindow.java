package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * Mini-lesson settings beside the control bar: the microphone switch. Its changes go to the
 * recording screen when that screen is the bar's MiniLessonControlBar.Callback.
 */
public class SettingPopupWindow extends PopupWindow {
    private final Switch switchMic;

    public SettingPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_mini_lesson_setting, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        switchMic = getContentView().findViewById(R.id.switch_lesson_mic);
        switchMic.setOnCheckedChangeListener((button, checked) -> {
            if (context instanceof MiniLessonControlBar.Callback) {
                ((MiniLessonControlBar.Callback) context).onMuteMic(!checked);
            }
        });
    }

    /**
     * Shows the settings to the left of the anchor (the bar's settings button).
     */
    public void showMinLisess(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, -getContentView().getMeasuredWidth(), -anchor.getHeight());
    }
}
