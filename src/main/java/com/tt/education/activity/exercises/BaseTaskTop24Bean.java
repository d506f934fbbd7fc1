/*
 * Pairs a slot text with a lock flag, with the same fields, accessors and toString layout as
 * BaseTaskTop20Bean.
 */
package com.tt.education.activity.exercises;

public class BaseTaskTop24Bean {
    private String text;
    private boolean isLock;
    

    /**
     * Both values are stored as given, and setText and setLock change them in place.
     */
    public BaseTaskTop24Bean(String text, boolean isLock) {
        this.text = text;
        this.isLock = isLock;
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

    @Override
    public String toString() {
        return "BaseTaskTop24Bean{" +
                "text='" + text + '\'' +
                ", isLock=" + isLock +
                '}';
    }
}
