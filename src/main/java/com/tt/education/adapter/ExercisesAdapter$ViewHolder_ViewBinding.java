/*
 * Looks up the number and type TextViews and the background LinearLayout of an ExercisesAdapter
 * row, stores them in its holder, and clears them on unbind.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class ExercisesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExercisesAdapter.ViewHolder target;

  public ExercisesAdapter$ViewHolder_ViewBinding(ExercisesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    // The lookup throws if the row has no view with this id or the view is not a LinearLayout.
    target.lin_bac = Utils.findRequiredViewAsType(source, R.id.lin_bac, "field 'lin_bac'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExercisesAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_num = null;
    target.txt_type = null;
    target.lin_bac = null;
  }
}
