/*
 * Holds a parent id and a student id, both fixed at construction. The class has no getters.
 */
package com.tt.education.javabean;

public class LogInStudentBean {
    private String parentId;
    private String studentId;

    public LogInStudentBean(String parentId, String studentId) {
        this.parentId = parentId;
        this.studentId = studentId;
    }
}
