/*
 * Robolectric tests drive the app's AI screens against the stub server: the course pack page and
 * its script bridge, the micro-course list, QR scan results, the timetable calendar and two study
 * reports. Before each test the server's store is reset, the system clock set to real time,
 * ButterKnife's click gate reopened and a parent logged in, with the screens that login started
 * drained from the queue. Several tests then edit the store's tables (a student's permissions,
 * courses, attendance, homework records) and reopen a screen to see the change. Views are read by
 * id through helpers from AiSpeakingTest.
 */
package com.tt.education.ai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.haibin.calendarview.CalendarView;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.home.AiCloudListActivity;
import com.tt.education.activity.home.AiWebViewActivity;
import com.tt.education.activity.home.CourseTimeActivity;
import com.tt.education.activity.home.CustomCaptureActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.home.StudyReportActivity;
import com.tt.education.activity.home.StudyReportNewActivity;
import com.tt.education.activity.home.WebviewActivity;
import com.tt.education.activity.home.WebviewWeikeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubserver.Store;
import stubserver.StubServer;

import static com.tt.education.ai.AiSpeakingTest.root;
import static com.tt.education.ai.AiSpeakingTest.tap;
import static com.tt.education.ai.AiSpeakingTest.texts;
import static com.tt.education.ai.AiSpeakingTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI course pack, AI micro-courses, QR scan to the audio library, timetable, study report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: every row of the lists is laid out
public class AiScreensTest {

