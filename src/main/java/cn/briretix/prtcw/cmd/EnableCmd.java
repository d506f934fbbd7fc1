package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Grants a member a right: [2018, loginName, status], status 1 mic, 2 writing, 4 camera.
 */
public class EnableCmd extends BaseCmd {
    public String id;
    public int status;

    public EnableCmd() {
        cmdId = 2018;
    }

    @Override
    protected void addFields(List list) {
        list.add(id);
        list.add(status);
    }
}
