/*
 * Holds one blank of a fill-in-the-blanks question: the question or sub-question id, which blank
 * it is, its score and the answer typed into it. Every field is a String, score included, so any
 * numeric use has to parse it.
 */
package com.tt.education.activity.examoriented;

/**
 * 填空题-题目信息bean
 */
public class FillInTheBlanksQuestionBean {
    private String id; // 题目ID/子管ID
    private String hand; // 第几空
    private String score; // 分值
    /**
     * Can start empty and be filled later through setInputText once the user types an answer.
     */
    private String inputText; // 输入的答案

    @Override
    public String toString() {
        return "FillInTheBlanksQuestionBean{" +
                "id='" + id + '\'' +
                ", hand='" + hand + '\'' +
                ", score='" + score + '\'' +
                ", inputText='" + inputText + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    /**
     * The arguments follow field order: id, blank index, score, typed answer.
     */
    public FillInTheBlanksQuestionBean(String id, String hand, String score, String inputText) {
        this.id = id;
        this.hand = hand;
        this.score = score;
        this.inputText = inputText;
    }
}
