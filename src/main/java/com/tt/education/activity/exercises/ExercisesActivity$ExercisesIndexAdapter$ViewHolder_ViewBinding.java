/*
 * Connects the view holder's body field to the RelativeLayout with id body in the row view, and
 * clears it again on unbind. The constructor performs the lookup, and unbind may be called only
 * once.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

    public class ExercisesActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
        private ExercisesActivity.ExercisesIndexAdapter.ViewHolder target;

        public ExercisesActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding(ExercisesActivity.ExercisesIndexAdapter.ViewHolder target, View source) {
            this.target = target;

            target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            ExercisesActivity.ExercisesIndexAdapter.ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing target first makes any second unbind call throw instead of touching the
            // holder again.
            this.target = null;

            target.body = null;
        }
    }
