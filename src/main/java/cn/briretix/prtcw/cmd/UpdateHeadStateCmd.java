package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * [2011, loginName, type, value]: one state of a member's header changed (model.User
 * updateHeadState lists the types).
 */
public class UpdateHeadStateCmd extends BaseCmd {
    public static class State {
        public int type;
        public Object value;
    }

    public String loginName;
    public State state;

    public UpdateHeadStateCmd(List list) {
        super(list);
    }

    @Override
    public void decode() {
        super.decode();
        loginName = str(rawCmd.get(1));
        state = new State();
        state.type = (int) num(rawCmd.get(2));
        state.value = rawCmd.get(3);
    }
}
