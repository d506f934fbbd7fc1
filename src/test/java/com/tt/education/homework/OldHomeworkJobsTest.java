/*
 * Drives the old-style homework screens under Robolectric against the test server. The server's
 * Store tables and the app's DataApplication drafts are read back to check what each screen saved
 * or sent. The server starts once for the class, and every test logs in afresh through Hw, which
 * resets the server first, so what one test stores never reaches the next. Most tests follow one
 * path: a list or history screen is started, a row is tapped, the started intent is read, and that
 * intent starts the next screen. Result screens are started with hand-built intents so uploading
 * can be tested on its own.
 */
package com.tt.education.homework;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.home.ChangesActivity;
import com.tt.education.activity.home.HistoryTaskActivity;
import com.tt.education.activity.home.PracticeAnswerListActivity;
import com.tt.education.activity.home.PracticeChangetActivity;
import com.tt.education.activity.home.PracticeChangetOverActivity;
import com.tt.education.activity.home.PracticeOverActivity;
import com.tt.education.activity.home.TaskAnnouncementPreviewActivity;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.WorkActivity;
import com.xy.zuoyebao.work.WorkErrorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The old-style homework (seed 10-tt busyworks 300-303 and 20-homework's 304, questions 2001-2005):
 * the lists, answering in zuoyebao's WorkActivity, the result upload, wrong questions and their correction, history.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeworkJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every test begins with a reset server and the same logged-in
        // student.
        Hw.logIn();
    }

    /** The "play" list's first row tapped: the answering screen's intent. */
    private static Intent openFromList() throws Exception {
        // Type "2" selects the list whose first row is busywork 302, as the first test checks.
        PracticeAnswerListActivity list = TestSupport.start(PracticeAnswerListActivity.class, new Intent().putExtra("type", "2"));
        Hw.tap(list.findViewById(R.id.btn_res));
        // The intent is only returned, not started, so callers can read its extras or start it
        // with a controller they keep.
        return TestSupport.started();
    }

    /**
     * Rows of the server's "hwRecords" table whose busyworkId matches, one row per uploaded
     * result.
     */
    private static List<Map<String, Object>> records(String busyworkId) {
        return Store.where("hwRecords", "busyworkId", busyworkId);
    }

    @Test
    public void theListOpensTheFetchedQuestions() throws Exception {
        PracticeAnswerListActivity list = TestSupport.start(PracticeAnswerListActivity.class, new Intent().putExtra("type", "2"));
        assertTrue(TestSupport.texts(list).contains("[Unit 2 Colors 玩一玩]"));
        // A closed busywork's title must not show in the open list, only in history.
        assertFalse("closed homework is history", TestSupport.texts(list).contains("Unit 1 Hello"));
        Hw.tap(list.findViewById(R.id.btn_res));
        Intent work = TestSupport.started();
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        // The first row's busywork is 302, and its two questions arrive as a JSON string extra,
        // starting with 2003.
        assertEquals(302, work.getIntExtra("busyworkId", 0));
        JSONArray questions = new JSONArray(work.getStringExtra("questions"));
        assertEquals(2, questions.length());
        assertEquals(2003, questions.getJSONObject(0).getInt("id"));
    }

    @Test
    public void anAnswerIsKeptAsADraftThatTheListResumes() throws Exception {
        // A controller is kept, not just the activity, so the test can pause it and make it save
        // its draft.
        ActivityController<WorkActivity> c = TestSupport.open(WorkActivity.class, openFromList());
        // question 1 of 2, listen and choose: the second word is right
        ((ViewGroup) c.get().findViewById(R.id.oll5)).getChildAt(1).performClick();
        // The wait inside nextQuestion lets the screen reach question 2 before the pause.
        Hw.nextQuestion(c.get());
        c.pause();
        // questionIndex 1 is the zero-based index of question 2, the first one not yet answered.
        JSONObject draft = DataApplication.getInstance().getUnfinished(302);
        assertEquals(1, draft.getInt("questionIndex"));

        Intent again = openFromList();
        // The list hands the draft's index on, so the resumed screen opens at question 2, whose
        // word is "banana".
        assertEquals(1, again.getIntExtra("questionIndex", 0));
        WorkActivity resumed = TestSupport.start(WorkActivity.class, again);
        assertEquals("banana", ((TextView) resumed.findViewById(R.id.qtv4)).getText().toString());
        // question 2, read aloud: the recognizer heard nothing, no star; the end goes to the result screen
        Hw.record(resumed);
        Hw.nextQuestion(resumed);
        Intent over = TestSupport.started();
        // Traced: two questions, one right with star 3 and one silent with none, give errorNum 1
        // and score 50, one of two right. The first answer is "B" because the child at index 1 of
        // oll5 was clicked.
        assertEquals("com.tt.education.PracticeOverActivity", over.getAction());
        assertEquals("302", over.getStringExtra("busyworkId"));
        assertEquals("50", over.getStringExtra("score"));
        assertEquals("1", over.getStringExtra("errorNum"));
        JSONArray answers = new JSONArray(over.getStringExtra("questionJson"));
        assertEquals("3", answers.getJSONObject(0).getString("star"));
        assertEquals("B", answers.getJSONObject(0).getString("answer"));
    }

    /**
     * Builds the result screen's intent by hand with the same numbers the answering test produced:
     * two questions, one wrong, score 50, and answers for 2003 and 2004.
     */
    private static Intent result(String busyworkId, String type) {
        return new Intent().putExtra("busyworkId", busyworkId).putExtra("type", type).putExtra("questionNum", "2")
                .putExtra("beginTime", "2024-05-01 10:00:00").putExtra("endTime", "2024-05-01 10:05:00").putExtra("errorNum", "1")
                .putExtra("score", "50").putExtra("questionJson", "[{\"questionId\":\"2003\",\"beginTime\":\"\",\"endTime\":\"\",\"star\":\"3\",\"answer\":\"B\"},"
                        + "{\"questionId\":\"2004\",\"beginTime\":\"\",\"endTime\":\"\",\"star\":\"0\",\"answer\":\"\"}]");
    }

    @Test
    public void theResultIsStoredRatedAndItsDraftRemoved() throws Exception {
        // A draft for 302 is seeded first so that its removal after a stored result can be seen.
        DataApplication.getInstance().setUnfinished(302, new JSONArray(), 1, new JSONArray());
        PracticeOverActivity over = TestSupport.start(PracticeOverActivity.class, result("302", "2"));
        assertEquals(1, records("302").size());
        assertEquals("50", records("302").get(0).get("score"));
        // The rating bar's progress equals the score, 50.
        assertEquals(50, ((RatingBar) over.findViewById(R.id.ratingBar)).getProgress());
        assertNull(DataApplication.getInstance().getUnfinished(302));
    }

    @Test
    public void aRefusedResultIsLoggedAndTheDraftsDropped() throws Exception {
        // Two drafts are seeded; the result for 300 is refused, yet the test checks that the draft
        // for 302 is gone too.
        DataApplication.getInstance().setUnfinished(300, new JSONArray(), 1, new JSONArray());
        DataApplication.getInstance().setUnfinished(302, new JSONArray(), 1, new JSONArray());
        PracticeOverActivity over = TestSupport.start(PracticeOverActivity.class, result("300", "1")); // closed three days ago
        // The refused result is still stored as a record, and the refusal is written to
        // "hwErrorLogs" with that message.
        assertEquals(1, records("300").size());
        assertEquals("android-qimeng501", Store.table("hwErrorLogs").get(0).get("errorMsg"));
        assertNull(DataApplication.getInstance().getUnfinished(302));
        assertTrue(over.isFinishing());
    }

    @Test
    public void aRefusedCorrectionKeepsTheHomeworkDrafts() throws Exception {
        DataApplication.getInstance().setUnfinished(302, new JSONArray(), 1, new JSONArray());
        // Unlike a refused result, a refused correction must leave the other homework's draft in
        // place.
        PracticeChangetOverActivity over = TestSupport.start(PracticeChangetOverActivity.class,
                new Intent().putExtra("busyworkId", "20").putExtra("questionJson", "[]")); // the server refuses: no answers
        assertTrue(over.isFinishing());
        assertNotNull(DataApplication.getInstance().getUnfinished(302));
    }

    @Test
    public void anAnswerSoundThatCannotLoadLeavesThePreviewOpen() throws Exception {
        // Robolectric's media player throws this IOException when the banana sound's URL is set as
        // its data source, so the tap below meets a failed load.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://audio-cdn.example/zy/banana.mp3"), new IOException("no network"));
        TaskAnnouncementPreviewActivity preview = TestSupport.start(TaskAnnouncementPreviewActivity.class,
                new Intent().putExtra("type", "max").putExtra("qIds", "2004"));
        ListView answers = preview.findViewById(R.id.mlv_item_list_task_announcement_preview_answer_list);
        // Tapping the first answer row tries to play its sound; settle lets the failure arrive
        // before the check.
        answers.performItemClick(answers.getChildAt(0), 0, 0);
        TestSupport.settle();
        assertFalse(preview.isFinishing());
    }

    @Test
    public void wrongQuestionsArePreviewedAndCorrected() throws Exception {
        ChangesActivity changes = TestSupport.start(ChangesActivity.class, new Intent());
        // The first row of the wrong-question list reads "判断对错" with a count of 2, matching the
        // two ids handed to the preview below.
        assertTrue(TestSupport.texts(changes.findViewById(R.id.recyclerviewMax)).startsWith("[判断对错][2]"));
        // lin_bac's parent is the whole row, which takes the tap.
        Hw.tap((View) changes.findViewById(R.id.lin_bac).getParent()); // the row
        Intent preview = TestSupport.started();
        assertEquals("2002,2005", preview.getStringExtra("qIds"));
        assertTrue(TestSupport.texts(TestSupport.start(TaskAnnouncementPreviewActivity.class, preview)).contains("A dog can fly.][B]"));

        PracticeChangetActivity errors = TestSupport.start(PracticeChangetActivity.class, new Intent().putExtra("type", "2"));
        // Of the two wrong questions, only one is counted in the correction screen of type "2".
        assertEquals("1", ((TextView) errors.findViewById(R.id.txtErrorNum)).getText().toString());
        Hw.tap(errors.findViewById(R.id.btnPractice));
        WorkErrorActivity work = TestSupport.next(WorkErrorActivity.class);
        Hw.tap(work.findViewById(R.id.false54)); // "A dog can fly.": false
        Hw.nextQuestion(work);
        // Answering false is right, so the correction screen ends and starts the correction
        // result, which stores 2005 in "hwCorrections".
        Intent done = TestSupport.started();
        assertEquals("com.tt.education.PracticeChangetOverActivity", done.getAction());
        TestSupport.start(PracticeChangetOverActivity.class, done);
        assertEquals("2005", Store.table("hwCorrections").get(0).get("questionId"));

        PracticeChangetActivity corrected = TestSupport.start(PracticeChangetActivity.class, new Intent().putExtra("type", "2"));
        // The corrected tab shows the count 1 and the row text "订正1题".
        Hw.tap(corrected.findViewById(R.id.btnDingzhengNum));
        assertEquals("1", ((TextView) corrected.findViewById(R.id.txtRevised)).getText().toString());
        assertTrue(TestSupport.texts(corrected).contains("[订正1题]"));
    }

    @Test
    public void aPastHomeworkOpensReadOnly() throws Exception {
        // Type "1" lists past homework; btn_type2 opens one read-only, with submit false and 2005
        // as its first question.
        HistoryTaskActivity history = TestSupport.start(HistoryTaskActivity.class, new Intent().putExtra("type", "1"));
        Hw.tap(history.findViewById(R.id.btn_type2));
        Intent intent = TestSupport.started();
        assertFalse(intent.getBooleanExtra("submit", true));
        assertEquals(2005, new JSONArray(intent.getStringExtra("questions")).getJSONObject(0).getInt("id"));
        WorkActivity work = TestSupport.start(WorkActivity.class, intent);
        Hw.tap(work.findViewById(R.id.false54));
        // The second nextQuestion passes the last question and closes the screen.
        Hw.nextQuestion(work);
        Hw.nextQuestion(work);
        assertTrue(work.isFinishing());
        // Every queued started intent is drained and checked: none may be a result screen, since
        // read-only answers are not uploaded.
        for (Intent i; (i = TestSupport.started()) != null; ) assertFalse("no result upload", String.valueOf(i.getAction()).endsWith("OverActivity"));
        // Id 0 is checked because getIntExtra defaults to 0, the key a draft would take if the
        // read-only intent carried no busywork id.
        assertNull(DataApplication.getInstance().getUnfinished(0));
    }
}
