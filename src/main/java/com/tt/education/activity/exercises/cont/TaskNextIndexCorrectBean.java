/*
 * Holds one question's id with two Boolean flags, okTask and readyTask, built together through the
 * constructor or changed through setters. The nested static classes each pair a list of these
 * beans with one adapter object, so code that keeps a list and its adapter together can pass them
 * as one value. The flags are Boolean objects, so they can be null, and unboxing a null one into a
 * boolean throws a NullPointerException.
 */
package com.tt.education.activity.exercises.cont;

import java.util.List;

public class TaskNextIndexCorrectBean {
    private String id;
    /**
     * Boxed, so null is possible alongside true and false.
     */
    private Boolean okTask;

    public Boolean getOkTask() {
        return okTask;
    }

    public void setOkTask(Boolean okTask) {
        this.okTask = okTask;
    }

    /**
     * Boxed like okTask, so callers must check for null before using it as a plain boolean.
     */
    private Boolean readyTask;

    public Boolean getReadyTask() {
        return readyTask;
    }

    public void setReadyTask(Boolean readyTask) {
        this.readyTask = readyTask;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the three values as given, with no null checks on any of them.
     */
    public TaskNextIndexCorrectBean(String id, Boolean okTask, Boolean readyTask) {
        this.id = id;
        this.okTask = okTask;
        this.readyTask = readyTask;
    }

    /**
     * Keeps a list of TaskNextIndexCorrectBean together with a
     * BaseCorrectExercises.MyAdapterbaseTask04; both references are stored as passed and returned
     * unchanged.
     */
    public static class Task04Index {
        private List<TaskNextIndexCorrectBean> list;
        private BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public BaseCorrectExercises.MyAdapterbaseTask04 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }

        public void setMyAdapterbaseTask04(BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        public Task04Index(List<TaskNextIndexCorrectBean> list, BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.list = list;
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }

    /**
     * Pairs a list with a BaseCorrectExercises.MyAdapterbaseTask09, although its field and
     * accessors are named myAdapterbaseTask04 and getMyAdapterbaseTask04; callers must use those
     * names and pass the Task09 adapter type.
     */
    public static class Task09Index {
        private List<TaskNextIndexCorrectBean> list;
        private BaseCorrectExercises.MyAdapterbaseTask09 myAdapterbaseTask04;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public BaseCorrectExercises.MyAdapterbaseTask09 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }

        public void setMyAdapterbaseTask04(BaseCorrectExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        public Task09Index(List<TaskNextIndexCorrectBean> list, BaseCorrectExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.list = list;
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }

    /**
     * Pairs a list with a BaseCorrectExercises.MyAdapterbaseTask06, stored and returned by
     * reference.
     */
    public static class Task06Index {
        private List<TaskNextIndexCorrectBean> list;
        private BaseCorrectExercises.MyAdapterbaseTask06 myAdapterbaseTask06;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public BaseCorrectExercises.MyAdapterbaseTask06 getMyAdapterbaseTask06() {
            return myAdapterbaseTask06;
        }

        public void setMyAdapterbaseTask06(BaseCorrectExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }

        public Task06Index(List<TaskNextIndexCorrectBean> list, BaseCorrectExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.list = list;
            this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }
    }

    /**
     * Pairs a list with an ExercisesCorrectActivity.baseTask07IndexAdapter, the adapter whose
     * holder binds the tvIndex TextView.
     */
    public static class Task07Index{
        private List<TaskNextIndexCorrectBean> list;
        private ExercisesCorrectActivity.baseTask07IndexAdapter baseTask07IndexAdapter;

        public List<TaskNextIndexCorrectBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexCorrectBean> list) {
            this.list = list;
        }

        public ExercisesCorrectActivity.baseTask07IndexAdapter getBaseTask07IndexAdapter() {
            return baseTask07IndexAdapter;
        }

        public void setBaseTask07IndexAdapter(ExercisesCorrectActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.baseTask07IndexAdapter = baseTask07IndexAdapter;
        }

        public Task07Index(List<TaskNextIndexCorrectBean> list, ExercisesCorrectActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.list = list;
            this.baseTask07IndexAdapter = baseTask07IndexAdapter;
        }
    }
}
