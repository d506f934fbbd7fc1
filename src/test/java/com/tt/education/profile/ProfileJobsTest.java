/*
 * Robolectric tests cover the profile tab and its linked pages, log upload, feedback, the
 * permission page, the eye-care overlay service, the star-paradise tab's menu, the background
 * refresher with its alarm, and two broadcast receivers. Before each test the stub server is
 * reset, the parent logs in and the queue of started activities is emptied, so later
 * getNextStartedActivity calls see only what the test caused. myTab sets up MainActivity first and
 * waits until Tools.credentialProvider is set, then builds MyActivity and empties the queue of
 * started services. Tests that need the upload keys or the service queue therefore go through
 * myTab.
 */
package com.tt.education.profile;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.message.MessageActivity;
import com.tt.education.activity.my.MyAboutActivity;
import com.tt.education.activity.my.MyActivity;
import com.tt.education.activity.my.MyFeedbackActivity;
import com.tt.education.activity.my.MyPerMissonActivity;
import com.tt.education.activity.my.MySdkListActivity;
import com.tt.education.activity.my.MySetUpActivity;
import com.tt.education.activity.my.MyWebViewInfoActivity;
import com.tt.education.activity.starparadise.StarParadiseActivity;
import com.tt.education.constans.Constants;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.service.AlarmssReceiver;
import com.tt.education.service.EyeCareService;
import com.tt.education.service.MainTaskService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipInputStream;

import stubserver.Store;
import stubserver.StubServer;

