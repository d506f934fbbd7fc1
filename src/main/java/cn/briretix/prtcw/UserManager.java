/*
 * Holds process-wide conference state for the local participant in one eagerly created singleton:
 * the self User, the latest MediaCount, the group type, conflict flags and six avatar-control
 * restrictions. Other classes reach it through getInstance(), and User itself queries it when
 * deciding camera display and sort order. The two conflict checks read the flags set by the
 * setters and push a ToastCmd through FlutterApi before reporting most conflicts, so the flags
 * must be set before the checks give a meaningful answer. dispose() puts the fields it touches
 * back to their starting values and empties the mock map.
 */
package cn.briretix.prtcw;

import android.os.Build;
import android.util.ArrayMap;

import cn.briretix.prtcw.cmd.ToastCmd;
import cn.briretix.prtcw.model.MediaCount;
import cn.briretix.prtcw.model.User;

import java.util.Map;

public class UserManager {
    private static final String AVATAR_CONTROL_SUBTYPE_CAMERA = "camera";
    private static final String AVATAR_CONTROL_SUBTYPE_DOWN = "down";
    private static final String AVATAR_CONTROL_SUBTYPE_DRAW = "draw";
    private static final String AVATAR_CONTROL_SUBTYPE_MARK = "mark";
    private static final String AVATAR_CONTROL_SUBTYPE_MIC = "mic";
    private static final String AVATAR_CONTROL_SUBTYPE_ZOOM = "zoom";
    /**
     * Created at class load, so getInstance() never returns null and every caller shares the same
     * fields.
     */
    private static UserManager sInstance = new UserManager();
    public boolean isDarkTheme = true;
    public boolean mIsResidentCamera = false;
    public boolean mVideoWallOpened = false;
    private User self;
    private MediaCount mediaCount;
    /**
     * Starts at -1 and is put back to -1 by dispose(); only the value 1 makes isDiscussGroup()
     * true.
     */
    private int mGroupType;
    private boolean mSingleAudioConnect = false;
    private boolean mIsNewScreenShare = false;
    private boolean mVideoLiveConnect = false;
    private boolean mLiveConnectEnter = false;
    private boolean mEnableAvatarFreeScale = false;
    private boolean mRestrictAvatarMark = false;
    private boolean mRestrictAvatarZoom = false;
    private boolean mRestrictAvatarDownInLiveConnect = false;
    private boolean mRestrictAvatarMic = false;
    private boolean mRestrictAvatarCam = false;
    private boolean mRestrictAvatarDraw = false;

    /**
     * getMockMap() hands out this instance itself, so callers edit it in place; dispose() clears
     * it instead of replacing it, so references they hold stay attached.
     */
    private Map<String, Boolean> mMockMap = new ArrayMap<>();

