/*
 * Drives the "my" module's screens in Robolectric against the shared stub server: each test opens
 * an activity or fragment, waits for the server's data to reach its views, taps rows, buttons or
 * dialog buttons through TestSupport, then reads the Store tables to check what the app wrote
 * back. The server is started once per class, and every test first resets the store and logs in
 * again, so seeded rows changed by an earlier test don't leak into the next. Replies come back
 * asynchronously, so every check after a click is preceded by a TestSupport.until poll; asserting
 * straight after the click would race the request.
 */
package com.xy.basics.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tt.education.TestSupport;
import com.xy.basics.R;
import com.xy.basics.main.MainActivity;
import com.xy.basics.message.MassageFragment;
import com.xy.zuoyebao.message.MonthlyReportActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class notices, the "my" hub, messages by type with their replies, teacher calls, attendance, feedback, friends, monthly report. */
@RunWith(RobolectricTestRunner.class)
public class BasicsMyJobsTest {

    /**
     * Runs once before any test in the class; all tests then talk to the same server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void login() throws Exception {
        // The reset must come before the login so the seeded rows are back in place first; tests
        // below write statuses, points and friend rows that later tests would otherwise see.
        StubServer.reset();
        TestSupport.logInModule("13900000000");
    }

    @Test
    public void classNoticeInvitationJoinsTheClass() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // Putting a fresh MassageFragment into the tab content shows the notices without going
        // through the tab bar; commitNow creates its views at once, so the findViewById on the
        // next line finds the list.
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, new MassageFragment()).commitNow();
        ListView list = main.findViewById(R.id.tableView);
        TestSupport.until(() -> list.getCount() > 2); // notices besides the list's header and footer
        // The row is left at -1 if no notice mentions the class, and the loop keeps the last
        // matching row because it does not break.
        int row = -1;
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) != null && list.getItemAtPosition(i).toString().contains("启蒙B班")) row = i;
        list.performItemClick(null, row, row);
        // Accepting the invitation in the module's confirmation dialog sends the join request.
        TestSupport.clickInDialog(com.xy.zuoyebao.R.id.zy_dialog_positive);
        // The poll waits until the student's class ids show the joined class; the assertions then
        // compare text forms, so a number or a string stored by the server passes alike.
        TestSupport.until(() -> Store.same(Store.first("zyStudents", "id", "9001").get("classIds"), "21,22"));
        assertEquals("21,22", Store.text(Store.first("zyStudents", "id", "9001").get("classIds")));
        // Besides the student's classes, the invitation notice itself has to have its status set.
        assertEquals("1", Store.text(Store.first("bsNotices", "id", "1").get("status")));
    }

    @Test
    public void noticesLoadedMoreAreNotRepeatedOnReturn() throws Exception {
        for (int i = 0; i < 10; i++) // with the seeded ones, 23 notices: a second page of 3
            Store.table("bsNotices").add(new LinkedHashMap<>(Map.of("id", "" + (100 + i), "studentId", "9001", "typeId", "2", "refId", "0", "status", "1", "day", "-9", "content", "第" + i + "周上课通知")));
        // open hands back the controller rather than the activity, so the test can pause and
        // resume it later.
        ActivityController<MainActivity> main = TestSupport.open(MainActivity.class, null);
        MassageFragment notices = new MassageFragment();
        main.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, notices).commitNow();
        ListView list = main.get().findViewById(R.id.tableView);
        // The first page holds 20 of the 23 notices, so with the header and footer the list holds
        // 22 items.
        TestSupport.until(() -> list.getCount() == 20 + 2); // the notices besides the list's header and footer
        // Called directly, as scrolling to the list's end would; the second page's 3 notices bring
        // it to 23 + 2 = 25.
        notices.onLoadMore();
        TestSupport.until(() -> list.getCount() == 23 + 2);
        main.pause().resume(); // back from a notice's detail screen
        // The resume reloads the notices; the wait ends once the list no longer shows the 25 items
        // it had.
        TestSupport.until(() -> list.getCount() != 23 + 2);
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) != null) assertTrue(rows.add(list.getItemAtPosition(i).toString())); // no notice twice
    }

    @Test
    public void j20j21j26HubCountsOpensReportAndMessagesByTypeAreAnswered() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // The "my" hub fragment is shown in the tab content, as in the notices tests.
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, new MyInfoFragment()).commitNow();
        TestSupport.until(() -> TestSupport.texts(main).contains("申请加好友通知"));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        TestSupport.click(main, R.id.mytheme_monthlyreport); // the month's report page (the zuoyebao module's screen)
        MonthlyReportActivity report = TestSupport.next(MonthlyReportActivity.class);
        // The report page is a WebView, and the URL it loads has to carry the logged-in student's
        // id.
        assertTrue(shadowOf((WebView) report.findViewById(com.xy.zuoyebao.R.id.webView)).getLastLoadedUrl().contains("studentId=9001"));
        TestSupport.click(main, R.id.mytheme_my_message);
        MessageTypesActivity types = TestSupport.next(MessageTypesActivity.class);
        // The screen's texts double as the failure message; the bracketed count after the type
        // name is the number of that type's messages.
        assertTrue(TestSupport.texts(types), TestSupport.texts(types).contains("家长会消息][1]"));
        // Each message block starts the message screen directly with a MessageType number and its
        // display name; the screen then lists only that type's messages.
        MyInfoMessageActivity meetings = TestSupport.start(MyInfoMessageActivity.class, new Intent().putExtra("MessageType", 20).putExtra("MessageTypeName", "家长会消息"));
        TestSupport.until(() -> TestSupport.texts(meetings).contains("家长会"));
        TestSupport.click(meetings, R.id.txtchoosebtn);
        TestSupport.clickInDialog(R.id.joinmeeting);
        // Answering the meeting message writes parentsmeetingStatus on notice 3 of the notices
        // table.
        TestSupport.until(() -> Store.same(Store.first("bsNotices", "id", "3").get("parentsmeetingStatus"), 1));
        assertEquals("1", Store.text(Store.first("bsNotices", "id", "3").get("parentsmeetingStatus")));
        MyInfoMessageActivity teaching = TestSupport.start(MyInfoMessageActivity.class, new Intent().putExtra("MessageType", -2).putExtra("MessageTypeName", "教学消息"));
        TestSupport.until(() -> TestSupport.texts(teaching).contains("好友申请"));
        // Called directly, as accepting a friend request on the screen would, for the pupil with
        // id 9003.
        teaching.agreedAddFriends(9003);
        TestSupport.until(() -> !Store.where("bsFriends", "friendId", "9003").isEmpty());
        // The friendship row links 9003 to the logged-in pupil 9001.
        assertEquals("9001", Store.text(Store.where("bsFriends", "friendId", "9003").get(0).get("studentId")));
        // The same request accepted again no longer exists on the server and is answered by a
        // toast.
        teaching.agreedAddFriends(9003);
        TestSupport.until(() -> "好友申请不存在".equals(ShadowToast.getTextOfLatestToast()));
        MyInfoMessageActivity makeups = TestSupport.start(MyInfoMessageActivity.class, new Intent().putExtra("MessageType", 4).putExtra("MessageTypeName", "补课消息"));
        TestSupport.until(() -> TestSupport.texts(makeups).contains("补课已安排"));
        TestSupport.click(makeups, R.id.txtchoosebtn); // the newest: yesterday's arranged make-up lesson, confirmed as taken
        // btn2 in the make-up dialog confirms the lesson, which moves make-up 2 to status 6.
        TestSupport.clickInDialog(R.id.btn2);
        TestSupport.until(() -> Store.same(Store.first("bsMakeups", "id", "2").get("status"), 6));
        assertEquals("6", Store.text(Store.first("bsMakeups", "id", "2").get("status")));
    }

    @Test
    public void arrangedOfflineMakeUpIsAnsweredFromItsMessage() throws Exception {
        // The status is changed before the screen opens, so that the message list loads make-up 1
        // as arranged.
        Store.first("bsMakeups", "id", "1").put("status", 2); // arranged: in three days, offline
        MyInfoMessageActivity makeups = TestSupport.start(MyInfoMessageActivity.class, new Intent().putExtra("MessageType", 4).putExtra("MessageTypeName", "补课消息"));
        TestSupport.until(() -> TestSupport.withText(makeups.getWindow().getDecorView(), "你有一节补课正在安排。") != null);
        // The text view's parent is its message row, so the choose button found there is that
        // message's own.
        View row = (View) TestSupport.withText(makeups.getWindow().getDecorView(), "你有一节补课正在安排。").getParent();
        TestSupport.click(row.findViewById(R.id.txtchoosebtn));
        TestSupport.until(() -> ShadowDialog.getLatestDialog() != null && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("滨江校区301"));
        // The dialog's texts end with its two answer buttons, the decline one then the join one.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).endsWith("[不参加][参加]"));
        // btn2 is the join button; joining moves the make-up from status 2 to 3.
        TestSupport.clickInDialog(R.id.btn2);
        TestSupport.until(() -> Store.same(Store.first("bsMakeups", "id", "1").get("status"), 3));
        assertEquals("3", Store.text(Store.first("bsMakeups", "id", "1").get("status")));
    }

    @Test
    public void teacherCallIsRated() throws Exception {
        MyInfoTeacherCallActivity calls = TestSupport.start(MyInfoTeacherCallActivity.class, null);
        TestSupport.until(() -> TestSupport.texts(calls).contains("陈老师老师来电"));
        TestSupport.click(calls, R.id.connectphone);
        // The no2no3 choice is the rating that is stored as 3 stars.
        TestSupport.clickInDialog(R.id.no2no3);
        TestSupport.clickInDialog(R.id.submit_teachercallinfo);
        // The call's status turning 1 shows the rating was saved; only then is its star value
        // checked.
        TestSupport.until(() -> Store.same(Store.first("bsTeacherCalls", "id", "1").get("status"), 1));
        assertEquals("3", Store.text(Store.first("bsTeacherCalls", "id", "1").get("star")));
    }

    @Test
    public void attendanceShowsTheMakeUpLesson() throws Exception {
        Store.first("bsAttendance", "id", "3").put("day", 0); // the absence today, so that it is in this year's list
        MyInfoAttendanceActivity att = TestSupport.start(MyInfoAttendanceActivity.class, null);
        // LocalDate's toString gives the ISO form, which is how the attendance list labels a day.
        String today = LocalDate.now().toString();
        TestSupport.until(() -> TestSupport.withText(att.getWindow().getDecorView(), today) != null);
        // The day label's parent holds that day's icons.
        ViewGroup day = (ViewGroup) TestSupport.withText(att.getWindow().getDecorView(), today).getParent();
        // Clicking every ImageView in the day's row includes the absence mark, which opens the
        // make-up dialog.
        for (int i = 0; i < day.getChildCount(); i++) if (day.getChildAt(i) instanceof android.widget.ImageView) TestSupport.click(day.getChildAt(i));
        TestSupport.until(() -> ShadowDialog.getLatestDialog() != null && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("补课安排中"));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("补课安排中"));
        Store.first("bsMakeups", "id", "1").put("status", 2); // then arranged: in three days, offline; the pupil takes part
        // The dialog is opened again, so it reloads the now arranged make-up.
        for (int i = 0; i < day.getChildCount(); i++) if (day.getChildAt(i) instanceof android.widget.ImageView) TestSupport.click(day.getChildAt(i));
        // The pattern pads the month and the day to two digits each, as the dialog writes the
        // lesson's date.
        String lesson = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("MM月dd日"));
        TestSupport.until(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(lesson));
        // TestSupport.texts joins the dialog's texts in view order: date, time, mode and place.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[" + lesson + "][14:00-15:30][线下][滨江校区301]"));
        TestSupport.clickInDialog(R.id.btn2);
        // As on the message screen, btn2 moves make-up 1 from status 2 to 3.
        TestSupport.until(() -> Store.same(Store.first("bsMakeups", "id", "1").get("status"), 3));
        assertEquals("3", Store.text(Store.first("bsMakeups", "id", "1").get("status")));
    }

    @Test
    public void feedbackIsStored() throws Exception {
        MyInfoFeedbackActivity fb = TestSupport.start(MyInfoFeedbackActivity.class, null);
        // A feedback type has to be picked before the content is sent.
        TestSupport.click(fb, R.id.mold_type_1);
        TestSupport.type(fb, R.id.select_feedback_content, "希望增加更多绘本。");
        // Called directly with a throwaway View, as the submit button's click would.
        fb.submitFeedback(new View(fb));
        TestSupport.until(() -> !Store.table("bsFeedbacks").isEmpty());
        assertEquals("希望增加更多绘本。", Store.table("bsFeedbacks").get(0).get("content"));
        // The feedback is stored against class 21 with the content typed.
        assertEquals("21", Store.table("bsFeedbacks").get(0).get("classesId"));
    }

    @Test
    public void friendsGetPointsAndRequests() throws Exception {
        MyInfoClassmatesActivity mates = TestSupport.start(MyInfoClassmatesActivity.class, null);
        TestSupport.until(() -> TestSupport.texts(mates).contains("王小明"));
        // Gives points to classmate 9004; the receiver reaches 31 and the giver's own total is
        // checked as 119.
        mates.sendPointRecord(9004);
        TestSupport.until(() -> Store.same(Store.first("zyStudents", "id", "9004").get("pointrecord"), 31));
        assertEquals("119", Store.text(Store.first("zyStudents", "id", "9001").get("pointrecord")));
        // A second gift to the same classmate on the same day is refused with a toast.
        mates.sendPointRecord(9004);
        TestSupport.until(() -> "今天已赠送过积分".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(mates, R.id.addNewFriendBtn);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.nameTxt)).setText("李");
        // Search, tick the found classmate, then confirm, in that order, each inside the latest
        // dialog.
        TestSupport.clickInDialog(R.id.select_classmates);
        TestSupport.clickInDialog(R.id.choose_addfriend_box);
        TestSupport.clickInDialog(R.id.select_classmates2_confirm);
        // The request is stored as a notice for pupil 9003 whose refId is the asking pupil 9001.
        TestSupport.until(() -> Store.where("bsNotices", "studentId", "9003").size() == 1);
        assertEquals("9001", Store.text(Store.where("bsNotices", "studentId", "9003").get(0).get("refId")));
        // The game rank screen lists each game with the pupil's dan.
        MyInfoGameRankActivity rank = TestSupport.start(MyInfoGameRankActivity.class, null);
        TestSupport.until(() -> TestSupport.texts(rank).contains("单词星球"));
        assertTrue(TestSupport.texts(rank).contains("英语学徒")); // 4 stars in all: the second dan
    }

}
