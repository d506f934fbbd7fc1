/*
 * Wires a baseTask03Adapter ViewHolder to its item view: the constructor looks up lin, tvIndex and
 * tvValue by id and stores them on the holder, and unbind nulls all three again.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseCorrectExercises$baseTask03Adapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask03Adapter.ViewHolder target;

  public BaseCorrectExercises$baseTask03Adapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask03Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask03Adapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin = null;
    target.tvIndex = null;
    target.tvValue = null;
  }
}
