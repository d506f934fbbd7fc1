/*
 * Holds one lesson record: date, name, time, teacher, lesson type and attendance state. The date,
 * time and state are all strings, so the reading code has to interpret them.
 */
package com.tt.education.javabean;

public class CourseTimeBean {
    private String classDate;
    private String className;
    private String classTime;
    private String teacherName;
    private String classType;
    private String attendState;

    public String getClassDate() {
        return classDate;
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

    public String getClassType() {
        return classType;
    }

    public String getAttendState() {
        return attendState;
    }
}
