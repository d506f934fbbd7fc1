/*
 * Connects the six views of a CloudCourseStartAdapter row, which are its background, title,
 * status, teacher, time and time message, to the ViewHolder and later nulls them. The constructor
 * requires every id to exist with the stated type. unbind works only once.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class CloudCourseStartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudCourseStartAdapter.ViewHolder target;

  public CloudCourseStartAdapter$ViewHolder_ViewBinding(CloudCourseStartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the row layout is missing the id or holds a different view class, so
    // that mismatch surfaces when the holder is created.
    target.relativebac = Utils.findRequiredViewAsType(source, R.id.relativebac, "field 'relativebac'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.txt_teacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txt_teacher'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_time_msg = Utils.findRequiredViewAsType(source, R.id.txt_time_msg, "field 'txt_time_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Because target is cleared first, a second unbind finds null and throws
    // IllegalStateException.
    CloudCourseStartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativebac = null;
    target.txt_title = null;
    target.txt_type = null;
    target.txt_teacher = null;
    target.txt_time = null;
    target.txt_time_msg = null;
  }
}
