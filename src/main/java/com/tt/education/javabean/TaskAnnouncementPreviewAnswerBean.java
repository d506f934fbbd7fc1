/*
 * Holds an answer type and the answer content as strings, both set in the constructor. There are
 * no setters, so an instance keeps its values for life.
 */
package com.tt.education.javabean;

public class TaskAnnouncementPreviewAnswerBean {
    private String answerType;
    private String answerContent;

    public TaskAnnouncementPreviewAnswerBean(String answerType, String answerContent) {
        this.answerType = answerType;
        this.answerContent = answerContent;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getAnswerContent() {
        return answerContent;
    }
}
