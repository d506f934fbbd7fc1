/*
 * Holds the fields of message bodies as a single flat class: amounts, bank and billing data, class
 * and room names, people, time and a type. Every field is a String with a getter only. A field the
 * message doesn't carry stays null, so callers must check for null on each field they read for a
 * given type.
 */
package com.tt.education.javabean;

public class MessageInfoJsonBean {
    private String address;
    /**
     * amount is text. Parse it before doing any arithmetic; formatting or a parse failure is up to
     * the caller.
     */
    private String amount;
    private String bankId;
    private String billingType;
    private String chaName;
    private String chargeId;
    private String className;
    private String classNames;
    private String classRoom;
    private String content;
    private String convokePersion;
    private String fromClassName;
    private String merName;
    private String studentName;
    private String teacher;
    private String time;
    private String type;

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBillingType() {
        return billingType;
    }

    public String getChaName() {
        return chaName;
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNames() {
        return classNames;
    }

    public String getClassRoom() {
        return classRoom;
    }

    public String getContent() {
        return content;
    }

    public String getConvokePersion() {
        return convokePersion;
    }

    public String getFromClassName() {
        return fromClassName;
    }

    public String getMerName() {
        return merName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
