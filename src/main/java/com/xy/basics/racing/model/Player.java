/*
 * Plain bean turned into JSON and back with fastjson. Mate_Frient_Page fills one from the user and
 * the opening extras, sends it in match requests, and reads the rival back in the same shape.
 */
package com.xy.basics.racing.model;

/**
 * A player of the racing game as the game server knows it (JSON).
 */
public class Player {
    private String name;
    private String headImage;
    private String schoolName;
    private String dan;
    /**
     * Filled from the opening extras; 0 when the extra is absent.
     */
    private int stars;
    /**
     * 0 when the opening intent lacks the extra.
     */
    private int raceGroupId;
    private int id;
    /**
     * Empty until the server's command-3 reply; Mate_Frient_Page copies the rival's roomId onto
     * its own player.
     */
    private String roomId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDan() {
        return dan;
    }

    public void setDan(String dan) {
        this.dan = dan;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getRaceGroupId() {
        return raceGroupId;
    }

    public void setRaceGroupId(int raceGroupId) {
        this.raceGroupId = raceGroupId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
