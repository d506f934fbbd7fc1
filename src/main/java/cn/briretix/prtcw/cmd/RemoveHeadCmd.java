package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * [2012, loginName]: a member's header leaves the list.
 */
public class RemoveHeadCmd extends BaseCmd {
    public String loginName;

    public RemoveHeadCmd(List list) {
        super(list);
    }

    @Override
    public void decode() {
        super.decode();
        loginName = str(rawCmd.get(1));
    }
}
