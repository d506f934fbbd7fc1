/*
 * Holds the title texts and three boxed Boolean display flags for the exercise view; they are set
 * together by the five-argument constructor and changed later through the setters, and each flag
 * may be null.
 */
package com.tt.education.activity.exercises;

public class TaskMainUiBean {
    // 标题
    private String title;
    // 子标题
    private String subTitle;
    // 播放器显示
    private Boolean audioBofangqiType;
    // 录音显示
    private Boolean audioLuyinType;
    // 图片区域 内容变化
    private Boolean imgclear;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns the boxed flag, so testing it with if (getaudioBofangqiType()) throws
     * NullPointerException when it is null.
     */
    public Boolean getaudioBofangqiType() {
        return audioBofangqiType;
    }

    public void setaudioBofangqiType(Boolean audioBofangqiType) {
        this.audioBofangqiType = audioBofangqiType;
    }

    public Boolean getAudioLuyinType() {
        return audioLuyinType;
    }

    /**
     * This is the only setter for audioLuyinType; there is no setAudioLuyinType.
     */
    public void setAudioTapeType(Boolean audioLuyinType) {
        this.audioLuyinType = audioLuyinType;
    }

    public Boolean getImgclear() {
        return imgclear;
    }

    public void setImgclear(Boolean imgclear) {
        this.imgclear = imgclear;
    }

    public TaskMainUiBean(String title, String subTitle, Boolean audioBofangqiType, Boolean audioLuyinType, Boolean imgclear) {
        this.title = title;
        this.subTitle = subTitle;
        this.audioBofangqiType = audioBofangqiType;
        this.audioLuyinType = audioLuyinType;
        this.imgclear = imgclear;
    }


}
