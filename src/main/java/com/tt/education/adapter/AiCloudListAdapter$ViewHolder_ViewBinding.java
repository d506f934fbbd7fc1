/*
 * Connects the views of one AiCloudListAdapter row to the ViewHolder fields and later releases
 * them. The constructor looks up each view by id in the inflated row and stores it in the holder.
 * unbind clears those same fields so the holder no longer keeps the views. unbind can succeed only
 * once per instance.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class AiCloudListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AiCloudListAdapter.ViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or the view has another type, so the layout
   * and the field types must stay in step. The quoted string names the field in that error.
   */
  public AiCloudListAdapter$ViewHolder_ViewBinding(AiCloudListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTecaher = Utils.findRequiredViewAsType(source, R.id.tvTecaher, "field 'tvTecaher'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.tvShardTime = Utils.findRequiredViewAsType(source, R.id.tvShardTime, "field 'tvShardTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second call finds null and
    // throws IllegalStateException instead of touching the holder again.
    AiCloudListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvTecaher = null;
    target.imgHead = null;
    target.tvShardTime = null;
  }
}
