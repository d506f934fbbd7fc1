/*
 * Tests the app's entry flows in Robolectric against the stub server: splash consent, password
 * login, binding an open id, password reset and change, the home screen, upgrades, logout, account
 * cancel and an alarm-driven refresh. Screens are driven through TestSupport's start, type, click
 * and next helpers. Results are checked in three places: the local values read through BcUtils,
 * the server's rows in Store, and the queue of started activities. Several tests clear that queue
 * before a step, so the next start seen can only come from that step.
 */
package com.tt.education.entry;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.SplashActivity;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.activity.home.CloudCourseActivityJump;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.home.SceneReadyActivity;
import com.tt.education.activity.my.MySetUpActivity;
import com.tt.education.activity.user.UserForgetPwdActivity;
import com.tt.education.activity.user.UserLogInActivity;
import com.tt.education.activity.user.UserPwdSuccessActivity;
import com.tt.education.activity.user.UserPwdUpSuccessActivity;
import com.tt.education.activity.user.UserSendPwdActivity;
import com.tt.education.activity.user.UserUpPwdActivity;
import com.tt.education.activity.user.UserUpPwdnoCloseActivity;
import com.tt.education.activity.user.UserWxBindActivity;
import com.tt.education.constans.App;
import com.tt.education.dialog.UPDATEAPP;
import com.tt.education.service.AlarmssReceiver;
import com.tt.education.service.MainTaskService;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Md5;
import com.tt.education.utils.Tools;
import com.xy.zuoyebao.work.WorkActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.tt.education.TestSupport.click;
import static com.tt.education.TestSupport.clickInDialog;
import static com.tt.education.TestSupport.next;
import static com.tt.education.TestSupport.nextIntent;
import static com.tt.education.TestSupport.open;
import static com.tt.education.TestSupport.row;
import static com.tt.education.TestSupport.start;
import static com.tt.education.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry jobs against the server stand-in: start, login, WeChat bind, passwords, home, upgrade, logout. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /**
     * Static, so the stub server starts once for the whole class.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void seed() {
        // No login here, unlike the AI tests: each test logs in itself where it needs to, after
        // the reset.
        StubServer.reset();
    }

    static Map<String, Object> parent(String phone) {
        // The server's parent row for a phone. It is null once the account is cancelled.
        return Store.first("parents", "phone", phone);
    }

    @Test
    public void startAgreedRoutesByStoredPidRefusedOpensLoginKeepingSplash() throws Exception {
        // The first start shows the consent dialog. Agreeing stores "ok", sets App.styleUpime,
        // closes the splash and opens login, since no parent is stored yet.
        SplashActivity splash = start(SplashActivity.class, null);
        clickInDialog(R.id.btn_ok);
        assertEquals("ok", BcUtils.getfirst());
        assertNotNull(App.styleUpime);
        assertTrue(splash.isFinishing());
        next(UserLogInActivity.class);
        // once a parent is stored, the next start goes home without asking again
        TestSupport.logIn("13800000000", "123456");
        // With a parent stored, the splash shows no consent dialog and goes straight home.
        splash = start(SplashActivity.class, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        next(MainActivity.class);

        // Clearing the local values makes the splash ask for consent again.
        BcUtils.deleteAll();
        splash = start(SplashActivity.class, null);
        // Refusing stores "no" and shows a toast, but the splash stays open and login is still
        // started.
        clickInDialog(R.id.btn_quxiao);
        assertEquals("no", BcUtils.getfirst());
        assertEquals("拒绝隐私政策会导致内容展示不完全", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        next(UserLogInActivity.class);
    }

    @Test
    public void passwordLoginStoresTheStudentsAndRemembersThePassword() throws Exception {
        UserLogInActivity login = start(UserLogInActivity.class, null);
        type(login, R.id.editPhone, "13800000000");
        type(login, R.id.editPwd, "123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).performClick(); // remember the password
        // The agreement box is not checked yet, so the first tap only warns and starts nothing.
        click(login, R.id.btnRes);
        assertEquals("请阅读并勾选《服务协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.checkboxDl)).setChecked(true);
        click(login, R.id.btnRes);

        // After login, parent 101 has two students in both lists, and the first, student 1001, is
        // the current one.
        assertEquals("101", BcUtils.getPid());
        assertEquals(2, BcUtils.getLogInStudentUserInfoList().size());
        assertEquals(2, BcUtils.getStudentUserInfoList().size());
        assertEquals("1001", BcUtils.getStudentId());
        assertEquals("王小明", BcUtils.getStudentInfo().getStName());
        assertEquals("13800000000", BcUtils.getPhone());
        next(MainActivity.class);
        // the next login screen is filled in from the remembered password
        UserLogInActivity again = start(UserLogInActivity.class, null);
        assertEquals("13800000000", ((TextView) again.findViewById(R.id.editPhone)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.editPwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.checkboxDl)).isChecked());
    }

    @Test
    public void weChatIsNotInstalledAndTheBindScreenBindsTheOpenId() throws Exception {
        UserLogInActivity login = start(UserLogInActivity.class, null);
        // The toast reports that the chat client is not installed, so login through it stops here.
        click(login, R.id.btnWx);
        assertEquals("您未安装微信无法使用微信登录", ShadowToast.getTextOfLatestToast());

        // The bind screen is started directly with an open id, as the chat login would pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserWxBindActivity.class).putExtra("openid", "wx-openid-1");
        UserWxBindActivity bind = start(UserWxBindActivity.class, intent);
        type(bind, R.id.editPhone, "13800000000");
        type(bind, R.id.editPwdok, "123456");
        click(bind, R.id.btnRes);
        // Binding writes the open id to the server's parent row and saves it locally, then logs in
        // as that parent.
        assertEquals("wx-openid-1", parent("13800000000").get("wxOpenId"));
        assertEquals("wx-openid-1", BcUtils.getOpenId());
        assertEquals("101", BcUtils.getPid());
        assertEquals("1001", BcUtils.getStudentId());
        next(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
        UserLogInActivity login = start(UserLogInActivity.class, null);
        type(login, R.id.editPhone, "13800000000");
        click(login, R.id.btnForget);
        UserForgetPwdActivity forget = next(UserForgetPwdActivity.class);
        assertNull(shadowOf(login).getNextStartedActivity()); // opened once
        click(forget, R.id.btnCode);
        // The SMS code is read from the server's table. Typing it is enough to move on to the new
        // password screen once settled.
        String code = (String) Store.first("smsCodes", "phone", "13800000000").get("code");
        type(forget, R.id.editCode, code);
        TestSupport.settle();
        UserSendPwdActivity send = next(UserSendPwdActivity.class);
        type(send, R.id.editPwd, "654321");
        type(send, R.id.editPwdok, "654321");
        click(send, R.id.btnRes);
        // The server keeps the MD5 of the new password, not the password itself.
        assertEquals(Md5.md5Encode("654321"), parent("13800000000").get("pwd"));
        // The success screen is built from its queued intent, tapped, then destroyed. The check at
        // 427 shows that its countdown opens no second login afterwards.
        ActivityController<UserPwdSuccessActivity> success = open(UserPwdSuccessActivity.class, nextIntent(UserPwdSuccessActivity.class));
        click(success.get(), R.id.btn_ok);
        success.pause().stop().destroy();
        next(UserLogInActivity.class);
        assertNull(shadowOf(success.get()).getNextStartedActivity()); // login opens once

        TestSupport.logIn("13800000000", "654321");
        assertEquals("101", BcUtils.getPid());
    }

    @Test
    public void passwordIsChangedFromTheSettingsAndWhenForced() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        MySetUpActivity setUp = start(MySetUpActivity.class, null);
        click(setUp, R.id.btn_uppwd);
        UserUpPwdActivity change = next(UserUpPwdActivity.class);
        type(change, R.id.editYpwd, "123456");
        type(change, R.id.editPwd, "654321");
        type(change, R.id.editPwdok, "654321");
        click(change, R.id.btnRes);
        assertEquals(Md5.md5Encode("654321"), parent("13800000000").get("pwd"));
        // Changing the password ends the session, so the stored parent id is empty afterwards.
        turnedWhileCountingOpensLoginOnce(UserPwdUpSuccessActivity.class);
        assertEquals("", BcUtils.getPid());

        // A login with the default password gets a warning, closes the login screen and opens the
        // forced-change screen.
        UserLogInActivity login = TestSupport.logIn("13800000001", "888888"); // the default password must be changed before anything else
        assertEquals("您输入的是默认密码，请尽快修改", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        UserUpPwdnoCloseActivity forced = next(UserUpPwdnoCloseActivity.class);
        type(forced, R.id.editYpwd, "888888");
        type(forced, R.id.editPwd, "666666");
        type(forced, R.id.editPwdok, "666666");
        click(forced, R.id.btnRes);
        assertEquals(Md5.md5Encode("666666"), parent("13800000001").get("pwd"));
        turnedWhileCountingOpensLoginOnce(UserPwdSuccessActivity.class);
    }

    /** The success screen started next is turned during its countdown: the login screen opens once, when the count ends. */
    private static <T extends Activity> void turnedWhileCountingOpensLoginOnce(Class<T> screen) throws Exception {
        // The success screen is built from the intent queued for it, and then the queue is
        // cleared.
        ActivityController<T> success = open(screen, nextIntent(screen));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // recreate() rebuilds the activity, as a rotation would, while its countdown is running.
        success.recreate();
        // 3500 ms is waited so the countdown has ended. Exactly one login start is then expected,
        // and nothing after it.
        TestSupport.waitMs(3500);
        next(UserLogInActivity.class);
        assertNull(TestSupport.started());
    }

    @Test
    public void homeShowsTheStudentRightsCoursesAndOldTasksAndSwitchesChild() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        // Home is built from the intent that login queued, so its rows come from the first
        // parent's students.
        ActivityController<MainActivity> home = open(MainActivity.class, nextIntent(MainActivity.class));
        MainActivity main = home.get();
        assertEquals("王小明", main.binding.txtStuname.getText().toString());
        assertEquals(View.VISIBLE, main.binding.linHor.getVisibility()); // rights 010
        assertEquals(View.GONE, main.binding.linType100.getVisibility());
        assertEquals(View.VISIBLE, main.binding.btnCuotiben.getVisibility()); // permissions.mistakes 1
        assertEquals(View.VISIBLE, main.binding.btnZxing.getVisibility()); // permissions.scan 1
        assertEquals(2, main.binding.recyclerview.getAdapter().getItemCount()); // today's courses
        assertEquals(3, main.binding.recyclerviewTask.getAdapter().getItemCount()); // open prepare/homework/review work
        assertEquals(2, main.binding.recyclerviewJichu.getAdapter().getItemCount()); // basic (scene) work

        // Task rows open their own screens: open work, scene work and, at row 1, the online
        // course.
        click(row(main.binding.recyclerviewTask, 0));
        next(WorkActivity.class);
        click(row(main.binding.recyclerviewJichu, 0));
        next(SceneReadyActivity.class);
        click(row(main.binding.recyclerview, 1)); // the online course
        next(CloudCourseActivityJump.class);

        assertEquals(View.VISIBLE, main.binding.imgCut.getVisibility());
        // The student switch shows a popup list of both students. Clicking the second makes
        // student 1002 current.
        main.binding.btnCutStudent.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView students = (ListView) popup.getContentView();
        assertEquals(2, students.getAdapter().getCount());
        students.getAdapter().getView(1, null, students).performClick();
        TestSupport.settle();
        assertEquals("1002", BcUtils.getStudentId());
        // Home is read again from the controller before the second student's name and rights are
        // checked.
        main = home.get();
        assertEquals("王小红", main.binding.txtStuname.getText().toString());
        assertEquals(View.VISIBLE, main.binding.linType100.getVisibility()); // rights 100
        assertEquals(View.GONE, main.binding.btnCuotiben.getVisibility());
    }

    /** The seconds a home task row's countdown shows ("[d天]hh:mm:ss"). */
    static long secondsLeft(View row) {
        // Splitting on 天 separates days from the clock. "2天03:04:05" gives 2*86400+3*3600+4*60+5 =
        // 183845, and "03:04:05" alone gives 11045.
        String[] dayAndClock = ((TextView) row.findViewById(R.id.txt_timedyn)).getText().toString().split("天");
        String[] clock = dayAndClock[dayAndClock.length - 1].split(":");
        long days = dayAndClock.length > 1 ? Long.parseLong(dayAndClock[0]) : 0;
        return days * 86400 + Long.parseLong(clock[0]) * 3600 + Long.parseLong(clock[1]) * 60 + Long.parseLong(clock[2]);
    }

    @Test
    public void homeShowsNewTasksThatOpenTheirScreens() throws Exception {
        // Storing the hash of a non-default password skips the forced change for this account.
        parent("13800000001").put("pwd", Md5.md5Encode("123456")); // past the forced change
        TestSupport.logIn("13800000001", "123456");
        MainActivity main = next(MainActivity.class);
        assertEquals("李华", main.binding.txtStuname.getText().toString());
        assertEquals(View.VISIBLE, main.binding.linNewBody.getVisibility());
        assertEquals(2, main.binding.recyclerviewTask.getAdapter().getItemCount());
        View task = row(main.binding.recyclerviewTask, 0);
        // A minute of looper time lets the row's countdown run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        long left = secondsLeft(task);
        RecyclerView.ViewHolder holder = main.binding.recyclerviewTask.getChildViewHolder(task);
        // Binding the row again must not restart its countdown. The check allows one second of
        // difference.
        main.binding.recyclerviewTask.getAdapter().bindViewHolder(holder, 0); // as when the row scrolls back into view
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, secondsLeft(task), 1); // its countdown goes on from the time left
        click(row(main.binding.recyclerviewTask, 0));
        Intent exam = next(ExamAnswerSheetActivity.class).getIntent();
        // The first new task opens the answer sheet with paper 701 and marks it as a new task.
        assertEquals("701", exam.getStringExtra("paperId"));
        assertEquals("newTask", exam.getStringExtra("isTaskType"));
        // Permissions are granted before the second row is tapped. That tap starts the exercises
        // screen with task 602's bean.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(row(main.binding.recyclerviewTask, 1));
        Intent exercises = shadowOf(main).getNextStartedActivity();
        assertEquals(ExercisesActivity.class.getName(), exercises.getComponent().getClassName());
        assertEquals("602", ((MainTaskNewBean) exercises.getSerializableExtra("taskBean")).getBusyworkId());
    }

    @Test
    public void newerVersionShowsTheUpgradeDialogAForcedOneStays() throws Exception {
        // Each pass adds a newer version row copied from the first, then logs in again. Tag 1 is
        // optional: it can be cancelled and Back closes it. Tag 2 is forced: it has no cancel and
        // stays open.
        for (String tag : new String[]{"1", "2"}) {
            Map<String, Object> row = new LinkedHashMap<>(Store.table("appVersions").get(0));
            row.put("version", "1." + tag);
            row.put("versionTag", tag);
            row.put("downLoadUrl", "http://www.school-service.example/app/tt-education-1." + tag + ".apk");
            Store.table("appVersions").add(row);
            TestSupport.logIn("13800000000", "123456");
            MainActivity main = next(MainActivity.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UPDATEAPP && dialog.isShowing());
            assertNotNull(Tools.credentialProvider);
            assertEquals("1".equals(tag) ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.btn_quxiao).getVisibility());
            dialog.onBackPressed();
            assertEquals("2".equals(tag), dialog.isShowing());
            if ("2".equals(tag)) {
                // OK on the forced dialog starts a view of the download link and leaves the dialog
                // showing.
                dialog.findViewById(R.id.btn_ok).performClick();
                assertEquals("http://www.school-service.example/app/tt-education-1.2.apk", shadowOf(main).getNextStartedActivity().getDataString());
                assertTrue(dialog.isShowing());
            }
        }
    }

    @Test
    public void logoutAndAccountCancelEndAtTheLoginScreen() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        MySetUpActivity setUp = start(MySetUpActivity.class, null);
        // Signing out clears the parent id but keeps the phone for the next login.
        click(setUp, R.id.btn_signout);
        clickInDialog(R.id.btn_ok);
        next(UserLogInActivity.class);
        assertEquals("", BcUtils.getPid());
        assertEquals("13800000000", BcUtils.getPhone());

        // The queue is cleared so the home intent found next can only come from this login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestSupport.logIn("13800000000", "123456");
        nextIntent(MainActivity.class); // the kept phone does not tell that this login was answered: its home screen does
        setUp = start(MySetUpActivity.class, null);
        // Cancelling the account deletes the parent and their students on the server and clears
        // the phone. A later login with the same password fails and starts nothing.
        click(setUp, R.id.btn_zhuxiao);
        clickInDialog(R.id.btn_ok);
        next(UserLogInActivity.class);
        assertNull(parent("13800000000"));
        assertTrue(Store.where("students", "parentId", "101").isEmpty());
        assertEquals("", BcUtils.getPhone());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserLogInActivity login = TestSupport.logIn("13800000000", "123456");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void homeRefreshAlarmWithoutTheHomeScreenDoesNotCrash() throws Exception {
        // Crashes on any thread are caught by a temporary default handler, which the finally block
        // puts back.
        MainActivity.mainActivity = null; // the home screen is gone (or the alarm restarted the process)
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            new AlarmssReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
            // The service is built from the intent the receiver started and given one start
            // command. Half a second is then allowed for its work before the list must still be
            // empty.
            Robolectric.buildService(MainTaskService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
            TestSupport.waitMs(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
