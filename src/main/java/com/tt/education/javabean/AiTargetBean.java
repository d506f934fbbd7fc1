/*
 * Pairs a type name with a list of strings. The list is returned as stored and is null when
 * absent.
 */
package com.tt.education.javabean;

import java.util.List;

public class AiTargetBean {
    private String typeName;
    private List<String> content;

    public String getTypeName() {
        return typeName;
    }

    public List<String> getContent() {
        return content;
    }
}
