package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Fixes or releases a member's header: [2020, loginName].
 */
public class HeaderFixCmd extends BaseCmd {
    public String name;

    public HeaderFixCmd() {
        cmdId = 2020;
    }

    @Override
    protected void addFields(List list) {
        list.add(name);
    }
}
