/*
 * Attaches the row background, number and type views of a ChangesAdapter row to the ViewHolder,
 * and detaches them on unbind. The constructor throws if any of the three ids is missing or has
 * another view type.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class ChangesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangesAdapter.ViewHolder target;

  public ChangesAdapter$ViewHolder_ViewBinding(ChangesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.lin_bac = Utils.findRequiredViewAsType(source, R.id.lin_bac, "field 'lin_bac'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is taken and nulled before the fields are cleared, so repeated unbind calls throw
    // rather than silently doing nothing.
    ChangesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_num = null;
    target.txt_type = null;
    target.lin_bac = null;
  }
}
