/*
 * ButterKnife view binding for UserPwdUpSuccessActivity. The constructors find txt_num, btn_ok and
 * txt_pwd under a root view and store them in the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.tt.education.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class UserPwdUpSuccessActivity_ViewBinding implements Unbinder {
  private UserPwdUpSuccessActivity target;

  public UserPwdUpSuccessActivity_ViewBinding(UserPwdUpSuccessActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserPwdUpSuccessActivity_ViewBinding(UserPwdUpSuccessActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has another view type, naming the quoted field in the error.
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.txt_pwd = Utils.findRequiredViewAsType(source, R.id.txt_pwd, "field 'txt_pwd'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPwdUpSuccessActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNum = null;
    target.btnOk = null;
    target.txt_pwd = null;
  }
}
