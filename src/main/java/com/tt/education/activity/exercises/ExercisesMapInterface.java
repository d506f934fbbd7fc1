/*
 * Callback contract whose single method receives a map from string keys to boolean flags.
 */
package com.tt.education.activity.exercises;

import java.util.Map;

    public interface ExercisesMapInterface {
        void taskMap(Map<String, Boolean> map);
    }