    private UserManager() {
        mGroupType = -1;
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    public void updateSelf(User self) {
        if (this.self != self) {
            this.self = self;
        }
    }

    /**
     * When self already exists and user is a different object, only loginName, name and userType
     * are copied into the existing self, so anyone holding that reference sees the change while
     * its other fields keep their values; a first call adopts user as self. user must be non-null
     * once self is set, because its fields are read directly.
     */
    public void updateReportSelfInfo(User user) {
        if (this.self != user) {
            if (self == null) {
                self = user;
            } else {
                self.loginName = user.loginName;
                self.name = user.name;
                self.userType = user.userType;
            }
        } else {
            self = user;
        }
    }

    public boolean isDiscussGroup() {
        return mGroupType == 1;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }

    public void updateMediaCount(MediaCount mediaCount) {
        this.mediaCount = mediaCount;
    }

    /**
     * False until updateMediaCount() has stored a non-null count; after that it defers to
     * MediaCount.isFull().
     */
    public boolean isExceedMediaCount() {
        return mediaCount != null && mediaCount.isFull();
    }

    public User getSelf() {
        return self;
    }

    /**
     * False while no self is set, so a missing self is never treated as speaker, assistant or
     * manager.
     */
    public boolean isSelfManager() {
        return null != self && self.isManager();
    }

    public boolean isSelfSpeaker() {
        return null != self && self.isSpeaker();
    }

    public boolean isSelfAssistant() {
        return null != self && self.isAssistant();
    }

    /**
     * The resident-camera flag is ignored for managers: with mIsResidentCamera true and self a
     * speaker this returns false.
     */
    public boolean isResidentCamera() {
        return this.mIsResidentCamera && !isSelfManager();
    }

    public void setSingleAudioConnect(boolean enter) {
        this.mSingleAudioConnect = enter;
    }

    public void setNewScreenShare(boolean enter) {
        this.mIsNewScreenShare = enter;
    }

    public void setVideoLiveConnect(boolean enable) {
        mVideoLiveConnect = enable;
    }

    public boolean getVideoLiveConnect() {
        return mVideoLiveConnect;
    }

    /**
     * The flag is stored before observers are notified, so listeners that call getLiveConnecting()
     * see the new value.
     */
    public void setLiveConnectEnter(boolean enter) {
        mLiveConnectEnter = enter;
        ObserverManager.getInstance().notifyLiveConnectState();
    }

    public void setAvatarFreeScale(boolean open) {
        mEnableAvatarFreeScale = open;
    }

    public boolean getAvatarFreeScale() {
        return mEnableAvatarFreeScale;
    }

    public boolean getLiveConnecting() {
        return mLiveConnectEnter;
    }

    public boolean restrictAvatarMark() {
        return mRestrictAvatarMark;
    }

    public boolean restrictAvatarZoom() {
        return mRestrictAvatarZoom;
    }

    public boolean restrictAvatarDownInLiveConnect() {
        return mRestrictAvatarDownInLiveConnect;
    }

    public boolean restrictAvatarMic() {
        return mRestrictAvatarMic;
    }

    public boolean restrictAvatarCam() {
        return mRestrictAvatarCam;
    }

    public boolean restrictAvatarDraw() {
        return mRestrictAvatarDraw;
    }

    public Map<String, Boolean> getMockMap() {
        return mMockMap;
    }

    /**
     * Returns true when head zooming conflicts with the current mode. Checks run in a fixed order
     * and stop at the first hit, so with both new screen share and single audio connect set only
     * the screen-share toast is shown; live connecting reports a conflict without any toast.
     */
    public boolean checkConflictWithHead() {
        if (mIsNewScreenShare) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_HEAD_LIMIT_ZOOM_IN_NEW_SCREEN));
            return true;
        }
        if (mSingleAudioConnect) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITSINGLEAUDIOCONNECT));
            return true;
        }
        if (getLiveConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Same order and results as checkConflictWithHead(), differing only in the toast sent for new
     * screen share.
     */
    public boolean checkConflictDragWithHead() {
        if (mIsNewScreenShare) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_HEAD_LIMIT_DRAG_IN_NEW_SCREEN));
            return true;
        }
        if (mSingleAudioConnect) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITSINGLEAUDIOCONNECT));
            return true;
        }
        if (getLiveConnecting()) {
            return true;
        }
        return false;
    }

    public void showFreeScaleAvatarTips() {
        FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FREE_SCALE_AVATAR));
    }

    /**
     * A null map leaves all six flags unchanged; otherwise every flag is overwritten and an absent
     * key yields false, so a map holding only mic set to true lifts any earlier mark, zoom, down,
     * camera and draw restriction.
     */
    public void restrictAvatarControlPermission(Map<String, Boolean> restrictMap) {
        if (restrictMap == null) {
            return;
        }

        // getOrDefault needs API level N; older devices use get() and treat anything but
        // Boolean.TRUE as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRestrictAvatarMark = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_MARK, false);
        } else {
            mRestrictAvatarMark = Boolean.TRUE.equals(restrictMap.get(AVATAR_CONTROL_SUBTYPE_MARK));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRestrictAvatarZoom = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_ZOOM, false);
        } else {
            mRestrictAvatarZoom = Boolean.TRUE.equals(restrictMap.get(AVATAR_CONTROL_SUBTYPE_ZOOM));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRestrictAvatarDownInLiveConnect = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_DOWN, false);
        } else {
            mRestrictAvatarDownInLiveConnect = Boolean.TRUE.equals(restrictMap.get(AVATAR_CONTROL_SUBTYPE_DOWN));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRestrictAvatarMic = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_MIC, false);
        } else {
            mRestrictAvatarMic = Boolean.TRUE.equals(restrictMap.get(AVATAR_CONTROL_SUBTYPE_MIC));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRestrictAvatarCam = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_CAMERA, false);
        } else {
            mRestrictAvatarCam = Boolean.TRUE.equals(restrictMap.get(AVATAR_CONTROL_SUBTYPE_CAMERA));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRestrictAvatarDraw = restrictMap.getOrDefault(AVATAR_CONTROL_SUBTYPE_DRAW, false);
        } else {
            mRestrictAvatarDraw = Boolean.TRUE.equals(restrictMap.get(AVATAR_CONTROL_SUBTYPE_DRAW));
        }
    }

    /**
     * Puts the fields it touches back to their declared starting values so the singleton can serve
     * the next session.
     */
    public void dispose() {
        self = null;
        mediaCount = null;
        isDarkTheme = true;
        mGroupType = -1;
        mIsResidentCamera = false;
        mVideoWallOpened = false;
        // Cleanup conflict flags
        mSingleAudioConnect = false;
        mIsNewScreenShare = false;
        mLiveConnectEnter = false;
        // Cleanup all avatar restricts flag
        mRestrictAvatarMark = false;
        mRestrictAvatarZoom = false;
        mRestrictAvatarDownInLiveConnect = false;
        mRestrictAvatarMic = false;
        mRestrictAvatarCam = false;
        mRestrictAvatarDraw = false;
        // Cleanup mock stream map
        mMockMap.clear();
    }
}
