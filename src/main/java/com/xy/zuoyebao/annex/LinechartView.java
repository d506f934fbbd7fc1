/*
 * The points are given in pixels at construction and kept by reference. onMeasure sizes the view
 * to the largest x and y, and onDraw fills the closed polygon through all points, then strokes the
 * path from the second point to the next-to-last one.
 */
package com.xy.zuoyebao.annex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import java.util.List;

// fills the closed outline through the given points (pixels) and strokes its top edge
public class LinechartView extends View {
    private final List<Point> points;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinechartView(Context context, List<Point> points) {
        super(context);
        this.points = points;
        fill.setColor(Color.argb(0x66, 0x4C, 0xAF, 0x50));
        line.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        line.setStyle(Paint.Style.STROKE);
        // 3dp at the display's density.
        line.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starting from 0 keeps negative coordinates from giving a negative size; resolveSize then
        // applies the parent's constraints.
        int w = 0, h = 0;
        for (Point p : points) {
            w = Math.max(w, p.x);
            h = Math.max(h, p.y);
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points.isEmpty()) return;
        Path area = new Path();
        Path top = new Path();
        // For example, with (0,100),(10,50),(20,70),(30,100) the fill covers all four points. The
        // stroke runs from (10,50) to (20,70) only, and fewer than three points leave it empty.
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (i == 0) area.moveTo(p.x, p.y);
            else area.lineTo(p.x, p.y);
            // the outline's first and last points lie on the base line
            if (i == 1) top.moveTo(p.x, p.y);
            else if (i > 1 && i < points.size() - 1) top.lineTo(p.x, p.y);
        }
        area.close();
        canvas.drawPath(area, fill);
        canvas.drawPath(top, line);
    }
}
