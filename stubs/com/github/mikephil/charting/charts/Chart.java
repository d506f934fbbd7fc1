// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.Chart): a View that draws its data, animates it in and shows a marker on tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density = getResources().getDisplayMetrics().density;
    protected String noDataText = "No chart data available.";
    protected MarkerView marker;
    protected Highlight highlight;
    protected boolean touchEnabled = true;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    private float downX, downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker.getChartView() == null) marker.setChartView(this);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void highlightValues(Highlight[] highlights) {
        select(highlights == null || highlights.length == 0 ? null : highlights[0]);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateX(int durationMillis) {
        animatePhase(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animatePhase(durationMillis, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int durationMillis, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected boolean isEmpty() {
        return data == null || data.size() == 0 || data.set(0).values.isEmpty();
    }

    /** Draws the data sets. */
    protected abstract void drawChart(Canvas canvas);

    /** The entry under a tap, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** Where on screen a highlighted entry is. */
    protected abstract float[] position(Highlight h);

    protected Entry entryFor(Highlight h) {
        return data.set(h.dataSetIndex).values.get((int) h.x);
    }

    protected void select(Highlight h) {
        highlight = h;
        if (h != null && marker != null) marker.refreshContent(entryFor(h), h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawChart(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(10 * density);
        if (legend.enabled) {
            float x = getPaddingLeft() + 4 * density;
            for (int i = 0; i < data.size(); i++) {
                DataSet<?> set = data.set(i);
                if (set.label == null || set.label.isEmpty()) continue;
                paint.setColor(set.color(0));
                canvas.drawRect(x, getHeight() - 12 * density, x + 8 * density, getHeight() - 4 * density, paint);
                paint.setColor(Color.BLACK);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(set.label, x + 12 * density, getHeight() - 4 * density, paint);
                x += paint.measureText(set.label) + 24 * density;
            }
        }
        if (description.enabled && !description.text.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth() - getPaddingRight() - 4 * density, getHeight() - 4 * density, paint);
        }
        if (marker != null && highlight != null) {
            float[] p = position(highlight);
            marker.draw(canvas, p[0], p[1]);
        }
    }

    /** Draws text centred on x, one line per "\n", the first line's baseline at y. */
    protected void drawLines(Canvas canvas, String text, float x, float y) {
        float line = paint.getTextSize() * 1.2f;
        for (String s : text.split("\n")) {
            canvas.drawText(s, x, y, paint);
            y += line;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || isEmpty()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                select(highlightAt(event.getX(), event.getY()));
                performClick();
            }
        }
        return true;
    }
}
