package cn.briretix.prtcw.model;

/**
 * Bounds of a member's header over the board, in screen pixels, and whether it carries the
 * watermark.
 */
public class HeaderLocation {
    public static class WaterMarkOption {
        public boolean mShowWaterMark;
    }

    public final int uid;
    public final String loginName;
    public double left;
    public double top;
    public double width;
    public double height;
    public WaterMarkOption waterMarkOption = new WaterMarkOption();

    public HeaderLocation(int uid, String loginName) {
        this.uid = uid;
        this.loginName = loginName;
    }

    /**
     * A location with a size floats the header out of the list; a zero size puts it back.
     */
    public boolean shouldMoveOut() {
        return width > 0 && height > 0;
    }

    @Override
    public String toString() {
        return "HeaderLocation{" + uid + "," + loginName + " " + left + "," + top + " " + width + "x" + height + "}";
    }
}
