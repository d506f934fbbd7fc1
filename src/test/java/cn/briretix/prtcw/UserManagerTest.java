/*
 * Robolectric tests of the UserManager singleton and of User, fed as Flutter feeds them: "control"
 * commands on "prtcw" set the self user and the room's flags, and the tests read the rule methods
 * back. setUp opens a fresh class, which the first test shows empties the room, then sends command
 * 2015 with every connection flag false. tearDown clears Engines.mAvatarMonitoring, a static field
 * that the camera test sets.
 */
package cn.briretix.prtcw;

import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.briretix.FlutterSide.args;
import static cn.briretix.FlutterSide.commands;
import static cn.briretix.FlutterSide.control;
import static cn.briretix.FlutterSide.openClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The room's state as Flutter reports it, and the rules the headers ask of it. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * One instance is shared by every test, so room state would carry over if setUp did not reset
     * it.
     */
    private final UserManager room = UserManager.getInstance();

    @Before
    public void setUp() {
        openClass(0);
        control(2015, args("liveConnect", false, "videoLiveConnect", false, "singleAudioConnect", false, "newScreenShare", false,
                "freeScale", false));
    }

    @After
    public void tearDown() {
        Engines.mAvatarMonitoring = null;
    }

    /**
     * Builds a User directly, without Flutter; with status1 4 the camera test finds isCameraOpen
     * true.
     */
    private static User user(String loginName, String userType, int status1) {
        User u = new User();
        u.loginName = loginName;
        u.userType = userType;
        u.setStatus1(status1);
        return u;
    }

    @Test
    public void roomFollowsFlutterUntilTheClassCloses() {
        control(2014, "speaker_9", "张老师", "speaker", 9);
        User self = room.getSelf();
        // A second 2014 for the same login name with a new role updates the same self object
        // rather than replacing it.
        control(2014, "speaker_9", "张老师", "assistant", 9);
        assertSame(self, room.getSelf());
        assertTrue(room.isSelfAssistant() && room.isSelfManager());
        control(2004, 0, 0, 0, 0, 2, 3);
        control(2015, args("groupType", 1, "residentCamera", true, "restrict", Collections.singletonMap("zoom", true),
                "newScreenShare", true, "liveConnect", true));
        assertTrue(room.isExceedMediaCount() && room.isDiscussGroup() && room.restrictAvatarZoom());
        // the resident camera is for members, never for managers
        assertFalse(room.isResidentCamera());

        // Reopening the class empties the room: no self user, every flag false and no head
        // conflict.
        openClass(0);
        assertNull(room.getSelf());
        assertFalse(room.isExceedMediaCount() || room.isDiscussGroup() || room.restrictAvatarZoom() || room.mIsResidentCamera);
        assertFalse(room.checkConflictWithHead());
    }

    @Test
    public void restrictionsAreReplacedAsAWhole() {
        Map<String, Boolean> restrict = new HashMap<>();
        restrict.put("mic", true);
        restrict.put("camera", true);
        room.restrictAvatarControlPermission(restrict);
        // A null map leaves the earlier restrictions in place.
        room.restrictAvatarControlPermission(null);
        assertTrue(room.restrictAvatarMic() && room.restrictAvatarCam());
        // A new map replaces the old one as a whole: mic and camera fall back to false, and only
        // draw is restricted.
        room.restrictAvatarControlPermission(Collections.singletonMap("draw", true));
        assertEquals(Arrays.asList(false, false, true, false, false, false), Arrays.asList(room.restrictAvatarMic(), room.restrictAvatarCam(),
                room.restrictAvatarDraw(), room.restrictAvatarMark(), room.restrictAvatarZoom(), room.restrictAvatarDownInLiveConnect()));
    }

    @Test
    public void headConflictsAreCheckedInOrderAndToldToFlutter() {
        // There is no conflict until a connection flag is set.
        assertFalse(room.checkConflictWithHead());
        room.setLiveConnectEnter(true);
        assertTrue(room.checkConflictWithHead());
        room.setSingleAudioConnect(true);
        assertTrue(room.checkConflictDragWithHead());
        room.setNewScreenShare(true);
        assertTrue(room.checkConflictWithHead());
        assertTrue(room.checkConflictDragWithHead());
        room.showFreeScaleAvatarTips();
        List<List<Object>> toasts = commands();
        // The five calls after the first check leave exactly four 2016 commands, with the values
        // 3, 1, 2 and 4 in that order.
        assertEquals(Arrays.asList(Arrays.asList(2016, 3), Arrays.asList(2016, 1), Arrays.asList(2016, 2), Arrays.asList(2016, 4)), toasts);
    }

    @Test
    public void cameraIsOpenByTheseRulesInOrder() {
        control(2014, "listener_1", "王小明", "listener", 1);
        User self = room.getSelf();
        User other = user("listener_2", "listener", 4);
        // The self user from command 2014 with 1 starts with its camera closed; a user with
        // status1 4 has it open.
        assertFalse(self.isCameraOpen());
        assertTrue(other.isCameraOpen());
        room.mVideoWallOpened = true;
        // An open video wall opens the self camera only while mIsInPreview is true.
        assertTrue(self.isCameraOpen());
        self.mIsInPreview = false;
        assertFalse(self.isCameraOpen());
        room.mVideoWallOpened = false;
        Engines.mAvatarMonitoring = new AvatarMonitoring(true, 1000, 3);
        self.mIsInPreview = true;
        // With monitoring set and preview on, the self camera counts as open even with the video
        // wall closed.
        assertTrue(self.isCameraOpen());
        room.mIsResidentCamera = true;
        self.mIsInPreview = false;
        // With the resident camera on and preview off, the self camera is closed.
        assertFalse(self.isCameraOpen());
        // a live connection without video turns every camera off
        room.setLiveConnectEnter(true);
        assertFalse(other.isCameraOpen());
        // A video live connection opens the other user's camera again.
        room.setVideoLiveConnect(true);
        assertTrue(other.isCameraOpen());
    }

    @Test
    public void membersSortSelfFirstAmongMembersAndKeepHeadStates() {
        control(2014, "listener_1", "王小明", "listener", 1);
        User self = room.getSelf();
        // compareUserType returns -1 when this user sorts first: self comes before a visitor and
        // after an assistant.
        assertEquals(-1, self.compareUserType(user("visitor_3", "visitor", 0)));
        assertEquals(1, self.compareUserType(user("assistant_2", "assistant", 0)));
        // Another listener sorts after self, so self leads among members; a speaker sorts before a
        // webassistant.
        assertEquals(1, user("listener_2", "listener", 0).compareUserType(self));
        assertEquals(-1, user("speaker_9", "speaker", 0).compareUserType(user("webassistant_5", "webassistant", 0)));

        UpdateHeadStateCmd.State state = new UpdateHeadStateCmd.State();
        state.type = 11;
        // Head state type 11 with HANDING_DWON clears mIsHandingUp.
        state.value = User.HANDING_DWON;
        self.mIsHandingUp = true;
        self.updateHeadState(state);
        assertFalse(self.mIsHandingUp);
        state.type = 9;
        state.value = 3;
        // Type 9 with value 3 sets mIsMicException.
        self.updateHeadState(state);
        assertTrue(self.mIsMicException);
        // getPayload returns the last state object itself, not a copy.
        assertSame(state, self.getPayload());
    }
}
