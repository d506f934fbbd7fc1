// Stand-in for the stkouyu SkEgn SDK (com.stkouyu.listener.OnRecorderListener).
package com.stkouyu.listener;

public interface OnRecorderListener {
    void onStart();

    void onPause();

    void onStartRecordFail(String error);

    void onTick(long remainingMillis, double percent);

    void onRecording(int volume, int durationMillis);

    void onRecordEnd();

    void onScore(String result);
}
