/*
 * Drives the class-paper screens under Robolectric against a stub server that is started and reset
 * only once for the whole class. Rows a test adds, such as papers 702 and 703, saved caches and
 * submitted records, stay for the tests after it. Tests log in, open ExamAnswerSheetActivity from
 * a paperIntent, answer through the tap, drop, line and type helpers of ExamScreens, and move on
 * with next. Screens that a screen asks to start are launched by hand from its next started
 * intent. Results are read back from the sheet's answer beans and score fields, or from the stub
 * Store tables.
 */
package com.tt.education.exam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.examoriented.ExamOrientedAnswerCompletedActivity;
import com.tt.education.activity.examoriented.ExamOrientedQuestionListDialogActivity;
import com.tt.education.activity.examoriented.ExamOrientedTaskFillVacancyClassificationReadFragment;
import com.tt.education.activity.examoriented.ExamOrientedTaskMeshSelectReadFragment;
import com.tt.education.activity.examoriented.PdfActivity;
import com.tt.education.activity.examoriented.TaskFillVacancyClassificationDialogActivity;
import com.tt.education.activity.home.HistoryTaskNewActivity;
import com.tt.education.activity.home.TaskListActivity;
import com.tt.education.utils.Tools;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.tt.education.TestSupport.texts;
import static com.tt.education.TestSupport.until;
import static com.tt.education.exam.ExamScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class papers: the task list and history, answering every question type, the question list and submitting, a redo, saving and resuming, the PDF. */
@RunWith(RobolectricTestRunner.class)
public class ExamPaperJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    /** Picks the classification answers of one blank in its dialog. */
    private static void classify(ExamAnswerSheetActivity sheet, int blank, int... options) throws InterruptedException {
        // Taps the classification blank at index blank. The sheet only asks for the dialog, so the
        // dialog activity is started by hand from that intent. Each option index is ticked in
        // turn, and confirm must finish the dialog.
        tap(page(sheet), "ll_item_list_task_fill_vacancy_classification_layout", blank);
        TaskFillVacancyClassificationDialogActivity dialog = start(TaskFillVacancyClassificationDialogActivity.class, shadowOf(sheet).getNextStartedActivity());
        for (int o : options) tap(dialog.getWindow().getDecorView(), "tv_item_list_task_fill_vacancy_classification_dialog_text", o);
        tap(dialog.findViewById(R.id.tv_activity_task_fill_vacancy_classification_dialog_confirm));
        assertTrue(dialog.isFinishing());
    }

    /** Answers the 13 questions of paper 701 (one of each answerType) right. */
    static void answerAllRight(ExamAnswerSheetActivity s) throws InterruptedException {
        // Each next moves one page, so the thirteen pages are answered in paper order. Options 0
        // and 3 are both tapped on this first page to earn its full marks.
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 0);
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 3);
        next(s);
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_true", 0);
        next(s);
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_false", 0);
        next(s);
        drop(page(s), 0, "A");
        drop(page(s), 1, "B");
        drop(page(s), 2, "C");
        next(s);
        drop(page(s), 0, "one");
        drop(page(s), 1, "two");
        next(s);
        type(page(s), "et_item_list_exam_oriented_task_fill_in_the_blanks_question_text", 0, "red");
        type(page(s), "et_item_list_exam_oriented_task_fill_in_the_blanks_question_text", 1, "blue");
        next(s);
        classify(s, 0, 0, 2);
        classify(s, 1, 1, 3);
        next(s);
        // The taps come in pairs, 0-4, 1-5 and 2-3, and each pair joins two items with one
        // connection.
        for (int i : new int[]{0, 4, 1, 5, 2, 3}) tap(page(s), "rl_item_task_one_by_one_connection_bg", i);
        next(s);
        line(page(s), 0, 0);
        line(page(s), 0, 2);
        line(page(s), 1, 1);
        next(s);
        type(page(s), "et_fragment_exam_oriented_task_select_fill_vacancy_question_text", 0, "cat");
        tap(page(s), "tv_item_list_exam_oriented_task_select_fill_vacancy_question_text", 0);
        next(s);
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 0);
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_true", 0);
        next(s);
        tap(page(s), "rl_item_list_multiple_choice_table_layout", 0);
        tap(page(s), "rl_item_list_multiple_choice_table_layout", 2);
        Thread.sleep(200); // the grid scores on a thread of its own
        next(s);
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_true", 0);
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_false", 1);
    }

    @Test
    public void newPaper_everyTypeAnsweredRight_submitsFullMarks() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        ExamAnswerSheetActivity s = start(ExamAnswerSheetActivity.class, paperIntent("601", "newTask", "1", null));
        // The window text doubles as the failure message, so a miss shows what was on screen. The
        // counter reads [1/13] when the sheet opens.
        assertTrue(texts(s.getWindow().getDecorView()), texts(s.getWindow().getDecorView()).contains("[1/13]"));
        answerAllRight(s);
        next(s); // on the last question: the question list to hand in
        // The sheet's request to open the question list is started here by hand.
        ExamOrientedQuestionListDialogActivity list = start(ExamOrientedQuestionListDialogActivity.class, shadowOf(s).getNextStartedActivity());
        // The list shows the question numbers under section headings, in paper order.
        assertTrue(texts(list.getWindow().getDecorView()).contains("[一、单项选择][1][二、判断][2][3]"));
        tap(list.findViewById(R.id.tv_activity_exam_oriented_question_list_dialog_confirm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm));

        // Exactly one exam record for busywork 601 must reach the server, with the full 124 marks
        // and one answer entry for each of the 13 pages.
        List<Map<String, Object>> records = stored("examRecords", "601");
        assertEquals(1, records.size());
        assertEquals(124.0, Double.parseDouble(stubserver.Store.text(records.get(0).get("score"))), 0.01);
        List<Map<String, Object>> answers = (List<Map<String, Object>>) records.get(0).get("answerJson");
        assertEquals(13, answers.size());
        for (Map<String, Object> a : answers) {
            // Every answer must be judged full marks (isWrong 0) and flagged as fully answered.
            assertEquals(a.toString(), "0", a.get("isWrong"));
            assertEquals(a.toString(), "1", a.get("isAnsweredAll"));
            assertTrue(a.toString(), Integer.parseInt(stubserver.Store.text(a.get("duration"))) >= 0); // seconds on the question
        }
        // The completed screen is started by the question list, not by the sheet, and carries the
        // total as a float extra.
        Intent done = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamOrientedAnswerCompletedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(124f, done.getFloatExtra("totalScore", 0), 0.01);
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only rows now laid out as children are searched, so a row scrolled out of view is not
        // found and the error lists what was shown.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The seconds a row's deadline line shows ("距离截止时间:1天2小时3分4秒"). */
    static long secondsLeft(View row) {
        // Digits build n. Each non-digit adds n times its unit and resets n. For "1天2小时3分4秒": 天
        // adds 86400, 小 adds 7200, 时 adds 0 because n is already 0, 分 adds 180 and 秒 adds 4,
        // giving 93784. Prefix text and the colon add 0.
        long seconds = 0, n = 0;
        for (char c : ((TextView) row.findViewById(R.id.txt_time)).getText().toString().toCharArray()) {
            if (Character.isDigit(c)) n = n * 10 + c - '0';
            else {
                seconds += n * (c == '天' ? 86400 : c == '小' ? 3600 : c == '分' ? 60 : 1);
                n = 0;
            }
        }
        return seconds;
    }

    @Test
    public void newTaskList_saveAndLeave_resumeFromCache_andPdf() throws Exception {
        TestSupport.logIn("13800000001", "888888"); // student 1003
        TaskListActivity tasks = startList(TaskListActivity.class, new Intent(), "Unit 2 单元测试");
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        assertTrue(texts(row(list, "Unit 2 单元测试")).contains("[未完成]"));
        View paper = row(list, "Unit 2 单元测试");
        // The countdown is read, the main looper is moved on a minute and the row is rebound, as
        // on scroll. The deadline must then show 60 seconds less, within one, so rebinding must
        // not reset it.
        long left = secondsLeft(paper);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        RecyclerView.ViewHolder holder = list.getChildViewHolder(paper);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, holder.getAdapterPosition()); // as when the row scrolls back into view
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left - 60, secondsLeft(paper), 1); // the deadline stays where it was
        tap(row(list, "Unit 2 单元测试"), "btn_res", 0);
        Intent open = shadowOf(tasks).getNextStartedActivity();
        assertEquals("newTask", open.getStringExtra("isTaskType"));
        ExamAnswerSheetActivity s = start(ExamAnswerSheetActivity.class, open);
        // One answer is given and two pages are passed, so the sheet is on its third page when it
        // is left.
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 0);
        next(s);
        next(s);
        // The back arrow asks before leaving, and the cancel button of that dialog is the one that
        // leaves.
        tap(s.findViewById(R.id.iv_activity_exam_answer_sheet_back));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel)); // 确认退出
        assertTrue(s.isFinishing());
        // The cache is written after the sheet finishes, so the test polls until a taskCaches row
        // for 601 appears. It must belong to the logged-in student 1003.
        until(() -> stubserver.Store.first("taskCaches", "busyworkId", "601") != null);
        Map<String, Object> saved = stubserver.Store.first("taskCaches", "busyworkId", "601");
        assertEquals("1003", saved.get("studentId"));

        tasks = startList(TaskListActivity.class, new Intent(), "上次完成");
        list = tasks.findViewById(R.id.recyclerView);
        assertTrue(texts(row(list, "Unit 2 单元测试")).contains("[上次完成2题]"));
        tap(row(list, "Unit 2 单元测试"), "btn_res", 0);
        s = start(ExamAnswerSheetActivity.class, shadowOf(tasks).getNextStartedActivity());
        // The resumed sheet opens at index 2, shown as [3/13], with the first page's chosen answer
        // restored from the cache.
        assertEquals(2, s.topicIndex);
        assertTrue(texts(s.getWindow().getDecorView()).contains("[3/13]"));
        assertEquals("apple", s.listExamAnswerJsonBean.get(0).getMyAnswerList().get(0).getMyAnswer());

        tap(row(list, "Unit 2 单元测试"), "iv_item_new_task_pdf_pic", 0);
        PdfActivity pdf = start(PdfActivity.class, shadowOf(tasks).getNextStartedActivity());
        // The PDF is fetched under pdfFile in the app's external files directory, named after
        // paper 701. The test waits for the file, checks its %PDF- header, then waits for the view
        // to load it.
        File file = new File(pdf.getExternalFilesDir(null), "pdfFile/701.pdf");
        until(file::isFile);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        PDFView view = pdf.findViewById(R.id.pdfView);
        until(() -> view.getPageCount() > 0);
        assertEquals(1, view.getPageCount()); // the paper's one page, opened by the view
    }

    @Test
    public void history_redoHandsInTheScoreOnly() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        HistoryTaskNewActivity history = startList(HistoryTaskNewActivity.class, new Intent(), "Unit 2 单元测试");
        tap(row(history.findViewById(R.id.recyclerView), "Unit 2 单元测试"), "btn_res", 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("historyTask", open.getStringExtra("isTaskType"));
        ExamAnswerSheetActivity s = start(ExamAnswerSheetActivity.class, open);
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 0);
        // The unresolved-count button opens the question list, and the paper is handed in from
        // there with only the first page answered.
        tap(s.findViewById(R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout));
        ExamOrientedQuestionListDialogActivity questions = start(ExamOrientedQuestionListDialogActivity.class, shadowOf(s).getNextStartedActivity());
        tap(questions.findViewById(R.id.tv_activity_exam_oriented_question_list_dialog_confirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm));
        // Two seconds on the main looper let anything posted with a delay after confirm run before
        // the store is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // A redo lands in examHistoryRecords. Its 5 is the part mark that option 0 alone earns, as
        // on question 0 in verifySubmission_judgesEachQuestionAndAddsUp.
        List<Map<String, Object>> redo = stored("examHistoryRecords", "601");
        assertEquals(1, redo.size());
        assertEquals(5.0, Double.parseDouble(stubserver.Store.text(redo.get(0).get("score"))), 0.01);
        assertEquals(ExamOrientedAnswerCompletedActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }

    /** isWrong: 0 full marks, 1 answered for nothing, 2 part marks, 3 not answered; the total adds what each earned. */
    @Test
    public void verifySubmission_judgesEachQuestionAndAddsUp() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        ExamAnswerSheetActivity s = start(ExamAnswerSheetActivity.class, paperIntent("601", "newTask", "1", null));
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 0); // right
        tap(page(s), "tv_item_list_exam_oriented_task_single_choice_question_text", 4); // wrong
        next(s);
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_false", 0); // wrong
        next(s);
        // Question 2 is passed over unanswered.
        next(s);
        drop(page(s), 0, "A");
        drop(page(s), 1, "C"); // wrong slot
        // Four pages forward go from question 3 to question 7, the pairing page.
        for (int i = 0; i < 4; i++) next(s);
        for (int i : new int[]{0, 4, 1, 3}) tap(page(s), "rl_item_task_one_by_one_connection_bg", i); // 猫-cat right, 狗-bird wrong
        // Four more pages reach question 11, the grid.
        for (int i = 0; i < 4; i++) next(s);
        tap(page(s), "rl_item_list_multiple_choice_table_layout", 0);
        tap(page(s), "rl_item_list_multiple_choice_table_layout", 1); // a tick on a cell that is no answer
        Thread.sleep(200);
        // Called directly, so the judged beans and totalScore can be read without the hand-in
        // dialogs.
        s.verifySubmission();

        // These are the pages touched or skipped above: 0 one right and one wrong option, 1 judged
        // wrong, 2 skipped, 3 one slot misplaced, 7 one of three pairings right, 11 a right and a
        // wrong tick, 12 untouched.
        int[] questions = {0, 1, 2, 3, 7, 11, 12};
        String[] isWrong = new String[questions.length];
        for (int i = 0; i < questions.length; i++) isWrong[i] = s.listExamAnswerJsonBean.get(questions[i]).getIsWrong();
        assertArrayEquals(new String[]{"2", "1", "3", "2", "2", "1", "3"}, isWrong);
        assertEquals("3.0", s.listExamAnswerJsonBean.get(7).getScore()); // 9 points over 3 lines, 1 right
        assertEquals("0.0", s.listExamAnswerJsonBean.get(11).getScore()); // 1 right tick less 1 wrong tick, of 2
        // 11 in all: 5 from question 0, 3 from question 3's one right slot and 3 from question 7.
        // Question 11 nets 0, and the rest earn nothing.
        assertEquals(5 + 3 + 3, s.totalScore, 0.01);
    }

    /** Choose-then-write: a wrong word with the right choice, or the wrong choice with the right word, earns nothing. */
    @Test
    public void selectFillVacancy_halfRightEarnsNothing() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        ExamAnswerSheetActivity s = start(ExamAnswerSheetActivity.class, paperIntent("601", "newTask", "1", null));
        // Nine pages forward reach question 9, the choose-then-write page.
        for (int i = 0; i < 9; i++) next(s);
        type(page(s), "et_fragment_exam_oriented_task_select_fill_vacancy_question_text", 0, "dog");
        tap(page(s), "tv_item_list_exam_oriented_task_select_fill_vacancy_question_text", 0); // "is", right
        // The right choice with a wrong word leaves myScore at 0.
        assertEquals("0", s.listExamAnswerJsonBean.get(9).getMyAnswerList().get(0).getMyScore());
        tap(page(s), "tv_item_list_exam_oriented_task_select_fill_vacancy_question_text", 1); // "are", wrong
        type(page(s), "et_fragment_exam_oriented_task_select_fill_vacancy_question_text", 0, "cat");
        // The right word with a wrong choice also leaves it at 0.
        assertEquals("0", s.listExamAnswerJsonBean.get(9).getMyAnswerList().get(0).getMyScore());
    }

    /** A turn of the device rebuilds the answer sheet with the question pages it had shown. */
    @Test
    public void answerSheet_survivesRecreation() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        // open returns the controller, so recreate can rebuild the activity.
        ActivityController<ExamAnswerSheetActivity> c = TestSupport.open(ExamAnswerSheetActivity.class, paperIntent("601", "newTask", "1", null));
        until(() -> page(c.get()) != null);
        // Ten pages forward means the rebuilt sheet has pages beyond the first to restore. Only
        // the "/13]" counter is checked, not which index it lands on.
        for (int i = 0; i < 10; i++) next(c.get());
        c.recreate();
        until(() -> page(c.get()) != null);
        assertTrue(texts(c.get().getWindow().getDecorView()).contains("/13]"));
    }

    /** The read fragments the sheet can hold but builds nowhere, put into it: a turn of the device rebuilds the sheet. */
    @Test
    public void readFragmentsPutInTheSheet_surviveRecreation() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        ActivityController<ExamAnswerSheetActivity> c = TestSupport.open(ExamAnswerSheetActivity.class, paperIntent("601", "newTask", "1", null));
        until(() -> page(c.get()) != null);
        // The fragment arguments come from the stub's questions 9007 and 9012, turned through Gson
        // into the list and map shapes the constructors take.
        Map<String, Object> words = (Map<String, Object>) ((Map<String, Object>) stubserver.Store.first("examQuestions", "questionId", "9007").get("answerContent")).get("answer");
        Map<String, Object> grid = (Map<String, Object>) stubserver.Store.first("examQuestions", "questionId", "9012").get("answerContent");
        // commitNow puts both fragments in the manager at once, so recreate has to restore them
        // along with the sheet's own pages.
        c.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ExamOrientedTaskFillVacancyClassificationReadFragment(Tools.getList(new com.google.gson.Gson().toJson(words.get("list"))), (List<String>) words.get("answerContent"), "7", "(1)"))
                .add(android.R.id.content, new ExamOrientedTaskMeshSelectReadFragment(Tools.getMap(new com.google.gson.Gson().toJson(grid))))
                .commitNow();
        c.recreate();
        until(() -> page(c.get()) != null);
        // The rebuilt sheet opens on its first page.
        assertTrue(texts(c.get().getWindow().getDecorView()).contains("[1/13]"));
    }

    /** Paper 701 copied as paperId with just these questions, opened on the answer sheet as a new task. */
    @SafeVarargs
    private static ExamAnswerSheetActivity sheetOf(String paperId, Map<String, Object>... questions) throws Exception {
        // Paper 701 is copied, so its own row stays unchanged. The store is reset only once for
        // the class, so the copy and its questions remain for later tests, which is why each test
        // uses its own id.
        Map<String, Object> paper = new java.util.LinkedHashMap<>(stubserver.Store.first("examPapers", "paperId", "701"));
        paper.put("paperId", paperId);
        stubserver.Store.table("examPapers").add(paper);
        for (Map<String, Object> q : questions) {
            q.put("paperId", paperId);
            stubserver.Store.table("examQuestions").add(q);
        }
        TestSupport.logIn("13800000000", "123456");
        // The busywork stays 601; only the paperId extra points at the copy.
        Intent i = paperIntent("601", "newTask", "1", null);
        i.putExtra("paperId", paperId);
        return start(ExamAnswerSheetActivity.class, i);
    }

    /** Reading part, true-or-false rows: a row answered before the page was left still counts when another row is tapped on return. */
    @Test
    public void readingJudge_rowsAnsweredBeforeLeavingStillCount() throws Exception {
        Map<String, Object> q = new java.util.LinkedHashMap<>(stubserver.Store.first("examQuestions", "questionId", "9011"));
        // The reading question gets one true-or-false part (answerType 2) with two rows: the first
        // is answered true for 3, the second false for 4.
        q.put("answerContent", Map.of("answer", Map.of("list", List.of(Map.of("ttNum", "1", "subQuestionNum", "(1)", "answerType", "2",
                "answer", Map.of("list", List.of(Map.of("option", "1", "text", "✔", "score", "3"), Map.of("option", "0", "text", "X", "score", "4"))))))));
        // Question 9002 is added as a second page, so next has somewhere to go.
        ExamAnswerSheetActivity s = sheetOf("703", q, new java.util.LinkedHashMap<>(stubserver.Store.first("examQuestions", "questionId", "9002")));
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_true", 0); // right, 3
        next(s);
        // The previous-question button brings the reading page back.
        tap(s.findViewById(R.id.iv_activity_exam_answer_sheet_last_question));
        tap(page(s), "rl_item_list_exam_oriented_task_judge_question_read_false", 1); // right, 4
        // 7.0 is 3 for the row answered before leaving plus 4 for the row tapped on return.
        assertEquals("7.0", s.mapScore11.get("1"));
    }

    /** Reading part, one-to-many lines: after the bin clears the lines, only the lines drawn anew count. */
    @Test
    public void readingLines_clearedLinesNoLongerCount() throws Exception {
        Map<String, Object> q = new java.util.LinkedHashMap<>(stubserver.Store.first("examQuestions", "questionId", "9009"));
        // The one-to-many line content of 9009 is copied and wrapped as part (1) of a reading
        // question, with answerType 11 on the question and 9 on the part.
        Map<String, Object> part = new java.util.LinkedHashMap<>((Map<String, Object>) q.get("answerContent"));
        part.put("ttNum", "1");
        part.put("subQuestionNum", "(1)");
        part.put("answerType", "9");
        q.put("answerType", "11");
        q.put("answerContent", Map.of("answer", Map.of("list", List.of(part))));
        ExamAnswerSheetActivity s = sheetOf("702", q);
        line(page(s), 0, 0); // animal-cat, right
        // The clear button removes the line drawn so far. If that line still counted, the total
        // would be 6.0 instead of 3.0.
        tap(page(s), "iv_task_one_to_many_connections_clear", 0);
        line(page(s), 1, 1); // colour-red, right
        assertEquals("3.0", s.mapScore11.get("0")); // 9 points over 3 right labels, 1 line
    }

    /** A paper the server no longer has: its message shows and the loading dialog closes. */
    @Test
    public void missingPaper_showsTheMessageAndClosesTheLoadingDialog() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        Intent i = paperIntent("601", "newTask", "1", null);
        // The stub store has no paper 799.
        i.putExtra("paperId", "799");
        TestSupport.start(ExamAnswerSheetActivity.class, i);
        // until returns whether the condition came true, so the wait for the toast is itself
        // asserted.
        assertTrue(until(() -> "试卷不存在".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is the loading one, and it must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
