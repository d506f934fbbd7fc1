/*
 * The constructor wires five NumberPicker wheels and the confirm and cancel buttons; show() then
 * seeds the wheels from a date string and opens the dialog. updateDays keeps the day wheel's range
 * matched to the chosen year and month. setCanShowPreciseTime must run before show, because show
 * reads the hour wheel's visibility to choose the parse pattern. Confirm reads the wheels and
 * clamps the result into the range.
 */
package com.tt.education.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.tt.education.R;

import java.util.Calendar;

/**
 * A bottom dialog of wheels (year, month, day and, when precise time is on, hour and minute)
 * limited to [begin, end]; confirming hands the picked time in milliseconds to the callback.
 */
public class CustomDatePicker {
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    /**
     * Only the constructor sets these. The day wheel gets its range only when updateDays runs, on
     * show or on a year or month change.
     */
    private final Dialog dialog;
    private final Callback callback;
    private final long beginTime, endTime;
    private final NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.callback = callback;
        this.beginTime = beginTimestamp;
        this.endTime = endTimestamp;
        dialog = new Dialog(context, R.style.no_border_dialog);
        dialog.setContentView(R.layout.dialog_date_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        year = dialog.findViewById(R.id.np_year);
        month = dialog.findViewById(R.id.np_month);
        day = dialog.findViewById(R.id.np_day);
        hour = dialog.findViewById(R.id.np_hour);
        minute = dialog.findViewById(R.id.np_minute);
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(beginTimestamp);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTimestamp);
        // Only the year wheel is bounded by the range; month, hour and minute always span their
        // full values. Confirm catches out-of-range picks by clamping.
        year.setMinValue(begin.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        // A month's length depends on both year and month. For example, February has 29 days in
        // 2024 and 28 in 2023, so both wheels refit the day wheel.
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> updateDays();
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes seconds and milliseconds, so the result is a whole minute rather than
            // carrying the current clock's seconds.
            picked.clear();
            // Calendar months are 0-based, so wheel value 3 (March) becomes 2. A hidden time wheel
            // counts as 0, which gives midnight of the picked day.
            picked.set(year.getValue(), month.getValue() - 1, day.getValue(),
                    hour.getVisibility() == View.VISIBLE ? hour.getValue() : 0,
                    minute.getVisibility() == View.VISIBLE ? minute.getValue() : 0);
            // Clamps into [beginTime, endTime]. For example, with begin at noon on 5 May, picking
            // 5 May without a time gives midnight, which is below begin, so beginTime itself is
            // reported.
            callback.onTimeSelected(Math.max(beginTime, Math.min(endTime, picked.getTimeInMillis())));
            dialog.dismiss();
        });
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 always exists, so setting it never rolls into the next month. getActualMaximum
        // then gives that month's length.
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMinValue(1);
        // Lowering the max pulls a larger selected day down to it. For example, going from 31
        // January to February 2023 shows 28.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Whether a tap outside or the back key closes the picker. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /** Whether the hour and minute wheels show. */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        hour.setVisibility(visibility);
        minute.setVisibility(visibility);
    }

    /** Whether the wheels wrap around from their last value to the first. */
    public void setScrollLoop(boolean canLoop) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    /** Whether the dialog slides in and out. */
    public void setCanShowAnim(boolean canShowAnim) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
    }

    /** Opens the picker on the given "yyyy-MM-dd[ HH:mm]" time (today when it does not parse), kept within the range. */
    public void show(String dateStr) {
        // The pattern follows the wheels. With the time shown, a date-only string such as
        // "2024-05-06" fails to parse and falls back to now.
        boolean precise = hour.getVisibility() == View.VISIBLE;
        long time = DateFormatUtils.str2Long(dateStr, precise);
        Calendar c = Calendar.getInstance();
        // A result of 0 is treated as "did not parse", so it is replaced by the current time
        // before clamping.
        c.setTimeInMillis(Math.max(beginTime, Math.min(endTime, time == 0 ? System.currentTimeMillis() : time)));
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        // The day wheel's range must be set before day.setValue. Otherwise the value would be
        // clamped to the old range, or to 0 on the first show.
        updateDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        // Set even when these wheels are hidden; confirm ignores them then.
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
        dialog.show();
    }
}
