package com.tt.education.activity.examoriented;

/**
 * 表格多选题解析里的一格: position, coordinates, right mark and shown state.
 */
public class MultipleChoiceTableTestBean {
    private String indexPosition;
    private String x;
    private String y;
    private String type; // 正确答案
    private String result; // 显示状态

    public MultipleChoiceTableTestBean(String indexPosition, String x, String y, String type, String result) {
        this.indexPosition = indexPosition;
        this.x = x;
        this.y = y;
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }
}
