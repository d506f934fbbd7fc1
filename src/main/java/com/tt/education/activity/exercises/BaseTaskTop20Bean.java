/*
 * Pairs one top-slot text with a lock flag. BaseTaskTop20Adapter reads the flag once, in its
 * constructor, to fill its own lock list. toString prints both fields.
 */
package com.tt.education.activity.exercises;

public class BaseTaskTop20Bean {
    private String text;
    private boolean isLock;
    
    /**
     * The lock flag is stored as given.
     */
    public BaseTaskTop20Bean(String text,boolean isLock) {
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
        return "BaseTaskTop20Bean{" +
                "text='" + text + '\'' +
                ", isLock=" + isLock +
                '}';
    }
}
