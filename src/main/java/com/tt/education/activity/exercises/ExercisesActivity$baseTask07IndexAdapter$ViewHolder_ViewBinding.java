/*
 * Connects the view holder's tvIndex field to the TextView with id tvIndex in the row view, and
 * clears it again on unbind, which may be called only once.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

    public class ExercisesActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
        private ExercisesActivity.baseTask07IndexAdapter.ViewHolder target;

        public ExercisesActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding(ExercisesActivity.baseTask07IndexAdapter.ViewHolder target, View source) {
            this.target = target;

            // Looks up R.id.tvIndex in source and casts it to TextView; the description string
            // names the field in the error raised when the view is missing.
            target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        }

        @Override
        public void unbind() {
            ExercisesActivity.baseTask07IndexAdapter.ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.tvIndex = null;
        }
    }
