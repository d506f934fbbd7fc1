/*
 * Holds a rework entry for a scene: busywork id, question ids, schedule name, error counts and
 * highest score, all as strings. type and classProperty have no getters here.
 */
package com.tt.education.javabean;

public class SceneReadyChangetBean {
    private String busyworkId;
    private String questionIds;
    private String scheduleName;
    private String errorNum;
    private String correctErrorNum;
    private String highestScore;
    private String type;
    private String classProperty; // read from this bean's JSON by the ready screen, as is type

    public String getBusyworkId() {
        return busyworkId;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getErrorNum() {
        return errorNum;
    }

    public String getCorrectErrorNum() {
        return correctErrorNum;
    }

    public String getHighestScore() {
        return highestScore;
    }
}
