/*
 * Holds one row of a task report as nine String values: ids and names for a student and a camp, a
 * total score, learning minutes, a completion date and a star value. Every value is kept as text,
 * including the ones that look numeric, so any caller doing arithmetic must parse them first. The
 * single constructor takes all nine values, and the setters let each one be replaced afterwards.
 */
package com.tt.education.javabean;

public class TaskReportBean {
    private String id;
    private String studentId;
    private String studentName;
    private String campId;
    private String campName;
    private String countScore;
    /**
     * Stored as text like countScore and star; nothing here checks the format.
     */
    private String learnMinutes;
    private String completeDate;
    private String star;

    /**
     * Prints every field in declaration order, each wrapped in single quotes; a null field shows
     * as the word null, because string concatenation turns null into "null".
     */
    @Override
    public String toString() {
        return "TaskReportBean{" +
                "id='" + id + '\'' +
                ", studentId='" + studentId + '\'' +
                ", studentName='" + studentName + '\'' +
                ", campId='" + campId + '\'' +
                ", campName='" + campName + '\'' +
                ", countScore='" + countScore + '\'' +
                ", learnMinutes='" + learnMinutes + '\'' +
                ", completeDate='" + completeDate + '\'' +
                ", star='" + star + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public String getCampName() {
        return campName;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public String getCountScore() {
        return countScore;
    }

    public void setCountScore(String countScore) {
        this.countScore = countScore;
    }

    public String getLearnMinutes() {
        return learnMinutes;
    }

    public void setLearnMinutes(String learnMinutes) {
        this.learnMinutes = learnMinutes;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    /**
     * Parameter order matches field order exactly. Because all nine are Strings, swapping two
     * arguments still compiles, so check the call sites whenever fields are added or reordered.
     */
    public TaskReportBean(String id, String studentId, String studentName, String campId, String campName, String countScore, String learnMinutes, String completeDate, String star) {
        this.id = id;
        this.studentId = studentId;
        this.studentName = studentName;
        this.campId = campId;
        this.campName = campName;
        this.countScore = countScore;
        this.learnMinutes = learnMinutes;
        this.completeDate = completeDate;
        this.star = star;
    }
}
