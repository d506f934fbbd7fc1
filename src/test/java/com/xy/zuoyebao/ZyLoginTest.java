/*
 * Drives the module's LoginActivity through the stub server. A helper types phone and password and
 * presses login twice: first to see the agreement toast, then again after ticking the box. The
 * tests cover a good login that opens MainActivity and keeps the server's token, a login route
 * that fails twice before it answers, and a wrong password that shows its toast, stays on the
 * screen and queues a log entry for upload. Modules start before each test and the server once for
 * the class.
 */
package com.xy.zuoyebao;

import android.content.Intent;

import com.tt.education.TestSupport;
import com.xy.zuoyebao.login.LoginActivity;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: the module's login. */
@RunWith(RobolectricTestRunner.class)
public class ZyLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    @Before
    public void module() {
        // Each test needs the modules started before the first activity is launched.
        TestSupport.startModules();
    }

    private LoginActivity typeAndLogin(String pwd) throws Exception {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent());
        TestSupport.type(login, R.id.phone_txt, "13900000000");
        TestSupport.type(login, R.id.pwd_txt, pwd);
        TestSupport.click(login, R.id.login_btn);
        // Before the agreement box is ticked, the first press only asks the user to agree to the
        // user agreement and privacy policy.
        assertEquals("请同意《用户协议》《隐私政策》", ShadowToast.getTextOfLatestToast());
        TestSupport.click(login, R.id.checkBtn);
        // The second press, after ticking, sends the login request.
        TestSupport.click(login, R.id.login_btn);
        return login;
    }

    @Test
    public void logsInAfterAgreeingAndOpensMain() throws Exception {
        LoginActivity login = typeAndLogin("abc123");
        TestSupport.next(MainActivity.class);
        // The app must keep the token the stub stored for that phone.
        assertEquals(Store.first("zyStudents", "telephone", "13900000000").get("token"), DataApplication.getInstance().getToken());
    }

    @Test
    public void failedLoginsAreRetriedUntilTheServerAnswers() throws Exception {
        // Single-element arrays let the lambda count its calls and reach its own route, since
        // lambdas can only capture effectively final locals.
        int[] calls = {0};
        StubServer.Route[] login = {null};
        // route returns the route it replaces; that original is kept in login[0], and the handler
        // hands it the third request.
        login[0] = StubServer.route("/studentLogin", r -> ++calls[0] < 3 ? null : login[0].handle(r)); // the first two fail (404)
        try {
            typeAndLogin("abc123");
            TestSupport.next(MainActivity.class);
            // Three calls: the two failures and then the real answer, so the app retried twice.
            assertEquals(3, calls[0]);
        } finally {
            // Restores the stub's own route even on failure, so later tests log in normally.
            StubServer.route("/studentLogin", login[0]);
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndLogged() throws Exception {
        LoginActivity login = typeAndLogin("abc124");
        // The reply arrives asynchronously, so the toast saying the account or password is wrong
        // is awaited first.
        TestSupport.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // No activity is started after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The first entry of the upload-log map must hold the login failure message.
        String log = (String) DataApplication.getInstance().getUploadServerLogs().values().iterator().next();
        assertTrue(log, log.contains("登录失败: 账号或密码错误"));
    }
}
