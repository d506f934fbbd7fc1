/*
 * Connects the "prtcw" method channel to the RTC engine and the header list. On attach it opens
 * the channel, creates its PrtcwHandler, initializes FlutterApi and registers the Agora engine
 * factory. onMethodCall handles "control" commands, avatar monitoring settings, initEngine and
 * releaseEngine itself, and passes every other method to Engines.engine, failing with "NoEngine"
 * while no engine exists. Engine events travel back to Flutter through invokeOnMain, which posts
 * channel calls onto the handler. On detach the handler's queue is cleared and scope completes,
 * which ends the event subscriptions that initEngine made.
 */
package cn.briretix.prtcw;

import android.content.Context;

import autodispose2.ScopeProvider;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.cmd.ClassInfoCmd;
import cn.briretix.prtcw.cmd.HeadHeightCmd;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.MediaCountCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.NewHeadCmd;
import cn.briretix.prtcw.cmd.RemoveHeadCmd;
import cn.briretix.prtcw.cmd.ReportSelfCmd;
import cn.briretix.prtcw.cmd.ThemeChangeCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.cmd.UpimeRectCmd;
import cn.briretix.prtcw.model.User;
import cn.briretix.prtcw.views.horizontallist.HorizontalListHeadView;
import cn.briretix.prtcw.views.horizontallist.NormalHeaderView;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.EngineEventHandler;
import cn.briretix.rtcs.agora.AgoraEngine1609;

import com.briretix.plogger.upime.UpimeLog;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.List;
import java.util.Map;

/**
 * The native side of the class's Flutter plugin: Flutter drives the RTC engine and the members'
 * headers through the "prtcw" channel, and hears the engine's events back on it.
 */
