/*
 * Read-only holder of one shared item: an id, a name, a class, a person's name and a share time.
 * Its fields have no setters and stay null unless set by reflection.
 */
package com.tt.education.javabean;

public class WeiKeBean {
    private String id;
    private String name;
    private String claName;
    private String empName;
    private String shareCreateTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClaName() {
        return claName;
    }

    public String getEmpName() {
        return empName;
    }

    public String getShareCreateTime() {
        return shareCreateTime;
    }
}
