/*
 * Carries one record of seventeen String fields, among them ids, timestamps, a duration, names, a
 * cover link and recording details, as plain serializable data. Every value is kept as text. No
 * field is parsed or cross-checked, so numeric or time values must be converted by callers. The
 * single constructor fills all seventeen fields in declaration order. Setters then change them one
 * at a time, and toString prints all of them.
 */
package com.tt.education.javabean;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object with no custom
 * handling.
 */
public class CloudHisoryBean implements Serializable {

    /**
     * duration, beginTimestamp and endTimestamp are plain text. No code here fixes their unit or
     * format, or checks that the begin time comes before the end time.
     */
    private String id,liveId,duration,beginTimestamp,endTimestamp,teacherName,
    isAttendance,liveName,coverUrl,className,classTime,recordId,fileLocation,thirdPlatType,meetingType,tkHost,tkDomain;

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order; a null field prints as null inside the
        // quotes.
        return "CloudHisoryBean{" +
                "id='" + id + '\'' +
                ", liveId='" + liveId + '\'' +
                ", duration='" + duration + '\'' +
                ", beginTimestamp='" + beginTimestamp + '\'' +
                ", endTimestamp='" + endTimestamp + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", isAttendance='" + isAttendance + '\'' +
                ", liveName='" + liveName + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", className='" + className + '\'' +
                ", classTime='" + classTime + '\'' +
                ", recordId='" + recordId + '\'' +
                ", fileLocation='" + fileLocation + '\'' +
                ", thirdPlatType='" + thirdPlatType + '\'' +
                ", meetingType='" + meetingType + '\'' +
                ", tkHost='" + tkHost + '\'' +
                ", tkDomain='" + tkDomain + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBeginTimestamp() {
        return beginTimestamp;
    }

    public void setBeginTimestamp(String beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * isAttendance is a String, not a boolean, so callers must compare its text; null is returned
     * as null.
     */
    public String getIsAttendance() {
        return isAttendance;
    }

    public void setIsAttendance(String isAttendance) {
        this.isAttendance = isAttendance;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * fileLocation is stored and returned as given; nothing here checks that it points anywhere.
     */
    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getThirdPlatType() {
        return thirdPlatType;
    }

    public void setThirdPlatType(String thirdPlatType) {
        this.thirdPlatType = thirdPlatType;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getTkHost() {
        return tkHost;
    }

    public void setTkHost(String tkHost) {
        this.tkHost = tkHost;
    }

    public String getTkDomain() {
        return tkDomain;
    }

    public void setTkDomain(String tkDomain) {
        this.tkDomain = tkDomain;
    }

    /**
     * This is the only constructor: seventeen String parameters in the same order as the fields,
     * with no no-arg form. Because every parameter has the same type, swapping two adjacent
     * arguments still compiles and quietly stores each value in the other field.
     */
    public CloudHisoryBean(String id, String liveId, String duration, String beginTimestamp, String endTimestamp, String teacherName, String isAttendance, String liveName, String coverUrl, String className, String classTime, String recordId, String fileLocation, String thirdPlatType, String meetingType, String tkHost, String tkDomain) {
        this.id = id;
        this.liveId = liveId;
        this.duration = duration;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.teacherName = teacherName;
        this.isAttendance = isAttendance;
        this.liveName = liveName;
        this.coverUrl = coverUrl;
        this.className = className;
        this.classTime = classTime;
        this.recordId = recordId;
        this.fileLocation = fileLocation;
        this.thirdPlatType = thirdPlatType;
        this.meetingType = meetingType;
        this.tkHost = tkHost;
        this.tkDomain = tkDomain;
    }
}
