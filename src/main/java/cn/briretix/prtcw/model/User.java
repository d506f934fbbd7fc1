/*
 * Models one conference participant: identity strings, a role in userType, a status1 bit field and
 * many display flags. Role checks and compareUserType() rank users by role, lifting the local user
 * above non-managers when that user is not a manager. Incoming head-state changes arrive through
 * updateHeadState(), which dispatches on a type code to one field. isCameraOpen() mixes the status
 * bit with session state read from UserManager and Engines, so its answer changes when that shared
 * state changes.
 */
package cn.briretix.prtcw.model;

import android.text.TextUtils;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User implements Cloneable {
    private static final String ROLE_SUPER_LISTENER = "superlistener";
    private static final String ROLE_VISITOR = "visitor";
    public static final String ROLE_LISTENER = "listener";
    public static final String ROLE_SPEAKER = "speaker";
    public static final String ROLE_ASSISTANT = "assistant";
    private static final String ROLE_WEB_ASSISTANT = "webassistant";
    private static final String ROLE_WEB_LISTENER = "weblistener";
    /**
     * Sort priority by role, lower first: speaker 0 through weblistener 6; priorityOf() gives any
     * other role, or null, the value 7 so it sorts after all of them.
     */
    private static final Map<String, Integer> userTypePriority = new HashMap<>();

    static {
        userTypePriority.put(ROLE_SPEAKER, 0);
        userTypePriority.put(ROLE_ASSISTANT, 1);
        userTypePriority.put(ROLE_WEB_ASSISTANT, 2);
        userTypePriority.put(ROLE_SUPER_LISTENER, 3);
        userTypePriority.put(ROLE_LISTENER, 4);
        userTypePriority.put(ROLE_VISITOR, 5);
        userTypePriority.put(ROLE_WEB_LISTENER, 6);
    }

    public static long globalSortKey;
    public static int TYPE_MIC = 1;
    public static int TYPE_CAMERA = 2;
    public static int NO_ERROR_CODE = 0;
    public static int HANDING_UP = 1;
    public static int HANDING_DWON = 2;
    public String groupColor;
    public String userType;
    public String name;
    public String starNum;
    public String loginName;
    public boolean isSelf;
    public int score;
    public int idOfMedia1;
    public String avatar;
    public boolean isMarked;
    public boolean isMirror;
    public String mSourceId;
    private int status1;
    /**
     * 第二个状态，音频有关
     */
    public int status2;
    /**
     * 是否是被固定的用户 0 没有固定 1 固定了但是没有声音 3 固定了并且有声音
     */
    public int fixState;
    public long sortKey;
    public static final int SHOW_NO_FIX = 0;
    public static final int SHOW_FIX_NO_ACTIVE = 1;
    public static final int SHOW_FIX_ACTIVE = 3;
    public boolean mIsInPreview;
    public List mCameraList;
    public boolean mIsMicException;
    public boolean mIsCamException;
    public boolean mIsHandingUp;
    public int mMicOpenTimes;
    public boolean mLiveConnect;
    public boolean mMicDisable;
    public boolean mCamDisable;
    public boolean mIsMocked;
    private Object payload;

    /**
     * New users start in preview with an empty camera list, an empty source id and sortKey -1.
     */
    public User() {
        mCameraList = new ArrayList<>();
        mIsInPreview = true;
        mIsMicException = false;
        mIsCamException = false;
        mIsHandingUp = false;
        mMicOpenTimes = 0;
        mLiveConnect = false;
        mMicDisable = false;
        mCamDisable = false;
        mIsMocked = false;
        mSourceId = "";
        sortKey = -1;
    }

    /**
     * Compares loginName, name, userType, starNum, idOfMedia1, status1, groupColor, fixState,
     * isMarked, score, avatar, isMirror, sortKey and the preview, exception, hand-up,
     * mic-open-count and live-connect flags; status2, isSelf, mSourceId, mCameraList, the disable
     * flags, mIsMocked and payload are not compared. TextUtils.equals counts two null strings as
     * equal.
     */
    public boolean areContentsTheSame(User other) {
        if (other == null) {
            return false;
        }

        if (!TextUtils.equals(other.loginName, loginName)) {
            return false;
        }
        if (!TextUtils.equals(other.name, name)) {
            return false;
        }
        if (!TextUtils.equals(other.userType, userType)) {
            return false;
        }
        if (!TextUtils.equals(other.starNum, starNum)) {
            return false;
        }
        if (other.idOfMedia1 != idOfMedia1) {
            return false;
        }
        if (other.status1 != status1) {
            return false;
        }
        if (!TextUtils.equals(other.groupColor, groupColor)) {
            return false;
        }
        if (other.fixState != fixState) {
            return false;
        }
        if (other.isMarked != isMarked) {
            return false;
        }
        if (other.score != score) {
            return false;
        }
        if (!TextUtils.equals(other.avatar, avatar)) {
            return false;
        }
        if (other.isMirror != isMirror) {
            return false;
        }
        if (other.sortKey != sortKey) {
            return false;
        }
        if (other.mIsInPreview != mIsInPreview) {
            return false;
        }
        if (other.mIsMicException != mIsMicException) {
            return false;
        }
        if (other.mIsCamException != mIsCamException) {
            return false;
        }
        if (other.mIsHandingUp != mIsHandingUp) {
            return false;
        }
        if (other.mMicOpenTimes != mMicOpenTimes) {
            return false;
        }
        if (other.mLiveConnect != mLiveConnect) {
            return false;
        }
        return true;
    }

    /**
     * status1 is a bit field: value 4 is tested here, 1 by existAudio() and isAudioOpen(), 2 by
     * isWriteEnable(); status1 5 gives camera and audio but not write.
     */
    public boolean existCam() {
        return (status1 & 4) == 4;
    }

    public boolean existAudio() {
        return (status1 & 1) == 1;
    }

    /**
     * Both getters return idOfMedia1 in decimal, so media and audio ids are the same string.
     */
    public String getIdOfMedia() {
        return String.valueOf(idOfMedia1);
    }

    public String getIdOfAudio() {
        return String.valueOf(idOfMedia1);
    }

    /**
     * Each role check returns false for a null userType and otherwise needs an exact,
     * case-sensitive match.
     */
    public boolean isListener() {
        if (this.userType == null) {
            return false;
        }
        return this.userType.equals(ROLE_LISTENER);
    }

    public boolean isSuperListener() {
        if (this.userType == null) {
            return false;
        }
        return this.userType.equals(ROLE_SUPER_LISTENER);
    }

    public boolean isWebListener() {
        if (this.userType == null) {
            return false;
        }
        return this.userType.equals(ROLE_WEB_LISTENER);
    }

    public boolean isSpeaker() {
        if (this.userType == null) {
            return false;
        }
        return this.userType.equals(ROLE_SPEAKER);
    }

    public boolean isAssistant() {
        if (this.userType == null) {
            return false;
        }
        return this.userType.equals(ROLE_ASSISTANT);
    }

    public boolean isVisitor() {
        if (this.userType == null) {
            return false;
        }
        return this.userType.equals(ROLE_VISITOR);
    }

    public void setStatus1(int status1) {
        this.status1 = status1;
    }

    public int getStatus1() {
        return this.status1;
    }

    /**
     * Speaker, assistant and webassistant count as managers; superlistener and the listener roles
     * do not.
     */
    public boolean isManager() {
        if (this.userType == null) {
            return false;
        }
        return this.userType.equals(ROLE_ASSISTANT) || this.userType.equals(ROLE_SPEAKER) ||
                this.userType.equals(ROLE_WEB_ASSISTANT);
    }

    /**
     * Identity rests on loginName alone, matching hashCode(); two users with null loginName are
     * equal and hash to 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        User another = (User) obj;
        return TextUtils.equals(another.loginName, this.loginName);
    }

    @Override
    public int hashCode() {
        return loginName != null ? loginName.hashCode() : 0;
    }

    public boolean isWriteEnable() {
        return (status1 & 2) != 0;
    }

    public boolean isAudioOpen() {
        return (status1 & 1) != 0;
    }

    /**
     * True only for the user whose loginName matches the local self, when the video wall flag is
     * set and the local self is not a speaker; a null self or null loginName gives false.
     */
    private boolean isVideoWallOpened() {
        User u = UserManager.getInstance().getSelf();
        String loginName = u != null ? u.loginName : null;
        return UserManager.getInstance().mVideoWallOpened && u != null && !u.isSpeaker() && loginName != null
                && loginName.equals(this.loginName);
    }

    /**
     * Relies on isSelf rather than loginName, and on UserManager already excluding managers.
     */
    private boolean isResidentCameraOpened() {
        return UserManager.getInstance().isResidentCamera() && this.isSelf;
    }

    private boolean isFaceDetection() {
        return (Engines.mAvatarMonitoring != null)
                && Engines.mAvatarMonitoring.isDetectionEnabled()
                && this.isSelf;
    }

    /**
     * During a live connect without video the camera shows closed whatever the bits say; for the
     * resident-camera self the preview flag alone decides; with video wall or face detection a
     * true preview flag wins, but a false one falls through to bit 4 of status1. With face
     * detection on, mIsInPreview false and status1 4, this gives true.
     */
    public boolean isCameraOpen() {
        boolean liveConnecting = UserManager.getInstance().getLiveConnecting();
        if (liveConnecting && !UserManager.getInstance().getVideoLiveConnect()) {
            return false;
        }

        if (isResidentCameraOpened()) {
            return mIsInPreview;
        }

        if (isVideoWallOpened() ||isFaceDetection()) {
            if (mIsInPreview) {
                return mIsInPreview;
            }
        }

        return ((status1 & 4) != 0);
    }

    /**
     * Returns the low bit of status2 as 0 or 1, the same bit displayAudioOn() reads as a boolean;
     * getDisMuteValue() is always 1.
     */
    public int getMuteValue() {
        return 1 & status2;
    }

    public int getDisMuteValue() {
        return 1;
    }

    public boolean displayAudioOn() {
        return (status2 & 1) != 0;
    }

    /**
     * Object.clone() copies fields shallowly, so the clone shares mCameraList and payload with
     * this user.
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }

    /**
     * Negative puts this user first. When the local self is not a manager, a self user sorts
     * before any non-manager; otherwise roles decide by priority. This listener (4) against an
     * assistant (1) gives diff 3, so 1; equal userType strings, including both null, give 0.
     */
    public int compareUserType(User o) {
        if (!UserManager.getInstance().isSelfManager()) {
            if (this.isSelf) {
                if (!o.isManager()) {
                    return -1;
                }
            } else if (o.isSelf && !this.isManager()) {
                return 1;
            }
        }

        if (TextUtils.equals(userType, o.userType)) {
            return 0;
        } else {
            int diff = priorityOf(this.userType) - priorityOf(o.userType);

            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    private static int priorityOf(String type) {
        Integer priority = userTypePriority.get(type);
        return priority != null ? priority : userTypePriority.size();
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return this.payload;
    }

    /**
     * The state is kept as payload before any field changes, even for unlisted type codes, which
     * change nothing else. value must be an Integer for codes 1, 3, 4, 7, 9, 10, 11 and 12, a
     * Boolean for 5, 8 and 13 and a String for 6, or the cast throws. Codes 9 and 10 flag an
     * exception for any nonzero value; code 11 sets mIsHandingUp only for 1, so 2 clears it.
     */
    public void updateHeadState(UpdateHeadStateCmd.State state) {
        setPayload(state);
        switch (state.type) {
            case 7:
                status2 = (int)state.value;
                break;
            case 3:
                status1 = (int)state.value;
                break;
            case 4:
                fixState = (int)state.value;
                break;
            case 1:
                score = (int)state.value;
                break;
            case 5:
                isMarked = (Boolean) state.value;
                break;
            case 6:
                groupColor = (String) state.value;
                break;
            case 8:
                mIsInPreview = (Boolean) state.value;
                break;
            case 9:
                mIsMicException = ((int)state.value != NO_ERROR_CODE);
                break;
            case 10:
                mIsCamException = ((int)state.value != NO_ERROR_CODE);
                break;
            case 11:
                mIsHandingUp = ((int)state.value == HANDING_UP);
                break;
            case 12:
                mMicOpenTimes = (int)state.value;
                break;
            case 13:
                mLiveConnect = (Boolean) state.value;
                break;
        }
    }

    /**
     * Stores the boxed flag as payload, replacing any head state kept there.
     */
    public void updateMirror(boolean mirror) {
        setPayload(mirror);
        isMirror = mirror;
    }
}
