package com.tt.education.activity.exercises;

/**
 * 题型24下方的一个选项: name (letter) and text.
 */
public class BaseTaskBottomImg24Bean {
    private String name;
    private String text;

    public BaseTaskBottomImg24Bean(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
