package com.xy.basics.annex.circleProgress;

/**
 * Told when a CircleProgress has gone round once.
 */
public interface CircleProgressListener {
    void progressEnd(CircleProgress view);
}
