/*
 * Holds one bottom option's name and text, both fixed by the constructor; BaseTaskBottomImg24Bean
 * extends it unchanged.
 */
package com.tt.education.activity.exercises;

/**
 * 题型26下方的一个选项: name (letter) and text.
 */
public class BaseTaskBottom26Bean {
    private String name;
    private String text;

    public BaseTaskBottom26Bean(String name, String text) {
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
