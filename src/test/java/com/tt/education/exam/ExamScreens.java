package com.tt.education.exam;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.utils.FunctionUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the exam tests do as a user: find shown views, tap (past the app's 1 s double-tap guard), drag, draw lines. */
final class ExamScreens {

    private ExamScreens() {
    }

    static List<View> shown(View root, String idName) {
        List<View> out = new ArrayList<>();
        find(root, root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), out);
        return out;
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (!v.isShown()) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** A tap as if a second after the last one (the app ignores taps within 1 s), then the app's work and replies. */
    static void tap(View v) throws InterruptedException {
        ReflectionHelpers.setStaticField(FunctionUtils.class, "lastClickTime", 0L);
        v.performClick();
        TestSupport.settle();
    }

    static void tap(View root, String idName, int n) throws InterruptedException {
        tap(shown(root, idName).get(n));
    }

    static void type(View root, String idName, int n, String text) throws InterruptedException {
        ((EditText) shown(root, idName).get(n)).setText(text);
        TestSupport.settle();
    }

    /** The page of the question being answered (a paper's, or a correction's in the drag body). */
    static View page(ExamAnswerSheetActivity sheet) {
        RecyclerView body = sheet.findViewById(R.id.rlv_activity_exam_answer_sheet_body);
        if (!body.isShown()) body = sheet.findViewById(R.id.rlv_activity_exam_answer_sheet_drag_body);
        return body.getLayoutManager().findViewByPosition(sheet.topicIndex);
    }

    static void next(ExamAnswerSheetActivity sheet) throws InterruptedException {
        tap(sheet.findViewById(R.id.iv_activity_exam_answer_sheet_next_question));
    }

    /** The answer sheet as the task list starts it for a paper task. */
    static Intent paperIntent(String taskId, String isTaskType, String status, String cache) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExamAnswerSheetActivity.class);
        i.putExtra("paperId", "701");
        i.putExtra("textbookId", "1");
        i.putExtra("classId", "11");
        i.putExtra("taskId", taskId);
        if (cache != null) i.putExtra("CacheContext", cache);
        i.putExtra("isDrag", 1);
        i.putExtra("isTaskType", isTaskType);
        i.putExtra("busyworkStatus", status);
        return i;
    }

    static <T extends Activity> T start(Class<T> c, Intent i) throws InterruptedException {
        T a = Robolectric.buildActivity(c, i).setup().get();
        TestSupport.settle();
        if (a instanceof ExamAnswerSheetActivity) until(() -> page((ExamAnswerSheetActivity) a) != null);
        return a;
    }

    /** Starts a list screen and waits for its rows. */
    static <T extends Activity> T startList(Class<T> c, Intent i, String rowText) throws InterruptedException {
        T a = start(c, i);
        until(() -> texts(a.getWindow().getDecorView()).contains(rowText));
        return a;
    }

    /** Drops a letter on a slot of a drag-sort question, as the drag from the option grid does. */
    static void drop(View page, int slot, String letter) throws InterruptedException {
        RecyclerView slots = page.findViewById(R.id.indexRecyclerView);
        View target = slots.getChildAt(slot);
        ClipData data = ClipData.newPlainText("letter", letter);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
            slots.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipData(data).setClipDescription(data.getDescription())
                    .setX(target.getLeft() + target.getWidth() / 2f).setY(target.getTop() + target.getHeight() / 2f).setResult(true).build());
        TestSupport.settle();
    }

    /** Draws a one-to-many line from a left label to a right label (a touch on each). */
    static void line(View page, int left, int right) throws InterruptedException {
        View v = page.findViewById(R.id.lmv_task_one_to_many_connections);
        for (PointF p : new PointF[]{ReflectionHelpers.<List<PointF>>getField(v, "leftPoints").get(left), ReflectionHelpers.<List<PointF>>getField(v, "rightPoints").get(right)}) {
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        }
        TestSupport.settle();
    }

    /** The answers the server stored in a table for a task, newest last (waiting for the app's request). */
    static List<Map<String, Object>> stored(String table, String taskId) throws InterruptedException {
        until(() -> !stubserver.Store.where(table, "taskId", taskId).isEmpty());
        return stubserver.Store.where(table, "taskId", taskId);
    }

    /** Lets the app work until the condition holds (a reply can take longer than a quiet looper shows), 10 s at most. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            TestSupport.settle();
        }
    }
}
