/*
 * Carries one question entry for the dialog grid: its id, its displayed number and a completion
 * flag. All three are kept as strings.
 */
package com.tt.education.activity.examoriented;

public class ExamOrientedQuestionListDialogChildBean {
    private String questionId; //题目id
    private String orderNum; //题号
    /**
     * Kept as a string rather than a boolean; this class does not interpret it.
     */
    private String isComplete; //是否完成

    @Override
    public String toString() {
        return "ExamOrientedQuestionListDialogChildBean{" +
                "questionId='" + questionId + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", isComplete='" + isComplete + '\'' +
                '}';
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public ExamOrientedQuestionListDialogChildBean(String questionId, String orderNum, String isComplete) {
        this.questionId = questionId;
        this.orderNum = orderNum;
        this.isComplete = isComplete;
    }
}
