/*
 * Holds one matching item: display text, audio and image urls, font settings, its own id, the ids
 * it links to, its column, and a playing flag. The flag is mutable, and the adapter sets it while
 * the item's audio plays.
 */
package com.tt.education.activity.exercises;

public class BaseTaskMatchingItem22Bean {
    private String text;
    private String audioUrl;
    private String imgUrl;
    /**
     * The adapter compares this with a middle item's leftMatchId or rightMatchId to decide whether
     * a link is correct.
     */
    private String id;
    private String fontSize;
    private String fontStyle;
    private String leftMatchId;  // 左列匹配中间列的ID
    private String rightMatchId; // 中间列匹配右列的ID
    private int columnType;      // 列类型：左(1)、中(2)、右(3)
    /**
     * Set true by the adapter when this item's audio starts and false when it stops; starts false
     * for every new bean.
     */
    private boolean playing = false;

    /**
     * Values for columnType. isLeft, isMiddle and isRight compare against them, so any other
     * columnType makes all three false.
     */
    public static final int COLUMN_LEFT = 1;
    public static final int COLUMN_MIDDLE = 2;
    public static final int COLUMN_RIGHT = 3;

    // 基本构造器
    public BaseTaskMatchingItem22Bean(String text, String audioUrl, String imgUrl, String id, int columnType, String fontSize, String fontStyle) {
        this.text = text;
        this.audioUrl = audioUrl;
        this.imgUrl = imgUrl;
        this.id = id;
        this.columnType = columnType;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    // 中间项构造器
    public BaseTaskMatchingItem22Bean(String text, String audioUrl, String imgUrl, 
                                     String leftMatchId, String rightMatchId, int columnType) {
        this.text = text;
        this.audioUrl = audioUrl;
        this.imgUrl = imgUrl;
        this.leftMatchId = leftMatchId;
        this.rightMatchId = rightMatchId;
        this.columnType = columnType;
    }

    // 完整构造器
    public BaseTaskMatchingItem22Bean(String text, String audioUrl, String imgUrl, String id, 
                                     String leftMatchId, String rightMatchId, int columnType, String fontSize, String fontStyle) {
        this.text = text;
        this.audioUrl = audioUrl;
        this.imgUrl = imgUrl;
        this.id = id;
        this.leftMatchId = leftMatchId;
        this.rightMatchId = rightMatchId;
        this.columnType = columnType;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
    }

    // Getters and Setters
    
    
    public String getText() {
        return text;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public String getAudioUrl() {
        return audioUrl;
    }
    
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
    
    public String getImgUrl() {
        return imgUrl;
    }
    
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getLeftMatchId() {
        return leftMatchId;
    }
    
    public void setLeftMatchId(String leftMatchId) {
        this.leftMatchId = leftMatchId;
    }
    
    public String getRightMatchId() {
        return rightMatchId;
    }
    
    public void setRightMatchId(String rightMatchId) {
        this.rightMatchId = rightMatchId;
    }
    
    public int getColumnType() {
        return columnType;
    }
    
    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }
    
    public boolean isPlaying() {
        return playing;
    }
    
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
    
    /**
     * isLeft and isMiddle supply the column flags passed to the adapter's audio click listener.
     */
    public boolean isLeft() {
        return columnType == COLUMN_LEFT;
    }
    
    public boolean isMiddle() {
        return columnType == COLUMN_MIDDLE;
    }
    
    public boolean isRight() {
        return columnType == COLUMN_RIGHT;
    }
    
    public String getFontSize() {
        return fontSize;
    }
    
    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
    
    public String getFontStyle() {
        return fontStyle;
    }
    
    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }
}
