/*
 * Keeps process-wide SDK state in one eagerly created instance: host-supplied parameters,
 * providers, listeners, config and users are stored by setters and read back by getters. The only
 * behavior links a Flutter "scanCode" message to the host's ScanCodeListener. setScanCode
 * subscribes the observer, the observer holds the Flutter reply in pendingScan, and the callback
 * from getScanCodeFinish answers it later. flutterDimensionRatio reads the context stored by
 * setContext, so that call must come first.
 */
package cn.briretix;

import android.content.Context;
import android.util.DisplayMetrics;

import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.data.User;
import cn.briretix.upime.ILessonProvider;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.IMiniLessonListener;
import cn.briretix.upime.IPrepareLessonListener;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.ScanCodeFinishCallBack;
import cn.briretix.upime.ScanCodeListener;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeParameter;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

/**
 * Process-wide SDK state: what StyleUpime was given and what the launched activity reads back.
 */
public final class Globals {
    public static final Globals INSTANCE = new Globals();

    private Context context;
    private UpimeParameter parameter;
    private IResourceProvider resourceProvider;
    private boolean supportCustomResourceCenter;
    private ScanCodeListener scanCode;
    /**
     * The Flutter reply still waiting for a scan result; at most one is held, and it is null when
     * none is pending.
     */
    private MethodChannel.Result pendingScan;
    private ILiveClassListener liveClassListener;
    private IMiniLessonListener miniLessonListener;
    private IPrepareLessonListener prepareLessonListener;
    private ILessonProvider lessonProvider;
    private UpimeConfig upimeConfig;
    private String query;
    private ArrayList<User> users;
    private String userName;

    /**
     * A "scanCode" message from Flutter is held until the host app reports the scanned code.
     */
    private final MessageObserver scanObserver = (message, result) -> {
        // With no listener, the message is still taken by returning true and answered with an
        // error, so MessageCenter's caller does not also reply not implemented.
        if (scanCode == null) {
            result.error("Failure", "No ScanCodeListener", null);
            return true;
        }
        // A second request before the first finishes fails the older one, so each Flutter call
        // gets exactly one answer.
        if (pendingScan != null) {
            pendingScan.error("Failure", "Scan cancelled", null);
        }
        pendingScan = result;
        scanCode.onScanCode();
        return true;
    };

    private Globals() {}

    public void setContext(Context context) {
        this.context = context;
    }

    public UpimeParameter getParameter() {
        return parameter;
    }

    public void setParameter(UpimeParameter parameter) {
        this.parameter = parameter;
    }

    public IResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public void setResourceProvider(IResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public boolean getSupportCustomResourceCenter() {
        return supportCustomResourceCenter;
    }

    public void setSupportCustomResourceCenter(boolean support) {
        this.supportCustomResourceCenter = support;
    }

    public void setScanCode(ScanCodeListener scanCode) {
        this.scanCode = scanCode;
        // Unsubscribing first keeps repeated calls to a single subscription. Passing null leaves
        // the observer subscribed, and it then answers "No ScanCodeListener".
        MessageCenter.INSTANCE.unsubscribe(scanObserver);
        MessageCenter.INSTANCE.subscribe(scanObserver, new MessageKey("scanCode"));
    }

    /**
     * Answers the pending scan request once; later calls without a new request are dropped.
     */
    public ScanCodeFinishCallBack getScanCodeFinish() {
        return code -> {
            // pendingScan is cleared before answering, so a second call of the same callback finds
            // null and does nothing.
            MethodChannel.Result result = pendingScan;
            pendingScan = null;
            if (result == null) {
                return;
            }
            // A null or empty code is reported to Flutter as a cancelled scan, not as a result.
            if (code == null || code.isEmpty()) {
                result.error("Failure", "Scan cancelled", null);
            } else {
                result.success(code);
            }
        };
    }

    public ILiveClassListener getLiveClassListener() {
        return liveClassListener;
    }

    public void setLiveClassListener(ILiveClassListener liveClassListener) {
        this.liveClassListener = liveClassListener;
    }

    public void setMiniLessonListener(IMiniLessonListener miniLessonListener) {
        this.miniLessonListener = miniLessonListener;
    }

    public void setPrepareLessonListener(IPrepareLessonListener prepareLessonListener) {
        this.prepareLessonListener = prepareLessonListener;
    }

    public void setLessonProvider(ILessonProvider lessonProvider) {
        this.lessonProvider = lessonProvider;
    }

    public UpimeConfig getUpimeConfig() {
        return upimeConfig;
    }

    public void setUpimeConfig(UpimeConfig upimeConfig) {
        this.upimeConfig = upimeConfig;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Long side over short side of the screen the class will fill, e.g. 1920x1080 gives exactly
     * 16/9.
     */
    public double flutterDimensionRatio() {
        // context is null until setContext is called; calling this earlier throws a
        // NullPointerException.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The ratio does not depend on orientation: a 1080x1920 portrait screen also gives 16/9,
        // about 1.778. A zero short side gives positive infinity, because the division is done in
        // double.
        return (double) longSide / shortSide;
    }
}
