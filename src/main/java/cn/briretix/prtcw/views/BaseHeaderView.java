package cn.briretix.prtcw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.model.User;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.EngineEventHandler;

import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.Map;

/**
 * One member's header: the views a subclass inflates in initView, the bound user, tap gestures,
 * and the member's volume and network level from the engine while the user stays bound.
 */
public abstract class BaseHeaderView extends FrameLayout {
    protected final String TAG = getClass().getSimpleName();
    protected View clRoot;
    protected View bgFull;
    protected ViewGroup videoContainer;
    protected View leftTopLayout;
    protected View rightTopLayout;
    protected TextView tvName;
    protected ImageView ivRole;
    protected ImageView cameraOff;
    protected ImageView cameraState;
    protected ImageView micState;
    protected View micStateBg;
    protected View btnMirror;
    protected VoiceView voiceView;
    protected NetworkStateView networkStateView;
    protected GestureDetector mGestureDetector;
    protected User mUser;
    protected boolean isShowVoice = true;
    protected boolean isDoubleTap = false;
    /**
     * Completed to end the stats subscriptions of the bound user.
     */
    private CompletableSubject mStatsScope;

    protected GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            singleTap();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            isDoubleTap = true;
            doubleTap();
            return true;
        }
    };

    public BaseHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected abstract void initView(Context context);

    protected abstract void onVolumeChange(Map<String, Integer> levelMap);

    protected abstract void singleTap();

    protected abstract void doubleTap();

    public abstract boolean isDark();

    public User getUser() {
        return mUser;
    }

    /**
     * Binds the user and follows its volume and network level (the local user's arrive under
     * "0"), on the main thread.
     */
    public void bindUser(User user) {
        mUser = user;
        endStats();
        if (!(Engines.engine instanceof BaseEngine)) {
            return;
        }
        CompletableSubject scope = mStatsScope = CompletableSubject.create();
        EngineEventHandler handler = ((BaseEngine) Engines.engine).getEventHandler();
        handler.subscribeVolumeStats(() -> scope, levels -> post(() -> onVolumeChange(levels)));
        if (networkStateView != null) {
            String uid = user.isSelf ? String.valueOf(0) : user.getIdOfMedia();
            handler.subscribeNetworkStats(uid, () -> scope, level -> post(() -> networkStateView.setLevel(level)));
        }
    }

    private void endStats() {
        if (mStatsScope != null) {
            mStatsScope.onComplete();
            mStatsScope = null;
        }
    }

    public void updateMirror(boolean isMirror) {
        mUser.updateMirror(isMirror);
    }

    public void onThemeChange(boolean isDark) {
        if (networkStateView != null) {
            networkStateView.setDark(isDark);
        }
    }

    /**
     * The plain header has no control view of its own; a floating header shows its control bar.
     */
    public boolean isShowControlView() {
        return false;
    }

    /**
     * Called when the header leaves the window: drops the stats subscriptions and a half-done
     * double tap.
     */
    protected void reset() {
        endStats();
        isDoubleTap = false;
    }
}
