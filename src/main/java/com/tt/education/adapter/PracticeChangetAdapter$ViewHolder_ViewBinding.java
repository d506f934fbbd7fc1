/*
 * Binds the name, button and type views of a correction list row to the
 * PracticeChangetAdapter.ViewHolder fields, and clears them on unbind.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class PracticeChangetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeChangetAdapter.ViewHolder target;

  public PracticeChangetAdapter$ViewHolder_ViewBinding(PracticeChangetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if item_practice_changet lacks that id or
    // holds a different view type there.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeChangetAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.btn_res = null;
    target.txt_type = null;
  }
}
