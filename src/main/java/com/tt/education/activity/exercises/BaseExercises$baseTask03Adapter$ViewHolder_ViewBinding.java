/*
 * Fills a row holder's container, index text and value text from the row view when constructed,
 * and nulls the same three fields on unbind so the holder keeps no view references.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseExercises$baseTask03Adapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseExercises.baseTask03Adapter.ViewHolder target;

  public BaseExercises$baseTask03Adapter$ViewHolder_ViewBinding(BaseExercises.baseTask03Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the ID is missing or the view has another type; the quoted text names
    // the field in that error.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseExercises.baseTask03Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin = null;
    target.tvIndex = null;
    target.tvValue = null;
  }
}
