/*
 * Plain bean for one question as the game reads it. The title can be a word, a photo or a sound,
 * the options arrive as one string, and the answer is a letter.
 */
package com.xy.basics.racing.model;

/**
 * A racing question: its type, title (word, photo, sound), options (separated by ☆) and answer letter.
 */
public class RaceQuestionModel {
    private int type;
    private String answer;
    /**
     * All options in one string; splitting on ☆ is left to the reader.
     */
    private String options;
    private String photoTitle;
    private String soundTitle;
    private String wordTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getPhotoTitle() {
        return photoTitle;
    }

    public void setPhotoTitle(String photoTitle) {
        this.photoTitle = photoTitle;
    }

    public String getSoundTitle() {
        return soundTitle;
    }

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }
}
