package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A command exchanged with Flutter as a list: [command id, fields...]. Commands from Flutter are
 * built from that list and decoded at once; commands to Flutter are built from their fields and
 * encoded.
 */
public class BaseCmd {
    protected List rawCmd;
    protected int cmdId;
    /**
     * How Flutter delivers the command; 2 is the default of FlutterApi.noticeControl.
     */
    public int sendType = 2;

    public BaseCmd() {
    }

    public BaseCmd(List list) {
        rawCmd = list;
        decode();
    }

    /**
     * A command to Flutter whose fields are known when it is made; it encodes as [cmdId, fields...].
     */
    protected BaseCmd(int cmdId, Object... fields) {
        this.cmdId = cmdId;
        rawCmd = new ArrayList(Arrays.asList(fields));
        rawCmd.add(0, cmdId);
    }

    public void decode() {
        cmdId = (int) rawCmd.get(0);
    }

    public List encode() {
        List list = new ArrayList();
        list.add(cmdId);
        addFields(list);
        return list;
    }

    /**
     * A decoded command sends its fields back as it received them.
     */
    protected void addFields(List list) {
        if (rawCmd != null) {
            list.addAll(rawCmd.subList(1, rawCmd.size()));
        }
    }

    /**
     * [id, loginName, name, userType, media uid, ...]: the member a head command names.
     */
    User decodeUser() {
        User user = new User();
        user.loginName = str(rawCmd.get(1));
        user.name = str(rawCmd.get(2));
        user.userType = str(rawCmd.get(3));
        user.idOfMedia1 = (int) num(rawCmd.get(4));
        return user;
    }

    static String str(Object value) {
        return value == null ? null : value.toString();
    }

    static double num(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
