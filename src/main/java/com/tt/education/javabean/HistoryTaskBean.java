/*
 * Holds one past task. Each of preparation, homework and review has an id string and a score
 * string, plus the schedule name. The ids come as a single string per kind, not as a list, so
 * callers must split them.
 */
package com.tt.education.javabean;

public class HistoryTaskBean {
    private String prepareIds;
    private String homeworkIds;
    private String reviewIds;
    private String prepareScore;
    private String homeworkScore;
    private String reviewScore;
    private String scheduleName;

    public String getPrepareIds() {
        return prepareIds;
    }

    public String getHomeworkIds() {
        return homeworkIds;
    }

    public String getReviewIds() {
        return reviewIds;
    }

    public String getPrepareScore() {
        return prepareScore;
    }

    public String getHomeworkScore() {
        return homeworkScore;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public String getScheduleName() {
        return scheduleName;
    }
}
