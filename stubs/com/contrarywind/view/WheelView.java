// Stand-in for contrarywind WheelView 4.1 (com.contrarywind.view.WheelView): a scrolling wheel of items that snaps to one and reports it.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int textColorOut = Color.rgb(0xa8, 0xa8, 0xa8);
    private int textColorCenter = Color.rgb(0x2a, 0x2a, 0x2a);
    private String label;
    private int selected;
    private float offset;
    private float lastY, downY;
    private VelocityTracker tracker;
    private ValueAnimator settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2f;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        selected = Math.max(0, Math.min(selected, count() - 1));
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCurrentItem(int index) {
        selected = Math.max(0, Math.min(index, count() - 1));
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The item k places from the selected one, or -1 when a non-cyclic wheel has none there. */
    private int indexAt(int k) {
        int n = count(), i = selected + k;
        if (n == 0) return -1;
        if (cyclic) return (i % n + n) % n;
        return i >= 0 && i < n ? i : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < count(); i++) width = Math.max(width, paint.measureText(text(i)));
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight() + (int) itemHeight, widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private String text(int index) {
        String s = String.valueOf(adapter.getItem(index));
        // This stub appends the label to every item's text; the library by default draws the label
        // once, beside the centre item only.
        return label == null || label.isEmpty() ? s : s + label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f, x = getWidth() / 2f;
        paint.setColor(textColorOut);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        int shift = Math.round(offset / itemHeight);
        for (int k = shift - VISIBLE_ITEMS / 2 - 1; k <= shift + VISIBLE_ITEMS / 2 + 1; k++) {
            int index = indexAt(k);
            if (index < 0) continue;
            float y = center + k * itemHeight - offset;
            paint.setColor(Math.abs(y - center) < itemHeight / 2 ? textColorCenter : textColorOut);
            canvas.drawText(text(index), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settling != null) settling.cancel();
                lastY = downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    target = Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                } else {
                    tracker.computeCurrentVelocity(1000);
                    target = offset - tracker.getYVelocity() * 0.3f;
                }
                settleTo(Math.round(clamp(target) / itemHeight) * itemHeight);
                tracker.recycle();
                tracker = null;
                break;
        }
        return true;
    }

    private float clamp(float value) {
        if (cyclic) return value;
        return Math.max(-selected * itemHeight, Math.min((count() - 1 - selected) * itemHeight, value));
    }

    private void settleTo(final float target) {
        settling = ValueAnimator.ofFloat(offset, target);
        settling.setDuration(200);
        settling.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
            if (a.getAnimatedFraction() >= 1f) {
                int index = indexAt(Math.round(target / itemHeight));
                offset = 0;
                if (index >= 0) selected = index;
                if (listener != null) listener.onItemSelected(selected);
            }
        });
        settling.start();
    }
}
