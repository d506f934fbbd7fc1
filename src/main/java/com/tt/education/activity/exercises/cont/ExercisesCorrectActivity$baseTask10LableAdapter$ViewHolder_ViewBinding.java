/*
 * Binds three fields of ExercisesCorrectActivity.baseTask10LableAdapter.ViewHolder to views in the
 * given view: the LinearLayout lin and the TextViews tvIndex and tvValue. unbind nulls the same
 * three fields.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class ExercisesCorrectActivity$baseTask10LableAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesCorrectActivity.baseTask10LableAdapter.ViewHolder target;

    public ExercisesCorrectActivity$baseTask10LableAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.baseTask10LableAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if its view id is missing or has another type, so the holder is never
        // left with a null field after construction.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        ExercisesCorrectActivity.baseTask10LableAdapter.ViewHolder target = this.target;
        if (target == null) {
            // Because target is cleared before the fields, a repeated unbind throws rather than
            // touching a holder already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lin = null;
        target.tvIndex = null;
        target.tvValue = null;
    }
}
