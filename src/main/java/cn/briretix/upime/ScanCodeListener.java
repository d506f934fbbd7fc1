package cn.briretix.upime;

/**
 * The class asks the host app to scan a code. The app answers through
 * StyleUpime.getScanCodeFinishCallBack().
 */
public interface ScanCodeListener {
    void onScanCode();
}
