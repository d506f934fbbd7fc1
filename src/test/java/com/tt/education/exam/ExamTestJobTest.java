/*
 * Drives the class-test screens end to end under Robolectric against a stub server that is started
 * and reset once for the whole class. Each test logs in, reaches a test through open, acts through
 * the ExamScreens helpers, then checks both the intents the app starts and the rows the server
 * stored. Stored rows therefore outlive a test, so assertions filter by task id (801, 802) to keep
 * the tests from seeing each other's records. The heartbeat's reply decides what the next-question
 * arrow does: "0" moves on, "1" raises the auto-submit dialog instead. handIn is the common
 * hand-in path, whose three taps must run in order.
 */
package com.tt.education.exam;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.examoriented.ExamOrientedQuestionListDialogActivity;
import com.tt.education.activity.examoriented.ExamTestQuestionsCompletedActivity;
import com.tt.education.activity.examoriented.ProblemAnalysisDialogActivity;
import com.tt.education.activity.home.ExamTestQuestionsListActivity;
import com.tt.education.activity.home.TriaExamActivity;
import com.tt.education.activity.home.TrialQuestionsActivity;
import com.tt.education.view.FloatBallView;

import stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.tt.education.TestSupport.shown;
import static com.tt.education.TestSupport.texts;
import static com.tt.education.exam.ExamScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class tests: the lists, a timed test and its heartbeat, a graded test's analysis, the stars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // the month's three tests in view
public class ExamTestJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // The reset runs once per class, not before each test, so every route change a test makes
        // must be undone by that test (see the finally block below).
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    /** Opens the n-th test of this month's list (801 running, 802 over and not handed in, 803 over and graded). */
    private static ExamAnswerSheetActivity open(int n) throws InterruptedException {
        // startList waits until a row with "单元测试" shows, so the answer buttons exist before
        // picking the n-th. That index depends on all three rows being shown, which the h900dp
        // qualifier on the class provides.
        ExamTestQuestionsListActivity list = startList(ExamTestQuestionsListActivity.class, new Intent(), "单元测试");
        tap(list.getWindow().getDecorView(), "iv_item_list_exam_test_questions_list_answer_questions", n);
        // Robolectric only records the intent the list fires, so the test starts that intent
        // itself; start also waits until the current question's page is laid out.
        return start(ExamAnswerSheetActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private static void handIn(ExamAnswerSheetActivity s) throws InterruptedException {
        // Each step's view exists only after the previous one: the counter opens the question-list
        // activity, its confirm raises the submit dialog, and that dialog's confirm hands the test
        // in.
        tap(s.findViewById(R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout));
        ExamOrientedQuestionListDialogActivity questions = start(ExamOrientedQuestionListDialogActivity.class, shadowOf(s).getNextStartedActivity());
        tap(questions.findViewById(R.id.tv_activity_exam_oriented_question_list_dialog_confirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm));
    }

    @Test
    public void runningTest_heartbeatLetsAnswerAndHandIn() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        ExamAnswerSheetActivity s = open(0);
        assertEquals("801", s.taskId);
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 0);
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 3);
        next(s); // the heartbeat answers "0": on to question 2
        assertEquals(1, s.topicIndex);
        handIn(s);
        // stored polls until the app's hand-in request has written a row for 801, so exactly one
        // row means the test was handed in once.
        List<Map<String, Object>> records = stored("testRecords", "801");
        assertEquals(1, records.size());
        // The stored score may not be a string, so Store.text converts it before parsing; the 0.01
        // tolerance absorbs float formatting.
        assertEquals(10.0, Double.parseDouble(stubserver.Store.text(records.get(0).get("score"))), 0.01);
        Intent done = shadowOf(s).getNextStartedActivity();
        assertEquals(ExamTestQuestionsCompletedActivity.class.getName(), done.getComponent().getClassName());
        // "1" marks a handed-in test still waiting for grading; the graded test below expects "2".
        assertEquals("1", done.getStringExtra("testType")); // handed in, waiting for the teacher
    }

    /** Leaving a running test saves it; when the save fails the student stays, and the question list still opens. */
    @Test
    public void failedSaveOnLeaving_questionListStillOpens() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        ExamAnswerSheetActivity s = open(0);
        String path = "/student/homeworkclassbusywork/addStudentTestCoursePlanRecord";
        // The original handler is read from the private static ROUTES map so that the finally
        // block can restore it. Without that, later tests on the same server would keep hitting a
        // failing save.
        StubServer.Route save = ReflectionHelpers.<Map<String, StubServer.Route>>getStaticField(StubServer.class, "ROUTES").get(path);
        StubServer.route(path, r -> null); // the server fails (404)
        try {
            tap(s.findViewById(R.id.iv_activity_exam_answer_sheet_back));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel)); // 确认退出
        } finally {
            StubServer.route(path, save);
        }
        // After the failed save, the sheet must still be open and usable, which the next two lines
        // prove by reaching the question list.
        assertFalse(s.isFinishing());
        tap(s.findViewById(R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout));
        assertEquals(ExamOrientedQuestionListDialogActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedTest_autoSubmitsOnTheNextStep() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        ExamAnswerSheetActivity s = open(1);
        next(s); // the heartbeat answers "1": the test is over
        // topicIndex stays 0: for test 802 the arrow does not advance and shows the auto-submit
        // message instead.
        assertEquals(0, s.topicIndex);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("考试已结束，系统自动提交"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm));
        assertEquals(1, stored("testRecords", "802").size());
        assertEquals(ExamTestQuestionsCompletedActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        ExamTestQuestionsListActivity list = startList(ExamTestQuestionsListActivity.class, new Intent(), "单元测试");
        // Reopening the list proves that 802 now shows the answer-again picture; the check
        // compares the drawable's resource id, not its pixels.
        assertEquals(R.mipmap.answer_again_pic, shadowOf(((android.widget.ImageView) shown(list.getWindow().getDecorView(),
                "iv_item_list_exam_test_questions_list_answer_questions").get(1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gradedTest_analysisThroughTheFloatBall_andStarsByTheRules() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        // Overlay drawing is allowed so that the float ball exists; the ball is then reached
        // through FloatBallView's instance and its private ball field.
        ShadowSettings.setCanDrawOverlays(true);
        ExamAnswerSheetActivity s = open(2);
        assertEquals("2", s.busyworkStatus);
        View ball = ReflectionHelpers.getField(FloatBallView.getInstance(s), "ball");
        tap(ball);
        Intent analysis = shadowOf(s).getNextStartedActivity();
        assertEquals("1", analysis.getStringExtra("answerType"));
        ProblemAnalysisDialogActivity answers = start(ProblemAnalysisDialogActivity.class, analysis);
        // The message argument is the whole screen text, so a failure shows what was displayed
        // instead of "apple".
        assertTrue(texts(answers.getWindow().getDecorView()), texts(answers.getWindow().getDecorView()).contains("apple"));

        handIn(s);
        // The result screen is started after a short delay, so the clock moves on 300 ms before
        // reading the intent from the question-list dialog's static instance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent result = shadowOf(ExamOrientedQuestionListDialogActivity.instance).getNextStartedActivity();
        assertEquals("2", result.getStringExtra("testType"));
        assertEquals(124f, result.getFloatExtra("paperTotalScore", 0), 0.01);
        // paper 701's rule: half a star each 10 % up to 100 %
        float[][] scoreToProgress = {{124, 100}, {87, 70}, {86.7f, 60}, {61.5f, 40}, {12, 0}};
        for (float[] c : scoreToProgress) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), ExamTestQuestionsCompletedActivity.class);
            i.putExtra("testType", "2");
            i.putExtra("totalScore", c[0]);
            i.putExtra("paperTotalScore", 124f);
            RatingBar stars = start(ExamTestQuestionsCompletedActivity.class, i).findViewById(R.id.rb_activity_exam_test_questions_completed);
            // The score goes into the message so that a failing row of the table can be
            // identified.
            assertEquals("score " + c[0], (int) c[1], stars.getProgress());
        }
    }

    @Test
    public void trialExams_listOpensTheExamPage() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        TrialQuestionsActivity trials = startList(TrialQuestionsActivity.class, new Intent(), "期末笔试");
        String shown = texts(trials.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("期中口语测评") && shown.contains("期末笔试"));
        tap(trials.getWindow().getDecorView(), "btn_res", 0);
        Intent exam = shadowOf(trials).getNextStartedActivity();
        assertEquals(TriaExamActivity.class.getName(), exam.getComponent().getClassName());
        // The URL carries the exam id 851 and studentId 1001, the same student id the correction
        // test finds stored with its report.
        assertTrue(exam.getStringExtra("examUrl").contains("/exam/851?studentId=1001"));
    }
}
