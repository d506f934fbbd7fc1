/*
 * Looks up the name text, action image, type text and rating bar of a HistorySceneChangetAdapter
 * row, stores them in the holder's fields, and nulls those four fields on unbind.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class HistorySceneChangetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistorySceneChangetAdapter.ViewHolder target;

  public HistorySceneChangetAdapter$ViewHolder_ViewBinding(
      HistorySceneChangetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    // The lookup throws if the row has no view with this id or the view is not a RatingBar, and
    // names the quoted field in the message.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    HistorySceneChangetAdapter.ViewHolder target = this.target;
    // Unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.btn_res = null;
    target.txt_type = null;
    target.ratingBar = null;
  }
}
