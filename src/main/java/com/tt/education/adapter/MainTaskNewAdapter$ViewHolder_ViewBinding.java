/*
 * Sets the three TextView fields of MainTaskNewAdapter.ViewHolder from views found by id in the
 * row view, and resets them to null in unbind. ButterKnife.bind in the holder constructor resolves
 * this class by name.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class MainTaskNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainTaskNewAdapter.ViewHolder target;

  public MainTaskNewAdapter$ViewHolder_ViewBinding(MainTaskNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with IllegalStateException quoting the field if the view is missing or is not a
    // TextView.
    target.txt_timedyn = Utils.findRequiredViewAsType(source, R.id.txt_timedyn, "field 'txt_timedyn'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MainTaskNewAdapter.ViewHolder target = this.target;
    // Guards against a repeat unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_timedyn = null;
    target.txt_name = null;
    target.txt_type = null;
  }
}
