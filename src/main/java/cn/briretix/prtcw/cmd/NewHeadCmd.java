package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.User;

import java.util.List;

/**
 * [2010, loginName, name, userType, media uid, status1, avatar]: a member's header joins the list.
 */
public class NewHeadCmd extends BaseCmd {
    public User user;

    public NewHeadCmd(List list) {
        super(list);
    }

    @Override
    public void decode() {
        super.decode();
        user = new User();
        user.loginName = str(rawCmd.get(1));
        user.name = str(rawCmd.get(2));
        user.userType = str(rawCmd.get(3));
        user.idOfMedia1 = (int) num(rawCmd.get(4));
        user.setStatus1((int) num(rawCmd.get(5)));
        user.avatar = str(rawCmd.get(6));
    }
}
