package cn.briretix.prtcw.cmd;

/**
 * Opens the scoring of a member: [2022, loginName].
 */
public class ScoreCmd extends BaseCmd {
    public ScoreCmd(String loginName) {
        super(2022, loginName);
    }
}
