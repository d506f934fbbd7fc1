/*
 * Connects a SceneAdapter.ViewHolder to the views of one row: the constructor finds each view by
 * its resource ID inside the given source view, casts it to the field's type and stores it on the
 * holder, and unbind later drops every one of those references. The holder is kept in target
 * between the two calls, so unbind can do its work only once.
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

public class SceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws, naming the field, if an ID is missing from source or the
   * view found has another type, so the row layout must hold all nine IDs with matching view
   * classes.
   */
  public SceneAdapter$ViewHolder_ViewBinding(SceneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_jindu = Utils.findRequiredViewAsType(source, R.id.txt_jindu, "field 'txt_jindu'", RelativeLayout.class);
    target.lin_type_bg = Utils.findRequiredViewAsType(source, R.id.lin_type_bg, "field 'lin_type_bg'", LinearLayout.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_startime = Utils.findRequiredViewAsType(source, R.id.txt_startime, "field 'txt_startime'", TextView.class);
    target.txt_endtime = Utils.findRequiredViewAsType(source, R.id.txt_endtime, "field 'txt_endtime'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.jindubac = Utils.findRequiredViewAsType(source, R.id.jindubac, "field 'jindubac'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SceneAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_jindu = null;
    target.lin_type_bg = null;
    target.txt_num = null;
    target.txt_startime = null;
    target.txt_endtime = null;
    target.txt_name = null;
    target.ratingbar = null;
    target.img_type = null;
    target.jindubac = null;
  }
}
