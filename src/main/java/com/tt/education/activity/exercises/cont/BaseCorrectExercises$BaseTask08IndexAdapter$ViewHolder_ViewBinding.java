/*
 * Wires a BaseTask08IndexAdapter ViewHolder to its item view: the constructor looks up tvName and
 * lin by id and stores them on the holder, and unbind nulls them again.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseCorrectExercises$BaseTask08IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder target;

  public BaseCorrectExercises$BaseTask08IndexAdapter$ViewHolder_ViewBinding(BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lin = null;
  }
}
