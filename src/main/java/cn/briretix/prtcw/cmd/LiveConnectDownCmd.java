package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Ends a member's live connection: [2023, loginName].
 */
public class LiveConnectDownCmd extends BaseCmd {
    private final String loginName;

    public LiveConnectDownCmd(String loginName) {
        cmdId = 2023;
        this.loginName = loginName;
    }

    @Override
    protected void addFields(List list) {
        list.add(loginName);
    }
}
