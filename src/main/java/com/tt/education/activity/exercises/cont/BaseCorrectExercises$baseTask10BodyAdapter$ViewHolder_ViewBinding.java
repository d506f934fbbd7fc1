/*
 * Wires a baseTask10BodyAdapter ViewHolder to its item view: the constructor looks up tvName and
 * img by id and stores them on the holder, and unbind nulls them again.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseCorrectExercises$baseTask10BodyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask10BodyAdapter.ViewHolder target;

  public BaseCorrectExercises$baseTask10BodyAdapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask10BodyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask10BodyAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.img = null;
  }
}
