package com.tt.education.exercises;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.ShadowDragClipData;
import com.google.gson.Gson;
import com.tt.education.TestSupport;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.activity.exercises.SaveTaskBean;
import com.tt.education.activity.exercises.WriteActivity;
import com.tt.education.activity.exercises.cont.ExercisesCorrectActivity;
import com.tt.education.activity.home.TaskListActivity;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.utils.BitmapCompare;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static com.tt.education.TestSupport.shown;
import static com.tt.education.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class ExercisesJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    /** The device plays any recording or sound (each a 1.5 s clip). */
    @Before
    public void sounds() {
        TestSupport.playSounds();
    }

    /** The screen the app shows after logging in (it also reads the OSS keys from the version check). */
    static Activity home() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        Activity main = started();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return main;
    }

    /** A screen started from another as the app starts it (MainActivity's startAction). */
    static Activity screen(Activity from, Class<? extends Activity> cls) throws Exception {
        from.startActivity(new Intent(from, cls));
        return started();
    }

    /** Opens a task from a task list by its name, as the pupil taps its button. */
    static Activity open(Activity list, String name) throws Exception {
        for (View row : shown(list.getWindow().getDecorView(), "btn_res")) {
            View r = row;
            while (!(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
            if (texts(r).contains(name)) {
                tap(row);
                return started();
            }
        }
        throw new AssertionError("no task " + name + " in" + texts(list.getWindow().getDecorView()));
    }

    /**
     * A pupil answers the first questions, saves and leaves (TEMPORARYANSWER), comes back to the saved place
     * (the SaveTaskBean round trip), answers every other question type and submits (ADDTASKRECORD); the over screen shows
     * the score, which weighs speech and other answers by the paper's score rule.
     */
    @Test
    public void doSaveResumeAndSubmitSet() throws Exception {
        Activity main = home();
        Activity set = open(screen(main, TaskListActivity.class), "Unit 2 单词跟读");
        for (int t = 1; t <= 3; t++) {
            answer(set, t);
            next(set);
        }
        tap(set, "btn_back", 0);
        tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_rec").get(0));
        TestSupport.settle();
        assertTrue(set.isFinishing());
        Map<String, Object> saved = Store.first("taskCaches", "busyworkId", "602");
        assertEquals("3", new Gson().fromJson(String.valueOf(saved.get("jsonStr")), SaveTaskBean.class).getTaskNum());

        set = open(screen(main, TaskListActivity.class), "Unit 2 单词跟读");
        assertEquals("3", ((TextView) set.findViewById(R.id.txtTaskNum)).getText().toString());
        next(set);
        for (int t = 4; t <= 28; t++) {
            assertEquals(String.valueOf(t), ((TextView) set.findViewById(R.id.txtTaskNum)).getText().toString());
            answer(set, t);
            next(set);
        }
        View submit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(submit).contains("是否确认提交"));
        tap(shown(submit, "btn_ok").get(0));
        TestSupport.settle();
        settle();
        Activity over = started();
        // speech answers (4, 5, 6, 16) score 0 from the silent recorder; the other 24 make 2300 (the role play 0): 0.6 * 0 + 0.4 * 2300 / 24
        assertEquals(38, over.getIntent().getIntExtra("score", -1));
        assertEquals(30, ((RatingBar) over.findViewById(R.id.ratingBar)).getProgress());
        Map<String, Object> record = Store.first("homeworkRecords", "busyworkId", "602");
        assertEquals("38", record.get("indexId"));
        List<Map<String, Object>> answers = (List<Map<String, Object>>) record.get("answerJson");
        assertEquals(28, answers.size());
        assertEquals("A", ((List<Map<String, Object>>) answers.get(0).get("answerDetail")).get(0).get("score")); // answered before the save
        assertEquals("1", answers.get(4).get("isRecord")); // speech scored 0, under the 60 line
        assertEquals("100", answers.get(12).get("score")); // the traced word
        assertEquals("0", answers.get(12).get("isRecord"));
        String audio = (String) ((List<Map<String, Object>>) answers.get(15).get("answerDetail")).get(0).get("encode");
        String key = audio.substring(audio.indexOf(".example/") + 9);
        assertTrue(Store.where("ossObjects", "key", key).size() > 0); // the recording went to the bucket
        assertTrue(Store.where("taskCaches", "busyworkId", "602").isEmpty());
    }

    /** The finished task 600 (paper 700) as its history row gives it. */
    private static MainTaskNewBean doneTask() {
        return new MainTaskNewBean("700", "11", "", "1001", "1", "1", "单词跟读", "Unit 1 单词跟读", "", "0", "3", "2", "95", "600", "1", "1",
                null, "Unit 1 Hello", "0", "40", "3");
    }

    /** Review mode: a finished set redone from the history (typeTask "2") sends only its score (ADDTASKRECORDHISTORY). */
    @Test
    public void redoFinishedSet() throws Exception {
        Activity main = home();
        Intent intent = new Intent(main, ExercisesActivity.class).putExtra("taskBean", doneTask()).putExtra("typeTask", "2");
        main.startActivity(intent);
        Activity set = started();
        for (int t : new int[]{1, 14, 19, 23}) {
            answer(set, t);
            next(set);
        }
        tap(item(set, "recyclerView", 0)); // the picture of a row opens large
        Activity hotspot = started();
        assertTrue(texts(hotspot.getWindow().getDecorView()).contains("apple"));
        answer(set, 25);
        next(set);
        tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_ok").get(0));
        TestSupport.settle();
        settle();
        Activity over = started();
        assertEquals(100, over.getIntent().getIntExtra("score", -1));
        Map<String, Object> redo = Store.first("homeworkHistoryRecords", "taskId", "600");
        assertEquals("100", redo.get("score"));
        assertEquals("11", redo.get("classId"));
        assertTrue(Store.where("homeworkRecords", "busyworkId", "600").isEmpty()); // the first record stays the only one
    }

    /** A turn of the device on the sentence question (a pager of picture pages) rebuilds the set. */
    @Test
    public void sentencePagesSurviveRecreation() throws Exception {
        Activity main = home();
        MainTaskNewBean task = new MainTaskNewBean("702", "11", "", "1001", "1", "1", "单词跟读", "Unit 2 单词跟读", "", "0", "3", "2", "95", "602", "1", "1",
                null, "Unit 2 Pets", "0", "40", "3");
        ActivityController<ExercisesActivity> c = TestSupport.open(ExercisesActivity.class,
                new Intent(main, ExercisesActivity.class).putExtra("taskBean", task).putExtra("typeTask", "2"));
        for (int t = 1; t <= 5; t++) {
            answer(c.get(), t);
            next(c.get());
        }
        assertEquals("6", ((TextView) c.get().findViewById(R.id.txtTaskNum)).getText().toString());
        c.recreate();
        TestSupport.settle();
        settle();
        assertEquals("1", ((TextView) c.get().findViewById(R.id.txtTaskNum)).getText().toString());
    }

    /**
     * Correcting wrong questions: a wrong answer asks to retry or skip; a right one (over the pass line) is
     * reported (RECOMMENDOK); the over screen counts the corrected ones.
     */
    @Test
    public void correctWrongQuestions() throws Exception {
        Activity main = home();
        main.startActivity(new Intent(main, ExercisesCorrectActivity.class).putExtra("falseIds", "8101,8123,8125,8119")
                .putExtra("textbookId", "1").putExtra("volumeId", "1"));
        Activity correct = started();
        tap(item(correct, "recycleView", 1)); // banana: wrong
        next(correct);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(shown(ask, "btn_ok").get(0)); // try again
        tap(item(correct, "recycleView", 0));
        next(correct);
        TestSupport.settle();
        assertEquals(1, Store.where("homeworkCorrections", "questionId", "8101").size());
        answer(correct, 23); // through the word-list dialog of the correct screen
        next(correct);
        TestSupport.settle();
        answer(correct, 25);
        next(correct);
        TestSupport.settle();
        tap(item(correct, "recycleView", 0));
        tap(item(correct, "recycleView", 1)); // A and B: wrong
        next(correct);
        tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_rec").get(0)); // skip: the set ends
        Activity over = started();
        assertTrue(texts(over.getWindow().getDecorView()).contains("恭喜您订正了3题！"));
        assertEquals(3, Store.table("homeworkCorrections").size());
        assertTrue(Store.where("homeworkCorrections", "questionId", "8119").isEmpty());
    }

    /** The handwriting screen compares the drawing with the rendered letters. */
    @Test
    public void writeActivityScoresTracing() throws Exception {
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class).setup().get();
        ShadowLog.clear();
        tap(write, "btn", 0);
        trace(write.findViewById(R.id.img), write.findViewById(R.id.painview));
        tap(write, "btn", 0);
        List<ShadowLog.LogItem> scores = ShadowLog.getLogsForTag("得分");
        assertEquals(0f, Float.parseFloat(scores.get(0).msg), 0f); // nothing drawn yet
        assertTrue(Float.parseFloat(scores.get(1).msg) > 0.15f); // the exercise screen's full-mark band
    }

    /** BitmapCompare: the share of drawn pixels that both images have; -1 for images of different sizes. */
    @Test
    public void bitmapSimilarity() {
        Bitmap a = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888), b = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        assertEquals(0f, BitmapCompare.similarity(a, b), 0f); // both blank
        a.setPixel(0, 0, Color.GRAY);
        a.setPixel(1, 0, Color.GRAY);
        b.setPixel(1, 0, Color.BLACK);
        b.setPixel(2, 1, Color.BLACK);
        assertEquals(1 / 3f, BitmapCompare.similarity(a, b), 1e-6); // one shared of three drawn, colour aside
        assertEquals(1f, BitmapCompare.similarity(a, a.copy(Bitmap.Config.ARGB_8888, false)), 0f);
        assertEquals(-1f, BitmapCompare.similarity(a, Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888)), 0f);
    }

    /** Taps the n-th shown view of an id, then lets the app run (the clock moves on past the double-tap guards). */
    static void tap(Activity a, String idName, int n) throws InterruptedException {
        TestSupport.passTapGuards();
        shown(a.getWindow().getDecorView(), idName).get(n).performClick();
        settle();
    }

    /** Lets the app's timers and animations run out (3 s of its clock); the screen's own steps need no network. */
    static void settle() {
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger on a view (a writing pad or board). */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The screen the app started last, brought up as the app starts it. */
    static Activity started() throws Exception {
        Intent next = TestSupport.started();
        return TestSupport.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static void record(Activity a) throws InterruptedException {
        tap(a, "btnRecording", 0);
        tap(a, "btnRecording", 0);
    }

    static void next(Activity a) throws InterruptedException {
        tap(a, "btnNext", 0);
    }

    /** The k-th item (child) of the shown list or matching view of an id. */
    static View item(Activity a, String idName, int k) {
        List<View> lists = shown(a.getWindow().getDecorView(), idName);
        return ((ViewGroup) lists.get(lists.size() - 1)).getChildAt(k);
    }

    static void tap(View v) throws InterruptedException {
        TestSupport.passTapGuards();
        v.performClick();
        settle();
    }

    static void drag(View from, View to) throws InterruptedException {
        ShadowDragClipData.drag(from, to);
        settle();
    }

    /** Traces the grey letters under a writing pad as a pupil copies them: a stroke along every 6th row of their pixels. */
    static void trace(View letters, View pad) {
        Bitmap b = ((BitmapDrawable) ((ImageView) letters).getDrawable()).getBitmap();
        float sx = pad.getWidth() / (float) b.getWidth(), sy = pad.getHeight() / (float) b.getHeight();
        for (int y = 0; y < b.getHeight(); y += 6)
            for (int x = 0; x < b.getWidth(); x++) {
                if (Color.alpha(b.getPixel(x, y)) == 0) continue;
                int end = x;
                while (end + 1 < b.getWidth() && Color.alpha(b.getPixel(end + 1, y)) != 0) end++;
                touch(pad, MotionEvent.ACTION_DOWN, x * sx, y * sy);
                touch(pad, MotionEvent.ACTION_MOVE, end * sx, y * sy);
                touch(pad, MotionEvent.ACTION_UP, end * sx, y * sy);
                x = end;
            }
    }

    /** Writes the letter l on the handwriting board and picks it from the recognised letters. */
    static void writeL(Activity a) throws InterruptedException {
        View board = shown(a.getWindow().getDecorView(), "gestureView").get(0);
        for (int i = 0; i <= 4; i++) touch(board, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, board.getWidth() / 2f, 40 + i * 50);
        touch(board, MotionEvent.ACTION_UP, board.getWidth() / 2f, 240);
        settle();
        ViewGroup letters = (ViewGroup) shown(a.getWindow().getDecorView(), "gestureText").get(0);
        for (int i = 0; i < letters.getChildCount(); i++)
            if ("l".equals(String.valueOf(((TextView) letters.getChildAt(i)).getText()))) {
                tap(letters.getChildAt(i));
                return;
            }
        throw new AssertionError("l not recognised");
    }

    /** Answers the shown question of a type as a pupil would. */
    static void answer(Activity a, int type) throws Exception {
        switch (type) {
            case 1:
                tap(item(a, "recycleView", 0));
                break;
            case 3:
                drag(item(a, "indexRecyclerView", 2), item(a, "recyclerView", 0));
                drag(item(a, "indexRecyclerView", 0), item(a, "recyclerView", 1));
                drag(item(a, "indexRecyclerView", 1), item(a, "recyclerView", 2));
                break;
            case 4:
            case 6:
                record(a);
                record(a);
                break;
            case 5:
                tap(item(a, "recycleView", 0));
                record(a);
                break;
            case 7:
                tap(item(a, "recycleView", 0));
                tap(item(a, "recycleView", 1));
                break;
            case 8:
                drag(item(a, "indexRecyclerView", 0), item(a, "recyclerView", 0));
                drag(item(a, "indexRecyclerView", 1), item(a, "recyclerView", 1));
                break;
            case 9:
                tap(shown(a.getWindow().getDecorView(), "btnyes").get(0));
                tap(shown(a.getWindow().getDecorView(), "btnno").get(1));
                break;
            case 10:
            case 12:
                tap(shown(a.getWindow().getDecorView(), type == 10 ? "lin" : "lin").get(0));
                writeL(a);
                break;
            case 11:
                drag(item(a, "recyclerView", 1), item(a, "indexRecyclerView", 0));
                drag(item(a, "recyclerView", 1), item(a, "indexRecyclerView", 1));
                drag(item(a, "recyclerView", 0), item(a, "indexRecyclerView", 2));
                break;
            case 13:
                trace(shown(a.getWindow().getDecorView(), "img").get(0), shown(a.getWindow().getDecorView(), "painview").get(0));
                break;
            case 14:
                tap(item(a, "recycleView", 0));
                tap(item(a, "recycleView", 2));
                break;
            case 15:
                tap(item(a, "lineMatchingView", 0));
                tap(item(a, "lineMatchingView", 3));
                tap(item(a, "lineMatchingView", 1));
                tap(item(a, "lineMatchingView", 2));
                break;
            case 16:
            case 2:
                if (shown(a.getWindow().getDecorView(), "btnRecording").size() > 0) record(a);
                break;
            case 17:
                drag(item(a, "recycleView", 0), shown(a.getWindow().getDecorView(), "img").get(0));
                break;
            case 18:
                for (int round = 0; round < 2; round++) {
                    if (round == 1) tap(a, "btnTask18Next", 0);
                    tap(a, "btnRecording", 0);
                    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                    tap(shown(dialog, "dialogBtnRecording").get(0));
                    tap(shown(dialog, "dialogBtnRecording").get(0));
                }
                break;
            case 19:
                tap(item(a, "recycleView", 0));
                tap(item(a, "recycleView", 2));
                break;
            case 20:
                tap(item(a, "recyclerView20Bottom", 2));
                tap(item(a, "recyclerView20Bottom", 0));
                break;
            case 21:
                ((TextView) shown(a.getWindow().getDecorView(), "et_item_task21_text").get(1)).setText("like");
                ((TextView) shown(a.getWindow().getDecorView(), "et_item_task21_text").get(2)).setText("red");
                TestSupport.settle();
                break;
            case 23:
                for (int k = 0; k < 2; k++) {
                    tap(shown(a.getWindow().getDecorView(), "ll_item_task23_layout").get(k));
                    Activity dialog = started();
                    tap(item(dialog, "rlv_task_23_dialog_list", k));
                    tap(dialog, "tv_task_23_dialog_confirm", 0);
                }
                break;
            case 27:
            case 28:
                tap(item(a, "recyclerView", type == 27 ? 0 : 1));
                break;
            case 22:
                tap(item(a, "matchingView", 0));
                tap(item(a, "matchingView", 2));
                tap(item(a, "matchingView", 2));
                tap(item(a, "matchingView", 4));
                tap(item(a, "matchingView", 1));
                tap(item(a, "matchingView", 3));
                tap(item(a, "matchingView", 3));
                tap(item(a, "matchingView", 5));
                break;
            case 24:
                tap(item(a, "recyclerViewWord24Bottom", 1));
                tap(item(a, "recyclerViewWord24Bottom", 0));
                break;
            case 25:
                tap(item(a, "recyclerView", 1));
                tap(item(a, "recyclerView", 5));
                break;
            case 26:
                tap(item(a, "recyclerView26Top", 0));
                tap(item(a, "recyclerView26Bottom", 0));
                tap(item(a, "recyclerView26Top", 1));
                tap(item(a, "recyclerView26Bottom", 1));
                break;
            default:
        }
    }
}
