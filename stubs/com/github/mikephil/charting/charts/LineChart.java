// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.LineChart): lines through the entries over an x axis and two y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends Chart<LineData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final RectF content = new RectF();
    private final ScaleGestureDetector scaler;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBorders;
    private float zoom = 1f;
    private float pan;
    private float lastX;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinch zoom here only stretches the x axis and stops at ten times, whereas the
                // library scales the y axis as well by default.
                zoom = Math.max(1f, Math.min(10f, zoom * detector.getScaleFactor()));
                panBy(0);
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getLineData() {
        return data;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    private void panBy(float dx) {
        pan = Math.max(0, Math.min(content.width() * (zoom - 1), pan + dx));
        invalidate();
    }

    private void computeRange() {
        float[] b = dataBounds(), x = xAxis.range(b[0], b[1]), y = axisLeft.range(b[2], b[3]);
        xMin = x[0];
        xMax = x[1];
        yMin = y[0];
        yMax = y[1];
        float d = density;
        content.set(getPaddingLeft() + (axisLeft.enabled && axisLeft.drawLabels ? 32 : 8) * d, getPaddingTop() + 10 * d,
                getWidth() - getPaddingRight() - (axisRight.enabled && axisRight.drawLabels ? 32 : 8) * d,
                getHeight() - getPaddingBottom() - (xAxis.enabled && xAxis.drawLabels ? 22 : 8) * d - (legend.enabled ? 14 * d : 0));
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width() * zoom - pan;
    }

    private float py(float y, float phase) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height() * phase;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRange();
        float d = density;
        paint.setStrokeWidth(d);
        drawYAxis(canvas, axisLeft, content.left, true);
        drawYAxis(canvas, axisRight, content.right, false);
        if (xAxis.enabled) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            for (float v : xAxis.labelValues(xMin, xMax)) {
                float x = px(v);
                if (x < content.left - 1 || x > content.right + 1) continue;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                if (xAxis.drawGridLines) canvas.drawLine(x, content.top, x, content.bottom, paint);
                textPaint(xAxis.textColor, xAxis.textSize, Paint.Align.CENTER);
                if (xAxis.drawLabels) canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), x, content.bottom + 14 * d, paint);
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        int save = canvas.save();
        canvas.clipRect(content.left - 5 * d, content.top - 20 * d, content.right + 5 * d, content.bottom + 5 * d);
        for (int i = 0; i < data.size(); i++) {
            LineDataSet set = (LineDataSet) data.set(i);
            int count = (int) Math.ceil(set.values.size() * phaseX);
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                Entry e = set.values.get(j);
                if (j == 0) path.moveTo(px(e.getX()), py(e.getY(), phaseY));
                else path.lineTo(px(e.getX()), py(e.getY(), phaseY));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.lineWidth * d);
            paint.setColor(set.color(0));
            canvas.drawPath(path, paint);
            textPaint(set.circleColor, set.valueTextSize, Paint.Align.CENTER);
            for (int j = 0; j < count; j++) {
                Entry e = set.values.get(j);
                float x = px(e.getX()), y = py(e.getY(), phaseY);
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, 4 * d, paint);
                if (set.drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, 2 * d, paint);
                }
                if (set.drawValues) {
                    paint.setColor(set.valueTextColor);
                    canvas.drawText(set.formatValue(e.getY()), x, y - 6 * d, paint);
                }
            }
            // Only a vertical line marks the highlight here, while the library's line data sets
            // draw a horizontal highlight line too by default.
            if (highlight != null && highlight.dataSetIndex == i && set.drawHighlightIndicators) {
                paint.setStrokeWidth(d);
                paint.setColor(Color.rgb(255, 187, 115));
                canvas.drawLine(px(highlight.x), content.top, px(highlight.x), content.bottom, paint);
            }
        }
        canvas.restoreToCount(save);
        paint.setStrokeWidth(d);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, boolean left) {
        if (!axis.enabled) return;
        float d = density;
        float[] range = axis.range(yMin, yMax);
        float min = range[0], max = range[1];
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        for (float v : axis.labelValues(min, max)) {
            float y = content.bottom - (v - min) / (max - min) * content.height();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            if (axis.drawGridLines) canvas.drawLine(content.left, y, content.right, y, paint);
            textPaint(axis.textColor, axis.textSize, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            if (axis.drawLabels) canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), left ? x - 4 * d : x + 4 * d, y + 3 * d, paint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.size(); i++) {
            LineDataSet set = (LineDataSet) data.set(i);
            if (!set.highlightEnabled) continue;
            for (Entry e : set.values) {
                float distance = Math.abs(px(e.getX()) - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        for (Entry e : data.set(h.dataSetIndex).values) if (e.getX() == h.x) return e;
        return super.entryFor(h);
    }

    @Override
    protected float[] position(Highlight h) {
        return new float[]{px(h.x), py(h.y, phaseY)};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled && !isEmpty()) {
            // In this stub, pinchZoom only turns the scale detector on, even when scaling is off;
            // in the library it makes both axes scale together.
            if (scaleEnabled || pinchZoom) scaler.onTouchEvent(event);
            // A drag stops when the finger lifts because this stub has no fling, whereas the
            // library keeps a drag moving and slows it down by default.
            if (dragEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                panBy(lastX - event.getX());
            }
            lastX = event.getX();
        }
        return super.onTouchEvent(event);
    }
}
