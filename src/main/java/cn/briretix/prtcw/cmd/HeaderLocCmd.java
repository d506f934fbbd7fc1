package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.HeaderLocation;

import java.util.List;

/**
 * Where a floating header lies, both ways: [2013, media uid, loginName, left, top, width, height,
 * show watermark], in screen pixels. A zero size means the header is in the list.
 */
public class HeaderLocCmd extends BaseCmd {
    public HeaderLocation location;

    public HeaderLocCmd(List list) {
        super(list);
    }

    public HeaderLocCmd(HeaderLocation location) {
        super(2013, location.uid, location.loginName, location.left, location.top, location.width, location.height,
                location.waterMarkOption.mShowWaterMark);
        this.location = location;
    }

    @Override
    public void decode() {
        super.decode();
        location = new HeaderLocation((int) num(rawCmd.get(1)), str(rawCmd.get(2)));
        location.left = num(rawCmd.get(3));
        location.top = num(rawCmd.get(4));
        location.width = num(rawCmd.get(5));
        location.height = num(rawCmd.get(6));
        location.waterMarkOption.mShowWaterMark = rawCmd.size() > 7 && Boolean.TRUE.equals(rawCmd.get(7));
    }
}
