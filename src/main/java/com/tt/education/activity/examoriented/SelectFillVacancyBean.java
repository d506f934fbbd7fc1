/*
 * Only the text can be read back; id is stored but has no getter.
 */
package com.tt.education.activity.examoriented;

/**
 * 固定选择填空的一个选项。
 */
public class SelectFillVacancyBean {
    private String id;
    private String text; // 选项文字

    public SelectFillVacancyBean(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
