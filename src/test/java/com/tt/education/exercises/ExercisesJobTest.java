package com.tt.education.exercises;

import android.app.Activity;
import android.content.ClipData;
import android.view.DragEvent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.education.TestSupport;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExercisesJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    /** The shown views of an id name under a root, in drawing order. */
    static List<View> shown(View root, String idName) {
        List<View> out = new ArrayList<>();
        find(root, root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), out);
        return out;
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Taps the n-th shown view of an id, then lets the app run (the clock moves on past the double-tap guards). */
    static void tap(Activity a, String idName, int n) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        shown(a.getWindow().getDecorView(), idName).get(n).performClick();
        TestSupport.settle();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the n-th shown view of one id onto the m-th of another. */
    static void drag(Activity a, String from, int n, String to, int m) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        View target = shown(root, to).get(m);
        touch(shown(root, from).get(n), MotionEvent.ACTION_DOWN, 1, 1);
        ClipData data = ShadowWindowManagerGlobal.getLastDragClipData();
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipData(data).setClipDescription(data.getDescription()).setResult(true).build());
        TestSupport.settle();
    }

    static void record(Activity a) throws InterruptedException {
        tap(a, "btnRecording", 0);
        tap(a, "btnRecording", 0);
    }

    static void next(Activity a) throws InterruptedException {
        tap(a, "btnNext", 0);
    }

    /** Answers the shown question of a type as a pupil would. */
    static void answer(Activity a, int type) throws InterruptedException {
        switch (type) {
            case 1:
                tap(a, "lin", 0);
                break;
            case 3:
                drag(a, "lin", 5, "lin", 0);
                drag(a, "lin", 3, "lin", 1);
                drag(a, "lin", 4, "lin", 2);
                break;
            case 4:
                record(a);
                record(a);
                break;
            case 5:
                tap(a, "lin", 0);
                record(a);
                break;
            case 16:
                record(a);
                break;
            case 19:
                tap(a, "lin", 0);
                tap(a, "lin", 2);
                break;
            default:
        }
    }
}
