/*
 * Binds the nine view fields of a MessageInfoAdapter row holder to views looked up by id in the
 * inflated row, and clears them all again on unbind.
 */
package com.tt.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.R;

public class MessageInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private MessageInfoAdapter.ViewHolder target;

  @UiThread
  public MessageInfoAdapter$ViewHolder_ViewBinding(MessageInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing one of these ids, or holding it as another
    // view class, fails here instead of leaving a null field; the quoted name labels that failure.
    target.txt_createdate = Utils.findRequiredViewAsType(source, R.id.txt_createdate, "field 'txt_createdate'", TextView.class);
    target.btn_renovate = Utils.findRequiredViewAsType(source, R.id.btn_renovate, "field 'btn_renovate'", ImageView.class);
    target.txt_ignore = Utils.findRequiredViewAsType(source, R.id.txt_ignore, "field 'txt_ignore'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rel_bac = Utils.findRequiredViewAsType(source, R.id.rel_bac, "field 'rel_bac'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding, because the second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer keeps the
    // holder reachable.
    this.target = null;

    // Nulling every bound field lets the row's views be released even while the holder object
    // itself is still referenced.
    target.txt_createdate = null;
    target.btn_renovate = null;
    target.txt_ignore = null;
    target.txt_name = null;
    target.txt_title = null;
    target.line = null;
    target.btn_res = null;
    target.img = null;
    target.rel_bac = null;
  }
}
