/*
 * Mutable holder pairing a speechCan flag with an integer score; both fields are public and also
 * reachable through getters and setters, and the only constructor sets both.
 */
package com.tt.education.activity.exercises;

public class TaskScoreBean {
    public boolean speechCan;
    public   int score;

    @Override
    public String toString() {
        // Renders both fields, e.g. TaskScoreBean{speechCan=true, score=80}.
        return "TaskScoreBean{" +
                "speechCan=" + speechCan +
                ", score=" + score +
                '}';
    }

    public boolean isSpeechCan() {
        return speechCan;
    }

    public void setSpeechCan(boolean speechCan) {
        this.speechCan = speechCan;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public TaskScoreBean(boolean speechCan, int score) {
        this.speechCan = speechCan;
        this.score = score;
    }

}
