/*
 * Runs the class screen against the fake Flutter side and checks the HorizontalListHeadView of
 * member headers as control commands on the "prtcw" channel add, change and remove them. setUp
 * opens the class activity, initialises and joins the RTC engine through channel calls, sends the
 * board rectangle, header height and a liveConnect flag, then drains the main looper;
 * releaseEngine runs after each test. Tests either read the headers' views and the settings
 * recorded by the Agora engine, or tap a header's popup and compare the commands the screen sent
 * back to Flutter. Whichever user code 2014 reports decides whether a test acts as teacher or
 * student.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.app.Activity;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.UserManager;
import cn.briretix.rtcs.agora.AgoraEngine1609;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import static cn.briretix.FlutterSide.args;
import static cn.briretix.FlutterSide.call;
import static cn.briretix.FlutterSide.commands;
import static cn.briretix.FlutterSide.control;
import static cn.briretix.FlutterSide.openClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The members' headers as Flutter's commands build them, and what a teacher's taps on them send. */
@RunWith(RobolectricTestRunner.class)
public class HeadersTest {

    private HorizontalListHeadView headList;

    @Before
    public void setUp() {
        Activity activity = openClass(0x1e);
        headList = activity.findViewById(com.briretix.plasoliveclassandroidsdk.R.id.head_list);
        // Both engine calls are asserted true, so a failed engine start stops the test here and
        // not in a later, less clear assertion.
        assertEquals(true, call("prtcw", "initEngine", args("appId", "agora-app", "channelProfile", 3)));
        assertEquals(true, call("prtcw", "join", args("uid", "1001", "token", "tk", "channel", "L801")));
        // The board rectangle gives the 0,40 origin and the 640 by 360 size that appear in the
        // floating test's 2013 lists.
        control(2024, 0, 40, 640, 360);
        control(37, 40);
        control(2015, args("liveConnect", false));
        // Work posted to the paused main looper only takes effect once it is idled, here and after
        // later commands.
        idle();
    }

    @After
    public void tearDown() {
        // Releasing the engine after each test keeps one test's engine from carrying into the
        // next.
        call("prtcw", "releaseEngine", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null once a header has been removed, as the command test checks after code 2012.
     */
    private NormalHeaderView header(String loginName) {
        return headList.findHeader(loginName);
    }

    /** Taps a header in the list: its popup of controls opens. */
    private View popup(String loginName) {
        header(loginName).singleTap();
        // Robolectric keeps the latest popup shown in the application, so this returns the popup
        // the tap just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void headersShowVideoNameMicVolumeScoreAndHand() {
        // Code 2014 makes listener_1001 the local user, so its own header's name label differs
        // from the name it was given.
        control(2014, "listener_1001", "王小明", "listener", 1001);
        control(2010, "speaker_9", "张老师", "speaker", 9, 5, "");
        control(2010, "listener_1001", "王小明", "listener", 1001, 0, "");
        NormalHeaderView teacher = header("speaker_9"), self = header("listener_1001");
        assertEquals("张老师", ((TextView) teacher.findViewById(R.id.tvName)).getText().toString());
        assertTrue(((android.view.ViewGroup) teacher.findViewById(R.id.videoContainer)).getChildAt(0) instanceof TextureView);
        // A remote member's video is subscribed on the low stream, read from the settings the
        // Agora engine recorded under remoteVideoStreamType plus the uid.
        assertEquals(Constants.VIDEO_STREAM_LOW, ((AgoraEngine1609) Engines.engine).mRtcEngine.getSettings().get("remoteVideoStreamType:9"));
        assertEquals("我", ((TextView) self.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, self.findViewById(R.id.ivMicState).getVisibility());

        // Calls the event handler the engine registered with Agora directly, as the SDK would on
        // volume and presence events.
        IRtcEngineEventHandler agoraCloud = ((AgoraEngine1609) Engines.engine).mRtcEngine.getEventHandler();
        IRtcEngineEventHandler.AudioVolumeInfo speaking = new IRtcEngineEventHandler.AudioVolumeInfo();
        speaking.uid = 9;
        speaking.volume = 128;
        // A volume of 128 for uid 9 makes the teacher's voice view visible, with its rect field
        // read back as 3.
        agoraCloud.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{speaking}, 128);
        // A dropped-offline event for uid 9 shows in the teacher's network view, whose level is
        // read back as 5.
        agoraCloud.onUserOffline(9, Constants.USER_OFFLINE_DROPPED);
        // State type 1 is the score: 2500 shows as 2k+ and is also stored on the self user in
        // UserManager.
        control(2011, "listener_1001", 1, 2500);
        // Type 11 with value 1 shows the raised hand; type 12 with 120 shows a mic-open time of
        // 99+.
        control(2011, "listener_1001", 11, 1);
        control(2011, "listener_1001", 12, 120);
        // The Agora callbacks and state updates reach the views only after the looper runs.
        idle();
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.voiceView).getVisibility());
        assertEquals(3, (int) ReflectionHelpers.getField(teacher.findViewById(R.id.voiceView), "rect"));
        assertEquals(5, (int) ReflectionHelpers.getField(teacher.findViewById(R.id.networkview), "level"));
        assertEquals("2k+", ((TextView) self.findViewById(R.id.tvMedalCount)).getText().toString());
        assertEquals(View.VISIBLE, self.findViewById(R.id.ivHandingUpState).getVisibility());
        assertEquals("99+", ((TextView) self.findViewById(R.id.tvMicOpenTime)).getText().toString());
        assertEquals(2500, UserManager.getInstance().getSelf().score);
    }

