package com.tt.education.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

/**
 * Finds the txt_name and ratingbar views of a StudyAbilityAdapter.ViewHolder in the row by ID,
 * casting each to its field type, and sets both fields back to null in unbind, which throws if it
 * runs twice.
 */
public class StudyAbilityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyAbilityAdapter.ViewHolder target;

  public StudyAbilityAdapter$ViewHolder_ViewBinding(StudyAbilityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    StudyAbilityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.ratingbar = null;
  }
}
