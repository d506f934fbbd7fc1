/*
 * Looks up the title, teacher and time TextViews of a CloudHistoryAdapter row by id and stores
 * them in the holder's fields, then clears those fields again on unbind.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class CloudHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudHistoryAdapter.ViewHolder target;

  public CloudHistoryAdapter$ViewHolder_ViewBinding(CloudHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not a TextView, and
    // names the quoted field in the message.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_teacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txt_teacher'", TextView.class);
    target.txt_time_msg = Utils.findRequiredViewAsType(source, R.id.txt_time_msg, "field 'txt_time_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudHistoryAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, because target is set to null on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_teacher = null;
    target.txt_time_msg = null;
  }
}
