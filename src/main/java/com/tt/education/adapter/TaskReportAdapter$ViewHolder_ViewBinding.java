/*
 * Wires a report row holder's four views (name, study minutes, date and rating bar) to their views
 * by id, and unbind nulls them again. A second unbind throws, because the target is cleared first.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class TaskReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskReportAdapter.ViewHolder target;

  @UiThread
  public TaskReportAdapter$ViewHolder_ViewBinding(TaskReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found is of another type.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.tvNumTime = Utils.findRequiredViewAsType(source, R.id.tvNumTime, "field 'tvNumTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    TaskReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.tvNumTime = null;
    target.tvTime = null;
    target.ratingBar = null;
  }
}
