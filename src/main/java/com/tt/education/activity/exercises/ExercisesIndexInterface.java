/*
 * Callback contract whose single method receives a task index as a string.
 */
package com.tt.education.activity.exercises;

    public interface ExercisesIndexInterface {
        void taskIndexOnClick(String index);
    }
