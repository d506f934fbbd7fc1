package cn.briretix.prtcw;

/**
 * Detection settings shared through Engines.mAvatarMonitoring. DetectTimer copies the interval and
 * count from here only while its own count is still negative, so later updates normally don't
 * reach a running timer.
 */
public class AvatarMonitoring {
    private boolean isDetectionEnabled;
    private int detectionIntervalMs;
    private int abnormalDetectionCount;

    public AvatarMonitoring() {
    }

    public boolean isDetectionEnabled() {
        return isDetectionEnabled;
    }

    public int getDetectionIntervalMs() {
        return detectionIntervalMs;
    }

    public int getAbnormalDetectionCount() {
        return abnormalDetectionCount;
    }

    public AvatarMonitoring(boolean isDetectionEnabled, int detectionIntervalMs, int abnormalDetectionCount) {
        this.isDetectionEnabled = isDetectionEnabled;
        this.detectionIntervalMs = detectionIntervalMs;
        this.abnormalDetectionCount = abnormalDetectionCount;
    }

    /**
     * Zero count means DetectTimer never posts a batch, because the picture list has at least one
     * entry whenever it is compared.
     */
    void reset() {
        abnormalDetectionCount = 0;
        isDetectionEnabled = false;
        detectionIntervalMs = 0;
    }

    void updateSettings(boolean isDetectionEnabled, int detectionIntervalMs, int abnormalDetectionCount) {
        this.isDetectionEnabled = isDetectionEnabled;
        this.detectionIntervalMs = detectionIntervalMs;
        this.abnormalDetectionCount = abnormalDetectionCount;
    }
}
