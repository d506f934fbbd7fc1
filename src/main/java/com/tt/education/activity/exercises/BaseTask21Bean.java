/*
 * Holds one cell's text and lock flag for BaseTask21Adapter; the fields are mutable, and the
 * adapter's TextWatcher updates text in place through setText.
 */
package com.tt.education.activity.exercises;

public class BaseTask21Bean {

    private String text;
    private boolean isLock;

    @Override
    public String toString() {
        return "BaseTaskTop20Bean{" +
                "text='" + text + '\'' +
                ", isLock=" + isLock +
                '}';
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public BaseTask21Bean(String text, boolean isLock) {
        this.text = text;
        this.isLock = isLock;
    }
}
