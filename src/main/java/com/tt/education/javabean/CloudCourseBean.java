/*
 * Holds one course entry. Every field is a String, including the times and the begin flag, so
 * callers parse them before comparing. The class is Serializable, and toTime is the only field
 * with a setter.
 */
package com.tt.education.javabean;

import java.io.Serializable;

public class CloudCourseBean implements Serializable {
    private String courseId;
    private String className;
    private String classTime;
    private String teacherName;
    private String beginTime;
    private String endTime;
    private String toTime;
    private String pastTime;
    /**
     * isBegin is a String, not a boolean, so it must be compared by value.
     */
    private String isBegin;
    private String classType;

    public String getCourseId() {
        return courseId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getPastTime() {
        return pastTime;
    }

    public String getIsBegin() {
        return isBegin;
    }

    public String getClassType() {
        return classType;
    }
}
