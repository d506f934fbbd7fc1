/*
 * Holds a schedule name and a score, both as strings.
 */
package com.tt.education.javabean;

public class StudyAbiltyBean {
    private String scheduleName;
    private String score;

    public String getScheduleName() {
        return scheduleName;
    }

    public String getScore() {
        return score;
    }
}
