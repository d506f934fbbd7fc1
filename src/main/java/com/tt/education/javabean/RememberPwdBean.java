/*
 * Holds one phone number and password pair, set in the constructor and only read afterwards.
 */
package com.tt.education.javabean;

public class RememberPwdBean {
    private String phone;
    private String pwd;

    /**
     * Keeps both values as given, with no checks, so null or empty text passes through.
     */
    public RememberPwdBean(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }
}
