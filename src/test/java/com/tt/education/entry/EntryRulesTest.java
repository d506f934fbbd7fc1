/*
 * Checks under Robolectric, against a stub server started once for the class, the rules entry
 * relies on: which answer codes Tools.getJsonData counts as success and when it toasts, how login
 * refuses bad input, where the splash and home screens send the user, and that what BcUtils stores
 * is what DataApplication reads. Each test resets the stub data first. TestSupport.started hands
 * out each started intent once, so a test drains earlier intents before it checks the next one.
 */
package com.tt.education.entry;

import android.content.Intent;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.activity.SplashActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.user.UserLogInActivity;
import com.tt.education.activity.user.UserUpPwdnoCloseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.tt.education.TestSupport.click;
import static com.tt.education.TestSupport.next;
import static com.tt.education.TestSupport.start;
import static com.tt.education.TestSupport.started;
import static com.tt.education.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the entry jobs rest on: the answer codes, the login and start routing, the session guards, the local store. */
@RunWith(RobolectricTestRunner.class)
public class EntryRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Resetting before every test drops rows added in a test, such as parent 103 below, so they
     * cannot change another test's login.
     */
    @Before
    public void seed() {
        StubServer.reset();
    }

    @Test
    public void answerCodesAreSuccessOnly200AndTheAiServers00000() throws Exception {
        assertTrue(Tools.getJsonData(new JSONObject("{code:'200',data:[]}")));
        assertTrue(Tools.getJsonData(new JSONObject("{code:'00000',data:{}}")));
        // A code other than 200 or 00000 returns false and toasts the answer's msg.
        assertFalse(Tools.getJsonData(new JSONObject("{code:'500',msg:'账号或密码错误'}")));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Passing false holds the toast back, so the latest toast is still the one from the 500
        // answer above.
        assertFalse(Tools.getJsonData(new JSONObject("{code:'413',msg:'该微信未绑定账号'}"), false));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // An answer with no code at all also counts as failure.
        assertFalse(Tools.getJsonData(new JSONObject("{data:[]}")));
    }

    @Test
    public void loginRefusesBadInputAndAnAccountWithoutStudents() throws Exception {
        UserLogInActivity login = start(UserLogInActivity.class, null);
        login.findViewById(R.id.checkboxDl).performClick();
        click(login, R.id.btnRes);
        assertEquals("登录手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editPhone, "13800000000");
        click(login, R.id.btnRes);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editPwd, "000000");
        click(login, R.id.btnRes);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // After a refused login the button is enabled again, no parent id is kept and no screen is
        // started.
        assertTrue(login.findViewById(R.id.btnRes).isEnabled());
        assertEquals("", BcUtils.getPid());
        assertNull(started());

        // an account without students is refused and nothing of it is kept
        Map<String, Object> lone = new LinkedHashMap<>(Store.first("parents", "parentId", "101"));
        lone.put("parentId", "103");
        lone.put("phone", "13800000002");
        Store.table("parents").add(lone);
        TestSupport.logIn("13800000002", "123456");
        assertEquals("未找到学员信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", BcUtils.getPid());
        assertNull(started());
    }

    @Test
    public void startAsksOnceAndHomeSendsADefaultPasswordOrAnExpiredSessionAway() throws Exception {
        BcUtils.setfirst("no"); // refused before: not asked again, and no parent stored
        SplashActivity splash = start(SplashActivity.class, null);
        // With the first-run flag already set to no, the splash shows no dialog and goes straight
        // to login.
        assertNull(ShadowDialog.getLatestDialog());
        next(UserLogInActivity.class);

        TestSupport.logIn("13800000000", "123456");
        // A stored password of 888888 after login is enough for the home screen to start the
        // password change screen.
        BcUtils.setPwd("888888");
        start(MainActivity.class, null);
        // startedScreens drains every intent, so the started() check below sees only what the next
        // MainActivity starts.
        assertTrue(startedScreens().contains(UserUpPwdnoCloseActivity.class.getName()));

        BcUtils.setStudentInfo("{stId:'1001',stName:'王小明'}"); // no rights stored
        MainActivity main = start(MainActivity.class, null);
        assertTrue(main.isFinishing());
        assertEquals(UserLogInActivity.class.getName(), started().getComponent().getClassName());

        TestSupport.logIn("13800000000", "123456");
        Store.first("parents", "parentId", "101").put("phone", "13900000009"); // the account changed elsewhere
        // Drains the intents the fresh login started, so started() below returns the relogin
        // intent.
        startedScreens();
        start(MainActivity.class, null);
        assertEquals("用户信息过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent relogin = started();
        assertEquals(UserLogInActivity.class.getName(), relogin.getComponent().getClassName());
        // The mask keeps only the CLEAR_TASK bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", BcUtils.getPid());
    }

    /** The screens started so far, consumed. */
    private static List<String> startedScreens() {
        List<String> out = new ArrayList<>();
        // Each started() call takes one intent. Intents without a component are taken but not
        // listed, and the loop stops at the first null.
        for (Intent i; (i = started()) != null; ) if (i.getComponent() != null) out.add(i.getComponent().getClassName());
        return out;
    }

    @Test
    public void theStoreIsSharedWithTheModulesAndClearedOnSignOut() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        TestSupport.startModules();
        assertEquals("1001", DataApplication.getInstance().getMainStudentId());
        // deleteAll, as on sign out, leaves the modules with an empty student id.
        BcUtils.deleteAll();
        assertEquals("", DataApplication.getInstance().getMainStudentId());
    }
}
