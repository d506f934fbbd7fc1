package cn.briretix.prtcw;

/**
 * A custom video size in pixels (EngineConfig.customHigh/LowResolution).
 */
public class Resolution {
    public int width;
    public int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
