/*
 * Holds a student's login name, display name, role type and image URL. All are read-only strings.
 */
package com.tt.education.javabean;

public class CloudStuBean {
    private String loginName;
    private String userName;
    private String roleType;
    private String imageUrl;

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
