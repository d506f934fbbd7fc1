/*
 * Builds an outgoing refusal toast only; with no list constructor, encode sends back the type that
 * BaseCmd stored when the command was made.
 */
package cn.briretix.prtcw.cmd;

/**
 * Asks Flutter to show the toast of a refusal: [2016, type].
 */
public class ToastCmd extends BaseCmd {
    /**
     * Toast types, one of which the constructor sends; the values run 1 to 9, each for its own
     * refusal.
     */
    public static final int TOAST_TYPE_HEAD_LIMIT_ZOOM_IN_NEW_SCREEN = 1;
    public static final int TOAST_TYPE_HEAD_LIMIT_DRAG_IN_NEW_SCREEN = 2;
    public static final int TOAST_TYPE_LIMITSINGLEAUDIOCONNECT = 3;
    public static final int TOAST_TYPE_FREE_SCALE_AVATAR = 4;
    public static final int TOAST_TYPE_FORBIDDEN_CLOSE_MIC = 5;
    public static final int TOAST_TYPE_FORBIDDEN_OPEN_MIC = 6;
    public static final int TOAST_TYPE_FORBIDDEN_CLOSE_CAMERA = 7;
    public static final int TOAST_TYPE_FORBIDDEN_OPEN_CAM = 8;
    public static final int TOAST_TYPE_MEDIACOUNT = 9;

    public ToastCmd(int type) {
        super(2016, type);
    }
}
