/*
 * Wires a baseTask09Adapter ViewHolder to its item view: the constructor looks up tvName and three
 * image views, img, btnno and btnyes, by id and stores them on the holder, and unbind nulls all
 * four again.
 */
package com.tt.education.activity.exercises.cont;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class BaseCorrectExercises$baseTask09Adapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask09Adapter.ViewHolder target;

  public BaseCorrectExercises$baseTask09Adapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask09Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btnno = Utils.findRequiredViewAsType(source, R.id.btnno, "field 'btnno'", ImageView.class);
    target.btnyes = Utils.findRequiredViewAsType(source, R.id.btnyes, "field 'btnyes'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask09Adapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.img = null;
    target.btnno = null;
    target.btnyes = null;
  }
}
