/*
 * Attaches the five row views of a StudyDiligentAdapter.ViewHolder by ID, each cast to its field's
 * type, so the layout must hold every one of them; unbind then nulls them and throws
 * IllegalStateException if called again.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class StudyDiligentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyDiligentAdapter.ViewHolder target;

  public StudyDiligentAdapter$ViewHolder_ViewBinding(StudyDiligentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its ID is missing or the view has another type.
    target.lin_bac = Utils.findRequiredViewAsType(source, R.id.lin_bac, "field 'lin_bac'", LinearLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyDiligentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_bac = null;
    target.txt_name = null;
    target.txt_month = null;
    target.txt_time = null;
    target.txt_type = null;
  }
}
