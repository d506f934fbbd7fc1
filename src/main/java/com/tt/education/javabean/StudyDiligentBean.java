/*
 * Holds one attendance record: class date, class time, attendance status and makeup type, all as
 * strings with getters only.
 */
package com.tt.education.javabean;

public class StudyDiligentBean {
    private String classDate;
    private String classTime;
    private String attendStatus;
    private String makeupType;

    public String getClassDate() {
        return classDate;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public String getMakeupType() {
        return makeupType;
    }
}
