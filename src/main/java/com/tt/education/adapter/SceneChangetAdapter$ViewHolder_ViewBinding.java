/*
 * Connects a SceneChangetAdapter.ViewHolder to its four row views by ID, casting each to the
 * field's type, and unbind clears them once; the holder stays in target between those two calls.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class SceneChangetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneChangetAdapter.ViewHolder target;

  /**
   * A missing ID or a view of another type in source makes the lookup throw, naming the field.
   */
  public SceneChangetAdapter$ViewHolder_ViewBinding(SceneChangetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    SceneChangetAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.btn_res = null;
    target.txt_type = null;
    target.ratingBar = null;
  }
}
