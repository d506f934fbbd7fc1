/*
 * Pairs a typeName with a falseNum, both stored as text. The constructor sets the two together,
 * and each has a getter and a setter.
 */
package com.tt.education.javabean;

public class WrongQuestionListBean {
    private String typeName;
    /**
     * A String rather than a number, so any count or sum taken from it needs parsing by the
     * caller.
     */
    private String falseNum;

    @Override
    public String toString() {
        return "WrongQuestionListBean{" +
                "typeName='" + typeName + '\'' +
                ", falseNum='" + falseNum + '\'' +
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

    public WrongQuestionListBean(String typeName, String falseNum) {
        this.typeName = typeName;
        this.falseNum = falseNum;
    }
}