import static com.tt.education.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile hub and its pages (feedback, permissions), eye care, star paradise and the bottom menu, the background refresher, the receivers. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Used for the started activity and service queues, permission grants, broadcasts and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void logIn() throws Exception {
        StubServer.reset();
        TestSupport.logIn("13800000000", "123456");
        while (shadowOf(app).getNextStartedActivity() != null) ; // the login's start of the home screen
    }

    /** The profile tab as the app reaches it: from the home screen, whose version check set the log upload's OSS keys. */
    MyActivity myTab() throws Exception {
        // The home screen is built only for its side effects: the upload keys it sets and the
        // refresher service it starts.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.until(() -> com.tt.education.utils.Tools.credentialProvider != null);
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        while (shadowOf(app).getNextStartedService() != null) ; // the home screen's refresher
        return my;
    }

    static String startedClass(Intent i) {
        // Tests compare started activities and services by the component's class name.
        return i.getComponent().getClassName();
    }

    @Test
    public void hubShowsTheStudentOpensItsPagesAndClearsTheCache() throws Exception {
        MyActivity my = myTab();
        assertEquals("王小明", text(my.getWindow().getDecorView(), R.id.txt_name));
        // links and pages are parallel arrays, so links[i] must open pages[i]; both feedback
        // buttons open the same page and the last two open the web page, and last keeps the final
        // intent, the privacy link, for the check below.
        int[] links = {R.id.btn_guanyuwomen, R.id.btn_yijian, R.id.btn_tousu, R.id.btn_quanxian, R.id.btnsdkList, R.id.btn_setup, R.id.btn_fuwu, R.id.btn_yinsi};
        Class<?>[] pages = {MyAboutActivity.class, MyFeedbackActivity.class, MyFeedbackActivity.class, MyPerMissonActivity.class, MySdkListActivity.class,
                MySetUpActivity.class, MyWebViewInfoActivity.class, MyWebViewInfoActivity.class};
        Intent last = null;
        for (int i = 0; i < links.length; i++) {
            my.findViewById(links[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
            last = shadowOf(my).getNextStartedActivity();
            assertEquals(pages[i].getName(), startedClass(last));
        }
        // The page built from that intent shows the privacy title and loads
        // Constants.YINSIZHENGCE.
        MyWebViewInfoActivity privacy = Robolectric.buildActivity(MyWebViewInfoActivity.class, last).setup().get();
        assertEquals("隐私政策", text(privacy.getWindow().getDecorView(), R.id.cd_txt_title));
        assertEquals(Constants.YINSIZHENGCE, shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        MyAboutActivity about = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
        assertEquals("版本号(1.0)", text(about.getWindow().getDecorView(), R.id.txt_code));

        // An empty file under the cache dir's img folder stands for cached images; the clear-cache
        // button must delete it and show a success toast.
        File cached = new File(my.getCacheDir(), "img/1.png");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        my.findViewById(R.id.btnHuanchun).performClick();
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsAreZippedAndUploadedToTheLogBucket() throws Exception {
        MyActivity my = myTab();
        my.findViewById(R.id.btn_uplogs).performClick();
        // With no log file yet, the first tap only shows a toast.
        assertEquals("未找到可上传的日志", ShadowToast.getTextOfLatestToast());
        // The log goes to logs/app.log under the external files dir, where the upload looks for
        // it.
        File log = new File(my.getExternalFilesDir(null), "logs/app.log");
        log.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("E/练习: 录音失败".getBytes(StandardCharsets.UTF_8));
        }
        // Idling first lets earlier posted work finish before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        my.findViewById(R.id.btn_uplogs).performClick();
        TestSupport.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The upload is stored under a key built from student id 1001, sent to the log bucket's
        // host, and holds one zip entry app.log with the exact bytes written.
        Map<String, Object> zip = Store.first("ossObjects", "key", "Android/APP/StudentId-1001.zip");
        assertEquals("tttxlogs.oss-cn-zhangjiakou.aliyuncs.com", zip.get("host"));
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream((byte[]) zip.get("data")))) {
            assertEquals("app.log", in.getNextEntry().getName());
            assertEquals("E/练习: 录音失败", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void feedbackNeedsTextAndContactThenIsStored() throws Exception {
        MyFeedbackActivity feedback = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.editInfo)).setText("希望增加口语练习");
        Thread.sleep(600); // a tap within 500 ms of the last one (any screen's) is dropped
        feedback.findViewById(R.id.btnRes).performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.table("opinions").isEmpty());
        ((EditText) feedback.findViewById(R.id.edit_lianxi)).setText(" 13800000000 ");
        Thread.sleep(600);
        feedback.findViewById(R.id.btnRes).performClick();
        TestSupport.settle();
        Map<String, Object> row = Store.table("opinions").get(0);
        assertEquals("101", row.get("parentId"));
        // The stored opinion is the text, then "---", then the contact as typed with its spaces,
        // while the contact field holds it trimmed, so the row is built from both fields.
        assertEquals("希望增加口语练习--- 13800000000 ", row.get("opinion"));
        assertEquals("13800000000", row.get("contact"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void permissionPageShowsGrantsAndOpensTheAppSettings() {
        // Only audio recording is granted, so only its checkbox starts checked while camera and
        // storage stay unchecked.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MyPerMissonActivity page = Robolectric.buildActivity(MyPerMissonActivity.class).setup().get();
        assertTrue(((CheckBox) page.findViewById(R.id.checkboxLuyin)).isChecked());
        assertFalse(((CheckBox) page.findViewById(R.id.checkboxXiangji)).isChecked());
        assertFalse(((CheckBox) page.findViewById(R.id.checkboxCunchu)).isChecked());
        // Clicking an unchecked box opens this app's details page in system settings instead of
        // asking for the permission.
        page.findViewById(R.id.checkboxXiangji).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.tt.education", settings.getDataString());
    }

    @Test
    public void eyeCareCheckboxStartsAndStopsTheOverlay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MyActivity my = myTab();
        CheckBox box = my.findViewById(R.id.checkbox);
        box.performClick();
        Intent start = shadowOf(my).getNextStartedService();
        assertEquals(EyeCareService.class.getName(), startedClass(start));
        ShadowWindowManagerImpl windows = Shadow.extract(my.getSystemService(Context.WINDOW_SERVICE));
        // screens counts the window views before the service exists, so the overlay shows as
        // exactly one more view.
        int screens = windows.getViews().size();
        // Robolectric only records started services, so the test creates the service itself to see
        // it add its overlay view.
        ServiceController<EyeCareService> eye = Robolectric.buildService(EyeCareService.class, start).create();
        assertEquals(screens + 1, windows.getViews().size());
        box.performClick();
        assertEquals(EyeCareService.class.getName(), startedClass(shadowOf(my).getNextStoppedService()));
        // Destroying the service removes its overlay, bringing the view count back to screens.
        eye.destroy();
        assertEquals(screens, windows.getViews().size());
    }

    @Test
    public void eyeCareWithoutOverlayPermissionAsksAndADenialUnticks() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        MyActivity my = myTab();
        CheckBox box = my.findViewById(R.id.checkbox);
        box.performClick();
        Intent ask = shadowOf(my).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.getAction());
        assertNull(shadowOf(my).getNextStartedService());
        shadowOf(my).receiveResult(ask, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(box.isChecked());
    }

    @Test
    public void starParadiseTabShowsItsPagesAndTheMenuOpensTheOthers() throws Exception {
        StarParadiseActivity star = TestSupport.start(StarParadiseActivity.class, null);
        RecyclerView firstPage = star.findViewById(R.id.recyclerview);
        // The first page lists 4 items and the second menu entry is marked selected, so tapping it
        // starts nothing.
        assertEquals(4, firstPage.getAdapter().getItemCount());
        assertTrue(star.findViewById(R.id.cd_txt2).isSelected());
        star.findViewById(R.id.cd_btn2).performClick();
        assertNull(shadowOf(star).getNextStartedActivity());
        star.findViewById(R.id.cd_btn3).performClick();
        // The third menu entry brings MessageActivity forward with FLAG_ACTIVITY_REORDER_TO_FRONT
        // and finishes this screen.
        Intent next = shadowOf(star).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), startedClass(next));
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertTrue(star.isFinishing());
    }

    @Test
    public void homeStartsTheRefresherWhichReloadsTheHomeListsEveryFiveSeconds() throws Exception {
        ActivityController<MainActivity> home = TestSupport.open(MainActivity.class, null);
        RecyclerView courses = home.get().findViewById(R.id.recyclerview);
        // today is read only after the first load, so it is the seeded course count.
        TestSupport.until(() -> courses.getAdapter().getItemCount() > 0);
        int today = courses.getAdapter().getItemCount();
        Intent start = shadowOf(home.get()).getNextStartedService();
        assertEquals(MainTaskService.class.getName(), startedClass(start));

        // Removing course 502 from the Store and then running the service's start command must
        // reload the home list with one row fewer.
        Store.table("courses").removeIf(c -> Store.same(c.get("courseId"), "502"));
        ServiceController<MainTaskService> refresher = Robolectric.buildService(MainTaskService.class, start).create().startCommand(0, 1);
        TestSupport.until(() -> courses.getAdapter().getItemCount() == today - 1);
        assertEquals(today - 1, courses.getAdapter().getItemCount());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The refresher schedules an ELAPSED_REALTIME_WAKEUP alarm whose PendingIntent targets
        // AlarmssReceiver; delivering that intent by hand restarts MainTaskService.
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.type);
        assertEquals(AlarmssReceiver.class.getName(), startedClass(shadowOf(next.operation).getSavedIntent()));
        new AlarmssReceiver().onReceive(app, shadowOf(next.operation).getSavedIntent());
        assertEquals(MainTaskService.class.getName(), startedClass(shadowOf(app).getNextStartedService()));

        // Destroying the home screen stops the refresher, and destroying the service leaves no
        // alarm scheduled.
        home.destroy();
        assertEquals(MainTaskService.class.getName(), startedClass(shadowOf(app).getNextStoppedService()));
        refresher.destroy();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void lostNetworkIsToldByTheAppsReceiver() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus the connectivity broadcast makes the app's receiver show the
        // disconnected toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeKeyStopsTheExerciseScreensAudio() throws Exception {
        // The exercise task is built directly with its constructor, so the screen needs no server
        // list to open.
        MainTaskNewBean task = new MainTaskNewBean("702", "11", "", "1002", "1", "1", "单词跟读", "Unit 2", "", "", "0", "0", "", "602", "1", "1", "", "Unit 2", "0", "41", "3");
        Intent open = new Intent(app, ExercisesActivity.class).putExtra("taskBean", task).putExtra("typeTask", "1");
        ExercisesActivity exercise = TestSupport.start(ExercisesActivity.class, open);
        // exitQuizOrCutOut starts at 1 once the screen is open, and the home-key broadcast sets it
        // to 0.
        assertEquals(1, exercise.exitQuizOrCutOut);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, exercise.exitQuizOrCutOut);
    }
}
