/*
 * One preview question of a task announcement, filled once by the constructor and read through
 * getters. The id field has no getter. The answer list is the caller's own list object, not a
 * copy.
 */
package com.tt.education.javabean;

import java.util.List;

public class TaskAnnouncementPreviewBean {
    private String id;
    private String index;
    private String titleAndExplain;
    private String answerType;
    private List<String> answerList;

    public TaskAnnouncementPreviewBean(String id, String index, String titleAndExplain, String answerType, List<String> answerList) {
        this.id = id;
        this.index = index;
        this.titleAndExplain = titleAndExplain;
        this.answerType = answerType;
        this.answerList = answerList;
    }

    public String getIndex() {
        return index;
    }

    public String getTitleAndExplain() {
        return titleAndExplain;
    }

    public String getAnswerType() {
        return answerType;
    }

    /**
     * Returns the list reference stored by the constructor, so changes made through it also show
     * in this bean.
     */
    public List<String> getAnswerList() {
        return answerList;
    }
}
