package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * [2017, dark]: the class switched between the dark and the light theme.
 */
public class ThemeChangeCmd extends BaseCmd {
    public boolean isDark;

    public ThemeChangeCmd(List list) {
        super(list);
    }

    @Override
    public void decode() {
        super.decode();
        isDark = Boolean.TRUE.equals(rawCmd.get(1));
    }
}
