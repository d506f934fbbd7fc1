/*
 * Binds the tvIndex field of ExercisesCorrectActivity.baseTask07IndexAdapter.ViewHolder to the
 * TextView with id tvIndex in the given view, and clears it in unbind.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class ExercisesCorrectActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesCorrectActivity.baseTask07IndexAdapter.ViewHolder target;

    public ExercisesCorrectActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.baseTask07IndexAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws at construction if the layout lacks tvIndex or that view is not a TextView.
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        ExercisesCorrectActivity.baseTask07IndexAdapter.ViewHolder target = this.target;
        // Unbind can run once; clearing target first makes any later call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvIndex = null;
    }
}
