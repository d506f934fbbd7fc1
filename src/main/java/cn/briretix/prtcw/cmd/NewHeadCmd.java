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
        user = decodeUser();
        user.setStatus1((int) num(rawCmd.get(5)));
        user.avatar = str(rawCmd.get(6));
    }
}
