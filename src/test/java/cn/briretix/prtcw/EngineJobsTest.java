/*
 * Robolectric tests that play the Flutter side of the "prtcw" channel: they call initEngine, join,
 * joinEx and the media methods, then check two things. One is what the native side set on the
 * Agora engine, read from the settings map that engine returns from getSettings and from its
 * channel media options. The other is what the native side sent back to Flutter. Each test opens a
 * class first, and tearDown releases the engine. Engine callbacks and camera frames are fed by
 * hand through the event handler and frame observer that the engine holds, and the main looper is
 * idled before messages to Flutter are checked.
 */
package cn.briretix.prtcw;

import android.os.Looper;

import cn.briretix.rtcs.agora.AgoraEngine1609;

import io.agora.base.VideoFrame;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static cn.briretix.FlutterSide.args;
import static cn.briretix.FlutterSide.call;
import static cn.briretix.FlutterSide.last;
import static cn.briretix.FlutterSide.methods;
import static cn.briretix.FlutterSide.openClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flutter drives the RTC engine over the "prtcw" channel and hears its events back. */
@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {

    @Before
    public void setUp() throws Exception {
        // openClass clears what was sent on "prtcw", so methods() and last() see only this test's
        // messages.
        openClass(0);
    }

    @After
    public void tearDown() {
        call("prtcw", "releaseEngine", null);
    }

    /**
     * Casts Engines.engine, so it can be called only after initEngine has created the engine; with
     * no engine, reading mRtcEngine fails with a NullPointerException.
     */
    private static io.agora.rtc2.RtcEngine agora() {
        return ((AgoraEngine1609) Engines.engine).mRtcEngine;
    }

    /**
     * The map is keyed by setting name; settings for an extra connection carry a ":channel:uid"
     * suffix, as in "mediaOptions:L801:2001".
     */
    private static Map<String, Object> told() {
        return agora().getSettings();
    }

    /**
     * Events for Flutter are checked only after this runs, so that anything the native side posted
     * to the main thread has been sent.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both calls must answer true; the idle lets the connection events reach Flutter before the
     * test goes on.
     */
    private static void joined(int channelProfile) {
        assertEquals(true, call("prtcw", "initEngine", args("appId", "agora-app", "channelProfile", channelProfile)));
        assertEquals(true, call("prtcw", "join", args("uid", "1001", "token", "tk", "channel", "L801")));
        idle();
    }

    @Test
    public void engineStartsWithItsSettingsAndIsReleased() {
        // Before initEngine, join answers with the NoEngine error instead of true or false.
        assertEquals("error:NoEngine:initEngine first", call("prtcw", "join", args("uid", "1001")));
        assertEquals(true, call("prtcw", "initEngine", args("appId", "agora-app", "channelProfile", 3, "fps", 30,
                "lowLatencyMode", true, "delayTime", 800, "highResolution", 105)));
        assertTrue(Engines.engine instanceof AgoraEngine1609);
        // Whatever the options, the engine gets audio profile 2, audio scenario 3 and a volume
        // indication every 300 ms.
        assertEquals(2, told().get("audioProfile"));
        assertEquals(3, told().get("audioScenario"));
        assertEquals(300, told().get("audioVolumeIndication"));
        VideoEncoderConfiguration encoder = (VideoEncoderConfiguration) told().get("videoEncoderConfiguration");
        // With highResolution 105 the encoder width is 1280, and the fps option 30 becomes its
        // frame rate.
        assertEquals(1280, encoder.dimensions.width);
        assertEquals(30, encoder.frameRate);
        assertEquals(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, told().get("dualStreamMode"));
        // delayTime 800 is passed straight through as the rtc.net.maxS2LDelay parameter.
        assertEquals(800, told().get("rtc.net.maxS2LDelay"));
        // Local audio and video both start disabled, whatever the options.
        assertEquals(false, told().get("localAudio"));
        assertEquals(false, told().get("localVideo"));

        // Releasing clears Engines.engine and tells Flutter onExitRoom with true.
        call("prtcw", "releaseEngine", null);
        idle();
        assertNull(Engines.engine);
        assertEquals(true, last("prtcw", "onExitRoom"));
    }

    /** A class closed without releaseEngine: its plugin lets the engine go, and the next class starts its own. */
    @Test
    public void nextClassDoesNotGetTheClosedClasssEngine() throws Exception {
        // The class is reopened while joined and without releaseEngine. join then fails with
        // NoEngine, so the new class holds no engine. Because openClass cleared the sent list,
        // onChannelConnected at the end can only come from the second join.
        joined(3);
        openClass(0);
        assertEquals("error:NoEngine:initEngine first", call("prtcw", "join", args("uid", "1001")));
        joined(3);
        assertTrue(methods("prtcw").contains("onChannelConnected"));
    }

    @Test
    public void memberJoinsAndLeavesTheChannel() {
        // initEngine with appId alone is enough for join to succeed.
        assertEquals(true, call("prtcw", "initEngine", args("appId", "agora-app")));
        assertEquals(true, call("prtcw", "join", args("uid", "1001", "token", "tk", "channel", "L801",
                "options", args("superBatchOpenMic", true))));
        idle();
        // The superBatchOpenMic join option raises the number of mixed audio participants to 15.
        assertEquals(15, told().get("che.audio.max_mixed_participants"));
        ChannelMediaOptions options = agora().getChannelMediaOptions();
        // A fresh join enters as audience and does not publish the microphone.
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, (int) options.clientRoleType);
        assertEquals(false, options.publishMicrophoneTrack);
        assertTrue(methods("prtcw").contains("onChannelConnected"));
        assertEquals(1001, last("prtcw", "onConnectStats"));

        // A second join with the same uid and channel answers false. Flutter gets onChannelFailed
        // with 17 and onErrorCode with the engine's negative code -17 in the message text.
        assertEquals(false, call("prtcw", "join", args("uid", "1001", "token", "tk", "channel", "L801")));
        idle();
        assertEquals(17, last("prtcw", "onChannelFailed"));
        assertEquals(Arrays.asList(ConstantMethodID.joinChannel, "joinChannel failed : -17"), last("prtcw", "onErrorCode"));

        call("prtcw", "leave", null);
        idle();
        assertEquals(true, last("prtcw", "onExitRoom"));
        // After leave, a join with the uid "listener_1001" answers with a Failure error rather
        // than true or false.
        assertTrue(((String) call("prtcw", "join", args("uid", "listener_1001", "channel", "L801"))).startsWith("error:Failure"));
    }

    @Test
    public void extraChannelPublishesTheSecondCamera() {
        assertEquals(true, call("prtcw", "initEngine", args("appId", "agora-app", "channelProfile", 3)));
        // An extra connection in channel L801 as local uid 2001; streamMode 1 goes with the
        // settings checked below.
        assertEquals(true, call("prtcw", "joinEx", args("channel", "L801", "token", "tk", "appId", "agora-app", "localUid", 2001, "streamMode", 1)));
        idle();
        assertTrue(methods("prtcw").contains("onJoinExSuccess"));
        // The extra connection's settings are stored per connection: it publishes its camera, has
        // simulcast disabled and an encoder bitrate of 200.
        assertEquals(true, ((ChannelMediaOptions) told().get("mediaOptions:L801:2001")).publishCameraTrack);
        assertEquals(Constants.SimulcastStreamMode.DISABLE_SIMULCAST_STREAM, told().get("dualStreamMode:L801:2001"));
        assertEquals(200, ((VideoEncoderConfiguration) told().get("videoEncoderConfiguration:L801:2001")).bitrate);

        // Joining the same extra connection again answers false and reports onJoinExFailed with
        // 17, as the main join does.
        assertEquals(false, call("prtcw", "joinEx", args("channel", "L801", "localUid", 2001)));
        idle();
        assertEquals(17, last("prtcw", "onJoinExFailed"));
        call("prtcw", "leaveExtRoom", args("channel", "L801", "localUid", 2001));
        idle();
        assertEquals(true, last("prtcw", "onLeaveExtRoom"));
    }

    @Test
    public void localMediaFollowsFlutter() {
        joined(3);
        // Three calls are made, then one idle, so the role change is seen only after the looper
        // runs.
        call("prtcw", "toggleMyRole", args("role", 0));
        call("prtcw", "toggleMyAudio", args("enable", true));
        call("prtcw", "muteLocalVideoStream", args("enable", true));
        idle();
        // The role change reaches Flutter as the int array {1, 0}.
        assertTrue(Arrays.equals(new int[]{1, 0}, (int[]) last("prtcw", "onRoleChanged")));
        ChannelMediaOptions options = agora().getChannelMediaOptions();
        // Enabling audio publishes the microphone track, while the camera track stays unpublished.
        assertEquals(true, options.publishMicrophoneTrack);
        assertEquals(false, options.publishCameraTrack);
        assertEquals(true, told().get("localVideoMuted"));

        call("prtcw", "switchCamera", args("front", false));
        assertEquals(false, call("prtcw", "isFrontCamera", null));
        // setBeautyEffectOptions answers 0 and stores the options even when enable is false.
        // Smoothness maps to smoothnessLevel and lightness maps to lighteningLevel.
        assertEquals(0, call("prtcw", "setBeautyEffectOptions", args("enable", false, "smoothness", 0.5, "lightness", 0.7, "redness", 0.1)));
        BeautyOptions beauty = (BeautyOptions) told().get("beautyOptions");
        assertEquals(false, told().get("beautyEffect"));
        assertEquals(0.5f, beauty.smoothnessLevel, 0.001);
        assertEquals(0.7f, beauty.lighteningLevel, 0.001);
        call("prtcw", "enableVolumeGain", args("enable", true));
        // Volume gain sets the recording signal volume to 200.
        assertEquals(200, told().get("recordingSignalVolume"));
        // The uid "local" addresses the local view, so this sets localMirrorMode.
        call("prtcw", "setMirror", args("uid", "local", "mirror", true));
        assertEquals(Constants.VIDEO_MIRROR_MODE_ENABLED, told().get("localMirrorMode"));
        // A remote uid that is not a number, "teacher", answers with a Failure error.
        assertTrue(((String) call("prtcw", "muteRemoteAudioStream", args("uid", "teacher", "enable", true))).startsWith("error:Failure"));
    }

    @Test
    public void qualityReportsReachFlutter() {
        // Joined with channel profile 2; the callbacks below are fired on the engine's own event
        // handler, just as the engine would fire them.
        joined(2);
        IRtcEngineEventHandler agoraCloud = agora().getEventHandler();
        // Network quality arguments (uid 0, tx 1, rx 4) reach Flutter as {quality: 4}, the third
        // argument.
        agoraCloud.onNetworkQuality(0, 1, 4);
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.lastmileDelay = 120;
        stats.txPacketLossRate = 25;
        // A cpuTotalUsage of 0.357 is reported as systemCpu 35, so 35.7 is cut down to 35 rather
        // than rounded.
        stats.cpuTotalUsage = 0.357;
        agoraCloud.onRtcStats(stats);
        agoraCloud.onLocalAudioStateChanged(Constants.LOCAL_AUDIO_STREAM_STATE_FAILED, 3);
        agoraCloud.onConnectionStateChanged(Constants.CONNECTION_STATE_RECONNECTING, 0);
        idle();
        List<Object> channelStats = new java.util.ArrayList<>();
        // Every onChannelStats argument is collected in order because last() keeps only the final
        // one, and the quality report comes just before the stats report.
        for (io.flutter.plugin.common.MethodCall c : cn.briretix.FlutterSide.dart().sent("prtcw"))
            if (c.method.equals("onChannelStats")) channelStats.add(c.arguments);
        assertEquals(args("quality", 4), channelStats.get(channelStats.size() - 2));
        Map<String, Object> rtc = (Map<String, Object>) channelStats.get(channelStats.size() - 1);
        assertEquals(120, rtc.get("rtt"));
        assertEquals(35, rtc.get("systemCpu"));
        // txPacketLossRate 25 is reported to Flutter as downLoss 25, and lastmileDelay 120 as rtt
        // 120.
        assertEquals(25, rtc.get("downLoss"));
        // A failed local audio state with reason 3 reaches Flutter as onDeviceCode [1, 3].
        assertEquals(Arrays.asList(1, 3), last("prtcw", "onDeviceCode"));
        // The reconnecting connection state is reported as onConnectStats 1002; a successful join
        // reports 1001.
        assertEquals(1002, last("prtcw", "onConnectStats"));
    }

    /** A grey camera frame, I420. */
    private static VideoFrame frame(int width, int height) {
        // I420 layout: a full Y plane of width*height bytes and quarter-size U and V planes, so
        // 32x24 gives 768, 192 and 192 bytes.
        ByteBuffer y = ByteBuffer.allocate(width * height), u = ByteBuffer.allocate(width * height / 4), v = ByteBuffer.allocate(width * height / 4);
        // Every byte of all three planes is set to 128.
        for (ByteBuffer b : new ByteBuffer[]{y, u, v}) while (b.hasRemaining()) b.put((byte) 128);
        return new VideoFrame(new VideoFrame.I420Buffer() {
            public ByteBuffer getDataY() {
                return y;
            }

            public ByteBuffer getDataU() {
                return u;
            }

            public ByteBuffer getDataV() {
                return v;
            }

            public int getStrideY() {
                return width;
            }

            public int getStrideU() {
                // The chroma planes are half as wide, so their strides are width/2, which is 16
                // for a 32-pixel frame.
                return width / 2;
            }

            public int getStrideV() {
                return width / 2;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            // The buffer is already I420, so the conversion returns the buffer itself.
            public VideoFrame.I420Buffer toI420() {
                return this;
            }

            // Nothing to free: the planes are heap ByteBuffers.
            public void release() {
            }
        }, 0);
    }

    @Test
    public void avatarMonitoringSendsSnapshotsWhileNoFaceIsSeen() throws Exception {
        // Monitoring is turned on before initEngine, with a 5 ms detection interval and 2 abnormal
        // detections.
        call("prtcw", "avatarMonitoring", args("enabled", true, "detectionIntervalMs", 5, "abnormalDetectionCount", 2));
        joined(3);
        // After the join, face detection is on and the engine holds a frame observer that the test
        // feeds.
        assertEquals(true, told().get("faceDetection"));
        IVideoFrameObserver camera = (IVideoFrameObserver) told().get("videoFrameObserver");
        int primary = Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY.getValue();
        camera.onCaptureVideoFrame(primary, frame(32, 24));
        // A face report with an empty face array means no face is seen.
        agora().getEventHandler().onFacePositionChanged(32, 24, new IRtcEngineEventHandler.AgoraFacePositionInfo[0]);
        // Each sleep of 10 ms is longer than the 5 ms interval, so every frame after it can be
        // checked.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(10);
            camera.onCaptureVideoFrame(primary, frame(32, 24));
        }
        idle();
        List<Map<String, Object>> pictures = (List<Map<String, Object>>) last("prtcw", "onPicCallback");
        // The two frames taken while no face was seen reach Flutter as one onPicCallback carrying
        // 2 pictures, each with an image file that is not empty.
        assertEquals(2, pictures.size());
        assertTrue(new File((String) pictures.get(0).get("imagePath")).length() > 0);

        // Once a single face is reported, two more frames add no second onPicCallback.
        agora().getEventHandler().onFacePositionChanged(32, 24, new IRtcEngineEventHandler.AgoraFacePositionInfo[]{new IRtcEngineEventHandler.AgoraFacePositionInfo()});
        for (int i = 0; i < 2; i++) {
            Thread.sleep(10);
            camera.onCaptureVideoFrame(primary, frame(32, 24));
        }
        idle();
        assertEquals(1, methods("prtcw").stream().filter("onPicCallback"::equals).count());
        call("prtcw", "avatarMonitoring", args("enabled", false, "detectionIntervalMs", 0, "abnormalDetectionCount", 0));
        // Turning monitoring off is visible on Engines.mAvatarMonitoring.
        assertFalse(Engines.mAvatarMonitoring.isDetectionEnabled());
    }

    private static int detectPictures() {
        // Counts the IMG_Detect_ files in the external cache directory; when listFiles returns
        // null, because the directory is missing, the count is 0.
        File[] files = org.robolectric.RuntimeEnvironment.getApplication().getExternalCacheDir().listFiles((dir, name) -> name.startsWith("IMG_Detect_"));
        return files == null ? 0 : files.length;
    }

    /** Turned off before the camera's first frame, monitoring keeps no pictures; turned on again, it sends them. */
    @Test
    public void avatarMonitoringTurnedOffBeforeTheFirstFrameKeepsNoPictures() throws Exception {
        call("prtcw", "avatarMonitoring", args("enabled", true, "detectionIntervalMs", 5, "abnormalDetectionCount", 2));
        joined(3);
        // Monitoring is turned off right after the join, before the camera's first frame.
        call("prtcw", "avatarMonitoring", args("enabled", false, "detectionIntervalMs", 0, "abnormalDetectionCount", 0));
        IVideoFrameObserver camera = (IVideoFrameObserver) told().get("videoFrameObserver");
        int primary = Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY.getValue();
        // Pictures left by earlier tests are counted first, so the check is about new files only.
        int kept = detectPictures();
        camera.onCaptureVideoFrame(primary, frame(32, 24));
        agora().getEventHandler().onFacePositionChanged(32, 24, new IRtcEngineEventHandler.AgoraFacePositionInfo[0]);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(10);
            camera.onCaptureVideoFrame(primary, frame(32, 24));
        }
        idle();
        // While monitoring is off, three no-face frames create no files and send no onPicCallback.
        assertEquals(kept, detectPictures());
        assertFalse(methods("prtcw").contains("onPicCallback"));

        // After monitoring is turned on again, the earlier no-face report still counts: two frames
        // send 2 pictures without a new face report.
        call("prtcw", "avatarMonitoring", args("enabled", true, "detectionIntervalMs", 5, "abnormalDetectionCount", 2));
        for (int i = 0; i < 2; i++) {
            Thread.sleep(10);
            camera.onCaptureVideoFrame(primary, frame(32, 24));
        }
        idle();
        assertEquals(2, ((List<?>) last("prtcw", "onPicCallback")).size());
        call("prtcw", "avatarMonitoring", args("enabled", false, "detectionIntervalMs", 0, "abnormalDetectionCount", 0));
    }

    @Test
    public void avatarMonitoringTurnedOnAfterInitTakesTheExtraChannelsFrames() {
        assertEquals(true, call("prtcw", "initEngine", args("appId", "agora-app", "channelProfile", 3)));
        call("prtcw", "avatarMonitoring", args("enabled", true, "detectionIntervalMs", 5, "abnormalDetectionCount", 2));
        // joinEx is made after monitoring was turned on, and no join call is made.
        assertEquals(true, call("prtcw", "joinEx", args("channel", "L801", "token", "tk", "appId", "agora-app", "localUid", 2001)));
        IVideoFrameObserver camera = (IVideoFrameObserver) told().get("videoFrameObserver");
        // The observer answers false for a frame from the primary camera.
        assertFalse(camera.onCaptureVideoFrame(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY.getValue(), frame(32, 24)));
        call("prtcw", "avatarMonitoring", args("enabled", false, "detectionIntervalMs", 0, "abnormalDetectionCount", 0));
    }
}
