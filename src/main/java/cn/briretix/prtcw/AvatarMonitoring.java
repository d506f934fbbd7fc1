package cn.briretix.prtcw;

/**
 * Detection settings shared through Engines.mAvatarMonitoring. DetectTimer copies the interval and
 * count from here only while its own count is not yet positive, so later updates normally don't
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
     * Zero count means a DetectTimer that has not read a positive count takes no pictures until one
     * is set.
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
