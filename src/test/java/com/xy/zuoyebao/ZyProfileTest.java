/*
 * Covers the password reset by SMS code and the two profile screens, each of which uploads an
 * avatar. Avatar uploads must be signed only by the key handed out at the app's version check.
 * Codes are read from the stub's zySmsCodes table once the app has asked for them, and results are
 * checked in the zyStudents rows. The assertAvatarStored helper waits for the student's ossHead,
 * then checks its host and that the object named by its last path segment holds four bytes.
 */
package com.xy.zuoyebao;

import android.content.Intent;

import com.tt.education.TestSupport;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.login.ForgetActivity;
import com.xy.zuoyebao.login.ModifyActivity;
import com.xy.zuoyebao.login.ResetpwdActivity;
import com.xy.zuoyebao.login.StudentSetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A5 to A7: a forgotten password reset, the profile completed and edited, each with its avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class ZyProfileTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    /** The avatar's object is in the bucket and the student's ossHead names it. */
    private static void assertAvatarStored(String phone, String host) throws Exception {
        Map<String, Object> st = Store.first("zyStudents", "telephone", phone);
        // ossHead is written asynchronously; null and empty both mean the avatar is not saved yet.
        TestSupport.until(() -> st.get("ossHead") != null && !"".equals(st.get("ossHead")));
        String head = String.valueOf(st.get("ossHead"));
        // The address must be https on the given host followed by a path.
        assertTrue(head, head.startsWith("https://" + host + "/"));
        assertEquals(4, Store.first("ossObjects", "key", head.substring(head.lastIndexOf('/') + 1)).get("size"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // No login here: a forgotten password is reset before any session exists.
        TestSupport.startModules();
        ForgetActivity forget = TestSupport.start(ForgetActivity.class, new Intent());
        TestSupport.type(forget, R.id.phoneTxt, "13900000002");
        TestSupport.click(forget, R.id.codeBtn);
        // Waits for the stub to record a code for the phone; only then can it be typed.
        TestSupport.until(() -> Store.first("zySmsCodes", "telephone", "13900000002") != null);
        TestSupport.type(forget, R.id.codeTxt, (String) Store.first("zySmsCodes", "telephone", "13900000002").get("code"));
        TestSupport.click(forget, R.id.nextBtn);
        // A correct code moves on to the reset screen.
        ResetpwdActivity reset = TestSupport.next(ResetpwdActivity.class);
        TestSupport.type(reset, R.id.pwdTxt1, "new123");
        TestSupport.type(reset, R.id.pwdTxt2, "new123");
        TestSupport.click(reset, R.id.submitBtn);
        // Passwords are stored as the MD5 of the plain text, so the new one is compared that way.
        TestSupport.until(() -> MD5.GetMD5Code("new123").equals(Store.first("zyStudents", "telephone", "13900000002").get("pwd")));
        assertEquals(MD5.GetMD5Code("new123"), Store.first("zyStudents", "telephone", "13900000002").get("pwd"));
    }

    @Test
    public void codeReplyWithoutItsStatusLetsTheCodeBeAskedAgain() throws Exception {
        // Replaces /sendCode with a reply that has only a message and no status; the route it
        // replaces is kept to be restored.
        StubServer.Route send = StubServer.route("/sendCode", r -> java.util.Collections.singletonMap("message", "验证码已发送"));
        try {
            TestSupport.startModules();
            ForgetActivity forget = TestSupport.start(ForgetActivity.class, new Intent());
            TestSupport.type(forget, R.id.phoneTxt, "13900000002");
            TestSupport.click(forget, R.id.codeBtn);
            // Without a status the app must enable the code button again so the user can ask once
            // more.
            assertTrue(TestSupport.until(() -> forget.findViewById(R.id.codeBtn).isEnabled()));
        } finally {
            // Restores the stub's route even on failure, so later tests receive codes.
            StubServer.route("/sendCode", send);
        }
    }

    @Test
    public void profileIsCompletedWithClassAndAvatar() throws Exception {
        TestSupport.logInModule("13900000001");
        String key = TestSupport.keepOssKeysOfVersionCheck(); // the app's version check came first
        StudentSetActivity set = TestSupport.start(StudentSetActivity.class, new Intent());
        // Only the avatar pick and its upload run inside the signer capture, so the other requests
        // do not count.
        assertEquals("signed with the key the server gave", Collections.singleton(key), TestSupport.ossSigners(() -> {
            Zy.pickAvatar(set);
            // This screen's avatars are stored on a different host from the edit screen's.
            assertAvatarStored("13900000001", "avatars.example");
        }));
        TestSupport.type(set, R.id.nameTxt, "赵小乐");
        TestSupport.type(set, R.id.nicknameTxt, "Leo");
        TestSupport.type(set, R.id.comecodeTxt, "B2021");
        // The year button opens the date picker, and confirming it sets the birth date.
        TestSupport.click(set, R.id.yearBtn);
        TestSupport.click(set, R.id.confirmDateBtn);
        TestSupport.click(set, R.id.confirmBtn);
        // Confirming the profile shows a dialog, and its positive button submits.
        TestSupport.until(() -> ShadowDialog.getLatestDialog() != null);
        TestSupport.clickInDialog(R.id.zy_dialog_positive);
        // The screen closes once the server accepts the profile.
        TestSupport.until(set::isFinishing);
        Map<String, Object> st = Store.first("zyStudents", "telephone", "13900000001");
        // Name and nickname are stored as typed, and code B2021 put the student in class 22.
        assertEquals("赵小乐 Leo 22", st.get("userName") + " " + st.get("nickName") + " " + st.get("classIds"));
    }

    @Test
    public void profileIsEditedAndSavedWithANewAvatar() throws Exception {
        TestSupport.logInModule("13900000000");
        String key = TestSupport.keepOssKeysOfVersionCheck(); // the app's version check came first
        ModifyActivity modify = TestSupport.start(ModifyActivity.class, new Intent());
        // The fields start from the stored profile.
        assertEquals("Bob", ((android.widget.TextView) modify.findViewById(R.id.nicknameTxt)).getText().toString());
        assertEquals("signed with the key the server gave", Collections.singleton(key), TestSupport.ossSigners(() -> {
            Zy.pickAvatar(modify);
            assertAvatarStored("13900000000", "avatar-bucket.oss.example");
        }));
        TestSupport.type(modify, R.id.nicknameTxt, "Bobby");
        // The woman button stores the sex as female (女).
        TestSupport.click(modify, R.id.womanBtn);
        // Saving goes to the server asynchronously, so the nickname is awaited below.
        TestSupport.click(modify, R.id.confirmBtn);
        Map<String, Object> st = Store.first("zyStudents", "telephone", "13900000000");
        TestSupport.until(() -> "Bobby".equals(st.get("nickName")));
        // Nickname and sex change, while the birthday is kept from the stored profile as a date
        // with midnight time.
        assertEquals("Bobby 女 2016-05-01 00:00:00", st.get("nickName") + " " + st.get("sex") + " " + st.get("birthday"));
    }
}
