// Stand-in for haibin CalendarView 3.7 (com.haibin.calendarview.CalendarView): a month grid that marks scheme days, pages by month and reports the picked day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * A single View that draws its own Sunday-first month grid, unlike the library's CalendarView,
 * which is a FrameLayout holding month and week pagers. Here months change with no animation,
 * either through the scroll methods or after a horizontal swipe wider than a quarter of the view.
 * A marked day gets only a small dot in its scheme colour.
 */
public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private int minKey = 19000101, maxKey = 20991231;
    private int shownYear = today.get(java.util.Calendar.YEAR), shownMonth = today.get(java.util.Calendar.MONTH) + 1;
    private Calendar selected = day(shownYear, shownMonth, today.get(java.util.Calendar.DAY_OF_MONTH));
    private float downX, downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /** The first day of a month; months past 12 or below 1 roll into the next or previous year. */
    private static java.util.Calendar monthStart(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        java.util.Calendar min = monthStart(minYear, minMonth), max = monthStart(maxYear, maxMonth);
        minKey = key(min.get(java.util.Calendar.YEAR), min.get(java.util.Calendar.MONTH) + 1,
                Math.min(minDay, min.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        maxKey = key(max.get(java.util.Calendar.YEAR), max.get(java.util.Calendar.MONTH) + 1,
                Math.min(maxDay, max.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes == null ? new HashMap<>() : schemes;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public void scrollToPre() {
        showMonth(shownYear, shownMonth - 1, 0);
    }

    public void scrollToNext() {
        showMonth(shownYear, shownMonth + 1, 0);
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month, day);
    }

    /** Shows a month that lies in the range and selects day, or today or the month's first day in range when day is 0. */
    private void showMonth(int year, int month, int day) {
        java.util.Calendar c = monthStart(year, month);
        int y = c.get(java.util.Calendar.YEAR), m = c.get(java.util.Calendar.MONTH) + 1, last = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        if (key(y, m, last) < minKey || key(y, m, 1) > maxKey) return;
        if (day == 0) day = y == getCurYear() && m == getCurMonth() ? getCurDay() : 1;
        day = Math.max(1, Math.min(day, last));
        int k = Math.max(minKey, Math.min(maxKey, key(y, m, day)));
        shownYear = y;
        shownMonth = m;
        selected = day(y, m, k % 100);
        invalidate();
        if (listener != null) listener.onCalendarSelect(selected, false);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (300 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = cellWidth(), h = cellHeight(), left = getPaddingLeft(), top = getPaddingTop();
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], left + (i + 0.5f) * w, top + h / 2 + textOffset, paint);
        java.util.Calendar c = monthStart(shownYear, shownMonth);
        int first = c.get(java.util.Calendar.DAY_OF_WEEK) - 1, days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float x = left + (cell % 7 + 0.5f) * w, y = top + (cell / 7 + 1.5f) * h;
            int k = key(shownYear, shownMonth, d);
            boolean isSelected = k == key(selected.getYear(), selected.getMonth(), selected.getDay());
            if (isSelected) {
                paint.setColor(Color.rgb(0x57, 0x98, 0xF2));
                canvas.drawCircle(x, y, Math.min(w, h) * 0.4f, paint);
            }
            Calendar scheme = schemes.get(day(shownYear, shownMonth, d).toString());
            if (scheme != null) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(x, y + h * 0.3f, Math.min(w, h) * 0.06f, paint);
            }
            boolean isToday = k == key(getCurYear(), getCurMonth(), getCurDay());
            paint.setColor(isSelected ? Color.WHITE : k < minKey || k > maxKey ? Color.LTGRAY : isToday ? Color.rgb(0x57, 0x98, 0xF2) : Color.BLACK);
            canvas.drawText(String.valueOf(d), x, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                if (dx > 0) scrollToPre();
                else scrollToNext();
            } else if (Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                tap(event.getX(), event.getY());
            }
        }
        return true;
    }

    private void tap(float x, float y) {
        int col = (int) ((x - getPaddingLeft()) / cellWidth()), row = (int) ((y - getPaddingTop()) / cellHeight()) - 1;
        java.util.Calendar c = monthStart(shownYear, shownMonth);
        int d = row * 7 + col - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        if (row < 0 || col > 6 || d < 1 || d > c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) return;
        Calendar picked = day(shownYear, shownMonth, d);
        int k = key(shownYear, shownMonth, d);
        if (k < minKey || k > maxKey) {
            if (listener != null) listener.onCalendarOutOfRange(picked);
            return;
        }
        selected = picked;
        invalidate();
        if (listener != null) listener.onCalendarSelect(picked, true);
    }
}
