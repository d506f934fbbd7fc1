/*
 * Binds one WrongBoruoAdapter row by assigning its four views to the ViewHolder fields. unbind()
 * clears the fields, and it can succeed only once per binder.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class WrongBoruoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WrongBoruoAdapter.ViewHolder target;

  @UiThread
  public WrongBoruoAdapter$ViewHolder_ViewBinding(WrongBoruoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // row or has a different view type.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", TextView.class);
  }

  @Override
  public void unbind() {
    WrongBoruoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtScore = null;
    target.ratingBar = null;
    target.btnGo = null;
  }
}
