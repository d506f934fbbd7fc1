/*
 * Static bridge from native code to Flutter over one MethodChannel. init must run before any
 * notice call, since noticeControl uses the stored channel directly. Each notice is sent as a
 * "control" call carrying the message list and a send type. parseCmd works the other way, choosing
 * a command class by the integer in the first list element. dispose drops the channel, then on a
 * new thread clears Glide's disk cache and releases the shared engine.
 */
package cn.briretix.prtcw;

import android.content.Context;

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

import com.bumptech.glide.Glide;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterApi {
    private static String TAG = "FlutterApi";
    private static MethodChannel sChannel;
    private static Context sContext;

    public static void init(Context context, MethodChannel channel) {
        // The application context is kept so that the static field does not hold on to an
        // activity.
        sContext = context.getApplicationContext();
        sChannel = channel;
    }

    public static void noticeCmd(BaseCmd cmd) {
        FlutterApi.noticeControl(cmd.encode(), cmd.sendType);
    }

    public static void noticeControl(List message) {
        // Send type 2 is used when the caller gives none.
        noticeControl(message, 2);
    }

    public static void noticeControl(List message, int sendType) {
        UpimeLog.d(TAG, "noticeControl: " + message + ", sendType" + sendType);
        Map args = new HashMap();
        args.put("message", message);
        args.put("sendType", sendType);
        sChannel.invokeMethod("control", args);
    }

    public static void dispose() {
        sChannel = null;
        UpimeLog.i(TAG, "FlutterApi dispose: " + sContext);
        // Glide's clearDiskCache must not run on the main thread, so both cleanup steps run on
        // this new thread. dispose returns before they finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (sContext != null) {
                    Glide.get(sContext).clearDiskCache();
                }

                UpimeLog.i(TAG, "FlutterApi dispose engine: " + Engines.engine);
                if (Engines.engine != null) {
                    Engines.releaseEngine();
                }
            }
        }).start();
    }

    public static BaseCmd parseCmd(List action) {
        int commandId = -1;
        // An empty list keeps -1, which falls to the default branch and yields null.
        if (action.size() > 0) {
            // The first element must be an Integer. Any other type throws ClassCastException here.
            commandId = (int) action.get(0);
        }
        UpimeLog.i(TAG, "parseCmd: " + action);
        BaseCmd cmd = null;
        switch (commandId) {
            case 2017:
                cmd = new ThemeChangeCmd(action);
                break;
            case 2011:
                cmd = new UpdateHeadStateCmd(action);
                break;
            case 2004:
                cmd = new MediaCountCmd(action);
                break;
            case 2024:
                cmd = new UpimeRectCmd(sContext, action);
                break;
            case 2013:
                cmd = new HeaderLocCmd(action);
                break;
            case 2014:
                cmd = new ReportSelfCmd(action);
                break;
            case 2010:
                cmd = new NewHeadCmd(action);
                break;
            case 37:
                cmd = new HeadHeightCmd(action);
                break;
            case 3003:
                cmd = new MirrorChangeCmd(action);
                break;
            case 2012:
                cmd = new RemoveHeadCmd(action);
                break;
            case 2015:
                cmd = new ClassInfoCmd(action);
                break;
            // Unknown ids return null, so callers must check the result.
            default:
                UpimeLog.w(TAG, "unknown command " + commandId);
                break;
        }
        return cmd;
    }
}