    @Test
    public void teacherControlsSendTheirCommands() {
        control(2014, "speaker_9", "张老师", "speaker", 9);
        control(2010, "listener_1002", "王小红", "listener", 1002, 4, "");
        // The teacher taps the student; the four popup buttons send, in order, 2018 with 1, 2019
        // with 4, 2018 with 2 and the 2021 video mark, and the score tap sends 2022.
        View controls = popup("listener_1002");
        for (int button : new int[]{R.id.ivVoice, R.id.ivCamera, R.id.ivHanler, R.id.ivMark})
            controls.findViewById(button).performClick();
        header("listener_1002").findViewById(R.id.ll_score).performClick();
        // After this media count arrives, the same mark button sends toast 9 instead of a second
        // 2021.
        control(2004, 0, 0, 0, 0, 2, 3);
        controls.findViewById(R.id.ivMark).performClick();
        assertEquals(Arrays.asList(
                Arrays.asList(2018, "listener_1002", 1),
                Arrays.asList(2019, "listener_1002", 4),
                Arrays.asList(2018, "listener_1002", 2),
                Arrays.asList(2021, "1002", "listener_1002"),
                Arrays.asList(2022, "listener_1002"),
                Arrays.asList(2016, 9)), commands());
    }

    @Test
    public void teacherGetsTheCameraButtonBackAfterALiveConnect() throws InterruptedException {
        control(2014, "speaker_9", "张老师", "speaker", 9);
        control(2010, "listener_1002", "王小红", "listener", 1002, 4, "");
        control(2015, args("liveConnect", true));
        // While live connecting, the student's popup hides the camera button.
        assertEquals(View.GONE, popup("listener_1002").findViewById(R.id.ivCamera).getVisibility());
        // Closes the open popup and waits before a new popup is opened with liveConnect off.
        header("listener_1002").singleTap();
        Thread.sleep(450);
        control(2015, args("liveConnect", false));
        assertEquals(View.VISIBLE, popup("listener_1002").findViewById(R.id.ivCamera).getVisibility());
    }

