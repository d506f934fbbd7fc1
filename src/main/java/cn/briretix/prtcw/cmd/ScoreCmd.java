package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Opens the scoring of a member: [2022, loginName].
 */
public class ScoreCmd extends BaseCmd {
    private final String loginName;

    public ScoreCmd(String loginName) {
        cmdId = 2022;
        this.loginName = loginName;
    }

    @Override
    protected void addFields(List list) {
        list.add(loginName);
    }
}
