/*
 * Every value, the coordinates included, is a string set once in the constructor with no setter,
 * so a caller must parse x and y and compare type and result by value.
 */
package com.tt.education.activity.examoriented;

/**
 * 网格选择题的一格: position, coordinates, its type (the right mark) and its state result (1, 2 chosen, 3 blank).
 */
public class MeshSelectQuestionBean {
    private String indexPosition;
    private String x;
    private String y;
    private String type; // 正确答案
    private String result; // 作答状态

    public MeshSelectQuestionBean(String indexPosition, String x, String y, String type, String result) {
        this.indexPosition = indexPosition;
        this.x = x;
        this.y = y;
        this.type = type;
        this.result = result;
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
}
