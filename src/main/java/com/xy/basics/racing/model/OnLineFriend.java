/*
 * Plain bean for one online classmate, filled and read field by field through its getters and
 * setters. It carries identity, school, rank and points, plus a playing flag.
 */
package com.xy.basics.racing.model;

/**
 * A classmate online in the racing game (command 16); playing is 1 while in a match.
 */
public class OnLineFriend {
    private int studentId;
    private String name;
    private String schoolName;
    private String dan;
    /**
     * Point total of the classmate as the server reports it.
     */
    private int pointRecord;
    /**
     * Address of the head picture.
     */
    private String ossHead;
    private int playing;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDan() {
        return dan;
    }

    public void setDan(String dan) {
        this.dan = dan;
    }

    public int getPointRecord() {
        return pointRecord;
    }

    public void setPointRecord(int pointRecord) {
        this.pointRecord = pointRecord;
    }

    public String getOssHead() {
        return ossHead;
    }

    public void setOssHead(String ossHead) {
        this.ossHead = ossHead;
    }

    public int getPlaying() {
        return playing;
    }

    public void setPlaying(int playing) {
        this.playing = playing;
    }
}
