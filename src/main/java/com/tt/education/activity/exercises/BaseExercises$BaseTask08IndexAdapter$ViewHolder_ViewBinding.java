/*
 * Binds a list row's views to its view holder. The constructor looks up the name text and the
 * container layout in the row view and stores them in the holder. unbind clears them again.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseExercises$BaseTask08IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseExercises.BaseTask08IndexAdapter.ViewHolder target;

  public BaseExercises$BaseTask08IndexAdapter$ViewHolder_ViewBinding(BaseExercises.BaseTask08IndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseExercises.BaseTask08IndexAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lin = null;
  }
}
