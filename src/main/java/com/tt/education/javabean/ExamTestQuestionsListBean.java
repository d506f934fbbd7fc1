/*
 * Carries fourteen String fields about a test paper and the class and student it belongs to, with
 * getters, setters and a toString. Nothing here parses, validates or relates the values, so
 * scores, dates and ids are all opaque text for callers to interpret. The single constructor sets
 * all fourteen fields at once in declaration order, and setters can change any of them later.
 */
package com.tt.education.javabean;

/**
 * Unlike CloudHisoryBean, this class does not implement Serializable.
 */
public class ExamTestQuestionsListBean {

    /**
     * paperScore and classDate are text: a caller that needs a number or a date must convert them
     * and handle null or malformed values itself.
     */
    private String coursePlanId,paperId,wholePaperName,paperScore,classId,
    className,classDate,diff,testCourseStatus,scheduleId,
    gradeId,textbookId,cacheContext,studentId;

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, with null shown as null.
        return "ExamTestQuestionsListBean{" +
                "coursePlanId='" + coursePlanId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", wholePaperName='" + wholePaperName + '\'' +
                ", paperScore='" + paperScore + '\'' +
                ", classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", classDate='" + classDate + '\'' +
                ", diff='" + diff + '\'' +
                ", testCourseStatus='" + testCourseStatus + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", gradeId='" + gradeId + '\'' +
                ", textbookId='" + textbookId + '\'' +
                ", cacheContext='" + cacheContext + '\'' +
                ", studentId='" + studentId + '\'' +
                '}';
    }

    public String getCoursePlanId() {
        return coursePlanId;
    }

    public void setCoursePlanId(String coursePlanId) {
        this.coursePlanId = coursePlanId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getWholePaperName() {
        return wholePaperName;
    }

    public void setWholePaperName(String wholePaperName) {
        this.wholePaperName = wholePaperName;
    }

    public String getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(String paperScore) {
        this.paperScore = paperScore;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getTestCourseStatus() {
        return testCourseStatus;
    }

    public void setTestCourseStatus(String testCourseStatus) {
        this.testCourseStatus = testCourseStatus;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getCacheContext() {
        return cacheContext;
    }

    /**
     * cacheContext is an opaque String that no code here reads, builds or checks.
     */
    public void setCacheContext(String cacheContext) {
        this.cacheContext = cacheContext;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * This is the only constructor, taking fourteen Strings in field order, with no no-arg form.
     * Since all parameters share one type, passing, say, classId and className in the wrong order
     * still compiles and stores each value in the other field.
     */
    public ExamTestQuestionsListBean(String coursePlanId, String paperId, String wholePaperName, String paperScore, String classId, String className, String classDate, String diff, String testCourseStatus, String scheduleId, String gradeId, String textbookId, String cacheContext, String studentId) {
        this.coursePlanId = coursePlanId;
        this.paperId = paperId;
        this.wholePaperName = wholePaperName;
        this.paperScore = paperScore;
        this.classId = classId;
        this.className = className;
        this.classDate = classDate;
        this.diff = diff;
        this.testCourseStatus = testCourseStatus;
        this.scheduleId = scheduleId;
        this.gradeId = gradeId;
        this.textbookId = textbookId;
        this.cacheContext = cacheContext;
        this.studentId = studentId;
    }
}
