/*
 * Binds the tvName and tvNum views of one WrongExamAdapter row to its ViewHolder and clears them
 * in unbind(), which may run only once.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class WrongExamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WrongExamAdapter.ViewHolder target;

  @UiThread
  public WrongExamAdapter$ViewHolder_ViewBinding(WrongExamAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    WrongExamAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
  }
}
