/*
 * Carries one record made of four text fields (busyworkId, paperId, scheduleName and score), then
 * seven int fields (half, one, halfOne, two, halfTwo, three and halfThree), then a String classId.
 * The int fields reuse the names of the first seven values in TaskReportStarBean and stop at
 * halfThree. The constructor takes all twelve values in field order, and getters and setters
 * expose each one.
 */
package com.tt.education.javabean;

public class WrongBoruoBean {

    private String busyworkId;
    private String paperId;
    private String scheduleName;
    /**
     * Kept as text, unlike the int fields that follow it, so callers must parse it before
     * comparing or adding.
     */
    private String score;
    private int half;
    private int one;
    private int halfOne;
    private int two;
    private int halfTwo;
    private int three;
    private int halfThree;
    /**
     * Declared, and set in the constructor, after the ints even though it is a String, so it is
     * the twelfth constructor argument.
     */
    private String classId;

    /**
     * Quotes the String fields and prints the ints bare, so a null text field appears as 'null'
     * while an int always shows a number.
     */
    @Override
    public String toString() {
        return "WrongBoruoBean{" +
                "busyworkId='" + busyworkId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", scheduleName='" + scheduleName + '\'' +
                ", score='" + score + '\'' +
                ", half=" + half +
                ", one=" + one +
                ", halfOne=" + halfOne +
                ", two=" + two +
                ", halfTwo=" + halfTwo +
                ", three=" + three +
                ", halfThree=" + halfThree +
                ", classId='" + classId + '\'' +
                '}';
    }

    public String getBusyworkId() {
        return busyworkId;
    }

    public void setBusyworkId(String busyworkId) {
        this.busyworkId = busyworkId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getHalfOne() {
        return halfOne;
    }

    public void setHalfOne(int halfOne) {
        this.halfOne = halfOne;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getHalfTwo() {
        return halfTwo;
    }

    public void setHalfTwo(int halfTwo) {
        this.halfTwo = halfTwo;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getHalfThree() {
        return halfThree;
    }

    public void setHalfThree(int halfThree) {
        this.halfThree = halfThree;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }



    /**
     * The five String parameters can be swapped among themselves without a compile error, and so
     * can the seven ints. Keep call sites strictly in field order.
     */
    public WrongBoruoBean(String busyworkId, String paperId, String scheduleName, String score, int half, int one, int halfOne, int two, int halfTwo, int three, int halfThree, String classId) {
        this.busyworkId = busyworkId;
        this.paperId = paperId;
        this.scheduleName = scheduleName;
        this.score = score;
        this.half = half;
        this.one = one;
        this.halfOne = halfOne;
        this.two = two;
        this.halfTwo = halfTwo;
        this.three = three;
        this.halfThree = halfThree;
        this.classId = classId;
    }
}
