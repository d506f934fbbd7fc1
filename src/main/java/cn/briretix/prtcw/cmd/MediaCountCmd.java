/*
 * Decodes a raw command list into a MediaCount, reading counts from index 1 upward as far as the
 * list's length allows.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.MediaCount;

import java.util.List;

public class MediaCountCmd extends BaseCmd {
    private MediaCount mediaCount;

    public MediaCountCmd(List list) {
        super(list);
    }

    public MediaCount getMediaCount() {
        return mediaCount;
    }

    @Override
    public void decode() {
        super.decode();
        mediaCount = new MediaCount();
        // Cases have no break, so a size-7 list fills headShare down to audio from indices 6 to 1
        // and leaves headSync, auxiliary and screenMirror at 0; index 0 is never read, and sizes
        // outside 2 to 10 leave every count at 0.
        switch (rawCmd.size()) {
            case 10:
                mediaCount.screenMirror = (int) rawCmd.get(9);
            case 9:
                mediaCount.auxiliary = (int) rawCmd.get(8);
            case 8:
                mediaCount.headSync = (int) rawCmd.get(7);
            case 7:
                mediaCount.headShare = (int) rawCmd.get(6);
            case 6:
                mediaCount.ppt = (int) rawCmd.get(5);
            case 5:
                mediaCount.smallBoard = (int) rawCmd.get(4);
            case 4:
                mediaCount.deskShare = (int) rawCmd.get(3);
            case 3:
                mediaCount.video = (int) rawCmd.get(2);
            case 2:
                mediaCount.audio = (int) rawCmd.get(1);
        }
    }
}
