/*
 * Describes one option in the word-choice dialog: an id, an option name, a text and a chosen flag.
 * The flag is kept as a String rather than a boolean and is the only field a setter can change.
 * Toggling a choice therefore updates the same object in place.
 */
package com.tt.education.activity.exercises;

/**
 * 题型23选词弹窗的一项; Gson carries the list between the exercise and the dialog.
 */
public class BaseTask23DialogBean {
    private String id;
    private String name; // 选项名
    private String text;
    private String isChosen; // 0未选 1已选

    public BaseTask23DialogBean(String id, String name, String text, String isChosen) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.isChosen = isChosen;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getIsChosen() {
        return isChosen;
    }

    public void setIsChosen(String isChosen) {
        this.isChosen = isChosen;
    }
}
