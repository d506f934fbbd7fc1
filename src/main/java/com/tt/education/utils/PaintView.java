/*
 * onTouchEvent builds one Path per finger stroke, onDraw repaints every stored path, and clear
 * empties them. The strokes list is the only drawing state, so each redraw rebuilds the whole
 * picture from it.
 */
package com.tt.education.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A handwriting pad: finger strokes drawn in black, lineWidth pixels wide; its drawing cache is
 * what the writing questions compare with the expected letters.
 */
public class PaintView extends View {
    /**
     * Read on every onDraw, so a new width applies to all strokes, old ones included, at the next
     * redraw.
     */
    public int lineWidth = 38;
    private final List<Path> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke still being drawn, or null between strokes; it is also held in strokes.
     */
    private Path current;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is set here rather than in the constructor, so changes to lineWidth take
        // effect.
        paint.setStrokeWidth(lineWidth);
        for (Path path : strokes) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                // Added at once, so the stroke is repainted as it grows during MOVE events.
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                // Guards against a MOVE that arrives after clear() or without a preceding DOWN.
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke; the next stroke needs a new DOWN.
                current = null;
                break;
            default:
                // Other actions, such as CANCEL or a second finger, are declined and cause no
                // redraw.
                return false;
        }
        invalidate();
        // Returning true for DOWN keeps the following MOVE and UP events coming to this view.
        return true;
    }

    /** Wipes the pad. */
    public void clear() {
        strokes.clear();
        current = null;
        invalidate();
    }
}
