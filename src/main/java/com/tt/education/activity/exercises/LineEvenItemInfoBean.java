package com.tt.education.activity.exercises;

/**
 * 连线题的一项: desc is the value compared by isCorrect (a left item's answer, a right item's id).
 */
public class LineEvenItemInfoBean {
    public String desc;
    private String id;
    private String photo; // 图片地址
    private String sound; // 音频地址
    private String text;
    private String fontSize;
    private String fontStyle; // 2 靠左 1 居中

    public LineEvenItemInfoBean(String desc, String id, String photo, String sound, String text, String fontSize, String fontStyle) {
        this.desc = desc;
        this.id = id;
        this.photo = photo;
        this.sound = sound;
        this.text = text;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSound() {
        return sound;
    }

    public String getText() {
        return text;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }
}
