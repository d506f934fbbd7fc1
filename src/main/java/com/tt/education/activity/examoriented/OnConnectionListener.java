/*
 * Receives each tapped link as correct or wrong, with all left labels and both linked label texts.
 */
package com.tt.education.activity.examoriented;

import java.util.List;

public interface OnConnectionListener {
    void onConnectionCorrect(List<String> leftLabels, String left, String right);

    void onConnectionWrong(List<String> leftLabels, String left, String right);
}
