/*
 * Links the views of one AiSelectThemeAdapter row to the ViewHolder fields and releases them
 * again. The constructor finds the six views by id in the row layout and stores them in the
 * holder. unbind nulls those fields so the holder stops holding the row's views. A second call to
 * unbind is rejected.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class AiSelectThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AiSelectThemeAdapter.ViewHolder target;

  public AiSelectThemeAdapter$ViewHolder_ViewBinding(AiSelectThemeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class makes the lookup throw while the holder is being
    // created, so each id and type here must match item_aiselecttheme.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.linBac = Utils.findRequiredViewAsType(source, R.id.linBac, "field 'linBac'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AiSelectThemeAdapter.ViewHolder target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvName = null;
    target.tvSchedule = null;
    target.btnGo = null;
    target.progressBar = null;
    target.linBac = null;
  }
}
