package com.tt.education.exam;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static com.tt.education.TestSupport.shown;
import static com.tt.education.TestSupport.texts;
import static com.tt.education.TestSupport.until;

/** What the exam tests do as a user: tap (past the app's 1 s double-tap guard), drag, draw lines. */
final class ExamScreens {

    private ExamScreens() {
    }

    /** A tap as if a second after the last one (the app ignores taps within 1 s), then the app's work and replies. */
    static void tap(View v) throws InterruptedException {
        TestSupport.passTapGuards();
        TestSupport.click(v);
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
        T a = TestSupport.start(c, i);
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
}
