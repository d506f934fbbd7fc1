/*
 * Wires four views of a row into its holder: a name label, an image, and two image buttons looked
 * up by the IDs btnno and btnyes. unbind reverses this by nulling all four fields and the stored
 * target.
 */
package com.tt.education.activity.exercises;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseExercises$baseTask09Adapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseExercises.baseTask09Adapter.ViewHolder target;

  public BaseExercises$baseTask09Adapter$ViewHolder_ViewBinding(BaseExercises.baseTask09Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btnno = Utils.findRequiredViewAsType(source, R.id.btnno, "field 'btnno'", ImageView.class);
    // The buttons are looked up as ImageView, so the layout must declare those IDs on views of
    // that type or a subclass.
    target.btnyes = Utils.findRequiredViewAsType(source, R.id.btnyes, "field 'btnyes'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseExercises.baseTask09Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.img = null;
    target.btnno = null;
    target.btnyes = null;
  }
}
