/*
 * Robolectric tests of the basics homework screens against the stub server's seeded rows, each run
 * after logging the module in as 13900000000. They open the homework, exam, error book, result and
 * score screens, and check what they list and which screen, with which extras, each tap starts.
 * The homework test also answers each part by recording without speech recognition, then checks
 * the recording file and the star summary.
 */
package com.xy.basics.main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.tt.education.TestSupport;
import com.xy.basics.R;
import com.xy.basics.error.ErrorBasicsActivity;
import com.xy.basics.history.HistoryIndexActivity;
import com.xy.basics.my.MyInfoScoreActivity;
import com.xy.basics.score.SuccessForErrorActivity;
import com.xy.basics.workjichu.TestIndexActivity;
import com.xy.basics.workjichu.WorkBasicsActivity;
import com.xy.basics.workjichu.WorkIndexActivityJichu;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basics homework lists, starting and reviewing a homework, tests, the error book, scores. */
@RunWith(RobolectricTestRunner.class)
public class BasicsHomeworkJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        // Reset after starting so the tests read the seeded busywork and answers.
        StubServer.reset();
    }

    @Before
    public void login() throws Exception {
        TestSupport.logInModule("13900000000");
    }

    @Test
    public void j8j9HomeworkListStartsAHomeworkByParts() throws Exception {
        OralLanguageActivity oral = TestSupport.start(OralLanguageActivity.class, null);
        TestSupport.until(() -> TestSupport.texts(oral).contains("Unit 2 Animals"));
        String texts = TestSupport.texts(oral);
        // The assertion checks both unit titles, each as the last text of its entry.
        assertTrue(texts, texts.contains("Unit 2 Animals]") && texts.contains("Unit 1 Colours]")); // open, and done
        TestSupport.click(oral.findViewById(R.id.index_img_2)); // the newest: busywork 1812, words
        WorkIndexActivityJichu index = TestSupport.next(WorkIndexActivityJichu.class);
        // The index receives its busywork as JSON text in the intent; its id must be 1812.
        assertEquals(1812, new JSONObject(index.getIntent().getStringExtra("busywork")).getInt("id"));
        LinearLayout parts = index.findViewById(R.id.workIndexParts);
        assertEquals(2, parts.getChildCount()); // words: 8005 is part 12, 8006 part 13
        TestSupport.click(parts.getChildAt(0));
        Intent work = TestSupport.nextIntent(WorkBasicsActivity.class);
        // Type 8 is what the busywork's parts are started with.
        assertEquals(8, work.getIntExtra("busyworkType", 0));
        answer(work); // "yellow" read after its video
        // The recording is saved under the app's external files, in folders named by the main
        // student id and busywork 1812.
        File recording = new File(index.getExternalFilesDir(null), "zuoyebao/telephone" + DataApplicationJichu.getInstance().getMainStuid() + "/busyworkId1812/recordb1812c12q0r0.amr");
        assertTrue(recording.length() > 0);
        TestSupport.click(parts.getChildAt(1));
        answer(TestSupport.nextIntent(WorkBasicsActivity.class)); // "pink"
        // A one-element array lets the lambda set the found intent.
        Intent[] over = {null};
        TestSupport.until(() -> {
            // Each poll drains every started intent and keeps any whose action is the scene-over
            // screen, so other starts in between are skipped.
            for (Intent next; (next = TestSupport.started()) != null; ) if ("com.tt.education.SceneOverActivity".equals(next.getAction())) over[0] = next;
            return over[0] != null;
        });
        // Two questions were answered, one per part.
        assertEquals("2", over[0].getStringExtra("questionNum"));
        assertEquals("2,5,5", over[0].getStringExtra("starNum")); // the homework's stars first (2, as its score is 30-49), then parts 12 and 13: 5 each
    }

    /** A part of one spoken question (the module's own login records without the recognizer): recorded, then handed in. */
    private static void answer(Intent part) throws Exception {
        // Starts the part screen from the intent the index produced.
        WorkBasicsActivity work = TestSupport.start(WorkBasicsActivity.class, part);
        assertEquals(View.VISIBLE, work.findViewById(R.id.recordWithoutSpeechBtn).getVisibility());
        TestSupport.click(work, R.id.recordWithoutSpeechBtn);
        // The wait gives the recording some length, which the file check in the calling test
        // relies on.
        TestSupport.waitMs(1000);
        TestSupport.click(work, R.id.recordWithoutSpeechBtn);
        // Playing the own recording creates the player, which the next line checks.
        TestSupport.click(work, R.id.playMySoundsBtn);
        assertNotNull("the own recording plays", work.mPlayer);
        assertEquals(View.VISIBLE, work.findViewById(R.id.nextBtn).getVisibility());
        TestSupport.click(work, R.id.nextBtn);
        // Handing in the part finishes the screen, returning control to the index.
        TestSupport.until(work::isFinishing);
    }

    @Test
    public void pastHomeworkOpensForReview() throws Exception {
        OralLanguageActivity oral = TestSupport.start(OralLanguageActivity.class, null);
        // The wait lasts until the done homework's review tile exists.
        TestSupport.until(() -> oral.findViewById(R.id.index_img_2_end) != null);
        TestSupport.click(oral.findViewById(R.id.index_img_2_end));
        HistoryIndexActivity history = TestSupport.next(HistoryIndexActivity.class);
        assertTrue(TestSupport.texts(history).contains("历史作业"));
        // The history screen receives a non-empty question list as JSON text.
        assertTrue(new JSONArray(history.getIntent().getStringExtra("questions")).length() > 0);
    }

    @Test
    public void examListStartsATest() throws Exception {
        ExaminationActivity exam = TestSupport.start(ExaminationActivity.class, null);
        TestSupport.until(() -> TestSupport.texts(exam).contains("Unit 1 Test"));
        View start = exam.findViewById(R.id.index_img_2);
        TestSupport.click(start);
        TestIndexActivity test = TestSupport.next(TestIndexActivity.class);
        // The screen's texts begin with the test title label.
        assertTrue(TestSupport.texts(test).startsWith("[测试："));
        // The started test carries its two questions as JSON text.
        assertEquals(2, new JSONArray(test.getIntent().getStringExtra("questions")).length());
    }

    @Test
    public void examScreenShowsThePastHomework() throws Exception {
        ExaminationActivity exam = TestSupport.start(ExaminationActivity.class, null);
        // until's result is the condition and the screen's texts are the failure message, so a
        // failure shows what was listed.
        assertTrue(TestSupport.texts(exam), TestSupport.until(() -> TestSupport.texts(exam).contains("Unit 1 Colours"))); // busywork 1802, done
    }

    @Test
    public void homeTilesOpenExamsAndOralLanguage() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // The home fragment is put into the tab content directly, and commitNow makes its views
        // exist before the clicks.
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, new HomeFragment()).commitNow();
        TestSupport.settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        TestSupport.click(main, R.id.home_examination);
        assertEquals(ExaminationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(main, R.id.home_orallanguage);
        assertEquals(OralLanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorBookRedoesTheWrongQuestions() throws Exception {
        ErrorBasicsActivity errors = TestSupport.start(ErrorBasicsActivity.class, null);
        TestSupport.click(errors, R.id.danyuan);
        TestSupport.until(() -> TestSupport.texts(errors).contains("Unit 1 Colours"));
        String texts = TestSupport.texts(errors);
        // The counts follow the unit title: three wrong and one right.
        assertTrue(texts, texts.contains("Unit 1 Colours][3][1]")); // 8002, 8005, 8006 wrong; 8001 right
        TestSupport.click(errors.findViewById(R.id.dantitle));
        WorkIndexActivityJichu redo = TestSupport.next(WorkIndexActivityJichu.class);
        JSONArray questions = new JSONArray(redo.getIntent().getStringExtra("questions"));
        // The redo carries just the three wrong questions.
        assertEquals(3, questions.length());
        assertEquals("错题重做", ((android.widget.TextView) redo.findViewById(R.id.workIndexTitle)).getText().toString());
    }

    @Test
    public void redoResultShowsTheErrorsLeft() throws Exception {
        // Five questions with two still wrong.
        Intent it = new Intent().putExtra("questionCount", 5).putExtra("errorQuestions", "[{\"id\":8002},{\"id\":8005}]");
        SuccessForErrorActivity some = TestSupport.start(SuccessForErrorActivity.class, it);
        assertEquals("2", ((android.widget.TextView) some.findViewById(R.id.lab2)).getText().toString());
        // The second label shows the remainder: 5 − 2 = 3.
        assertEquals("3", ((android.widget.TextView) some.findViewById(R.id.lab3)).getText().toString());
        SuccessForErrorActivity none = TestSupport.start(SuccessForErrorActivity.class, new Intent().putExtra("questionCount", 5).putExtra("errorQuestions", "[]"));
        // With no errors left, the button for redoing them now is hidden.
        assertEquals(View.GONE, none.findViewById(R.id.nowBtn).getVisibility());
    }

    @Test
    public void scoreReportListsFinishedHomework() throws Exception {
        MyInfoScoreActivity score = TestSupport.start(MyInfoScoreActivity.class, null);
        // The wait lasts until a time, written with 分, is listed.
        TestSupport.until(() -> TestSupport.texts(score).contains("分"));
        String texts = TestSupport.texts(score);
        // 185 s is listed as 3 minutes 5 seconds, right after the time column's header and the
        // homework title.
        assertTrue(texts, texts.contains("用时][基础英语第四册（A班）Unit 1 Colours][3分5秒]")); // the newest: busywork 1802, 185 s
        // Splitting on the title yields one more piece than it has occurrences, so 4 pieces mean 3
        // entries.
        assertEquals(3, texts.split("Unit 1 Colours").length - 1); // the newest above, and the two records
    }
}
