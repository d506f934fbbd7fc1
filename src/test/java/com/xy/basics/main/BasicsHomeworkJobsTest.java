package com.xy.basics.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tt.education.TestSupport;
import com.xy.basics.Bs;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8-J12, J15, J16, J18: the basics homework lists, starting and reviewing a homework, tests, the error book, scores. */
@RunWith(RobolectricTestRunner.class)
public class BasicsHomeworkJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    @Before
    public void login() throws Exception {
        Bs.login("13900000000");
    }

    /** The next started screen once the app has fetched the questions and their audio. */
    private static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> cls) throws Exception {
        Bs.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Bs.next(from, cls);
    }

    @Test
    public void j8j9HomeworkListStartsAHomeworkByParts() throws Exception {
        OralLanguageActivity oral = Bs.start(OralLanguageActivity.class);
        Bs.until(() -> Bs.texts(oral).contains("Unit 2 Animals"));
        String texts = Bs.texts(oral);
        assertTrue(texts, texts.contains("Unit 2 Animals|") && texts.contains("Unit 1 Colours|")); // open, and done
        Bs.click(oral.findViewById(R.id.index_img_2)); // the newest: busywork 1812, words
        WorkIndexActivityJichu index = opened(oral, WorkIndexActivityJichu.class);
        assertEquals(1812, new JSONObject(index.getIntent().getStringExtra("busywork")).getInt("id"));
        LinearLayout parts = index.findViewById(R.id.workIndexParts);
        assertEquals(2, parts.getChildCount()); // 8006 is part 2, 8004's sibling 8006... two classify values
        Bs.click(parts.getChildAt(0));
        Intent work = shadowOf(index).getNextStartedActivity();
        assertEquals(WorkBasicsActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(8, work.getIntExtra("busyworkType", 0));
    }

    @Test
    public void j10PastHomeworkOpensForReview() throws Exception {
        OralLanguageActivity oral = Bs.start(OralLanguageActivity.class);
        Bs.until(() -> oral.findViewById(R.id.index_img_2_end) != null);
        Bs.click(oral.findViewById(R.id.index_img_2_end));
        HistoryIndexActivity history = opened(oral, HistoryIndexActivity.class);
        assertTrue(Bs.texts(history).contains("历史作业"));
        assertTrue(new JSONArray(history.getIntent().getStringExtra("questions")).length() > 0);
    }

    @Test
    public void j11ExamListStartsATest() throws Exception {
        ExaminationActivity exam = Bs.start(ExaminationActivity.class);
        Bs.until(() -> Bs.texts(exam).contains("Unit 1 Test"));
        View start = exam.findViewById(R.id.index_img_2);
        Bs.click(start);
        TestIndexActivity test = opened(exam, TestIndexActivity.class);
        assertTrue(Bs.texts(test).startsWith("测试："));
        assertEquals(2, new JSONArray(test.getIntent().getStringExtra("questions")).length());
    }

    @Test
    public void j12HomeTilesOpenExamsAndOralLanguage() throws Exception {
        MainActivity main = Bs.start(MainActivity.class);
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, new HomeFragment()).commitNow();
        TestSupport.settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Bs.click(main, R.id.home_examination);
        assertEquals(ExaminationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Bs.click(main, R.id.home_orallanguage);
        assertEquals(OralLanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j15ErrorBookRedoesTheWrongQuestions() throws Exception {
        ErrorBasicsActivity errors = Bs.start(ErrorBasicsActivity.class);
        Bs.click(errors, R.id.danyuan);
        Bs.until(() -> Bs.texts(errors).contains("Unit 1 Colours"));
        String texts = Bs.texts(errors);
        assertTrue(texts, texts.contains("Unit 1 Colours|3|1|")); // 8002, 8005, 8006 wrong; 8001 right
        Bs.click(errors.findViewById(R.id.dantitle));
        WorkIndexActivityJichu redo = opened(errors, WorkIndexActivityJichu.class);
        JSONArray questions = new JSONArray(redo.getIntent().getStringExtra("questions"));
        assertEquals(3, questions.length());
        assertEquals("错题重做", ((android.widget.TextView) redo.findViewById(R.id.workIndexTitle)).getText().toString());
    }

    @Test
    public void j16RedoResultShowsTheErrorsLeft() throws Exception {
        Intent it = new Intent().putExtra("questionCount", 5).putExtra("errorQuestions", "[{\"id\":8002},{\"id\":8005}]");
        SuccessForErrorActivity some = Bs.start(SuccessForErrorActivity.class, it);
        assertEquals("2", ((android.widget.TextView) some.findViewById(R.id.lab2)).getText().toString());
        assertEquals("3", ((android.widget.TextView) some.findViewById(R.id.lab3)).getText().toString());
        SuccessForErrorActivity none = Bs.start(SuccessForErrorActivity.class, new Intent().putExtra("questionCount", 5).putExtra("errorQuestions", "[]"));
        assertEquals(View.GONE, none.findViewById(R.id.nowBtn).getVisibility());
    }

    @Test
    public void j18ScoreReportListsFinishedHomework() throws Exception {
        MyInfoScoreActivity score = Bs.start(MyInfoScoreActivity.class);
        Bs.until(() -> Bs.texts(score).contains("分"));
        String texts = Bs.texts(score);
        assertTrue(texts, texts.contains("用时|基础英语第四册（A班）Unit 1 Colours|3分5秒|")); // the newest: busywork 1802, 185 s
        assertEquals(3, texts.split("Unit 1 Colours").length - 1); // the newest above, and the two records
    }
}
