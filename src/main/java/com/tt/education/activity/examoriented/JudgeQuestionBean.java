/*
 * Holds one option of a true/false question, with its label, its choice code, the question text,
 * the sub-question it belongs to and its score. All values are Strings stored as given, so a
 * choice code or score can be read only through string comparison or parsing.
 */
package com.tt.education.activity.examoriented;

/**
 * 判断题-题目选项bean
 */
public class JudgeQuestionBean {
    private String option; // 选项
    /**
     * Kept as a String code, so a check against it compares strings rather than numbers.
     */
    private String num; // 选0错1
    private String text; // 题目信息
    private String subQuestionNum; // 子题目信息
    private String score; // 题目分值

    @Override
    public String toString() {
        return "JudgeQuestionBean{" +
                "option='" + option + '\'' +
                ", num='" + num + '\'' +
                ", text='" + text + '\'' +
                ", subQuestionNum='" + subQuestionNum + '\'' +
                ", score='" + score + '\'' +
                '}';
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public void setSubQuestionNum(String subQuestionNum) {
        this.subQuestionNum = subQuestionNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The arguments follow field order: option, choice code, text, sub-question, score.
     */
    public JudgeQuestionBean(String option, String num, String text, String subQuestionNum, String score) {
        this.option = option;
        this.num = num;
        this.text = text;
        this.subQuestionNum = subQuestionNum;
        this.score = score;
    }
}
