/*
 * Checks both directions of the command lists shared with Flutter: FlutterApi.parseCmd turns a
 * list whose first element is a command code into a typed command, and a command's encode builds
 * such a list back. setUp binds FlutterApi to a fresh channel on the fake Dart side, so what
 * noticeCmd sends can be read back from that side's record. The xhdpi qualifier fixes the density
 * at which logical-pixel fields are scaled. ClassInfoCmd is also applied to the UserManager
 * singleton to see which room flags change.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.MediaCount;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static cn.briretix.FlutterSide.args;
import static cn.briretix.FlutterSide.dart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The command lists exchanged with Flutter: decoding what comes in, encoding what goes out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CmdCodecTest {

    @Before
    public void setUp() {
        // Binds FlutterApi to the application and to a channel named "prtcw" on the fake Dart
        // side; the outgoing test reads noticeCmd's message from what that side recorded under the
        // same name.
        FlutterApi.init(RuntimeEnvironment.getApplication(), new MethodChannel(dart(), "prtcw"));
    }

    /**
     * Wraps the varargs in a list, the shape Flutter sends: the command code first, then its
     * fields.
     */
    private static BaseCmd parse(Object... list) {
        return FlutterApi.parseCmd(Arrays.asList(list));
    }

    @Test
    public void mediaCountsFillFromTheEndOfTheListAndOnlySharedMediaCountTowardsTheLimit() {
        // Values fill the counts in the order audio, video, desk share, small board, ppt, so three
        // values set the first three and the two counts with no value stay 0.
        MediaCount partial = ((MediaCountCmd) parse(2004, 1, 2, 3)).getMediaCount();
        assertEquals(Arrays.asList(1, 2, 3, 0, 0), Arrays.asList(partial.audio, partial.video, partial.deskShare, partial.smallBoard, partial.ppt));
        // With no values at all, decoding still yields a MediaCount whose counts are 0 rather than
        // failing.
        MediaCount none = ((MediaCountCmd) parse(2004)).getMediaCount();
        assertEquals(0, none.audio);
        // Values of 9 in the first four places still leave isFull false while the ninth value,
        // screenMirror, is 0.
        assertFalse(((MediaCountCmd) parse(2004, 9, 9, 9, 9, 1, 1, 1, 1, 0)).getMediaCount().isFull());
        // With the first four at 0 and the fifth to ninth at 1, the count is full, so isFull turns
        // on the later values and not on the first four.
        MediaCount full = ((MediaCountCmd) parse(2004, 0, 0, 0, 0, 1, 1, 1, 1, 1)).getMediaCount();
        assertEquals(1, full.screenMirror);
        assertTrue(full.isFull());
    }

    @Test
    public void incomingCommandsDecodeTheirFields() {
        // An unknown command code decodes to null rather than throwing, so callers must check the
        // result.
        assertNull(parse(9999, "x"));
        // Code 2011 carries a login name followed by a state type and value, here type 3 with
        // value 5.
        UpdateHeadStateCmd state = (UpdateHeadStateCmd) parse(2011, "listener_1", 3, 5);
        assertEquals("listener_1", state.loginName);
        assertEquals(3, state.state.type);
        assertEquals(5, state.state.value);
        // The fourth field is the media id; a fifth field of 5 yields a user with camera and audio
        // but without write access.
        NewHeadCmd head = (NewHeadCmd) parse(2010, "listener_1", "王小明", "listener", 1001, 5, "a.png");
        assertTrue(head.user.existCam() && head.user.existAudio() && !head.user.isWriteEnable());
        assertEquals(1001, head.user.idOfMedia1);
        // Code 2014 reports the local user, so its decoded user is marked as self.
        assertTrue(((ReportSelfCmd) parse(2014, "speaker_9", "张老师", "speaker", 9)).user.isSelf);
        assertFalse(((ThemeChangeCmd) parse(2017, false)).isDark);
        assertEquals(1, ((MirrorChangeCmd) parse(3003, 1)).mirror);
        assertEquals("listener_1", ((RemoveHeadCmd) parse(2012, "listener_1")).loginName);
        assertEquals(48.0, ((HeadHeightCmd) parse(37, 48)).height, 0);
        // Flutter's logical pixels become screen pixels (xhdpi: 2 per dp)
        UpimeRectCmd rect = (UpimeRectCmd) parse(2024, 10, 20, 300, 200.5);
        // Each value is doubled at xhdpi, so 10 becomes 20.0 and 200.5 becomes 401.0, and integers
        // come back as doubles.
        assertEquals(Arrays.asList(20.0, 40.0, 600.0, 401.0), Arrays.asList(rect.left, rect.top, rect.width, rect.height));
    }

    @Test
    public void headerLocationsGoBothWays() {
        // A location is encoded under code 2013 as uid, login name, four geometry values and the
        // watermark flag, and parsing that list restores every field.
        HeaderLocation location = new HeaderLocation(1001, "listener_1");
        location.left = 10;
        location.top = 20;
        location.width = 320;
        location.height = 180;
        location.waterMarkOption.mShowWaterMark = true;
        List encoded = new HeaderLocCmd(location).encode();
        // Integer geometry comes out as doubles, 10 as 10.0, so the expected list must hold
        // doubles for equals to match.
        assertEquals(Arrays.asList(2013, 1001, "listener_1", 10.0, 20.0, 320.0, 180.0, true), encoded);
        HeaderLocation back = ((HeaderLocCmd) FlutterApi.parseCmd(encoded)).location;
        assertEquals(Arrays.asList(1001, "listener_1", 10.0, 20.0, 320.0, 180.0, true),
                Arrays.asList(back.uid, back.loginName, back.left, back.top, back.width, back.height, back.waterMarkOption.mShowWaterMark));
        // A list without the trailing watermark flag still decodes, with the flag false, and
        // all-zero geometry does not count as moving out.
        HeaderLocation inList = ((HeaderLocCmd) parse(2013, 1001, "listener_1", 0, 0, 0, 0)).location;
        assertFalse(inList.shouldMoveOut() || inList.waterMarkOption.mShowWaterMark);
    }

    @Test
    public void outgoingCommandsEncodeAndGoOutOnTheControlMethod() {
        // Outgoing commands are built by setting their public fields before encode.
        EnableCmd enable = new EnableCmd();
        enable.id = "listener_1";
        enable.status = 4;
        DisableCmd disable = new DisableCmd();
        disable.id = "listener_1";
        disable.status = 1;
        HeaderFixCmd fix = new HeaderFixCmd();
        fix.name = "listener_1";
        VideoMarkCmd mark = new VideoMarkCmd();
        mark.uid = "1001";
        mark.loginName = "listener_1";
        // Each outgoing list is the code followed by the fields in a fixed order: id then status
        // for 2018 and 2019, uid then login name for 2021.
        assertEquals(Arrays.asList(2018, "listener_1", 4), enable.encode());
        assertEquals(Arrays.asList(2019, "listener_1", 1), disable.encode());
        assertEquals(Arrays.asList(2020, "listener_1"), fix.encode());
        assertEquals(Arrays.asList(2021, "1001", "listener_1"), mark.encode());
        assertEquals(Arrays.asList(2022, "listener_1"), new ScoreCmd("listener_1").encode());
        assertEquals(Arrays.asList(2023, "listener_1"), new LiveConnectDownCmd("listener_1").encode());
        // MirrorChangeCmd goes both ways: code 3003 decodes in the incoming test and encodes here
        // with its single mirror value.
        assertEquals(Arrays.asList(3003, 0), new MirrorChangeCmd(0).encode());

        // Clears what the fake Dart side recorded, so index 0 below is the toast alone.
        dart().sent("prtcw").clear();
        // noticeCmd wraps the encoded toast list in an argument map with sendType 2 and sends it
        // as the control method on the "prtcw" channel.
        FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_MEDIACOUNT));
        assertEquals(Collections.singletonList(args("message", Arrays.asList(2016, ToastCmd.TOAST_TYPE_MEDIACOUNT), "sendType", 2)),
                Collections.singletonList(dart().sent("prtcw").get(0).arguments));
        assertEquals("control", dart().sent("prtcw").get(0).method);
    }

    @Test
    public void classInfoChangesOnlyTheKeysItCarries() {
        // The UserManager singleton keeps its state between the applyTo calls below, which is what
        // lets keys from one update survive the next.
        UserManager room = UserManager.getInstance();
        ((ClassInfoCmd) parse(2015, args("groupType", 1, "freeScale", true, "videoLiveConnect", true))).applyTo(room);
        ((ClassInfoCmd) parse(2015, args("liveConnect", true))).applyTo(room);
        // The second update set only liveConnect, yet group type, free scale and video live
        // connect from the first are still on.
        assertTrue(room.isDiscussGroup() && room.getAvatarFreeScale() && room.getVideoLiveConnect() && room.getLiveConnecting());
        ((ClassInfoCmd) parse(2015, args("liveConnect", false, "freeScale", false, "videoLiveConnect", false, "groupType", -1))).applyTo(room);
        // groupType -1 clears the discussion group and liveConnect false clears live connecting;
        // keys a map does not carry are left as they were.
        assertFalse(room.isDiscussGroup() || room.getLiveConnecting());
    }
}
