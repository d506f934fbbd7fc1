/*
 * Plain bean the server's score message is read into, one per question. Both sides' running scores
 * arrive together.
 */
package com.xy.basics.racing.model;

/**
 * The server's scoring of one question of an online match: the rival's answer and both scores.
 */
public class QuestionScore {
    private String answer;
    private int questionIndex;
    /**
     * This side's score.
     */
    private int score;
    /**
     * The rival's score, beside this side's.
     */
    private int rivalScore;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRivalScore() {
        return rivalScore;
    }

    public void setRivalScore(int rivalScore) {
        this.rivalScore = rivalScore;
    }
}
