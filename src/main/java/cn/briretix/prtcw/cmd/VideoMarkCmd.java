package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Marks a member's video on the board: [2021, media uid, loginName].
 */
public class VideoMarkCmd extends BaseCmd {
    public String uid;
    public String loginName;

    public VideoMarkCmd() {
        cmdId = 2021;
    }

    @Override
    protected void addFields(List list) {
        list.add(uid);
        list.add(loginName);
    }
}
