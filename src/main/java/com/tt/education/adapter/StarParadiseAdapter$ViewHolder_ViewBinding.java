package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

/**
 * Binds the single img view of a StarParadiseAdapter.ViewHolder from the row by ID, failing if it
 * is missing or not an ImageView, and clears it in unbind, which throws if called a second time.
 */
public class StarParadiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StarParadiseAdapter.ViewHolder target;

  public StarParadiseAdapter$ViewHolder_ViewBinding(StarParadiseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    StarParadiseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
