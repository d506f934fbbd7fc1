/*
 * Carries one module for the question-list dialog: its id, its display name and the questions
 * inside it. The adapter reads only the name and the child list.
 */
package com.tt.education.activity.examoriented;

import java.util.List;

public class ExamOrientedQuestionListDialogBean {
    private String moduleId; //模块id
    private String moduleName; //模块名
    /**
     * May be null or empty; the adapter then leaves the row without a nested grid.
     */
    private List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean;

    @Override
    public String toString() {
        return "ExamOrientedQuestionListDialogBean{" +
                "moduleId='" + moduleId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", listExamOrientedQuestionListDialogChildBean=" + listExamOrientedQuestionListDialogChildBean +
                '}';
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public List<ExamOrientedQuestionListDialogChildBean> getListExamOrientedQuestionListDialogChildBean() {
        return listExamOrientedQuestionListDialogChildBean;
    }

    public void setListExamOrientedQuestionListDialogChildBean(List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean) {
        this.listExamOrientedQuestionListDialogChildBean = listExamOrientedQuestionListDialogChildBean;
    }

    /**
     * Stores the given list reference itself, so later changes made through that reference are
     * visible through the getter.
     */
    public ExamOrientedQuestionListDialogBean(String moduleId, String moduleName, List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.listExamOrientedQuestionListDialogChildBean = listExamOrientedQuestionListDialogChildBean;
    }
}
