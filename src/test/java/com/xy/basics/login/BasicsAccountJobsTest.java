/*
 * Robolectric tests that drive the basics module's account screens against a stub server, by
 * typing into views and clicking them. They check both the screens and the rows the server keeps
 * in its Store tables. The server starts once per class, and the module is restarted before each
 * test. Tests that change or depend on seeded rows reset the server first, and those that swap a
 * route or clear a table restore it in a finally block, so the next test sees the seed again.
 */
package com.xy.basics.login;

import android.app.Dialog;
import android.view.View;

import com.tt.education.TestSupport;
import com.xy.basics.R;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.MainActivity;
import com.xy.basics.my.MyInfoFragment;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.annex.util.SPUtils;
import com.xy.zuoyebao.main.GoSecondClassActivity;
import com.xy.zuoyebao.main.LogDTO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basics module's login, register, forgotten password, first profile, profile, second class and main shell. */
@RunWith(RobolectricTestRunner.class)
public class BasicsAccountJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Reset after starting so the class begins from the seeded tables, whatever an earlier
        // test class left behind.
        TestSupport.startServer();
        StubServer.reset();
    }

    @Before
    public void module() {
        TestSupport.startModules();
    }

    /**
     * Reads the code the stub server stored for this phone when the code button asked for one,
     * standing in for the SMS the user would read.
     */
    private static String smsCode(String phone) {
        return String.valueOf(Store.first("zySmsCodes", "telephone", phone).get("code"));
    }

    /**
     * Returns the controller rather than the activity, so a caller can later pause and resume the
     * login screen.
     */
    private org.robolectric.android.controller.ActivityController<LoginActivity> typeAndLogin(String phone, String pwd) throws Exception {
        // Clearing toasts first matters: a toast left by an earlier login would end the wait below
        // at once.
        ShadowToast.reset();
        org.robolectric.android.controller.ActivityController<LoginActivity> c = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        TestSupport.type(login, R.id.phone_txt, phone);
        TestSupport.type(login, R.id.pwd_txt, pwd);
        TestSupport.click(login, R.id.agree_ck);
        TestSupport.click(login, R.id.login_btn);
        // Waits for whichever outcome comes first: a started screen on success, a toast on
        // refusal.
        TestSupport.until(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return c;
    }

    @Test
    public void wrongPasswordIsRefusedThenLoginOpensMain() throws Exception {
        // The seeded password is abc123, so abc124 must be refused.
        LoginActivity login = typeAndLogin("13900000000", "abc124").get();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes the intent, so a refused login must leave none queued.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The refusal text is also queued in the app's pending server logs.
        assertTrue(DataApplicationJichu.getInstance().getUploadServerLogs().values().iterator().next().toString().contains("账号或密码错误"));
        login = typeAndLogin("13900000000", "abc123").get();
        TestSupport.next(MainActivity.class);
        // The app keeps the token of this phone's student row, and the user's classesId is 21.
        assertEquals(Store.first("zyStudents", "telephone", "13900000000").get("token"), DataApplicationJichu.getInstance().getToken());
        assertEquals(21, DataApplicationJichu.getInstance().getUser_2().getInt("classesId"));
    }

    @Test
    public void savedPasswordLogsInByItself() throws Exception {
        DataApplicationJichu app = DataApplicationJichu.getInstance();
        // The password is saved as its MD5, as the app stores it, so the login screen needs no
        // typing at all.
        app.setSharedPreferencesValue("phone", "13900000002");
        app.setSharedPreferencesValue("pwd", MD5.GetMD5Code("abc123"));
        LoginActivity login = TestSupport.start(LoginActivity.class, null);
        TestSupport.next(MainActivity.class);
        // Lily is the nickname of the seeded row for this phone, which proves the server's user
        // was loaded.
        assertEquals("Lily", app.getUser_2().getString("nickName"));
    }

    @Test
    public void registerCreatesTheAccountInTheClass() throws Exception {
        RegisterActivity reg = TestSupport.start(RegisterActivity.class, null);
        TestSupport.type(reg, R.id.phoneTxt, "13911112222");
        // Asking for a code makes the stub server store one, which smsCode then reads.
        TestSupport.click(reg, R.id.codeBtn);
        TestSupport.type(reg, R.id.codeTxt, smsCode("13911112222"));
        TestSupport.type(reg, R.id.pwdTxt1, "pass123");
        TestSupport.type(reg, R.id.pwdTxt2, "pass123");
        TestSupport.type(reg, R.id.nameTxt, "赵小新");
        TestSupport.type(reg, R.id.nicknameTxt, "Nina");
        // confirmDate is called directly with the year button, without going through a date
        // picker.
        reg.confirmDate(reg.findViewById(R.id.yearBtn));
        TestSupport.type(reg, R.id.comecodeTxt1, "A2021");
        TestSupport.type(reg, R.id.comecodeTxt2, "A2021");
        TestSupport.click(reg, R.id.agree_ck);
        TestSupport.click(reg, R.id.nextBtn);
        TestSupport.until(reg::isFinishing);
        Map<String, Object> st = Store.first("zyStudents", "telephone", "13911112222");
        assertEquals("赵小新", st.get("userName"));
        // The class code A2021 puts the new student in class 21, and the password is stored as
        // MD5.
        assertEquals("21", Store.text(st.get("classIds")));
        assertEquals(MD5.GetMD5Code("pass123"), st.get("pwd"));
        assertTrue(DataApplicationJichu.getInstance().getBackFromRegist());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        ForgetActivity forget = TestSupport.start(ForgetActivity.class, null);
        TestSupport.type(forget, R.id.phoneTxt, "13900000001");
        TestSupport.click(forget, R.id.codeBtn);
        TestSupport.type(forget, R.id.codeTxt, smsCode("13900000001"));
        TestSupport.type(forget, R.id.pwdTxt1, "newpass1");
        TestSupport.type(forget, R.id.pwdTxt2, "newpass1");
        // next is called directly instead of through a click on its button.
        forget.next(null);
        TestSupport.until(() -> "密码已修改, 请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5.GetMD5Code("newpass1"), Store.first("zyStudents", "telephone", "13900000001").get("pwd"));
    }

    @Test
    public void failedCodeRequestLetsTheCodeBeAskedAgain() throws Exception {
        // The handler answers null, and route hands back the previous route so the finally block
        // can put it back for later tests.
        StubServer.Route send = StubServer.route("/sendCode", r -> null); // the server fails (404)
        try {
            ForgetActivity forget = TestSupport.start(ForgetActivity.class, null);
            TestSupport.type(forget, R.id.phoneTxt, "13900000001");
            TestSupport.click(forget, R.id.codeBtn);
            // until returns whether the condition came true, so the test fails if the button never
            // re-enables after the failed request.
            assertTrue(TestSupport.until(() -> forget.findViewById(R.id.codeBtn).isEnabled()));
        } finally {
            StubServer.route("/sendCode", send);
        }
    }

    @Test
    public void schoolConfirmedWhenNoneIsListedKeepsTheScreen() throws Exception {
        StubServer.reset(); // the seeded password, whichever test ran before
        TestSupport.logInModule("13900000001");
        // With the schools table empty, the city picker has nothing to list.
        Store.table("zySchools").clear(); // no school listed yet
        try {
            StudentSetActivity set = TestSupport.start(StudentSetActivity.class, null);
            TestSupport.click(set, R.id.comecodeBtn2); // no class code: by school
            TestSupport.click(set, R.id.cityBtn);
            TestSupport.click(TestSupport.withText(set.findViewById(R.id.cityView), "确定"));
            // Confirming the empty picker closes it and leaves the profile screen open.
            assertEquals(View.GONE, set.findViewById(R.id.cityView).getVisibility());
        } finally {
            StubServer.reset();
        }
    }

    @Test
    public void firstLoginFillsTheProfileAndJoinsTheClass() throws Exception {
        StubServer.reset();
        String key = TestSupport.keepOssKeysOfVersionCheck(); // the app's version check came first
        // Account 13900000001 has no profile yet, so logging in goes to the profile setup screen
        // instead of the main one.
        org.robolectric.android.controller.ActivityController<LoginActivity> c = typeAndLogin("13900000001", "abc123");
        StudentSetActivity set = TestSupport.next(StudentSetActivity.class);
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "hand.jpg");
        // The two leading bytes are the JPEG start marker, followed by three filler bytes.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // ossSigners runs the block and yields the keys the uploads were signed with; exactly one,
        // the version check's key, must appear.
        assertEquals("signed with the key the server gave", java.util.Collections.singleton(key), TestSupport.ossSigners(() -> {
            set.uploadface(null);
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img));
            // The first result answers the image picker with the photo's file URI.
            shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivity(), android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
            shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivity(), android.app.Activity.RESULT_OK, null); // cropped into hand.jpg
            // getOrDefault treats a missing ossHead the same as an empty one, so the wait lasts
            // until the upload has written the address.
            TestSupport.until(() -> !"".equals(String.valueOf(Store.first("zyStudents", "id", "9002").getOrDefault("ossHead", ""))));
        }));
        String head = String.valueOf(Store.first("zyStudents", "id", "9002").get("ossHead"));
        // The stored head address must lie in the avatar bucket.
        assertTrue(head, head.startsWith("https://avatar-bucket.oss.example/"));
        TestSupport.type(set, R.id.nameTxt, "孙小美");
        TestSupport.type(set, R.id.nicknameTxt, "Amy");
        set.confirmDate(set.findViewById(R.id.yearBtn));
        TestSupport.type(set, R.id.comecodeTxt, "B2021");
        TestSupport.click(set, R.id.confirmBtn);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Class code B2021 makes the confirm dialog name its class before anything is joined.
        assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).contains("班级名称：启蒙B班"));
        TestSupport.click(ask.findViewById(com.xy.zuoyebao.R.id.zy_dialog_positive));
        TestSupport.until(set::isFinishing);
        // Confirming puts the student in class 22 and saves the typed name.
        assertEquals("22", Store.text(Store.first("zyStudents", "id", "9002").get("classIds")));
        assertEquals("孙小美", Store.first("zyStudents", "id", "9002").get("userName"));
        c.pause().resume(); // back at the login screen, which goes on to the main screen
        TestSupport.next(MainActivity.class);
    }

    @Test
    public void avatarChangeIsSignedWithTheKeyTheServerGave() throws Exception {
        StubServer.reset(); // the seed's students, none with an avatar yet
        TestSupport.logInModule("13900000000");
        String key = TestSupport.keepOssKeysOfVersionCheck(); // the app's version check came first
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "hand.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The whole avatar change, from opening the screen to the stored address, must be signed
        // with the one key from the version check.
        assertEquals(java.util.Collections.singleton(key), TestSupport.ossSigners(() -> {
            ModifyActivity modify = TestSupport.start(ModifyActivity.class, null);
            TestSupport.click(modify, R.id.faceImg);
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img));
            shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivity(), android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
            // Every file already in tttximgs is given JPEG bytes before the crop result is
            // delivered.
            for (java.io.File crop : new java.io.File(android.os.Environment.getExternalStorageDirectory(), "tttximgs").listFiles())
                java.nio.file.Files.write(crop.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}); // the cropper writes its output
            shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
            // The stored address of student 9001 must end up in the face bucket.
            assertTrue(TestSupport.until(() -> String.valueOf(Store.first("zyStudents", "id", "9001").get("ossHead")).startsWith("https://face-bucket.oss.example/")));
        }));
    }

    @Test
    public void profileIsSaved() throws Exception {
        TestSupport.logInModule("13900000000");
        ModifyActivity modify = TestSupport.start(ModifyActivity.class, null);
        // The form opens filled with the stored nickname Bob.
        assertEquals("Bob", ((android.widget.EditText) modify.findViewById(R.id.nicknameTxt)).getText().toString());
        TestSupport.type(modify, R.id.nicknameTxt, "Bobby");
        TestSupport.click(modify, R.id.confirmBtn);
        TestSupport.until(modify::isFinishing);
        assertEquals("Bobby", Store.first("zyStudents", "id", "9001").get("nickName"));
        // Saving updates both the server's row and the user the app keeps.
        assertEquals("Bobby", DataApplicationJichu.getInstance().getUser_2().getString("nickName"));
    }

    @Test
    public void secondClassIsJoinedOnce() throws Exception {
        // Reset so the student's classIds start from the seed's single class 21.
        StubServer.reset();
        TestSupport.logInModule("13900000000");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission request
        main.goToClass(null);
        GoSecondClassActivity go = TestSupport.next(GoSecondClassActivity.class);
        TestSupport.type(go, com.xy.zuoyebao.R.id.goClassCode, "C2021");
        TestSupport.click(go, com.xy.zuoyebao.R.id.goClassBtn);
        TestSupport.until(go::isFinishing);
        // Code C2021 adds class 23 after the existing 21.
        assertEquals("21,23", Store.text(Store.first("zyStudents", "id", "9001").get("classIds")));
        main.goToClass(null);
        // With two classes joined, a second try only shows a toast and starts no screen.
        TestSupport.until(() -> "已加入两个班级，不能再加入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainShellUploadsLogsCountsNoticesAndLogsOut() throws Exception {
        StubServer.reset();
        TestSupport.logInModule("13900000000");
        DataApplicationJichu app = DataApplicationJichu.getInstance();
        // A pending log is queued before the main screen starts, so the shell has something to
        // upload.
        LogDTO log = new LogDTO();
        log.setDevice(2);
        log.setType(1);
        log.setTelephone("13900000000");
        log.setLogMapKey("2024-01-01");
        log.setContent("登录失败");
        app.setUploadServerLogs(log);
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // The queue empties once the shell has sent the log to the server.
        TestSupport.until(() -> app.getUploadServerLogs().isEmpty());
        assertEquals("登录失败", Store.table("zyClientLogs").get(0).get("content"));
        // The shell also stores the special question ids, here 7003, in shared preferences.
        assertEquals("[7003]", String.valueOf(SPUtils.get("specialQuestions", "")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.welcom_rl).getVisibility());
        // Tapping the welcome overlay hides it.
        TestSupport.click(main, R.id.welcom_rl);
        assertEquals(View.GONE, main.findViewById(R.id.welcom_rl).getVisibility());
        View myTab = main.getWindow().getDecorView().findViewById(android.R.id.tabs);
        // The tab at index 1 opens the fragment tagged 4, the user's info page.
        TestSupport.click(((android.view.ViewGroup) myTab).getChildAt(1));
        TestSupport.until(() -> main.getSupportFragmentManager().findFragmentByTag("4") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4") instanceof MyInfoFragment);
        // unread notices: 3 of the module's own (zyNotices) and 6 basics notices and one teacher call
        assertTrue(TestSupport.texts(main).contains("[10]"));
        // exit only asks through a dialog; the logout happens on its confirm button.
        main.exit(null);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.true_work_exit));
        TestSupport.next(LoginActivity.class);
        // After logout the app holds no user and the main screen is finishing.
        assertNull(app.getUser_2());
        assertTrue(main.isFinishing());
    }
}
