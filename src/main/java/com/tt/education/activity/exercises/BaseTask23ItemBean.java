/*
 * Pairs an id with a chosen word's text, both fixed by the constructor; getText reads the text.
 */
package com.tt.education.activity.exercises;

/**
 * 题型23一个空里已选的一个词。
 */
public class BaseTask23ItemBean {
    private String id;
    private String text;

    public BaseTask23ItemBean(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
