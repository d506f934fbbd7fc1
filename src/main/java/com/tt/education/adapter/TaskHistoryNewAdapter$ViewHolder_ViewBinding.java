/*
 * Binds the eight ViewHolder fields of TaskHistoryNewAdapter to the views of a row by id and
 * clears them again. The constructor runs each lookup through ButterKnife's Utils, which fails
 * when a view is missing or has another type and names the field in its message. unbind nulls the
 * fields and the stored target.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class TaskHistoryNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskHistoryNewAdapter.ViewHolder target;

  public TaskHistoryNewAdapter$ViewHolder_ViewBinding(TaskHistoryNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to the given widget class, so the layout's view types must match these
    // fields.
    target.tvOkTaskNum = Utils.findRequiredViewAsType(source, R.id.tvOkTaskNum, "field 'tvOkTaskNum'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.relBac = Utils.findRequiredViewAsType(source, R.id.relBac, "field 'relBac'", RelativeLayout.class);
    target.ratingBarLin = Utils.findRequiredViewAsType(source, R.id.ratingBarLin, "field 'ratingBarLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskHistoryNewAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOkTaskNum = null;
    target.img = null;
    target.txt_name = null;
    target.btn_res = null;
    target.tvProgress = null;
    target.ratingBar = null;
    target.relBac = null;
    target.ratingBarLin = null;
  }
}
