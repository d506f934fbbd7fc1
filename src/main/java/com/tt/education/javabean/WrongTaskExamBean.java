/*
 * Holds the same falseNum, falsePercent and falseIds strings as WrongTaskBean, keyed by
 * knowledgeName instead of typeName. It has no toString override, so logging it prints Object's
 * default class name and hash.
 */
package com.tt.education.javabean;

public class WrongTaskExamBean {
    private String knowledgeName;
    private String falseNum;
    private String falsePercent;
    private String falseIds;

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getFalseNum() {
        return falseNum;
    }

    public void setFalseNum(String falseNum) {
        this.falseNum = falseNum;
    }

    public String getFalsePercent() {
        return falsePercent;
    }

    public void setFalsePercent(String falsePercent) {
        this.falsePercent = falsePercent;
    }

    public String getFalseIds() {
        return falseIds;
    }

    public void setFalseIds(String falseIds) {
        this.falseIds = falseIds;
    }

    /**
     * Four String parameters in field order; swapping any two still compiles.
     */
    public WrongTaskExamBean(String knowledgeName, String falseNum, String falsePercent, String falseIds) {
        this.knowledgeName = knowledgeName;
        this.falseNum = falseNum;
        this.falsePercent = falsePercent;
        this.falseIds = falseIds;
    }
}