    /**
     * The application's shadow holds the queue that every context's started activities join, so
     * tests drain it and check it is empty afterwards.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The server runs once for the whole class; only its data is reset per test.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void logIn() throws Exception {
        // A reset drops any rows or permission edits an earlier test made, since several tests
        // here change the store.
        StubServer.reset();
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli()); // the calendar and report read today
        // ButterKnife takes clicks again once its posted re-enable ran; an earlier test's post is gone with its looper
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is static, so it is written with a null receiver; setAccessible lets the
        // reflective write through.
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // logIn returns once the stored phone matches or a toast shows; the loop after it empties
        // the screens the login started, so a test sees only the starts it triggers.
        TestSupport.logIn("13800000000", "123456");
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    /**
     * Starts the home screen with no intent and empties both queues: the app-wide one and the
     * activity's own for-result one, which the scanner start lands in.
     */
    private MainActivity home() throws InterruptedException {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        return main;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coursePackOpensItsPageWhoseBridgeTurnsTheScreen() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btn_coursebag).performClick();
        Intent i = TestSupport.nextIntent(AiWebViewActivity.class);
        // The page URL ends with the logged-in student's id 1001 and user type 1.
        assertTrue(i.getStringExtra("examUrl").endsWith("&appUserId=1001&appUserType=1"));
        AiWebViewActivity page = TestSupport.start(AiWebViewActivity.class, i);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(i.getStringExtra("examUrl"), shadowOf(web).getLastLoadedUrl());
        // The script interface named "android" is the activity itself, so calling its methods
        // stands in for the page's script.
        AiWebViewActivity bridge = (AiWebViewActivity) shadowOf(web).getJavascriptInterface("android");
        bridge.openLandscapeScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        bridge.exitLandscapeScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, page.getRequestedOrientation());
        // With no WeChat on the host, the bridge answers with this toast instead of leaving the
        // app.
        bridge.toMiniProgram();
        assertEquals("您未安装微信无法使用AI课包", ShadowToast.getTextOfLatestToast());

        // a student whose pack is the WeChat mini program: WeChat opens it, no page of the app
        ((Map<String, Object>) Store.first("students", "stId", "1001").get("permissions")).put("aiType", "1");
        // A fresh home screen reads the changed permission; settle rather than nextIntent, since
        // nextIntent fails when nothing starts.
        main = home();
        main.findViewById(R.id.btn_coursebag).performClick();
        TestSupport.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void microCoursesFilterByNameAndMonthAndOpenTheRecording() throws Exception {
        // Three seeded titles; the name query keeps the two containing the word, and the month
        // picker's default month then keeps one: 3, 2, 1.
        AiCloudListActivity list = TestSupport.start(AiCloudListActivity.class, null);
        assertEquals(List.of("自然拼读 a-e", "绘本 The Cat", "自然拼读 i-e"), texts(root(list), R.id.tvTitle));
        ((EditText) list.findViewById(R.id.editName)).setText("拼读");
        list.findViewById(R.id.btnQuery).performClick();
        TestSupport.settle();
        assertEquals(List.of("自然拼读 a-e", "自然拼读 i-e"), texts(root(list), R.id.tvTitle));
        list.findViewById(R.id.btn_lin_time).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.NO_ID, "确定").performClick(); // this month
        TestSupport.settle();
        assertEquals(List.of("自然拼读 a-e"), texts(root(list), R.id.tvTitle));

        TestSupport.passTapGuards(); // the list's request just set the tap timer (createLoadingDialog)
        tap(withText(root(list), R.id.tvTitle, "自然拼读 a-e"));
        Intent i = TestSupport.nextIntent(WebviewWeikeActivity.class);
        // The sign carries the recording's location and a validity time, and the player appends it
        // after "?l=".
        assertTrue(i.getStringExtra("sign"), i.getStringExtra("sign").startsWith("fileLocation=mc%2F901.rec&validTime="));
        WebviewWeikeActivity player = TestSupport.start(WebviewWeikeActivity.class, i);
        assertEquals("https://www.edu-platform.example/tt3player/?l=" + i.getStringExtra("sign"),
                shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Builds the result intent the capture screen returns for a QR code holding the text, so the
     * app's result handling sees the extras of a real scan.
     */
    private static Intent scanned(String text) {
        return CaptureManager.resultIntent(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null), null);
    }

    @Test
    public void scannedAudioLibraryCodeOpensItsPage() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.btnZxing).performClick();
        TestSupport.settle(); // ButterKnife takes the next click once the looper ran
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // The same start is queued on the application too; taking it off and finding nothing more
        // shows one scanner was started.
        shadowOf(app).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity()); // one scanner

        String code = "http://www.edu-platform.example/audio/?tianTong=audioLibrary&bookId=12";
        // receiveResult hands the home screen the scanner's reply; an audio library code opens the
        // web page with the scanned text as its sign, loaded with "&source=1" added.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, scanned(code));
        Intent page = TestSupport.nextIntent(WebviewActivity.class);
        assertEquals(code, page.getStringExtra("sign"));
        WebviewActivity web = TestSupport.start(WebviewActivity.class, page);
        assertEquals(code + "&source=1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // An unrecognised code and a cancelled scan each only toast; neither starts a screen.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, scanned("https://example.com/x"));
        assertEquals("未识别的二维码", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消扫描", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void timetableMarksTheClassDaysAndListsTheChosenDay() throws Exception {
        CourseTimeActivity timetable = TestSupport.start(CourseTimeActivity.class, null);
        CalendarView calendar = timetable.findViewById(R.id.calendarViewnew);
        // The calendar keeps its marks in a non-public map keyed by yyyyMMdd strings; the seeded
        // classes fall eight days ago through tomorrow, and TreeSets make the comparison
        // order-free.
        java.lang.reflect.Field marks = CalendarView.class.getDeclaredField("schemes");
        marks.setAccessible(true);
        TreeSet<String> expected = new TreeSet<>();
        for (int day : new int[]{-8, -2, -1, 0, 1}) expected.add(LocalDate.now().plusDays(day).format(DateTimeFormatter.BASIC_ISO_DATE));
        assertEquals(expected, new TreeSet<>(((Map<String, ?>) marks.get(calendar)).keySet()));
        RecyclerView day = timetable.findViewById(R.id.recyclerView);
        // Today shows two classes, the first listed here.
        assertEquals(2, day.getAdapter().getItemCount());
        assertEquals("绘本阅读 第2课", texts(day, R.id.txt_title).get(0));

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Scrolling to tomorrow selects it: one online class not yet started, and the header shows
        // the date without zero padding.
        calendar.scrollToCalendar(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth());
        TestSupport.settle();
        assertEquals(List.of("自然拼读 第4课"), texts(day, R.id.txt_title));
        assertEquals(List.of("未开始"), texts(day, R.id.txt_type));
        assertEquals(List.of("线上"), texts(day, R.id.txt_msg_type));
        assertEquals(tomorrow.getYear() + "年" + tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日",
                ((TextView) timetable.findViewById(R.id.txtTime)).getText().toString());
    }

    /**
     * Parses the view's whole text as an int; any other character, such as a "%", throws
     * NumberFormatException.
     */
    private static int number(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    @Test
    public void newStudyReportCountsTheMonthAndShowsTheAbilities() throws Exception {
        // A second parent, whose student's report is read; the queue is drained as in the per-test
        // login.
        TestSupport.logIn("13800000001", "888888");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        if (LocalDate.now().getDayOfMonth() == 1) // the seeded classes already over may all be last month's
            Store.table("courses").add(new LinkedHashMap<>(Map.of("courseId", "598", "classId", "11", "className", "补充课", "teacherName", "张老师",
                    "classType", "1", "day", "0", "begin", "00:00", "end", "00:01")));
        StudyReportNewActivity report = TestSupport.start(StudyReportNewActivity.class, null);
        // The absent count must equal expected minus attended, and the rate is rounded: 4
        // expected, 3 attended gives "75%"; the diligence list has one row per expected class.
        int should = number(report, R.id.txt_shouldAttend), actual = number(report, R.id.txt_actualAttend);
        assertTrue(should > 0);
        assertEquals(should - actual, number(report, R.id.txt_absent));
        assertEquals(Math.round(100.0 * actual / should) + "%", ((TextView) report.findViewById(R.id.txt_attendRate)).getText().toString());
        assertEquals(should, ((RecyclerView) report.findViewById(R.id.recyclerview_diligen)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, report.findViewById(R.id.linceshi).getVisibility());
        // The test figures: 3 expected, 0 taken.
        assertEquals("3 0", number(report, R.id.tvYingce) + " " + number(report, R.id.tvShice));

        report.findViewById(R.id.btn_season).performClick();
        TestSupport.settle();
        // The season button widens the range, so the expected count can only stay or grow.
        assertTrue(number(report, R.id.txt_shouldAttend) >= should);
        // The learning report tab hides the attendance part and shows the abilities.
        report.findViewById(R.id.btn_xuexibaogao).performClick();
        assertEquals(View.GONE, report.findViewById(R.id.lin_info).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.lin_abilty).getVisibility());
    }

    /**
     * Opens the month's report and turns each info row's digits into numbers in order: each run of
     * non-digits becomes a space, so "应到 5 实到 4 缺勤 1" gives 5, 4, 1.
     */
    private List<Integer> reportNumbers() throws InterruptedException {
        StudyReportActivity report = TestSupport.start(StudyReportActivity.class, null);
        List<Integer> out = new ArrayList<>();
        for (String line : texts(root(report), R.id.txt_info))
            for (String n : line.replaceAll("\\D+", " ").trim().split(" ")) out.add(Integer.parseInt(n));
        return out;
    }

    @Test
    public void attendanceAndHomeworkStoredShowInTheMonthsReport() throws Exception {
        List<Integer> before = reportNumbers(); // 应到 实到 缺勤, 应交 实交 未交, 应补 实补
        Map<String, Object> course = new LinkedHashMap<>(Map.of("courseId", "599", "classId", "11", "className", "补充课", "teacherName", "张老师",
                "classType", "1", "day", java.time.LocalDate.now().getDayOfMonth() == 1 ? "0" : "-1", "begin", "00:00", "end", "00:01")); // over, this month
        // An absent attendance with makeupType "1" for the finished course, and a scored record
        // for homework 301.
        Store.table("courses").add(course);
        Store.table("attendance").add(new LinkedHashMap<>(Map.of("courseId", "599", "stId", "1001", "attendStatus", "0", "makeupType", "1")));
        Store.table("hwRecords").add(new LinkedHashMap<>(Map.of("id", "9", "studentId", "1001", "busyworkId", "301", "score", "90")));
        List<Integer> after = reportNumbers();
        // The course adds one expected and one absent class; the record moves one due homework
        // from not submitted to submitted; the makeup adds one due and one done.
        assertEquals(List.of(before.get(0) + 1, before.get(1), before.get(2) + 1, before.get(3), before.get(4) + 1, before.get(5) - 1,
                before.get(6) + 1, before.get(7) + 1), after);
        StudyReportActivity report = TestSupport.start(StudyReportActivity.class, null);
        // The stored homework's name shows among the report's rows.
        assertTrue(texts(root(report), R.id.txt_name).contains("Unit 2 Colors 看一看"));
    }
}
