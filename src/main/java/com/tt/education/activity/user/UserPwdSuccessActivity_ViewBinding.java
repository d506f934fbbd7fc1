/*
 * ButterKnife binding for UserPwdSuccessActivity: the constructors look up txt_num and btn_ok in
 * the given view, or in the window's decor view, and assign them to the activity's fields; unbind
 * clears them.
 */
package com.tt.education.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class UserPwdSuccessActivity_ViewBinding implements Unbinder {
  private UserPwdSuccessActivity target;

  public UserPwdSuccessActivity_ViewBinding(UserPwdSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPwdSuccessActivity_ViewBinding(UserPwdSuccessActivity target, View source) {
    this.target = target;

    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPwdSuccessActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNum = null;
    target.btnOk = null;
  }
}
