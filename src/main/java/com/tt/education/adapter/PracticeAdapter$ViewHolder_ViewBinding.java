/*
 * Attaches the five views of a practice list row to the PracticeAdapter.ViewHolder fields marked
 * with BindView, and detaches them on unbind. ButterKnife.bind in that holder's constructor is
 * what creates this binding.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class PracticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeAdapter.ViewHolder target;

  public PracticeAdapter$ViewHolder_ViewBinding(PracticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw, naming the field, when the inflated item_practice layout has no view
    // with that id or has one of another type.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    PracticeAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; because target is nulled first, a repeat call ends in
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.btn_res = null;
    target.txt_type = null;
    target.txt_time = null;
    target.ratingBar = null;
  }
}
