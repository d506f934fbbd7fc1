package com.tt.education.activity.examoriented;

/**
 * 单选题选项: its number, text, whether it is chosen ("0"/"1") and the sub-question it belongs to.
 */
public class SingleChoiceQuestionBean {
    private String num; // 选项序号
    private String text; // 选项文字
    private String isSelect; // 0未选 1已选
    private int index; // 所属小题

    public SingleChoiceQuestionBean(String num, String text, String isSelect, int index) {
        this.num = num;
        this.text = text;
        this.isSelect = isSelect;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
