// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.RadarChart): a web of spokes with each data set drawn as a polygon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();
    private int webColor = Color.rgb(122, 122, 122);
    private float webLineWidth = 2.5f;
    private float cx, cy, radius, yMin, yMax;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    private int count() {
        return data.set(0).values.size();
    }

    private void layoutWeb() {
        cx = getWidth() / 2f;
        cy = (getHeight() - (legend.enabled ? 14 * density : 0)) / 2f;
        radius = Math.min(cx, cy) - 36 * density;
        float[] range = yAxis.range(0, dataBounds()[3]);
        yMin = range[0];
        yMax = range[1];
    }

    /** The point at value v on spoke i. */
    private float[] point(int i, float v) {
        double angle = Math.toRadians(-90 + 360.0 * i / count());
        float r = radius * (v - yMin) / (yMax - yMin);
        return new float[]{cx + (float) Math.cos(angle) * r, cy + (float) Math.sin(angle) * r};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutWeb();
        float d = density;
        int n = count();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setStrokeWidth(webLineWidth * d);
        for (int i = 0; i < n; i++) {
            float[] p = point(i, yMax);
            canvas.drawLine(cx, cy, p[0], p[1], paint);
        }
        float[] levels = yAxis.labelValues(yMin, yMax);
        paint.setStrokeWidth(Math.max(1, webLineWidth * d / 2));
        for (float level : levels) canvas.drawPath(polygon(null, level), paint);
        if (yAxis.enabled && yAxis.drawLabels) {
            textPaint(yAxis.textColor, yAxis.textSize, Paint.Align.LEFT);
            for (float level : levels) {
                float[] p = point(0, level);
                canvas.drawText(yAxis.getValueFormatter().getFormattedValue(level, yAxis), p[0] + 3 * d, p[1], paint);
            }
        }
        for (int s = 0; s < data.size(); s++) {
            RadarDataSet set = (RadarDataSet) data.set(s);
            Path path = polygon(set, 0);
            if (set.drawFilled) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.lineWidth * d);
            paint.setColor(set.color(0));
            canvas.drawPath(path, paint);
            textPaint(set.valueTextColor, set.valueTextSize, Paint.Align.CENTER);
            for (int i = 0; set.drawValues && i < set.values.size(); i++) {
                float[] p = point(i, yMin + (set.values.get(i).getY() - yMin) * phaseY * phaseX);
                canvas.drawText(set.formatValue(set.values.get(i).getY()), p[0], p[1] - 4 * d, paint);
            }
            if (highlight != null && highlight.dataSetIndex == s && set.highlightEnabled) {
                float[] p = position(highlight);
                if (set.drawHighlightIndicators) {
                    paint.setStrokeWidth(d);
                    paint.setColor(set.color(0));
                    canvas.drawLine(cx, cy, p[0], p[1], paint);
                }
                // The highlight circle is always drawn here, while the library draws it only when
                // the data set turns it on, which is off by default.
                paint.setColor(set.highlightCircleFillColor);
                canvas.drawCircle(p[0], p[1], 5 * d, paint);
            }
        }
        if (xAxis.enabled && xAxis.drawLabels) {
            textPaint(xAxis.textColor, xAxis.textSize, Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                float[] p = point(i, yMax + (yMax - yMin) * 18 * d / radius);
                drawLines(canvas, xAxis.getValueFormatter().getFormattedValue(i, xAxis), p[0], p[1]);
            }
        }
    }

    /** The polygon of a data set's values, or of one web level when set is null. */
    private Path polygon(RadarDataSet set, float level) {
        Path path = new Path();
        for (int i = 0; i < count(); i++) {
            float v = set == null ? level : yMin + (set.values.get(i).getY() - yMin) * phaseY * phaseX;
            float[] p = point(i, v);
            if (i == 0) path.moveTo(p[0], p[1]);
            else path.lineTo(p[0], p[1]);
        }
        path.close();
        return path;
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        layoutWeb();
        // Only the first data set can be highlighted here; at the touched spoke, the library picks
        // the data set whose value lies closest to the touch.
        RadarDataSet set = (RadarDataSet) data.set(0);
        if (!set.highlightEnabled) return null;
        double angle = Math.toDegrees(Math.atan2(y - cy, x - cx)) + 90;
        int i = (int) Math.round(((angle % 360 + 360) % 360) * count() / 360.0) % count();
        return new Highlight(i, set.values.get(i).getY(), 0);
    }

    @Override
    protected float[] position(Highlight h) {
        return point((int) h.x, yMin + (h.y - yMin) * phaseY * phaseX);
    }
}
