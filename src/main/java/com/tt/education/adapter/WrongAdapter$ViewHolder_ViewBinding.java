/*
 * Binds the two text views of a wrong-answer row (type name and count) to the holder, and clears
 * them on unbind, which fails if called twice.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class WrongAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WrongAdapter.ViewHolder target;

  @UiThread
  public WrongAdapter$ViewHolder_ViewBinding(WrongAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row layout or its view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    WrongAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
  }
}
