/*
 * Opens the history, ranking and live-lesson screens directly with the extras they read, over the
 * stub server. History searches week 1, waits for its rows and enters homework 1302 through the
 * button tagged with that id; with the answer sound of 1303 removed, entering it must give the
 * poor-network toast. Rankings read their figures from a JSON string extra, and the pronunciation
 * list loads two rows. The live comment and playback screens render scores and sentence
 * corrections from JSON extras. The server is reset once for the class, so the test that edits the
 * store puts the row back itself.
 */
package com.xy.zuoyebao;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.tt.education.TestSupport;
import com.xy.zuoyebao.history.HistoryActivity;
import com.xy.zuoyebao.history.HistoryInfoActivity;
import com.xy.zuoyebao.live.LiveHomeActivity;
import com.xy.zuoyebao.live.activity.LiveCommentActivity;
import com.xy.zuoyebao.live.activity.LivePlaybackActivity;
import com.xy.zuoyebao.ranking.PronunciationActivity;
import com.xy.zuoyebao.ranking.RankingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

import static com.tt.education.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A14 the history, A16 the rankings and A18 the live lessons' screens, as their intents start them. */
@RunWith(RobolectricTestRunner.class)
public class ZyScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    /** The shown view of that id whose tag is the value. */
    private static View tagged(View v, int id, Object tag) {
        // Checks the view itself before its children; tag must not be null, though the view's tag
        // may be.
        if (v.getId() == id && tag.equals(v.getTag())) return v;
        // Searches depth-first in child order, so the first match in layout order wins.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tagged(((ViewGroup) v).getChildAt(i), id, tag);
                if (found != null) return found;
            }
        // Null when no view in the tree has both the id and the tag.
        return null;
    }

    @Test
    public void historyFindsAWeekAndReviewsADoneHomework() throws Exception {
        TestSupport.logInModule("13900000000");
        HistoryActivity history = TestSupport.start(HistoryActivity.class, new Intent());
        // The week is typed in the form the field expects, here 第1周 for week 1.
        TestSupport.type(history, R.id.week_et, "第1周");
        TestSupport.click(history, R.id.searchBtn);
        ListView list = history.findViewById(R.id.tableView);
        TestSupport.until(() -> list.getAdapter().getCount() == 3 + 2); // three homeworks of week 1, with the list's header and footer
        // Rows are bound after the count is set, so the tagged button is awaited as well.
        TestSupport.until(() -> tagged(list, R.id.enterBtn, "1302") != null);
        tagged(list, R.id.enterBtn, "1302").performClick();
        HistoryInfoActivity info = TestSupport.next(HistoryInfoActivity.class);
        // The title names the course and week, then the highest score, 75.
        assertEquals("启蒙阶段第一册（南方A班）第1周  最高分 75", text(info.getWindow().getDecorView(), R.id.titleLab));
        // Homework 1302 has two questions.
        assertEquals(2, ((ListView) info.findViewById(R.id.questionList)).getAdapter().getCount());
    }

    @Test
    public void aHistorySoundThatCannotLoadIsToldOf() throws Exception {
        TestSupport.logInModule("13900000000");
        Map<String, Object> sound = Store.first("ossObjects", "key", "zy/cat.mp3"); // the answer sound of 1303's question
        // Removing the object makes the sound's download fail.
        Store.table("ossObjects").remove(sound);
        try {
            HistoryActivity history = TestSupport.start(HistoryActivity.class, new Intent());
            TestSupport.type(history, R.id.week_et, "第1周");
            TestSupport.click(history, R.id.searchBtn);
            ListView list = history.findViewById(R.id.tableView);
            TestSupport.until(() -> tagged(list, R.id.enterBtn, "1303") != null);
            tagged(list, R.id.enterBtn, "1303").performClick();
            TestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("当前网络连接质量不佳，请检查后尝试。", ShadowToast.getTextOfLatestToast());
        } finally {
            // Put back even if the test fails, since the store is not reset between tests in this
            // class.
            Store.table("ossObjects").add(sound);
        }
    }

    @Test
    public void rankingsShowTheirFiguresAndTheRecommendedRecordings() throws Exception {
        TestSupport.logInModule("13900000000");
        // dic holds the figures as strings under the lab keys; points_lab1 is the value shown in
        // lab1.
        RankingActivity ranking = TestSupport.start(RankingActivity.class, new Intent().putExtra("dic",
                "{\"points_lab0\":\"1\",\"points_lab1\":\"120\",\"points_lab2\":\"2\",\"points_lab3\":\"260\",\"points_lab6\":\"Bob\",\"points_lab7\":\"Lily\"}"));
        // The school name comes from the logged-in student, since dic has no school.
        assertEquals("120 天天英语滨江校区", text(ranking.getWindow().getDecorView(), R.id.lab1) + " " + text(ranking.getWindow().getDecorView(), R.id.schoolLab));
        PronunciationActivity pro = TestSupport.start(PronunciationActivity.class, new Intent());
        ListView list = pro.findViewById(R.id.tableView);
        // The list is loaded asynchronously, so both the adapter and its two rows are awaited.
        TestSupport.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // lab0 shows the count with its unit, separated by two spaces.
        assertEquals("1  次", text(pro.getWindow().getDecorView(), R.id.lab0));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void liveHomeHasBothTeachersTabsAndTheCommentShowsItsScores() throws Exception {
        TestSupport.logInModule("13900000000");
        LiveHomeActivity home = TestSupport.start(LiveHomeActivity.class, new Intent());
        // Two tabs, one for each teacher.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.live_tablayout)).getTabCount());
        // The name shown is the logged-in student's.
        assertEquals("Bob", text(home.getWindow().getDecorView(), R.id.nameLab));
        LiveCommentActivity comment = TestSupport.start(LiveCommentActivity.class, new Intent().putExtra("commentResponse",
                "{\"result\":{\"comprehension\":90,\"comprehensionDesc\":\"听得懂\",\"overallRating\":88}}"));
        // Only the end is fixed: 90 followed by 分 (points).
        assertTrue(text(comment.getWindow().getDecorView(), R.id.comprehension_score).endsWith("90分"));
        // The average score shows the overall rating, 88.
        assertEquals("88", text(comment.getWindow().getDecorView(), R.id.average_score));
    }

    @Test
    public void livePlaybackShowsTheLessonsSentenceCorrections() throws Exception {
        // No login is needed, because everything shown comes from the extra.
        LivePlaybackActivity playback = TestSupport.start(LivePlaybackActivity.class, new Intent().putExtra("playbackResponse",
                "{\"result\":{\"sentences\":[{\"content\":\"He go to school.\",\"correct\":\"He goes to school.\",\"error\":\"He go to school.\"}]}}"));
        String shown = TestSupport.texts(playback);
        // The shown texts must include the sentence, then the correct and wrong examples with
        // their labels, in that order.
        assertTrue(shown, shown.contains("[He go to school.][正确例句：He goes to school.][错误例句：He go to school.]"));
    }
}
