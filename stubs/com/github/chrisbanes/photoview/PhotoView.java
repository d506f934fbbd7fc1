// Stand-in for chrisbanes PhotoView 2 (com.github.chrisbanes.photoview.PhotoView): an ImageView that pinch-zooms, pans and double-tap zooms through its scale levels.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix draw = new Matrix();
    private final ScaleGestureDetector scaler;
    private final GestureDetector gestures;
    private float minScale = 1f, midScale = 1.75f, maxScale = 3f;
    private int zoomDuration = 200;
    private boolean allowParentInterceptOnEdge = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(minScale, Math.min(maxScale, scale() * d.getScaleFactor())) / scale();
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                RectF before = bounds();
                zoom.postTranslate(-dx, -dy);
                apply();
                boolean atEdge = bounds().left == before.left && bounds().right == before.right;
                getParent().requestDisallowInterceptTouchEvent(!(allowParentInterceptOnEdge && atEdge && !scaler.isInProgress()));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float s = scale(), target = s < midScale ? midScale : s < maxScale ? maxScale : minScale;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * This setter and the other scale setters accept any values; the library throws
     * IllegalArgumentException unless minimum < medium < maximum.
     */
    public void setMinimumScale(float scale) {
        minScale = scale;
    }

    public void setMediumScale(float scale) {
        midScale = scale;
    }

    public void setMaximumScale(float scale) {
        maxScale = scale;
    }

    public void setScaleLevels(float minimum, float medium, float maximum) {
        minScale = minimum;
        midScale = medium;
        maxScale = maximum;
    }

    public void setZoomTransitionDuration(int millis) {
        zoomDuration = millis;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    private float scale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoomTo(float target, float x, float y) {
        ValueAnimator animator = ValueAnimator.ofFloat(scale(), target);
        animator.setDuration(zoomDuration);
        animator.addUpdateListener(a -> {
            float factor = (float) a.getAnimatedValue() / scale();
            zoom.postScale(factor, factor, x, y);
            apply();
        });
        animator.start();
    }

    /** The drawable's rectangle on screen. */
    private RectF bounds() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        draw.mapRect(rect);
        return rect;
    }

    /** Keeps the image on screen (centred when smaller than the view) and shows it. */
    private void apply() {
        draw.set(base);
        draw.postConcat(zoom);
        RectF r = bounds();
        float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left : r.left > 0 ? -r.left : Math.max(0, getWidth() - r.right);
        float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top : r.top > 0 ? -r.top : Math.max(0, getHeight() - r.bottom);
        zoom.postTranslate(dx, dy);
        draw.set(base);
        draw.postConcat(zoom);
        setImageMatrix(draw);
    }

    /** Fits the drawable into the view, as scale 1. */
    private void fit() {
        Drawable d = getDrawable();
        zoom.reset();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            // This stub always fits with CENTER; the library fits by whatever scale type is set on
            // the view. PhotoView here does not override setScaleType, so setting another type
            // replaces MATRIX and the zoom stops showing.
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (base != null) fit(); // null while ImageView's constructor sets an XML src
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
