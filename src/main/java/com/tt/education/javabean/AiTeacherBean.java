/*
 * Holds a teacher's id, an image URL and a profile video URL, all strings with no setters.
 */
package com.tt.education.javabean;

public class AiTeacherBean {
    private String id;
    private String imgUrl;
    private String profileVideoUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProfileVideoUrl() {
        return profileVideoUrl;
    }
}
