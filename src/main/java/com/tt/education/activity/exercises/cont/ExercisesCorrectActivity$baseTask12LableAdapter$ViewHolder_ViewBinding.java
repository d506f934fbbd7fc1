/*
 * Binds four fields of ExercisesCorrectActivity.baseTask12LableAdapter.ViewHolder to views found
 * in the given view, the LinearLayout lin, the TextViews tvIndex and tvValue and the ImageView
 * imgLine, and unbind nulls all four.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class ExercisesCorrectActivity$baseTask12LableAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesCorrectActivity.baseTask12LableAdapter.ViewHolder target;

    public ExercisesCorrectActivity$baseTask12LableAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.baseTask12LableAdapter.ViewHolder target, View source) {
        this.target = target;
        // Lookups run in field order, and the first missing or wrongly typed view throws, leaving
        // later fields unset.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.imgLine, "field 'imgLine'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExercisesCorrectActivity.baseTask12LableAdapter.ViewHolder target = this.target;
        // Only the first unbind clears the fields; any call after it throws because target is
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lin = null;
        target.tvIndex = null;
        target.tvValue = null;
        target.imgLine = null;
    }
}
