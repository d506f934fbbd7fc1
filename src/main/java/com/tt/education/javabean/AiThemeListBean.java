/*
 * Holds one topic's exercise data and progress: topic and exercise ids, an answer id, and question
 * counts. The class is Serializable. Only the answer id and the answered count have setters, so
 * these are the fields that can change after loading.
 */
package com.tt.education.javabean;

import java.io.Serializable;

public class AiThemeListBean implements Serializable {
    private String topicId;
    private String topicName;
    private String exerciseId;
    private String exerciseAnswerId;
    /**
     * The counts are boxed Integers and may be null. Check for null before unboxing, or arithmetic
     * such as answered / total throws NullPointerException.
     */
    private Integer totalQuestionCount;
    private Integer answeredQuestionCount;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public String getExerciseAnswerId() {
        return exerciseAnswerId;
    }

    public void setExerciseAnswerId(String exerciseAnswerId) {
        this.exerciseAnswerId = exerciseAnswerId;
    }

    public Integer getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public Integer getAnsweredQuestionCount() {
        return answeredQuestionCount;
    }

    public void setAnsweredQuestionCount(Integer answeredQuestionCount) {
        this.answeredQuestionCount = answeredQuestionCount;
    }
}
