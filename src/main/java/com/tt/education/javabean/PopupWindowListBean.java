/*
 * Holds an id-and-name pair, both set only in the constructor, as used to build list items.
 */
package com.tt.education.javabean;

public class PopupWindowListBean {
    private String id;
    private String name;

    public PopupWindowListBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
