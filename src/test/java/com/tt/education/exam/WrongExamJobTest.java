/*
 * Drives the answer sheet in wrong-question correction mode, started with two question ids and an
 * empty paper, class and task. A first question answered right advances after an animation and is
 * reported to the server's examCorrections table with the student's id. A second question answered
 * wrong raises a correction-failed dialog, and its "完成" button ends the run. The completion screen
 * then receives only the count of successful corrections.
 */
package com.tt.education.exam;

import android.content.Intent;
import android.os.Looper;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.examoriented.ExamOrientedAnswerAmendCompletedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.tt.education.TestSupport.texts;
import static com.tt.education.TestSupport.until;
import static com.tt.education.exam.ExamScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Correcting wrong exam questions: a full mark is reported corrected, then the count of corrections. */
@RunWith(RobolectricTestRunner.class)
public class WrongExamJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    @Test
    public void correctWrongQuestions_fullMarkReported_thenCompleted() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExamAnswerSheetActivity.class); // as WrongTaskActivity starts it
        // Two ids make two questions, so the unresolved counter checked below reads "2".
        i.putExtra("questionIds", "9001,9002");
        i.putExtra("isTaskType", "wrongTask");
        i.putExtra("paperId", "");
        i.putExtra("classId", "");
        // isDrag is 2 here, where paper tasks pass 1; page() finds the current question in
        // whichever body is shown.
        i.putExtra("isDrag", 2);
        i.putExtra("taskId", "");
        i.putExtra("busyworkStatus", "");
        ExamAnswerSheetActivity s = start(ExamAnswerSheetActivity.class, i);
        assertEquals("2", ((android.widget.TextView) s.findViewById(R.id.tv_activity_exam_answer_sheet_unresolved_questions_num)).getText().toString());
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 0);
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 3);
        next(s);
        // The sheet advances only after the picture's animation, so the clock moves on 3 s before
        // polling topicIndex.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the "corrected" picture fades in and out
        until(() -> s.topicIndex == 1);
        until(() -> !stubserver.Store.where("examCorrections", "questionId", "9001").isEmpty());
        assertEquals("1001", stubserver.Store.first("examCorrections", "questionId", "9001").get("studentId"));

        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_false", 0); // wrong again
        next(s);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订正失败，请选择"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel)); // 完成
        // A failed correction sends no report, so 9002 has no row.
        assertTrue(stubserver.Store.where("examCorrections", "questionId", "9002").isEmpty());
        Intent done = shadowOf(s).getNextStartedActivity();
        assertEquals(ExamOrientedAnswerAmendCompletedActivity.class.getName(), done.getComponent().getClassName());
        // The count is 1 because only 9001 was corrected.
        assertEquals(1, done.getIntExtra("answerAmendNum", 0));
    }
}
