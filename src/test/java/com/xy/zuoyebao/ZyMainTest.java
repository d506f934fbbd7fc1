/*
 * Exercises the logged-in main shell against the stub server. The first test uploads and clears a
 * pending client log, matches the messages tab's unread badge to the server's count, hides the
 * welcome layer and logs out to an empty token. Other tests join a second class from the menu and
 * are refused a third, read the score book's week score, weakest kind and its error questions, get
 * the poor-network toast when error sounds point nowhere, and open the monthly report from the
 * message types list. The server is reset once for the class, and the test that changes question
 * sounds resets it again itself.
 */
package com.xy.zuoyebao;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.TestSupport;
import com.xy.zuoyebao.login.LoginActivity;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.GoSecondClassActivity;
import com.xy.zuoyebao.main.LogDTO;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.message.MonthlyReportActivity;
import com.xy.zuoyebao.score.ErrorInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static com.tt.education.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A8 the main shell, A9 a second class, A15 the score book and A17 the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class ZyMainTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    @Test
    public void shellWelcomesShowsTheBadgeUploadsLogsAndLogsOut() throws Exception {
        // Logs in as the seeded student with this phone before any screen opens.
        TestSupport.logInModule("13900000000");
        LogDTO log = new LogDTO();
        log.setTelephone("13900000000");
        log.setLogMapKey("2024-01-01");
        log.setContent("登录失败: 网络");
        // Queued before MainActivity starts, so the shell's own start-up is what uploads it and
        // empties the queue.
        DataApplication.getInstance().setUploadServerLogs(log);
        MainActivity main = TestSupport.start(MainActivity.class, new Intent());
        TestSupport.until(() -> DataApplication.getInstance().getUploadServerLogs().isEmpty());
        // The stub stored the uploaded content against the log's phone.
        assertEquals("登录失败: 网络", Store.first("zyClientLogs", "telephone", "13900000000").get("content"));
        // The third child of the tab widget is the messages tab, which carries the unread badge.
        View messagesTab = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2);
        // The badge is filled asynchronously, so the test waits until it has text.
        TestSupport.until(() -> !text(messagesTab, R.id.tv_new_msg).isEmpty());
        // The badge must show the same count the server gives for newNoticeCount.
        assertEquals(Zy.post("newNoticeCount").getString("result"), text(messagesTab, R.id.tv_new_msg));
        // Tapping the welcome layer hides it entirely, not just makes it invisible.
        TestSupport.click(main, R.id.welcom_rl);
        assertEquals(View.GONE, main.findViewById(R.id.welcom_rl).getVisibility());
        TestSupport.click(main, R.id.menuBtn);
        TestSupport.click(main, R.id.exitBtn);
        // Logout only goes ahead after the dialog's positive button.
        TestSupport.clickInDialog(R.id.zy_dialog_positive);
        TestSupport.next(LoginActivity.class);
        // After logout the token is an empty string, not null.
        assertEquals("", DataApplication.getInstance().getToken());
    }

    @Test
    public void joinsASecondClassOnceFromTheMenu() throws Exception {
        TestSupport.logInModule("13900000002");
        MainActivity main = TestSupport.start(MainActivity.class, new Intent());
        TestSupport.click(main, R.id.menuBtn);
        TestSupport.click(main, R.id.goToClassBtn);
        // The join screen is opened from the side menu.
        GoSecondClassActivity join = TestSupport.next(GoSecondClassActivity.class);
        // B2021 is class 22's code, as the profile test's result also shows.
        TestSupport.type(join, R.id.goClassCode, "B2021");
        TestSupport.click(join, R.id.goClassBtn);
        // The join screen closes itself once the server accepts the code.
        TestSupport.until(join::isFinishing);
        // Student 9003 now belongs to classes 21 and 22.
        assertEquals("21,22", Store.first("zyStudents", "id", "9003").get("classIds"));
        // A second try is refused with a toast saying two classes are already joined.
        TestSupport.click(main, R.id.goToClassBtn);
        TestSupport.until(() -> "已加入两个班级，不能再加入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加入两个班级，不能再加入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreBookShowsTheWeekTheWorstKindsWithTheirErrorsAndComments() throws Exception {
        TestSupport.logInModule("13900000000");
        MainActivity main = TestSupport.start(MainActivity.class, new Intent());
        // Switches to the score book tab by its title.
        Zy.tab(main, "作业本");
        TestSupport.until(() -> !text(main, R.id.lab10).isEmpty());
        // The week's score is loaded asynchronously and must read 80.
        assertEquals("80", text(main, R.id.lab10));
        // The second button shows the weakest question kinds.
        TestSupport.click(main, R.id.btn2);
        TestSupport.until(() -> !text(main, R.id.lab101).isEmpty());
        // The weakest kind shows as a percentage and its name, here 100% for repeating sentences.
        assertEquals("100% 复读句子", text(main, R.id.lab100) + " " + text(main, R.id.lab101));
        TestSupport.click(main, R.id.lab100);
        // Tapping that kind opens the list of its error questions.
        ErrorInfoActivity errors = TestSupport.next(ErrorInfoActivity.class);
        // That kind has one error question.
        assertEquals("错题 1 道", text(errors.getWindow().getDecorView(), R.id.titleLab));
        // The third button shows the teacher comments in the same list view.
        TestSupport.click(main, R.id.btn3);
        // Waits past the header and footer rows for the comments to load.
        TestSupport.until(() -> ((android.widget.ListView) main.findViewById(R.id.tableView)).getAdapter().getCount() > 2);
        assertEquals(2 + 2, ((android.widget.ListView) main.findViewById(R.id.tableView)).getAdapter().getCount()); // with the list's header and footer
    }

    @Test
    @SuppressWarnings("unchecked")
    public void errorQuestionsWhoseSoundCannotBeLoadedSaySo() throws Exception {
        TestSupport.logInModule("13900000000");
        // Points both error questions' answer sounds at addresses that do not exist, so loading
        // them fails. The change is made to the store in place.
        for (String id : new String[]{"7004", "7008"})
            ((java.util.Map<String, Object>) Store.first("zyQuestions", "id", id).get("soundAnswer")).put("oss", "http://audio-cdn.example/zy/gone" + id + ".mp3");
        try {
            MainActivity main = TestSupport.start(MainActivity.class, new Intent());
            Zy.tab(main, "作业本");
            TestSupport.click(main, R.id.btn2);
            TestSupport.until(() -> !text(main, R.id.lab101).isEmpty());
            TestSupport.click(main, R.id.lab100);
            // until returns whether its condition came true, so the toast about poor network
            // quality must appear.
            assertTrue(TestSupport.until(() -> "当前网络连接质量不佳，请检查后尝试。".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // The store was changed in place, so it is reset to the seed even if the test fails.
            StubServer.reset();
        }
    }

    @Test
    public void messageTypesShowTheirUnreadCountsAndOpenTheMonthlyReport() throws Exception {
        TestSupport.logInModule("13900000000");
        MainActivity main = TestSupport.start(MainActivity.class, new Intent());
        Zy.tab(main, "消息");
        RecyclerView types = main.findViewById(R.id.rv_message_types);
        // The adapter is set only after the types arrive from the server.
        TestSupport.until(() -> types.getAdapter() != null);
        // Seven message types are listed.
        assertEquals(7, types.getAdapter().getItemCount());
        // The expected count comes from the server's own reply, where newNoticeCountType is itself
        // a JSON string.
        String dianFang = new org.json.JSONObject(Zy.post("newNoticeCount").getString("newNoticeCountType")).getString("dianFangCount");
        // The first row is the phone-visit messages, shown with their unread count.
        assertEquals("电访消息 " + dianFang, text(types.getChildAt(0), R.id.tv_msgtypes) + " " + text(types.getChildAt(0), R.id.iv_msgcounts));
        // The seventh row opens the monthly report.
        types.getChildAt(6).performClick();
        MonthlyReportActivity report = TestSupport.next(MonthlyReportActivity.class);
        String url = shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded address must carry the current token, student 9001 and a month parameter.
        assertTrue(url, url.contains("teacher101/table/student?token=" + DataApplication.getInstance().getToken() + "&studentId=9001&month="));
    }
}
