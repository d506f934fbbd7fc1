/*
 * Holds one practice entry together with a nested Schedule. Both classes are Serializable, which
 * is required: serializing the outer class would fail if Schedule were not.
 */
package com.tt.education.javabean;

import java.io.Serializable;

public class PracticeListBean implements Serializable {
    private String id;
    private String type;
    private String toTime;
    private String highestScore;
    private Schedule schedule;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getToTime() {
        return toTime;
    }

    public String getHighestScore() {
        return highestScore;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * The prepare, homework and review ids each come as one string per kind.
     */
    public static class Schedule implements Serializable {
        private String id;
        private String name;
        private String prepareIds;
        private String homeworkIds;
        private String reviewIds;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrepareIds() {
            return prepareIds;
        }

        public String getHomeworkIds() {
            return homeworkIds;
        }

        public String getReviewIds() {
            return reviewIds;
        }
    }
}
