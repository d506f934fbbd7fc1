/*
 * Tracks per-question progress as a question id plus two boxed Boolean flags. Four static holder
 * classes bundle a list of these entries with an adapter object, one holder per adapter type. The
 * holders store the list and the adapter by reference and add no logic. Updating an entry's flags
 * therefore changes what every holder sharing that list sees.
 */
package com.tt.education.activity.exercises;

import java.util.List;

public class TaskNextIndexBean {
    private String id; //题id
    /**
     * A boxed Boolean can be null as well as true or false; Boolean.TRUE.equals(getOkTask())
     * treats null as false, whereas a plain if on the getter would throw.
     */
    private Boolean okTask;//是否答完一题
    private Boolean readyTask;//是否切换到这一题

    /**
     * Arguments come in the order id, okTask, readyTask; the two flags share a type, so swapping
     * them compiles without error.
     */
    public TaskNextIndexBean(String id, Boolean okTask, Boolean readyTask) {
        this.id = id;
        this.okTask = okTask;
        this.readyTask = readyTask;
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

    /**
     * Static, so it is created without a TaskNextIndexBean instance; its adapter is a type nested
     * in BaseExercises.
     */
    public static class Task04Index {
        private List<TaskNextIndexBean> list;
        private BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04;
        public Task04Index(List<TaskNextIndexBean> list, BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.list = list; this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        /**
         * Returns the stored list itself, so changes made through it also change this holder's
         * list.
         */
        public List<TaskNextIndexBean> getList() {
            return list;
        }
        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }
        public BaseExercises.MyAdapterbaseTask04 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }
        public void setMyAdapterbaseTask04(BaseExercises.MyAdapterbaseTask04 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }
    public static class Task09Index {
        private List<TaskNextIndexBean> list;
        /**
         * Typed as MyAdapterbaseTask09 although the field, getter and setter carry the Task04
         * name, so callers reach the Task09 adapter through getMyAdapterbaseTask04.
         */
        private BaseExercises.MyAdapterbaseTask09 myAdapterbaseTask04;
        public Task09Index(List<TaskNextIndexBean> list, BaseExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.list = list; this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }

        public List<TaskNextIndexBean> getList() {
            return list;
        }
        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }
        public BaseExercises.MyAdapterbaseTask09 getMyAdapterbaseTask04() {
            return myAdapterbaseTask04;
        }
        public void setMyAdapterbaseTask04(BaseExercises.MyAdapterbaseTask09 myAdapterbaseTask04) {
            this.myAdapterbaseTask04 = myAdapterbaseTask04;
        }
    }
    /**
     * Same list-and-adapter pairing as Task04Index, here with a MyAdapterbaseTask06.
     */
    public static class Task06Index {
        private List<TaskNextIndexBean> list;
        private BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06;
        public Task06Index(List<TaskNextIndexBean> list, BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.list = list; this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }

        public List<TaskNextIndexBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }

        public BaseExercises.MyAdapterbaseTask06 getMyAdapterbaseTask06() {
            return myAdapterbaseTask06;
        }

        public void setMyAdapterbaseTask06(BaseExercises.MyAdapterbaseTask06 myAdapterbaseTask06) {
            this.myAdapterbaseTask06 = myAdapterbaseTask06;
        }
    }
    public static class Task07Index {
        private List<TaskNextIndexBean> list;
        /**
         * Unlike the other three holders, its adapter type is nested in ExercisesActivity rather
         * than in BaseExercises.
         */
        private ExercisesActivity.baseTask07IndexAdapter baseTask07IndexAdapter;
        public Task07Index(List<TaskNextIndexBean> list, ExercisesActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.list = list; this.baseTask07IndexAdapter  = baseTask07IndexAdapter;
        }

        public List<TaskNextIndexBean> getList() {
            return list;
        }

        public void setList(List<TaskNextIndexBean> list) {
            this.list = list;
        }

        public ExercisesActivity.baseTask07IndexAdapter getBaseTask07IndexAdapter() {
            return baseTask07IndexAdapter;
        }

        public void setBaseTask07IndexAdapter(ExercisesActivity.baseTask07IndexAdapter baseTask07IndexAdapter) {
            this.baseTask07IndexAdapter = baseTask07IndexAdapter;
        }
    }

}
