package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * A command exchanged with Flutter as a list: [command id, fields...]. Commands from Flutter are
 * built from that list and decoded at once; commands to Flutter set their fields and are encoded.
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

    static String str(Object value) {
        return value == null ? null : value.toString();
    }

    static double num(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
