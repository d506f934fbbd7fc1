/*
 * Holds a rework entry: busywork id, question ids in a single string, schedule name, and two
 * counts stored as strings (errorNum and correctErrorNum).
 */
package com.tt.education.javabean;

public class PracticeChangetBean {
    private String busyworkId;
    private String questionIds;
    private String scheduleName;
    private String errorNum;
    private String correctErrorNum;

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
}
