package com.xy.basics.workjichu;

/**
 * One answered question of a submitted homework record (sent as JSON in "questionJson").
 */
public class RecodinQuest {
    private String questionId;
    private String beginTime;
    private String endTime;
    private String star;
    private String answer;

    public RecodinQuest(String questionId, String beginTime, String endTime, String star, String answer) {
        this.questionId = questionId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.star = star;
        this.answer = answer;
    }
}
