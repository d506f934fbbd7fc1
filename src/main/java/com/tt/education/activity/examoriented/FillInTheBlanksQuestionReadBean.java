/*
 * Holds the display data for one fill-in-the-blanks sub-question: its sub-question number,
 * small-question number, the blanks it contains and its text. All four values are Strings and are
 * stored as given, with no parsing.
 */
package com.tt.education.activity.examoriented;

/**
 * 填空题-题目信息bean
 */
public class FillInTheBlanksQuestionReadBean {
    private String subQuestionNum; // 子题目题号
    private String ttNum; // 小题的题号
    /**
     * The blanks are kept in one String, not a list; nothing here splits it, so its format is left
     * to whatever builds and reads this object.
     */
    private String handList; // 第几空集合
    private String text; // 题目信息

    @Override
    public String toString() {
        return "FillInTheBlanksQuestionReadBean{" +
                "subQuestionNum='" + subQuestionNum + '\'' +
                ", ttNum='" + ttNum + '\'' +
                ", handList='" + handList + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public void setSubQuestionNum(String subQuestionNum) {
        this.subQuestionNum = subQuestionNum;
    }

    public String getTtNum() {
        return ttNum;
    }

    public void setTtNum(String ttNum) {
        this.ttNum = ttNum;
    }

    public String getHandList() {
        return handList;
    }

    public void setHandList(String handList) {
        this.handList = handList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The arguments follow field order: sub-question number, small-question number, blanks, text.
     */
    public FillInTheBlanksQuestionReadBean(String subQuestionNum, String ttNum, String handList, String text) {
        this.subQuestionNum = subQuestionNum;
        this.ttNum = ttNum;
        this.handList = handList;
        this.text = text;
    }
}
