package com.tt.education;

import android.content.ClipData;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drag and drop as a finger does it, on Robolectric's window, which has no drag surface: the data a view starts to drag
 * is kept when it leaves the process (View.startDragAndDrop), and {@link #drag} hands it to the target's drag listener.
 */
@Implements(ClipData.class)
public class ShadowDragClipData {

    private static ClipData dragged;
    @RealObject
    private ClipData real;

    @Implementation
    protected void prepareToLeaveProcess(boolean leavingPackage) {
        dragged = real;
    }

    /** Presses on a view (or the row holding it that starts the drag), moves onto the target (or its row) and lifts there. */
    public static void drag(View from, View to) {
        while (shadowOf(from).getOnTouchListener() == null && from.getParent() instanceof View) from = (View) from.getParent();
        while (dropListener(to) == null && to.getParent() instanceof View) to = (View) to.getParent();
        Object root = from.getViewRootImpl();
        Object surface = ReflectionHelpers.getField(root, "mSurface");
        ImageReader reader = ImageReader.newInstance(16, 16, PixelFormat.RGBA_8888, 1);
        ReflectionHelpers.setField(root, "mSurface", reader.getSurface()); // a drag starts only on a window that shows
        dragged = null;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        try {
            shadowOf(from).getOnTouchListener().onTouch(from, down);
        } finally {
            ReflectionHelpers.setField(root, "mSurface", surface);
            reader.close();
        }
        if (dragged == null) throw new IllegalStateException("nothing was dragged from " + from);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
            to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipData(dragged).setClipDescription(dragged.getDescription()).setResult(true).build());
    }

    private static Object dropListener(View v) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        return info == null ? null : ReflectionHelpers.getField(info, "mOnDragListener");
    }
}
