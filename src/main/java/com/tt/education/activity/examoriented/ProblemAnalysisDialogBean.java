/*
 * Holds one correct-answer entry: a sub-question number and the answer text.
 * ProblemAnalysisDialogActivity creates one from each list_data map. ProblemAnalysisDialogAdapter
 * hides the number when it is an empty string.
 */
package com.tt.education.activity.examoriented;

public class ProblemAnalysisDialogBean {

    private String subQuestionNum;

    /**
     * 正确答案
     */
    private String text;

    @Override
    public String toString() {
        return "ProblemAnalysisDialogBean{" +
                "subQuestionNum='" + subQuestionNum + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public void setSubQuestionNum(String subQuestionNum) {
        this.subQuestionNum = subQuestionNum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ProblemAnalysisDialogBean(String subQuestionNum, String text) {
        this.subQuestionNum = subQuestionNum;
        this.text = text;
    }
}
