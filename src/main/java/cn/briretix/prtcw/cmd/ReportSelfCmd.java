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
        user = decodeUser();
        user.isSelf = true;
    }
}