    @Test
    public void studentMayOnlyCloseTheirOwnMic() {
        control(2014, "listener_1001", "王小明", "listener", 1001);
        control(2010, "listener_1001", "王小明", "listener", 1001, 0, "");
        control(2010, "listener_1002", "王小红", "listener", 1002, 1, "");
        // The student's own mic starts closed, so the first tap sends toast 6; after state 3 with
        // value 1 the same tap sends 2019 with 1.
        View own = popup("listener_1001");
        own.findViewById(R.id.ivVoice).performClick();
        control(2011, "listener_1001", 3, 1);
        own.findViewById(R.id.ivVoice).performClick();
        // Tapping the voice button in another student's popup sends nothing.
        popup("listener_1002").findViewById(R.id.ivVoice).performClick();
        assertEquals(Arrays.asList(Arrays.asList(2016, 6), Arrays.asList(2019, "listener_1001", 1)), commands());
    }

    @Test
    public void headersFloatOverTheBoardAndBack() {
        control(2014, "speaker_9", "张老师", "speaker", 9);
        control(2010, "listener_1002", "王小红", "listener", 1002, 4, "");
        NormalHeaderView student = header("listener_1002");
        // The full-screen button sends a 2013 location at 0,40 with the 182 by 102 minimum size,
        // while the header stays in the list.
        popup("listener_1002").findViewById(R.id.ivFullScreen).performClick();
        assertSame(headList, student.getParent());
        assertEquals(Arrays.asList(2013, 1002, "listener_1002", 0.0, 40.0, 182.0, 102.0, false), commands().get(0));

        // Moving out takes the header out of the list and sends a 2013 with all-zero geometry.
        student.findViewById(R.id.ivMoveInOut).performClick();
        assertFalse(student.getParent() == headList);
        assertEquals(Arrays.asList(2013, 1002, "listener_1002", 0.0, 0.0, 0.0, 0.0, false), commands().get(1));

        // A location from Flutter puts the header back into the list at the given place and size
        // and turns its watermark on.
        control(2013, 1002, "listener_1002", 100, 100, 320, 180, true);
        idle();
        assertSame(headList, student.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) student.getLayoutParams();
        assertEquals(Arrays.asList(320, 180, 100, 100), Arrays.asList(lp.width, lp.height, lp.leftMargin, lp.topMargin));
        assertEquals(View.VISIBLE, student.findViewById(R.id.waterMark).getVisibility());

        // A double tap fills the whole board, 640 by 360 at 0,40, and reports that location back
        // with the watermark flag false.
        student.doubleTap();
        idle();
        lp = (FrameLayout.LayoutParams) student.getLayoutParams();
        assertEquals(Arrays.asList(640, 360, 0, 40), Arrays.asList(lp.width, lp.height, lp.leftMargin, lp.topMargin));
        assertEquals(Arrays.asList(2013, 1002, "listener_1002", 0.0, 40.0, 640.0, 360.0, false), commands().get(commands().size() - 1));
    }

    @Test
    public void flutterCommandsChangeRoomAndHeaders() {
        control(2014, "listener_1001", "王小明", "listener", 1001);
        control(2010, "listener_1001", "王小明", "listener", 1001, 4, "");
        control(2010, "speaker_9", "张老师", "speaker", 9, 5, "");
        // 2017 with false turns the dark theme off; 3003 with 1 mirrors the own header and sets
        // the engine's local mirror mode.
        control(2017, false);
        control(3003, 1);
        // A nested restrict map with mic true turns on the avatar mic restriction.
        control(2015, Collections.singletonMap("restrict", Collections.singletonMap("mic", true)));
        control(2015, args("groupType", 1, "liveConnect", true));
        // Code 2012 removes the teacher's header from the list.
        control(2012, "speaker_9");
        UserManager room = UserManager.getInstance();
        assertFalse(room.isDarkTheme);
        assertTrue(header("listener_1001").getUser().isMirror);
        assertEquals(Constants.VIDEO_MIRROR_MODE_ENABLED, ((AgoraEngine1609) Engines.engine).mRtcEngine.getSettings().get("localMirrorMode"));
        assertTrue(room.restrictAvatarMic());
        assertTrue(room.isDiscussGroup() && room.getLiveConnecting());
        assertNull(header("speaker_9"));
        // live connect without video turns the own camera off
        assertEquals(View.INVISIBLE, header("listener_1001").findViewById(R.id.videoContainer).getVisibility());
    }
}
