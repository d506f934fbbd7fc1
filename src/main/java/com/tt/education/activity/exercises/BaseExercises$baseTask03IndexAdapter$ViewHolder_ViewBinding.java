/*
 * Attaches the name text and container layout of a row view to its holder at construction and
 * detaches them in unbind, which may run only once per binding.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseExercises$baseTask03IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseExercises.baseTask03IndexAdapter.ViewHolder target;

  public BaseExercises$baseTask03IndexAdapter$ViewHolder_ViewBinding(BaseExercises.baseTask03IndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseExercises.baseTask03IndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields is what makes a repeat call hit the
    // check above.
    this.target = null;

    target.tvName = null;
    target.lin = null;
  }
}
