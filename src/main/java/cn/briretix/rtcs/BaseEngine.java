package cn.briretix.rtcs;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.DetectTimer;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.ExEngineConfig;
import cn.briretix.prtcw.IChannelListener;
import cn.briretix.prtcw.RtcEngine;

import com.briretix.plogger.upime.UpimeLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What every vendor engine shares: the config, the cache of video views per uid, the event
 * streams, and the handler the Flutter plugin receives role, leave and picture messages on.
 */
public abstract class BaseEngine implements RtcEngine<EngineEventHandler> {
    private final String TAG = "BaseEngine";
    protected final String mSdkAppId;
    protected final Context mContext;
    protected EngineConfig mConfig;
    protected ExEngineConfig mExConfig;
    protected String mLocalUid;
    protected String mClassCode;
    protected IChannelListener mChannelListener;
    protected ILeaveListener mLeaveListener;
    protected Handler mCallBackHandler;
    protected DetectTimer mDetectTimer;
    protected boolean mCurrentLocalMirror = false;
    protected final Map<String, Boolean> mRemoteMirrorMap = new ConcurrentHashMap<>();
    protected boolean mIsFrontCamera = true;
    protected boolean videoMuted = false;
    protected boolean mRecordClass = false;
    private final Map<String, View> mVideoViews = new HashMap<>();
    private final EngineEventHandler mEventHandler = new EngineEventHandler();

    public BaseEngine(String appId, Context context) {
        this.mSdkAppId = appId;
        this.mContext = context;
    }

    public void setCallBackHandler(Handler handler) {
        this.mCallBackHandler = handler;
    }

    public void setChannelListener(IChannelListener listener) {
        this.mChannelListener = listener;
    }

    /**
     * Stores the config and creates the detection timer, whether or not avatar monitoring is on
     * yet (it may be turned on later), because the vendor's frame observer uses it without a check.
     */
    @Override
    public boolean initEngine(EngineConfig config) {
        mConfig = config;
        if (mDetectTimer == null) {
            mDetectTimer = new DetectTimer(mContext);
        }
        return true;
    }

    @Override
    public void releaseEngine() {
        synchronized (mVideoViews) {
            mVideoViews.clear();
        }
        mRemoteMirrorMap.clear();
    }

    /**
     * One view per uid: the first request creates it (local or remote), later ones get the same
     * view.
     */
    @Override
    public View getVideoView(String uid, int type) {
        synchronized (mVideoViews) {
            View view = mVideoViews.get(uid);
            if (view == null) {
                view = uid != null && uid.equals(mLocalUid) ? createLocalView() : createRemoteView(uid);
                mVideoViews.put(uid, view);
            }
            return view;
        }
    }

    protected View findVideoView(String uid) {
        synchronized (mVideoViews) {
            return mVideoViews.get(uid);
        }
    }

    protected void removeVideoView(String uid) {
        synchronized (mVideoViews) {
            mVideoViews.remove(uid);
        }
    }

    protected abstract View createLocalView();

    protected abstract View createRemoteView(String uid);

    public abstract void switchVideoStreamMode(int streamMode);

    public abstract void enableVolumeGain(boolean enable);

    public abstract void enableAiAns(boolean enable);

    public abstract void disableAns();

    public abstract void setLowLatencyConfig(int delayTime);

    @Override
    public boolean isFrontCamera() {
        return mIsFrontCamera;
    }

    @Override
    public void switchOrientation(boolean landscape) {
        if (mConfig != null) {
            mConfig.landscap = landscape;
        }
    }

    @Override
    public EngineEventHandler getEventHandler() {
        return mEventHandler;
    }

    /**
     * list is [ConstantMethodID code, text].
     */
    protected void updateErrorCodeStats(List<Object> list) {
        UpimeLog.w(TAG, "error: " + list);
        mEventHandler.errorCodes.onNext(list);
    }

    protected void updateNetworkStats(List<String> list) {
        mEventHandler.networkStats.onNext(list);
    }

    /**
     * level runs from 1 (best) to 5 (worst or dropped). A null uid (before joining) is skipped.
     */
    protected void updateNetworkStats(String uid, int level) {
        if (uid != null) {
            mEventHandler.pushNetworkLevel(uid, level);
        }
    }

    protected void updateVolumeStats(Map<String, Integer> volumes) {
        mEventHandler.volumes.onNext(volumes);
    }

    /**
     * list is [1 audio or 2 video, error code or 0].
     */
    protected void updateDeviceCodeStats(List<Object> list) {
        mEventHandler.deviceCodes.onNext(list);
    }

    protected void updateConnectStats(int stats) {
        mEventHandler.connectStats.onNext(stats);
    }
}
