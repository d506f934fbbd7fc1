/*
 * Binds the name label and the body container of one AiTargetAdapter row to the ViewHolder, and
 * clears them on unbind. The lookups need tvName to be a TextView and linBody a LinearLayout in
 * the layout.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class AiTargetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AiTargetAdapter.ViewHolder target;

  public AiTargetAdapter$ViewHolder_ViewBinding(AiTargetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.linBody = Utils.findRequiredViewAsType(source, R.id.linBody, "field 'linBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target before the fields means unbind works once. Any later call throws
    // IllegalStateException.
    AiTargetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.linBody = null;
  }
}
