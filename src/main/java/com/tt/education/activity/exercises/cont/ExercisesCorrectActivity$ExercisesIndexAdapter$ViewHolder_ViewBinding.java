/*
 * Binds the body field of ExercisesCorrectActivity.ExercisesIndexAdapter.ViewHolder to the
 * RelativeLayout with id body in the given view, and clears that field again in unbind.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class ExercisesCorrectActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesCorrectActivity.ExercisesIndexAdapter.ViewHolder target;

    public ExercisesCorrectActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.ExercisesIndexAdapter.ViewHolder target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the view is missing or is not a
        // RelativeLayout.
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExercisesCorrectActivity.ExercisesIndexAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.body = null;
    }
}
