/*
 * Told, once every label is linked, whether all the links are correct.
 */
package com.tt.education.activity.examoriented;

public interface OnAllConnectionsCompleteListener {
    void onAllConnectionsComplete(boolean answer);
}
