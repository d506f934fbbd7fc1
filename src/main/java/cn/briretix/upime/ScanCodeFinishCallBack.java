package cn.briretix.upime;

public interface ScanCodeFinishCallBack {
    /**
     * code is null or empty when scanning was cancelled.
     */
    void onScanFinish(String code);
}
