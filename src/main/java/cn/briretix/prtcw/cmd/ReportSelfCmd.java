package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.User;

import java.util.List;

/**
 * [2014, loginName, name, userType, media uid]: who the local user is in this class.
 */
public class ReportSelfCmd extends BaseCmd {
    public User user;

    public ReportSelfCmd(List list) {
        super(list);
    }

    @Override
    public void decode() {
        super.decode();
        user = new User();
        user.isSelf = true;
        user.loginName = str(rawCmd.get(1));
        user.name = str(rawCmd.get(2));
        user.userType = str(rawCmd.get(3));
        user.idOfMedia1 = (int) num(rawCmd.get(4));
    }
}
