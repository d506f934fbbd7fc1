/*
 * Looks up the five TextViews of a CourseTimeAdapter row (time, attendance state, title, online or
 * offline label, teacher) and stores them in the holder's fields, then nulls those fields on
 * unbind.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class CourseTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseTimeAdapter.ViewHolder target;

  public CourseTimeAdapter$ViewHolder_ViewBinding(CourseTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, with the
    // quoted field name in the message.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_msg_type = Utils.findRequiredViewAsType(source, R.id.txt_msg_type, "field 'txt_msg_type'", TextView.class);
    target.txt_teacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txt_teacher'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseTimeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_time = null;
    target.txt_type = null;
    target.txt_title = null;
    target.txt_msg_type = null;
    target.txt_teacher = null;
  }
}
