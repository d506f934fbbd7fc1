package com.tt.education.widge;

/**
 * The end of a background task: its result code.
 */
public interface AsyncTaskCallback {
    void onTaskCompleted(String result);
}