public class PrtcwPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "prtcw";
    public static final int ENGINE_AGORA = 0;
    /**
     * Tag used for UpimeLog entries when a method call fails.
     */
    private final String TAG = "PrtcwPlugin";

    MethodChannel channel;
    Consumer<List<String>> netStatusConsumer;
    Consumer<Integer> netSingleStatusConsumer;
    private PrtcwHandler handler;
    private Context context;
    private final HorizontalListHeadView headList;
    /**
     * The board's mode (Engines.MODE_*), which shapes the headers while an engine runs.
     */
    private final int mode;
    /**
     * Completed on detach to end the engine event subscriptions.
     */
    private final CompletableSubject scope = CompletableSubject.create();

    /**
     * headList is the header strip that control commands act on; mode is copied into
     * Engines.mCurrentMode at every initEngine.
     */
    public PrtcwPlugin(HorizontalListHeadView headList, int mode) {
        this.headList = headList;
        this.mode = mode;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
        // invokeOnMain posts through this handler, so nothing may send events to Flutter before
        // attach.
        handler = new PrtcwHandler(this);
        FlutterApi.init(context, channel);
        // Registers AgoraEngine1609 under vendor 0, which initEngine uses when no vendorType is
        // given.
        Engines.register(ENGINE_AGORA, AgoraEngine1609::new);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The call handler is removed first so no new calls arrive; queued posts are then dropped
        // so no pending invokeOnMain runs on a detached channel; completing scope last ends the
        // engine event streams.
        channel.setMethodCallHandler(null);
        handler.removeCallbacksAndMessages(null);
        scope.onComplete();
        // The monitoring object lives in a static Engines field and is reset rather than cleared,
        // so a later avatarMonitoring call updates it instead of creating a new one.
        if (Engines.mAvatarMonitoring != null) {
            Engines.mAvatarMonitoring.reset();
        }
        UserManager.getInstance().dispose();
        FlutterApi.dispose();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            if ("control".equals(call.method)) {
                // The arguments must be a List; anything else throws a ClassCastException, which
                // the catch below reports as "Failure".
                BaseCmd cmd = FlutterApi.parseCmd((List) call.arguments);
                if (cmd != null) {
                    applyCmd(cmd);
                }
                // Answers true when a command was parsed and applied, and false when parseCmd
                // returned null.
                result.success(cmd != null);
            } else if ("avatarMonitoring".equals(call.method)) {
                // Only a Boolean true enables monitoring; a missing or non-boolean value counts as
                // false.
                boolean enabled = Boolean.TRUE.equals(call.argument("enabled"));
                // A missing key reaches intArg as null, becomes the text "null" and throws
                // NumberFormatException, so the call is answered "Failure".
                int interval = intArg(call, "detectionIntervalMs");
                int count = intArg(call, "abnormalDetectionCount");
                if (Engines.mAvatarMonitoring == null) {
                    Engines.mAvatarMonitoring = new AvatarMonitoring(enabled, interval, count);
                } else {
                    Engines.mAvatarMonitoring.updateSettings(enabled, interval, count);
                }
                result.success(true);
            } else if ("initEngine".equals(call.method)) {
                // initEngine, releaseEngine, control and avatarMonitoring all work without an
                // engine; any other method needs initEngine to have run first.
                result.success(initEngine(call));
            } else if ("releaseEngine".equals(call.method)) {
                Engines.releaseEngine();
                result.success(true);
            } else if (Engines.engine == null) {
                result.error("NoEngine", "initEngine first", null);
            } else {
                callEngine(call, result);
            }
        } catch (Exception e) {
            UpimeLog.e(TAG, call.method + " failed: " + e);
            result.error("Failure", e.toString(), null);
        }
    }

    /**
     * Selects the vendor's engine, gives it this plugin's handler and channel listener, and feeds
     * its events to Flutter. Arguments: appId, vendorType and the EngineConfig fields.
     */
    private boolean initEngine(MethodCall call) throws Exception {
        String appId = call.argument("appId");
        // A missing vendorType selects ENGINE_AGORA, which is 0.
        int vendor = call.argument("vendorType") == null ? ENGINE_AGORA : intArg(call, "vendorType");
        RtcEngine engine = Engines.selectEngine(appId, vendor, context);
        Engines.mCurrentMode = mode;
        EngineConfig config = new EngineConfig();
        // Int fields not present in the call keep the values EngineConfig already holds.
        readConfig(call, config);
        // Only a BaseEngine receives the handler, the channel listener and the event streams; any
        // other RtcEngine is initialized without them.
        if (engine instanceof BaseEngine) {
            BaseEngine baseEngine = (BaseEngine) engine;
            baseEngine.setCallBackHandler(handler);
            baseEngine.setChannelListener(channelListener("onChannelConnected", "onChannelFailed"));
            EngineEventHandler events = baseEngine.getEventHandler();
            // The scope provider returns this plugin's scope, so these subscriptions end when
            // onDetachedFromEngine completes it.
            ScopeProvider until = () -> scope;
            events.subscribeErrorCodeStats(until, list -> invokeOnMain("onErrorCode", list));
            events.subscribeDeviceCodeStats(until, list -> invokeOnMain("onDeviceCode", list));
            events.subscribeConnectStats(until, stats -> invokeOnMain("onConnectStats", stats));
        }
        boolean ok = engine.initEngine(config);
        // Sent after initialization whether or not it succeeded; Flutter still receives ok as the
        // result.
        handler.sendEmptyMessage(PrtcwHandler.MSG_SUBSCRIBE_CHANNEL_EVENTS);
        return ok;
    }

    private void readConfig(MethodCall call, EngineConfig config) {
        if (call.argument("highResolution") != null) config.highResolution = intArg(call, "highResolution");
        if (call.argument("lowResolution") != null) config.lowResolution = intArg(call, "lowResolution");
        // When the width is present the height is read as well, and a missing height makes the
        // call fail with NumberFormatException.
        if (call.argument("customHighWidth") != null) {
            config.customHighResolution = new Resolution(intArg(call, "customHighWidth"), intArg(call, "customHighHeight"));
        }
        if (call.argument("customLowWidth") != null) {
            config.customLowResolution = new Resolution(intArg(call, "customLowWidth"), intArg(call, "customLowHeight"));
        }
        if (call.argument("audioQuality") != null) config.audioQuality = intArg(call, "audioQuality");
        if (call.argument("role") != null) config.role = intArg(call, "role");
        if (call.argument("channelProfile") != null) config.channelProfile = intArg(call, "channelProfile");
        if (call.argument("fps") != null) config.mFps = intArg(call, "fps");
        if (call.argument("delayTime") != null) config.mDelayTime = intArg(call, "delayTime");
        // Unlike the int fields above, these three are always assigned, so an absent or
        // non-boolean value sets false. logFile becomes null when it is absent.
        config.enableAiAns = Boolean.TRUE.equals(call.argument("enableAiAns"));
        config.mRearCamera = Boolean.TRUE.equals(call.argument("rearCamera"));
        config.mLowLatencyMode = Boolean.TRUE.equals(call.argument("lowLatencyMode"));
        config.logFile = call.argument("logFile");
    }

    /**
     * Engine calls by name; every answer is the engine's own result.
     */
    private void callEngine(MethodCall call, MethodChannel.Result result) {
        RtcEngine engine = Engines.engine;
        // Flutter may send uid as a number or as text; either becomes a string, e.g. 1001 becomes
        // "1001", and a missing uid stays null.
        String uid = call.argument("uid") == null ? null : String.valueOf((Object) call.argument("uid"));
        // A single "enable" flag and a single "type" (default 0) are read once and shared by every
        // case that needs them.
        boolean on = Boolean.TRUE.equals(call.argument("enable"));
        int type = call.argument("type") == null ? 0 : intArg(call, "type");
        switch (call.method) {
            case "join":
                // Cases that return have already answered with the engine's value; cases that
                // break call void engine methods and are answered true after the switch.
                result.success(engine.join(uid, call.argument("token"), call.argument("channel"), call.argument("options")));
                return;
            case "leave":
                engine.leave();
                break;
            case "joinEx": {
                ExEngineConfig config = new ExEngineConfig();
                readConfig(call, config);
                config.channel = call.argument("channel");
                config.token = call.argument("token");
                config.appId = call.argument("appId");
                // localUid is required; it goes through intArg and fails when missing.
                config.localUid = intArg(call, "localUid");
                if (call.argument("streamMode") != null) config.streamMode = intArg(call, "streamMode");
                config.options = call.argument("options");
                // The immediate answer is joinEx's return value; the final outcome arrives later
                // as onJoinExSuccess, or as onJoinExFailed with a code.
                result.success(engine.joinEx(config, channelListener("onJoinExSuccess", "onJoinExFailed")));
                return;
            }
            case "leaveExtRoom":
                // The outcome reaches Flutter later as onLeaveExtRoom with true or false, while
                // this call is answered true at once.
                engine.leaveExtRoom(call.argument("channel"), intArg(call, "localUid"), new ILeaveListener() {
                    @Override
                    public void onSuccess() {
                        invokeOnMain("onLeaveExtRoom", true);
                    }

                    @Override
                    public void onFailed() {
                        invokeOnMain("onLeaveExtRoom", false);
                    }
                });
                break;
            case "enableAudio":
                result.success(engine.enableAudio(on));
                return;
            case "enableVideo":
                result.success(engine.enableVideo(on));
                return;
            case "startLocalPreview":
                result.success(engine.startLocalPreview());
                return;
            case "stopLocalPreview":
                result.success(engine.stopLocalPreview());
                return;
            case "setRenderMode":
                result.success(engine.setRenderMode(uid, intArg(call, "mode"), type));
                return;
            case "setMirror":
                result.success(engine.setMirror(uid, Boolean.TRUE.equals(call.argument("mirror")), type));
                return;
            case "toggleMyVideo":
                result.success(engine.toggleMyVideo(on));
                return;
            case "toggleMyAudio":
                result.success(engine.toggleMyAudio(on));
                return;
            case "toggleMyRole":
                result.success(engine.toggleMyRole(intArg(call, "role")));
                return;
            case "muteLocalAudio":
                result.success(engine.muteLocalAudio(on));
                return;
            case "muteLocalVideoStream":
                result.success(engine.muteLocalVideoStream(on));
                return;
            case "muteLocalVideoStreamOnly":
                result.success(engine.muteLocalVideoStreamOnly(on));
                return;
            case "muteRemoteAudioStream":
                result.success(engine.muteRemoteAudioStream(uid, on));
                return;
            case "muteAllRemoteAudioStream":
                result.success(engine.muteAllRemoteAudioStream(on));
                return;
            case "muteAllRemoteVideoStream":
                result.success(engine.muteAllRemoteVideoStream(on));
                return;
            case "muteRemoteVideoStream":
                result.success(engine.muteRemoteVideoStream(uid, on, type));
                return;
            case "setRemoteVideoStreamType":
                result.success(engine.setRemoteVideoStreamType(uid, type));
                return;
            case "switchCamera":
                result.success(engine.switchCamera(Boolean.TRUE.equals(call.argument("front"))));
                return;
            case "isFrontCamera":
                result.success(engine.isFrontCamera());
                return;
            case "rotateCamera":
                engine.rotateCamera(intArg(call, "rotation"));
                break;
            case "switchOrientation":
                engine.switchOrientation(Boolean.TRUE.equals(call.argument("landscape")));
                break;
            case "setLowlightEnhanceOptions":
                result.success(engine.setLowlightEnhanceOptions(on));
                return;
            case "setBeautyEffectOptions":
                // A missing or non-number float argument counts as 0f rather than failing, unlike
                // intArg.
                result.success(engine.setBeautyEffectOptions(on, floatArg(call, "smoothness"), floatArg(call, "lightness"), floatArg(call, "redness")));
                return;
            case "supportVideoBeautyEffect":
                result.success(engine.supportVideoBeautyEffect());
                return;
            case "setRecordClass":
                engine.setRecordClass(on);
                break;
            // Any method not listed above is tried as a BaseEngine-only call; for other engine
            // types it is answered not implemented.
            default:
                if (!(engine instanceof BaseEngine)) {
                    result.notImplemented();
                    return;
                }
                callBaseEngine((BaseEngine) engine, call, on, result);
                return;
        }
        result.success(true);
    }

    /**
     * Each known method here is void and answered true; any other name is answered not
     * implemented.
     */
    private void callBaseEngine(BaseEngine engine, MethodCall call, boolean on, MethodChannel.Result result) {
        switch (call.method) {
            case "switchVideoStreamMode":
                engine.switchVideoStreamMode(intArg(call, "streamMode"));
                break;
            case "enableVolumeGain":
                engine.enableVolumeGain(on);
                break;
            case "enableAiAns":
                engine.enableAiAns(on);
                break;
            case "disableAns":
                engine.disableAns();
                break;
            case "setLowLatencyConfig":
                engine.setLowLatencyConfig(intArg(call, "delayTime"));
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(true);
    }

    /**
     * Applies a command from Flutter to the room state and the headers.
     */
    private void applyCmd(BaseCmd cmd) {
        // Commands are matched by type; a type not listed is ignored, yet "control" still answers
        // true because parsing succeeded.
        UserManager users = UserManager.getInstance();
        if (cmd instanceof MediaCountCmd) {
            users.updateMediaCount(((MediaCountCmd) cmd).getMediaCount());
        } else if (cmd instanceof ThemeChangeCmd) {
            users.isDarkTheme = ((ThemeChangeCmd) cmd).isDark;
            headList.onThemeChange(users.isDarkTheme);
        } else if (cmd instanceof UpdateHeadStateCmd) {
            UpdateHeadStateCmd stateCmd = (UpdateHeadStateCmd) cmd;
            NormalHeaderView header = headList.findHeader(stateCmd.loginName);
            User self = users.getSelf();
            // Self is updated here only when its login name matches and the found header does not
            // hold that same User object, i.e. when no header or another object stands for self;
            // headList is updated in every case.
            if (self != null && self.loginName != null && self.loginName.equals(stateCmd.loginName)
                    && (header == null || header.getUser() != self)) {
                self.updateHeadState(stateCmd.state);
            }
            headList.updateHeadState(stateCmd.loginName, stateCmd.state);
        } else if (cmd instanceof UpimeRectCmd) {
            UpimeRectCmd rect = (UpimeRectCmd) cmd;
            UpimeHelper.getInstance().setUpimeRect(rect.left, rect.top, rect.width, rect.height);
        } else if (cmd instanceof HeaderLocCmd) {
            headList.onHeaderLocation(((HeaderLocCmd) cmd).location);
        } else if (cmd instanceof ReportSelfCmd) {
            users.updateReportSelfInfo(((ReportSelfCmd) cmd).user);
        } else if (cmd instanceof NewHeadCmd) {
            headList.addHeader(((NewHeadCmd) cmd).user);
        } else if (cmd instanceof HeadHeightCmd) {
            UpimeHelper.getInstance().setHeadHeight(((HeadHeightCmd) cmd).height);
        } else if (cmd instanceof MirrorChangeCmd) {
            // Mirroring is on only when the command's value is exactly 1.
            boolean mirror = ((MirrorChangeCmd) cmd).mirror == 1;
            if (Engines.engine != null) {
                // Applied to the local video with type 0; with no engine, only the header is
                // updated.
                Engines.engine.setMirror("local", mirror, 0);
            }
            // Without a known self user there is no header to update.
            NormalHeaderView header = users.getSelf() == null ? null : headList.findHeader(users.getSelf().loginName);
            if (header != null) {
                header.updateMirror(mirror);
            }
        } else if (cmd instanceof RemoveHeadCmd) {
            headList.removeHeader(((RemoveHeadCmd) cmd).loginName);
        } else if (cmd instanceof ClassInfoCmd) {
            ((ClassInfoCmd) cmd).applyTo(users);
        }
    }

    /**
     * Success calls the first method name with no arguments; failure calls the second with the int
     * code.
     */
    private IChannelListener channelListener(String success, String failed) {
        return new IChannelListener() {
            @Override
            public void onSuccess() {
                invokeOnMain(success, null);
            }

            @Override
            public void onFailed(int code) {
                invokeOnMain(failed, code);
            }
        };
    }

    /**
     * Engine events arrive on the vendor's threads; Flutter is called on the main thread.
     */
    private void invokeOnMain(String method, Object args) {
        // channel is read when the posted task runs, not when it is queued.
        handler.post(() -> channel.invokeMethod(method, args));
    }

    private static int intArg(MethodCall call, String key) {
        Object value = call.argument(key);
        // Numbers are truncated, e.g. 2.9 becomes 2. Other values are parsed as decimal text, so
        // "12" gives 12, while null or "abc" throws NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private static float floatArg(MethodCall call, String key) {
        Object value = call.argument(key);
        // Any non-number value, including numeric text such as "0.5", gives 0f.
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}
