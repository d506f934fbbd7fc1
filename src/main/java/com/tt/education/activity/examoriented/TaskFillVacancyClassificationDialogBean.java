/*
 * One word of the choosing dialog. id and text are fixed at construction; only isChosen can
 * change, through its setter.
 */
package com.tt.education.activity.examoriented;

/**
 * 分类填空选词弹窗的一个词; Gson carries it between the sheet and the dialog.
 */
public class TaskFillVacancyClassificationDialogBean {
    private String id;
    private String text;
    private String isChosen; // 0未选 1已选

    public TaskFillVacancyClassificationDialogBean(String id, String text, String isChosen) {
        this.id = id;
        this.text = text;
        this.isChosen = isChosen;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getIsChosen() {
        return isChosen;
    }

    /**
     * Takes any string; nothing here limits it to "0" or "1".
     */
    public void setIsChosen(String isChosen) {
        this.isChosen = isChosen;
    }
}
