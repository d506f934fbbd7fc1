/*
 * Holds the list of live lessons parsed from a JSON result array, each lesson with its course,
 * teacher and times as text.
 */
package com.xy.zuoyebao.live.bean;

import java.util.List;

// the live lessons list (fastjson)
public class LiveLessonBean {
    /**
     * Null when the JSON has no result; an empty array gives an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One lesson; all fields are Strings filled by name through the setters.
     */
    public static class ResultBean {
        private String classType;
        private String courseName;
        private String teacherName;
        /**
         * Holds the avatar as given, whether a link or a path; this class does not resolve it.
         */
        private String teacherAvatar;
        /**
         * The start and end times stay in the JSON's own text form; nothing here parses or orders
         * them.
         */
        private String startTime;
        private String endTime;
        /**
         * Stays null when the lesson has no content key.
         */
        private String content;

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
