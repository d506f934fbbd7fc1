/*
 * Holds a task entry id with two Boolean flags, okTask and readyTask. The nested TaskIndexBean
 * pairs a list of these entries with an ExamOrientedTaskIndexAdapter, so the two can be passed
 * around together.
 */
package com.tt.education.activity.examoriented;

import java.util.List;

public class TaskExamOrientedNextIndexBean {
    private String id;
    /**
     * These are boxed Booleans and may be null; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean okTask;
    private Boolean readyTask;

    @Override
    public String toString() {
        // For example, the output is TaskExamOrientedNextIndexBean{id='7', okTask=true,
        // readyTask=null}.
        return "TaskExamOrientedNextIndexBean{" +
                "id='" + id + '\'' +
                ", okTask=" + okTask +
                ", readyTask=" + readyTask +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getOkTask() {
        return okTask;
    }

    public void setOkTask(Boolean okTask) {
        this.okTask = okTask;
    }

    public Boolean getReadyTask() {
        return readyTask;
    }

    public void setReadyTask(Boolean readyTask) {
        this.readyTask = readyTask;
    }

    public TaskExamOrientedNextIndexBean(String id, Boolean okTask, Boolean readyTask) {
        this.id = id;
        this.okTask = okTask;
        this.readyTask = readyTask;
    }

    /**
     * A static nested class, so it needs no outer instance; it stores the references it is given.
     */
    public static class TaskIndexBean {
        private List<TaskExamOrientedNextIndexBean> listTaskExamOrientedNextIndexBean;
        private ExamOrientedTaskIndexAdapter examOrientedTaskIndexAdapter;

        public List<TaskExamOrientedNextIndexBean> getListTaskExamOrientedNextIndexBean() {
            return listTaskExamOrientedNextIndexBean;
        }

        public void setListTaskExamOrientedNextIndexBean(List<TaskExamOrientedNextIndexBean> listTaskExamOrientedNextIndexBean) {
            this.listTaskExamOrientedNextIndexBean = listTaskExamOrientedNextIndexBean;
        }

        public ExamOrientedTaskIndexAdapter getExamOrientedTaskIndexAdapter() {
            return examOrientedTaskIndexAdapter;
        }

        public void setExamOrientedTaskIndexAdapter(ExamOrientedTaskIndexAdapter examOrientedTaskIndexAdapter) {
            this.examOrientedTaskIndexAdapter = examOrientedTaskIndexAdapter;
        }

        public TaskIndexBean(List<TaskExamOrientedNextIndexBean> listTaskExamOrientedNextIndexBean, ExamOrientedTaskIndexAdapter examOrientedTaskIndexAdapter) {
            this.listTaskExamOrientedNextIndexBean = listTaskExamOrientedNextIndexBean;
            this.examOrientedTaskIndexAdapter = examOrientedTaskIndexAdapter;
        }
    }
}
