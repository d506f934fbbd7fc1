/*
 * Registers new students through both register screens, with a shared helper typing the phone, the
 * SMS code read from the stub's store and a fixed password. The old screen needs the agreement box
 * and leads to StudentSetActivity, with the password stored as MD5. The new screen takes a name
 * and either a class code, which sets both class and school, or a school picker, whose choose
 * button stores school 1 with no class and whose cancel stores no school. The modules start before
 * each test and the server once for the class.
 */
package com.xy.zuoyebao;

import android.app.Activity;
import android.content.Intent;

import com.tt.education.TestSupport;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.login.NewRegisterActivity;
import com.xy.zuoyebao.login.RegisterActivity;
import com.xy.zuoyebao.login.StudentSetActivity;
import com.xy.zuoyebao.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** A3 and A4: registering with an SMS code, on the old screen and on the new one with the profile. */
@RunWith(RobolectricTestRunner.class)
public class ZyRegisterTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    @Before
    public void module() {
        // Each registration screen needs the modules started before it is launched.
        TestSupport.startModules();
    }

    /** Types the phone, asks for the code, and types the code the phone got and a password. */
    private static void phoneCodeAndPassword(Activity a, String phone) throws Exception {
        TestSupport.type(a, R.id.phoneTxt, phone);
        TestSupport.click(a, R.id.codeBtn);
        // The code exists only once the stub has handled the request, so reading it earlier would
        // give null.
        TestSupport.until(() -> Store.first("zySmsCodes", "telephone", phone) != null);
        TestSupport.type(a, R.id.codeTxt, (String) Store.first("zySmsCodes", "telephone", phone).get("code"));
        // Every registration uses the same password, which the MD5 check below depends on.
        TestSupport.type(a, R.id.pwdTxt, "abc123");
    }

    @Test
    public void registersWithCodeThenCompletesTheProfile() throws Exception {
        RegisterActivity reg = TestSupport.start(RegisterActivity.class, new Intent());
        phoneCodeAndPassword(reg, "13911112222");
        // Without the ticked agreement box the next button does not register.
        TestSupport.click(reg, R.id.checkBtn);
        TestSupport.click(reg, R.id.nextBtn);
        TestSupport.next(StudentSetActivity.class);
        // The stored password is the MD5 of abc123.
        assertEquals(MD5.GetMD5Code("abc123"), Store.first("zyStudents", "telephone", "13911112222").get("pwd"));
    }

    @Test
    public void newRegisterJoinsTheClassOfTheComeCode() throws Exception {
        NewRegisterActivity reg = TestSupport.start(NewRegisterActivity.class, new Intent());
        phoneCodeAndPassword(reg, "13911113333");
        TestSupport.type(reg, R.id.nameTxt, "王小明");
        TestSupport.type(reg, R.id.nicknameTxt, "Tom");
        // A2021 is the code of class 21 in school 1.
        TestSupport.type(reg, R.id.comecodeTxt, "A2021");
        TestSupport.click(reg, R.id.nextBtn);
        // Registering with a class code shows a dialog first, and its positive button confirms it.
        TestSupport.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        TestSupport.clickInDialog(R.id.zy_dialog_positive);
        TestSupport.next(MainActivity.class);
        Map<String, Object> st = Store.first("zyStudents", "telephone", "13911113333");
        // Name, nickname, class 21 and school 1 are stored together.
        assertEquals("王小明 Tom 21 1", st.get("userName") + " " + st.get("nickName") + " " + st.get("classIds") + " " + st.get("schoolId"));
    }

    @Test
    public void newRegisterWithoutComeCodeTakesTheSchoolPicked() throws Exception {
        registerBySchool("13911114444", "刘小雨", R.id.studentset_schoolselect_choose);
        Map<String, Object> st = Store.first("zyStudents", "telephone", "13911114444");
        // School 1 is stored and classIds reads empty, so the joined string ends in a space.
        assertEquals("1 ", st.get("schoolId") + " " + st.get("classIds"));
    }

    @Test
    public void newRegisterWithTheSchoolPickerCancelledTakesNoSchool() throws Exception {
        registerBySchool("13911115555", "陈小雪", R.id.studentset_schoolselect_cancel);
        // The row has no schoolId at all, rather than an empty string.
        assertEquals(null, Store.first("zyStudents", "telephone", "13911115555").get("schoolId"));
    }

    /** Registers without a class code: the school picker is opened and left through the given button. */
    private static void registerBySchool(String phone, String name, int pickerButton) throws Exception {
        NewRegisterActivity reg = TestSupport.start(NewRegisterActivity.class, new Intent());
        phoneCodeAndPassword(reg, phone);
        TestSupport.type(reg, R.id.nameTxt, name);
        // Chooses to register without a class code, which brings up the school city button.
        TestSupport.click(reg, R.id.comecodeBtn2);
        // Opens the school picker, shown as a dialog.
        TestSupport.click(reg, R.id.cityBtn);
        TestSupport.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // Leaving the picker by either button still lets registration go on to main.
        TestSupport.clickInDialog(pickerButton);
        TestSupport.click(reg, R.id.nextBtn);
        TestSupport.next(MainActivity.class);
    }
}
