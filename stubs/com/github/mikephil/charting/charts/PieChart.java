// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.PieChart): slices drawn as arcs with their labels; turns with a drag, a tap selects a slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private final RectF oval = new RectF();
    private final float[] extraOffsets = new float[4];
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private float friction = 0.9f;
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float cx, cy, radius, lastAngle, velocity;
    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            rotationAngle += velocity;
            velocity *= friction;
            invalidate();
            if (Math.abs(velocity) > 0.1f) postOnAnimation(this);
        }
    };

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        friction = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    private PieDataSet set() {
        return (PieDataSet) data.set(0);
    }

    private float total() {
        float total = 0;
        for (PieEntry e : set().values) total += e.getY();
        return total == 0 ? 1 : total;
    }

    private void layoutPie() {
        float d = density;
        float left = getPaddingLeft() + extraOffsets[0] * d, top = getPaddingTop() + extraOffsets[1] * d;
        float right = getWidth() - getPaddingRight() - extraOffsets[2] * d;
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * d - (legend.enabled ? 14 * d : 0);
        cx = (left + right) / 2;
        cy = (top + bottom) / 2;
        radius = Math.min(right - left, bottom - top) / 2 - set().selectionShift * d;
        boolean outside = set().xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set().yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        if (outside) radius /= 1 + set().valueLinePart1Length + 0.3f;
    }

    private float mid(int index) {
        float angle = rotationAngle, total = total();
        for (int i = 0; i < index; i++) angle += 360f * set().values.get(i).getY() / total * phaseY;
        return angle + 180f * set().values.get(index).getY() / total * phaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutPie();
        PieDataSet set = set();
        float d = density, total = total(), angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.values.size(); i++) {
            float sweep = 360f * set.values.get(i).getY() / total * phaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float shift = highlight != null && (int) highlight.x == i ? set.selectionShift * d : 0;
            float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            // This stub takes slice space as degrees of arc, capped at half the slice's sweep; the
            // library takes it in dp.
            float space = Math.min(set.sliceSpace, sweep / 2);
            paint.setColor(set.color(i));
            canvas.drawArc(oval, angle + space / 2, sweep - space, true, paint);
            angle += sweep;
        }
        // Only an opaque white hole is drawn here, while the library also draws a half-transparent
        // circle around the hole by default.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2, paint);
            // Here the data set's label is drawn in the hole as centre text; the library shows
            // only the text set as the chart's centre text there.
            if (drawCenterText && set.label != null) {
                textPaint(Color.BLACK, 12, Paint.Align.CENTER);
                drawLines(canvas, set.label, cx, cy);
            }
        }
        for (int i = 0; i < set.values.size(); i++) {
            PieEntry e = set.values.get(i);
            double mid = Math.toRadians(mid(i));
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float inR = drawHole ? radius * 0.75f : radius * 0.6f;
            float lineR = radius * (1 + set.valueLinePart1Length);
            float endX = cx + cos * lineR + (cos >= 0 ? 1 : -1) * radius * set.valueLinePart2Length;
            boolean labelOut = set.xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean valueOut = set.yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            String label = drawEntryLabels ? e.label : null;
            String value = set.drawValues ? set.formatValue(usePercentValues ? e.getY() / total * 100 : e.getY()) : null;
            if ((labelOut && label != null) || (valueOut && value != null)) {
                float startR = radius * set.valueLinePart1OffsetPercentage / 100f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(d);
                paint.setColor(set.valueLineColor);
                canvas.drawLine(cx + cos * startR, cy + sin * startR, cx + cos * lineR, cy + sin * lineR, paint);
                canvas.drawLine(cx + cos * lineR, cy + sin * lineR, endX, cy + sin * lineR, paint);
            }
            float outX = endX + (cos >= 0 ? 4 : -4) * d, outY = cy + sin * lineR;
            Paint.Align outAlign = cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT;
            if (label != null) {
                textPaint(entryLabelColor, entryLabelTextSize, labelOut ? outAlign : Paint.Align.CENTER);
                canvas.drawText(label, labelOut ? outX : cx + cos * inR, labelOut ? outY : cy + sin * inR, paint);
            }
            if (value != null) {
                textPaint(set.valueTextColor, set.valueTextSize, valueOut ? outAlign : Paint.Align.CENTER);
                float below = label != null && labelOut == valueOut ? paint.getTextSize() * 1.2f : 0;
                canvas.drawText(value, valueOut ? outX : cx + cos * inR, (valueOut ? outY : cy + sin * inR) + below, paint);
            }
        }
    }

    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        layoutPie();
        if (!highlightPerTap || Math.hypot(x - cx, y - cy) > radius) return null;
        float angle = ((angleAt(x, y) - rotationAngle) % 360 + 360) % 360, total = total(), start = 0;
        for (int i = 0; i < set().values.size(); i++) {
            float sweep = 360f * set().values.get(i).getY() / total * phaseY;
            if (angle >= start && angle < start + sweep) {
                return highlight != null && (int) highlight.x == i ? null : new Highlight(i, set().values.get(i).getY(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected float[] position(Highlight h) {
        double mid = Math.toRadians(mid((int) h.x));
        return new float[]{cx + (float) Math.cos(mid) * radius * 0.75f, cy + (float) Math.sin(mid) * radius * 0.75f};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled && rotationEnabled && !isEmpty()) {
            layoutPie();
            float angle = angleAt(event.getX(), event.getY());
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(fling);
                velocity = 0;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                velocity = ((angle - lastAngle) % 360 + 540) % 360 - 180;
                rotationAngle += velocity;
                invalidate();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > 1) {
                postOnAnimation(fling);
            }
            lastAngle = angle;
        }
        return super.onTouchEvent(event);
    }
}
