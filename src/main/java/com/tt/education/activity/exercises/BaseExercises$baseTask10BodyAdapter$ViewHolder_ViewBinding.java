/*
 * Connects a row's name label and image to its holder when the constructor runs, and releases both
 * when unbind runs.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseExercises$baseTask10BodyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseExercises.baseTask10BodyAdapter.ViewHolder target;

  public BaseExercises$baseTask10BodyAdapter$ViewHolder_ViewBinding(BaseExercises.baseTask10BodyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseExercises.baseTask10BodyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means a second unbind throws, and once the fields are
    // nulled the holder no longer keeps the row's views.
    this.target = null;

    target.tvName = null;
    target.img = null;
  }
}
