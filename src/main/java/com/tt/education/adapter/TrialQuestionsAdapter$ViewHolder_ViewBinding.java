/*
 * Looks up the five views of a trial-exam row by id, stores them in the holder, and clears them in
 * unbind. unbind is marked @CallSuper, so a subclass that overrides it must call this version.
 * This version guards against a second call by clearing the target first.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class TrialQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrialQuestionsAdapter.ViewHolder target;

  @UiThread
  public TrialQuestionsAdapter$ViewHolder_ViewBinding(TrialQuestionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvClaName = Utils.findRequiredViewAsType(source, R.id.tvClaName, "field 'tvClaName'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tvExamTime, "field 'tvExamTime'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialQuestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tvClaName = null;
    target.tvTestTime = null;
    target.tvExamTime = null;
    target.btn_res = null;
  }
}
