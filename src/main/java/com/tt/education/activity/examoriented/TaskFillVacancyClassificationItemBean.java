/*
 * Pairs an id with the display text of one chosen word; both are fixed by the constructor, and
 * callers read the text through getText.
 */
package com.tt.education.activity.examoriented;

/**
 * 分类填空里已选的一个词。
 */
public class TaskFillVacancyClassificationItemBean {
    private String id;
    private String text;

    public TaskFillVacancyClassificationItemBean(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
