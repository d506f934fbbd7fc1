/*
 * Holds one table cell: its position index, x and y coordinates, type, selection result, picture
 * and text. All of these are Strings fixed at construction, so callers must parse coordinates or
 * positions before doing arithmetic with them. A measured row height can be attached afterwards as
 * an int.
 */
package com.tt.education.activity.exercises;

/**
 * 题型25表格的一格: position, coordinates, type, state, picture and text.
 */
public class BaseTask25Bean {
    private String indexPosition;
    private String x;
    private String y;
    private String type;
    private String result; // 0未选
    private String photo;
    private String text;

    public BaseTask25Bean(String indexPosition, String x, String y, String type, String result, String photo, String text) {
        this.indexPosition = indexPosition;
        this.x = x;
        this.y = y;
        this.type = type;
        this.result = result;
        this.photo = photo;
        this.text = text;
    }

    public String getIndexPosition() {
        return indexPosition;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public String getPhoto() {
        return photo;
    }

    public String getText() {
        return text;
    }

    /**
     * Unlike the other fields it is set after construction and stays 0 until setCalculatedHeight
     * is called.
     */
    private int calculatedHeight; // 表头量得的行高

    public void setCalculatedHeight(int calculatedHeight) {
        this.calculatedHeight = calculatedHeight;
    }
}
