// Stand-in for the stkouyu SkEgn SDK (com.stkouyu.listener.OnInitEngineListener).
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String error);
}
