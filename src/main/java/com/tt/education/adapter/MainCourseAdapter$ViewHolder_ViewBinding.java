/*
 * Binds the three TextViews of a MainCourseAdapter.ViewHolder to the views found by id in an
 * inflated item. unbind() sets them back to null and forgets the holder.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class MainCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainCourseAdapter.ViewHolder target;

  public MainCourseAdapter$ViewHolder_ViewBinding(MainCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if a view is missing or of another class, naming the field in the message.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MainCourseAdapter.ViewHolder target = this.target;
    // Calling unbind() a second time throws instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_time = null;
    target.txt_name = null;
    target.txt_type = null;
  }
}
