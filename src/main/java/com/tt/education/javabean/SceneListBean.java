/*
 * Holds one scene entry and a nested Schedule whose id groups each come as a string. Counts, times
 * and scores are all strings, so callers parse them. highestScore and highestScore1 are separate
 * fields, and readers must pick the one they need. Unlike the practice bean, neither class here is
 * Serializable.
 */
package com.tt.education.javabean;

public class SceneListBean {
    private String id;
    private String type;
    private String toTime;
    private String classAge;
    private String classProperty; // classAge and classProperty are read from this bean's JSON by the ready screens
    private String attendCount;
    private String beginTime;
    private String endTime;
    private String completionNumber;
    private String highestScore;
    private String highestScore1;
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

    public String getAttendCount() {
        return attendCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCompletionNumber() {
        return completionNumber;
    }

    public String getHighestScore() {
        return highestScore;
    }

    public String getHighestScore1() {
        return highestScore1;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * A plain nested class that is not Serializable, so a SceneListBean can't be put in a Bundle
     * as a Serializable.
     */
    public static class Schedule {
        private String name;
        private String sentenceIds;
        private String textIds;
        private String selfAssemblingIds;
        private String aWordIds;
        private String subjectIds;

        public String getName() {
            return name;
        }

        public String getSentenceIds() {
            return sentenceIds;
        }

        public String getTextIds() {
            return textIds;
        }

        public String getSelfAssemblingIds() {
            return selfAssemblingIds;
        }

        /**
         * The getter keeps the field's lower-case "a" as getaWordIds, so code looking for
         * getAWordIds won't find it.
         */
        public String getaWordIds() {
            return aWordIds;
        }

        public String getSubjectIds() {
            return subjectIds;
        }
    }
}
