/*
 * Adds falsePercent and falseIds to the same typeName and falseNum pair used by
 * WrongQuestionListBean. All four values are Strings and are set together by the constructor.
 */
package com.tt.education.javabean;

public class WrongTaskBean {
    private String typeName;
    private String falseNum;
    private String falsePercent;
    /**
     * A single String rather than a collection; how several ids are joined into it is decided by
     * whoever builds the bean.
     */
    private String falseIds;

    /**
     * Wraps every value in single quotes; null fields print as null.
     */
    @Override
    public String toString() {
        return "WrongTaskBean{" +
                "typeName='" + typeName + '\'' +
                ", falseNum='" + falseNum + '\'' +
                ", falsePercent='" + falsePercent + '\'' +
                ", falseIds='" + falseIds + '\'' +
                '}';
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public WrongTaskBean(String typeName, String falseNum, String falsePercent, String falseIds) {
        this.typeName = typeName;
        this.falseNum = falseNum;
        this.falsePercent = falsePercent;
        this.falseIds = falseIds;
    }
}
