/*
 * Holds one list entry's name, text, picture address and sound address; all are fixed by the
 * constructor and read through getters.
 */
package com.tt.education.activity.exercises;

/**
 * 题型27列表的一项。
 */
public class Task27FragmentBean {
    private String name;
    private String text;
    private String photo;
    private String sound;

    public Task27FragmentBean(String name, String text, String photo, String sound) {
        this.name = name;
        this.text = text;
        this.photo = photo;
        this.sound = sound;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSound() {
        return sound;
    }
}
