/*
 * Holds three String values, ct, qn and qIds, with getters, setters and a toString that prints all
 * three. The only constructor takes all three values, so there is no empty instance. Values are
 * stored unchecked and may be null.
 */
package com.tt.education.javabean;

public class ChangesBean {

    private String ct, qn, qIds;

    @Override
    public String toString() {
        return "ChangesBean{" +
                "ct='" + ct + '\'' +
                ", qn='" + qn + '\'' +
                ", qIds='" + qIds + '\'' +
                '}';
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getQn() {
        return qn;
    }

    public void setQn(String qn) {
        this.qn = qn;
    }

    public String getqIds() {
        return qIds;
    }

    public void setqIds(String qIds) {
        this.qIds = qIds;
    }

    public ChangesBean(String ct, String qn, String qIds) {
        this.ct = ct;
        this.qn = qn;
        this.qIds = qIds;
    }
}
