package cn.briretix.prtcw.cmd;

/**
 * Ends a member's live connection: [2023, loginName].
 */
public class LiveConnectDownCmd extends BaseCmd {
    public LiveConnectDownCmd(String loginName) {
        super(2023, loginName);
    }
}
