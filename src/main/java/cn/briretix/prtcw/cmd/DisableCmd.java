package cn.briretix.prtcw.cmd;

/**
 * Takes a right away: [2019, loginName, status].
 */
public class DisableCmd extends EnableCmd {
    public DisableCmd() {
        cmdId = 2019;
    }
}
