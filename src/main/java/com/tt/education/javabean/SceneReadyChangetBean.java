package com.tt.education.javabean;

public class SceneReadyChangetBean {
    private String busyworkId;
    private String questionIds;
    private String scheduleName;
    private String errorNum;
    private String correctErrorNum;
    private String highestScore;
    private String type;
    private String classProperty;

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

    public String getType() {
        return type;
    }

    public String getClassProperty() {
        return classProperty;
    }
}
