package com.tt.education.activity.exercises;

/**
 * 题型24下方的一个选项: the same option as BaseTaskBottom26Bean, name (letter) and text.
 */
public class BaseTaskBottomImg24Bean extends BaseTaskBottom26Bean {

    public BaseTaskBottomImg24Bean(String name, String text) {
        super(name, text);
    }
}
