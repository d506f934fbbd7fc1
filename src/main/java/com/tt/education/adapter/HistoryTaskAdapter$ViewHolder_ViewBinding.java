/*
 * Connects a HistoryTaskAdapter.ViewHolder to the views of one inflated item row. The constructor
 * looks up seven views by resource id in the source view and stores them in the holder's fields.
 * unbind() sets those fields back to null so the holder stops referencing the row's views.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class HistoryTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryTaskAdapter.ViewHolder target;

  public HistoryTaskAdapter$ViewHolder_ViewBinding(HistoryTaskAdapter.ViewHolder target,
      View source) {
    // Kept so unbind() can reach the same holder; setting it to null later marks the bindings as
    // cleared.
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted field name is used in that error message.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_type1 = Utils.findRequiredViewAsType(source, R.id.btn_type1, "field 'btn_type1'", ImageView.class);
    target.btn_type2 = Utils.findRequiredViewAsType(source, R.id.btn_type2, "field 'btn_type2'", ImageView.class);
    target.btn_type3 = Utils.findRequiredViewAsType(source, R.id.btn_type3, "field 'btn_type3'", ImageView.class);
    target.ra_kanyikan = Utils.findRequiredViewAsType(source, R.id.ra_kanyikan, "field 'ra_kanyikan'", RatingBar.class);
    target.ra_wanyiwan = Utils.findRequiredViewAsType(source, R.id.ra_wanyiwan, "field 'ra_wanyiwan'", RatingBar.class);
    target.ra_lianyilian = Utils.findRequiredViewAsType(source, R.id.ra_lianyilian, "field 'ra_lianyilian'", RatingBar.class);
  }

  @Override
  public void unbind() {
    HistoryTaskAdapter.ViewHolder target = this.target;
    // A second unbind() throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.btn_type1 = null;
    target.btn_type2 = null;
    target.btn_type3 = null;
    target.ra_kanyikan = null;
    target.ra_wanyiwan = null;
    target.ra_lianyilian = null;
  }
}
