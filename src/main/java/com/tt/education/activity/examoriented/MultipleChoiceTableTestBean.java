package com.tt.education.activity.examoriented;

/**
 * 表格多选题解析里的一格: the same cell as MeshSelectQuestionBean (position, coordinates, right mark,
 * shown state).
 */
public class MultipleChoiceTableTestBean extends MeshSelectQuestionBean {

    public MultipleChoiceTableTestBean(String indexPosition, String x, String y, String type, String result) {
        super(indexPosition, x, y, type, result);
    }
}
