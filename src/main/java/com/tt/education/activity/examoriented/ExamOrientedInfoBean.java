/*
 * Holds one question of a paper as ten strings that the constructor sets once; there are no
 * setters. Only seven of the values have getters, so id, paperId and moduleId are stored but never
 * read back through this class.
 */
package com.tt.education.activity.examoriented;

/**
 * 试卷中的一道题: ids, module, number, answer type, stem and its answerContent JSON (read as getAnswer).
 */
public class ExamOrientedInfoBean {
    private String id;
    private String paperId;
    private String moduleId;
    private String moduleName; // 模块名
    private String questionId;
    private String questionTypeId;
    private String orderNum; // 题号
    private String answerType; // 题型
    private String stem; // 题干
    private String answer; // answerContent

    /**
     * Arguments follow the field order. None is checked or trimmed, so a null or padded value
     * reaches its getter unchanged.
     */
    public ExamOrientedInfoBean(String id, String paperId, String moduleId, String moduleName, String questionId, String questionTypeId, String orderNum, String answerType, String stem, String answer) {
        this.id = id;
        this.paperId = paperId;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.questionId = questionId;
        this.questionTypeId = questionTypeId;
        this.orderNum = orderNum;
        this.answerType = answerType;
        this.stem = stem;
        this.answer = answer;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getStem() {
        return stem;
    }

    public String getAnswer() {
        return answer;
    }
}
