package com.tt.education.activity.examoriented;

/**
 * 一对一连线的一项: id, its text and desc (the partner it is, or should be, linked to).
 */
public class OneByOneConnectionBean {
    private String id;
    private String text; // 显示文字
    private String desc; // 连线对应

    public OneByOneConnectionBean(String id, String text, String desc) {
        this.id = id;
        this.text = text;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
