/*
 * Read-only holder of an exam entry: a URL, a name, a class name and two date strings. There is no
 * constructor argument or setter, so each field stays null unless something sets it by reflection.
 */
package com.tt.education.javabean;

public class TrialQuestionsBean {
    private String examUrl;
    private String examName;
    private String claName;
    private String examDate;
    private String testDate;

    public String getExamUrl() {
        return examUrl;
    }

    public String getExamName() {
        return examName;
    }

    public String getClaName() {
        return claName;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getTestDate() {
        return testDate;
    }
}
