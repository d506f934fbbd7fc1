package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * [37, height]: the height of the header strip above the board, in screen pixels.
 */
public class HeadHeightCmd extends BaseCmd {
    public double height;

    public HeadHeightCmd(List list) {
        super(list);
    }

    @Override
    public void decode() {
        super.decode();
        height = num(rawCmd.get(1));
    }
}
