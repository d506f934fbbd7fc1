package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * The local video's mirror state, both ways: [3003, 1 mirrored or 0].
 */
public class MirrorChangeCmd extends BaseCmd {
    public int mirror;

    public MirrorChangeCmd(List list) {
        super(list);
    }

    public MirrorChangeCmd(int mirror) {
        super(3003, mirror);
        this.mirror = mirror;
    }

    @Override
    public void decode() {
        super.decode();
        mirror = (int) num(rawCmd.get(1));
    }
}
