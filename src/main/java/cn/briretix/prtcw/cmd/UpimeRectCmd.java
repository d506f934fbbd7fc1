/*
 * Decodes the board rectangle from Flutter, multiplying each of the four values by the display
 * density so that later layout works in screen pixels.
 */
package cn.briretix.prtcw.cmd;

import android.content.Context;

import cn.briretix.prtcw.util.ResUtil;

import java.util.List;

/**
 * [2024, left, top, width, height]: the board's rectangle in Flutter's logical pixels, kept here
 * in screen pixels.
 */
public class UpimeRectCmd extends BaseCmd {
    private final Context context;
    public double left;
    public double top;
    public double width;
    public double height;

    /**
     * Calls the empty BaseCmd constructor because the list one runs decode before context is
     * assigned, and decode needs context.
     */
    public UpimeRectCmd(Context context, List list) {
        super();
        this.context = context;
        rawCmd = list;
        decode();
    }

    @Override
    public void decode() {
        super.decode();
        // A non-numeric entry becomes 0; for example, 100 at density 2.0 gives 200.
        left = ResUtil.convertDpToPixel((float) num(rawCmd.get(1)), context);
        top = ResUtil.convertDpToPixel((float) num(rawCmd.get(2)), context);
        width = ResUtil.convertDpToPixel((float) num(rawCmd.get(3)), context);
        height = ResUtil.convertDpToPixel((float) num(rawCmd.get(4)), context);
    }
}
