/*
 * Holds one task entry. It is built only through the 21-argument constructor and then read through
 * getters; there are no setters, so the entry can't change after it is built. Every field is a
 * String, and the class is Serializable with default Java serialization.
 */
package com.tt.education.javabean;

import java.io.Serializable;

public class MainTaskNewBean implements Serializable {
    private String paperId;
    private String classId;
    private String paperURL;
    private String studentId;
    private String schId;
    private String typeId;
    private String type;
    private String className;
    private String classDate;
    private String toTime;
    private String star;
    private String busyworkStatus;
    private String score;
    private String busyworkId;
    private String textbookId;
    private String volumeId;
    /**
     * cacheContext and lastPosition are stored as plain strings. Any parsing, for example of
     * lastPosition into an index, is left to the reader.
     */
    private String cacheContext;
    private String scheduleName;
    private String lastPosition;
    private String scheduleId;
    private String gradeId;

    /**
     * All 21 parameters are Strings and are taken by position. Swapping two of them, say classId
     * and paperId, still compiles and silently stores wrong values, so keep callers in exactly
     * this order.
     */
    public MainTaskNewBean(String paperId, String classId, String paperURL, String studentId, String schId, String typeId, String type, String className, String classDate, String toTime, String star, String busyworkStatus, String score, String busyworkId, String textbookId, String volumeId, String cacheContext, String scheduleName, String lastPosition, String scheduleId, String gradeId) {
        this.paperId = paperId;
        this.classId = classId;
        this.paperURL = paperURL;
        this.studentId = studentId;
        this.schId = schId;
        this.typeId = typeId;
        this.type = type;
        this.className = className;
        this.classDate = classDate;
        this.toTime = toTime;
        this.star = star;
        this.busyworkStatus = busyworkStatus;
        this.score = score;
        this.busyworkId = busyworkId;
        this.textbookId = textbookId;
        this.volumeId = volumeId;
        this.cacheContext = cacheContext;
        this.scheduleName = scheduleName;
        this.lastPosition = lastPosition;
        this.scheduleId = scheduleId;
        this.gradeId = gradeId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getClassId() {
        return classId;
    }

    public String getPaperURL() {
        return paperURL;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public String getToTime() {
        return toTime;
    }

    public String getStar() {
        return star;
    }

    public String getBusyworkStatus() {
        return busyworkStatus;
    }

    public String getBusyworkId() {
        return busyworkId;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public String getCacheContext() {
        return cacheContext;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getLastPosition() {
        return lastPosition;
    }
}
