/*
 * Robolectric tests of three views: the listener settings popup that Flutter opens over the
 * "upime" channel inside a launched class, the medal layout's tip text, and the picture library's
 * toast dialog. Each test changes a view through a click or a call, then idles the main looper so
 * that work posted to the main thread has run before the checks. tearDown releases the RTC engine
 * over "prtcw", so a later test does not find an engine left by this one.
 */
package cn.briretix;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cn.briretix.prtcw.Engines;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.v2.MedalAnimationLayout;

import net.evtatec.image.picturelib.view.dialog.ToastDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static cn.briretix.FlutterSide.args;
import static cn.briretix.FlutterSide.call;
import static cn.briretix.FlutterSide.commands;
import static cn.briretix.FlutterSide.control;
import static cn.briretix.FlutterSide.last;
import static cn.briretix.FlutterSide.openClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student's settings popup in class, the medal tip and the picture library's toast. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @After
    public void tearDown() {
        // EngineJobsTest shows that releaseEngine leaves Engines.engine null and reports
        // onExitRoom.
        call("prtcw", "releaseEngine", null);
    }

    /**
     * The main looper is idled after every click, so the checks see work that the click handler
     * posted to the main thread, as well as what it did directly.
     */
    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a listener in class: an engine with channel profile 3, then command 2014 for
     * "listener_1001" (UserManagerTest reads room.getSelf() after this same command), then the
     * settings popup with messageOn true.
     */
    @Test
    public void studentSettingsAskTheClassAndSwitchTheCamera() {
        openClass(0);
        call("prtcw", "initEngine", args("appId", "agora-app", "channelProfile", 3));
        control(2014, "listener_1001", "王小明", "listener", 1001);
        call("upime", "showListenerSettings", args("messageOn", true));
        // The popup that showListenerSettings opened is the last one the application saw, so its
        // content view holds the switches.
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The message switch starts checked because messageOn was true, while the microphone
        // switch starts off.
        assertTrue(((Switch) settings.findViewById(R.id.switch_message)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.switch_micro)).isChecked());
        click(settings, R.id.switch_micro);
        click(settings, R.id.rlRearCamera);
        click(settings, R.id.switch_message);
        // Of the three clicks, only the microphone switch sends a "control" command to Flutter,
        // [2018, "listener_1001", 1]; the rear camera row and the message switch add nothing to
        // this list.
        assertEquals(Collections.singletonList(Arrays.asList(2018, "listener_1001", 1)), commands());
        assertFalse(Engines.engine.isFrontCamera());
        assertTrue(settings.findViewById(R.id.rlRearCamera).isSelected());
        // Turning the message switch off is reported to Flutter as onMessageSwitch with false.
        assertEquals(false, last("upime", "onMessageSwitch"));
    }

    @Test
    public void medalTipAndToastShowAndHide() {
        MedalAnimationLayout medal = new MedalAnimationLayout(RuntimeEnvironment.getApplication());
        TextView tip = medal.findViewById(R.id.tvTip);
        // showTvtip(true, ...) shows the given text.
        medal.showTvtip(true, "+1");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("+1", tip.getText().toString());
        // showTvtip(false, ...) makes the tip INVISIBLE rather than GONE and clears its text, even
        // though "+1" is passed again.
        medal.showTvtip(false, "+1");
        assertEquals(View.INVISIBLE, tip.getVisibility());
        assertEquals("", tip.getText().toString());

        // A bare Activity hosts the dialog, so this part needs no class to be launched.
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // InfoType.NONE gives a toast with no icon: ivIcon is GONE and only the text is shown.
        ToastDialog toast = new ToastDialog(activity, ToastDialog.InfoType.NONE, "已保存", true);
        toast.show();
        assertEquals("已保存", ((TextView) toast.findViewById(net.evtatec.image.picturelib.R.id.tvInfo)).getText().toString());
        assertEquals(View.GONE, toast.findViewById(net.evtatec.image.picturelib.R.id.ivIcon).getVisibility());
        // Still showing at 1400 ms but gone by 1600 ms, so the toast dismisses itself after a
        // delay that lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(toast.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(toast.isShowing());
    }
}
