/*
 * Connects the view holder's lin, tvIndex, tvValue and imgLine fields to the views with matching
 * ids in the row view. unbind sets all four back to null and may be called only once.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

    public class ExercisesActivity$baseTask12LableAdapter$ViewHolder_ViewBinding implements Unbinder {
        private ExercisesActivity.baseTask12LableAdapter.ViewHolder target;

        public ExercisesActivity$baseTask12LableAdapter$ViewHolder_ViewBinding(ExercisesActivity.baseTask12LableAdapter.ViewHolder target, View source) {
            this.target = target;

            // Each lookup finds the id in source and casts the view to the given type:
            // LinearLayout, TextView or ImageView. The description names the field in the error
            // raised when the view is missing.
            target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
            target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
            target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
            target.imgLine = Utils.findRequiredViewAsType(source, R.id.imgLine, "field 'imgLine'", ImageView.class);
        }

        @Override
        public void unbind() {
            ExercisesActivity.baseTask12LableAdapter.ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // target is cleared before the fields, so a second unbind throws instead of reaching
            // the holder.
            this.target = null;

            target.lin = null;
            target.tvIndex = null;
            target.tvValue = null;
            target.imgLine = null;
        }
    }
