/*
 * One month's label paired with a list of text values, with no setters.
 */
package com.tt.education.javabean;

import java.util.List;

public class WordAnalysisRadarDataBean {
    private String month;
    private List<String> list;

    public String getMonth() {
        return month;
    }

    public List<String> getList() {
        return list;
    }
}
