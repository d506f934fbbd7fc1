/*
 * Plain bean for one answer of this side, serialized through its getters and setters. It carries
 * the answer text, whether it was right, the question index and two timing values.
 */
package com.xy.basics.racing.model;

/**
 * This side's answer to one question of an online match (command 5).
 */
public class QuestionAnswer {
    private String answer;
    private boolean correct;
    private int index;
    private long answerTime;
    private int seconds;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Named get rather than is, although the field is boolean.
     */
    public boolean getCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
