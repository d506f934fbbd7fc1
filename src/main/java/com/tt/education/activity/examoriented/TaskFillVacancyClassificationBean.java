/*
 * Pairs one blank's expected text and score with the words chosen for it. Only studentAnswer can
 * change after construction; num is stored but never returned.
 */
package com.tt.education.activity.examoriented;

import java.util.List;

/**
 * 分类填空的一个空: number, sub-question number, expected text, the chosen words and the score.
 */
public class TaskFillVacancyClassificationBean {
    private String num;
    private String subQuestionNum; // 小题号
    private String hand; // 答案
    /**
     * A raw List, so its element type is not checked. The setter replaces the whole list reference
     * instead of changing its contents.
     */
    private List studentAnswer; // 已选的词
    private String score; // 分值

    public TaskFillVacancyClassificationBean(String num, String subQuestionNum, String hand, List studentAnswer, String score) {
        this.num = num;
        this.subQuestionNum = subQuestionNum;
        this.hand = hand;
        this.studentAnswer = studentAnswer;
        this.score = score;
    }

    public String getHand() {
        return hand;
    }

    public String getScore() {
        return score;
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public List getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(List studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
