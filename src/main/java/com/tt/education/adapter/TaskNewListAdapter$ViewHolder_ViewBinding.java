/*
 * Links each view field of a task-list row holder to its view in the row layout, and later clears
 * those links. The constructor looks up eleven views by id and writes them straight into the
 * holder's package-visible fields. unbind sets every one of them back to null. ButterKnife.bind,
 * called in the holder's constructor, creates this object, so the lookups run once per holder and
 * must come before any unbind.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class TaskNewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private TaskNewListAdapter.ViewHolder target;

  @UiThread
  public TaskNewListAdapter$ViewHolder_ViewBinding(TaskNewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class. The quoted text names the field in that error message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOkTaskNum = Utils.findRequiredViewAsType(source, R.id.tvOkTaskNum, "field 'tvOkTaskNum'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.relBac = Utils.findRequiredViewAsType(source, R.id.relBac, "field 'relBac'", RelativeLayout.class);
    target.ratingBarLin = Utils.findRequiredViewAsType(source, R.id.ratingBarLin, "field 'ratingBarLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskNewListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above rather than
    // running over an already cleared holder.
    this.target = null;

    target.tvType = null;
    target.tvOkTaskNum = null;
    target.img = null;
    target.txt_name = null;
    target.btn_res = null;
    target.txt_type = null;
    target.txt_time = null;
    target.tvProgress = null;
    target.ratingBar = null;
    target.relBac = null;
    target.ratingBarLin = null;
  }
}
