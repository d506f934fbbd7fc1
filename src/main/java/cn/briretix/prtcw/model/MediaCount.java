/*
 * Per-type media counts filled by MediaCountCmd, with a limit check.
 */
package cn.briretix.prtcw.model;

public class MediaCount {
    public int audio;
    public int video;
    public int deskShare;
    public int smallBoard;
    public int ppt;
    public int headShare;
    public int headSync;
    public int screenMirror; // 投屏
    public int auxiliary;    // 辅助码流
    private int MAX_MEDIA_COUNT = 5;

    /**
     * Only ppt, headShare, headSync, auxiliary and screenMirror count toward the limit of 5; ppt 2
     * plus headShare 3 is full.
     */
    public boolean isFull() {
        return ppt + headShare + headSync + auxiliary + screenMirror >= MAX_MEDIA_COUNT;
    }
}
