/*
 * Looks up a row's name label and container layout by ID and assigns them to the holder's fields,
 * then nulls both in unbind.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseExercises$baseTask10IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseExercises.baseTask10IndexAdapter.ViewHolder target;

  public BaseExercises$baseTask10IndexAdapter$ViewHolder_ViewBinding(BaseExercises.baseTask10IndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Any missing ID makes construction fail right here, before the holder is ever bound to data.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseExercises.baseTask10IndexAdapter.ViewHolder target = this.target;
    // Calling unbind twice is rejected with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lin = null;
  }
}
