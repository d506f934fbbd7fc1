package cn.briretix.prtcw;

import cn.briretix.upime.ClassConfig;

/**
 * Where the board (the upime area) lies on screen, in pixels, as Flutter reports it, and the class
 * features that shape the headers.
 */
public class UpimeHelper {
    private static final UpimeHelper sInstance = new UpimeHelper();

    private double upimeLeft;
    private double upimeTop;
    private double upimeWidth;
    private double upimeHeight;
    private double headHeight;
    private int features;

    public static UpimeHelper getInstance() {
        return sInstance;
    }

    public void setUpimeRect(double left, double top, double width, double height) {
        upimeLeft = left;
        upimeTop = top;
        upimeWidth = width;
        upimeHeight = height;
    }

    public void setHeadHeight(double headHeight) {
        this.headHeight = headHeight;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public double getUpimeLeft() {
        return upimeLeft;
    }

    public double getUpimeTop() {
        return upimeTop;
    }

    public double getUpimeWidth() {
        return upimeWidth;
    }

    public double getUpimeHeight() {
        return upimeHeight;
    }

    public double getHeadHeight() {
        return headHeight;
    }

    /**
     * Width over height of a header: 4:3 when the board runs in 4:3 mode, 16:9 otherwise.
     */
    public double standardRatio() {
        return Engines.mCurrentMode == Engines.MODE_4x3 ? 4.0 / 3 : 16.0 / 9;
    }

    public boolean supportVideoMark() {
        return (features & ClassConfig.VIDEO_MARK) != 0;
    }
}
