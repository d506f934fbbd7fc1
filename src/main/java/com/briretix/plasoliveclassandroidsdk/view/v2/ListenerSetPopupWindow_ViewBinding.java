/*
 * Looks up the popup's camera, mic and message controls by resource id, stores them in the
 * target's fields and routes their events to the target's handler methods. The constructor does
 * all the wiring at once. unbind later reverses it, and it may be called only once per binding.
 * Each control's view is also kept in a private field of its own, so unbind can detach that view's
 * listener after the target's fields are cleared.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class ListenerSetPopupWindow_ViewBinding implements Unbinder {
  private ListenerSetPopupWindow target;

  /**
   * Each of these fields holds one bound view so that unbind can remove its listener. They stay
   * null only if the constructor failed part way.
   */
  private View view12ad;

  private View view1221;

  private View view1226;

  private View view12b1;

  private View view12af;

  public ListenerSetPopupWindow_ViewBinding(ListenerSetPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into that error message. castView checks that the view is a Switch.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onSwitchCameraClick'");
    target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", Switch.class);
    view12ad = view;
    // The debouncing listener passes to the handler only the first click from a rapid burst, and
    // the handler gets no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFrontCamera, "field 'frontCamera' and method 'onFrontCamera'");
    target.frontCamera = view;
    view1221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrontCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRearCamera, "field 'rearCamera' and method 'onRearCamera'");
    target.rearCamera = view;
    view1226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRearCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_micro, "field 'switchMic' and method 'onSwitchMicroClick'");
    target.switchMic = Utils.castView(view, R.id.switch_micro, "field 'switchMic'", Switch.class);
    view12b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchMicroClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_message, "field 'switchMessage' and method 'onSwitchMessage'");
    target.switchMessage = Utils.castView(view, R.id.switch_message, "field 'switchMessage'", Switch.class);
    view12af = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchMessage(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ListenerSetPopupWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCamera = null;
    target.frontCamera = null;
    target.rearCamera = null;
    target.switchMic = null;
    target.switchMessage = null;

    view12ad.setOnClickListener(null);
    view12ad = null;
    view1221.setOnClickListener(null);
    view1221 = null;
    view1226.setOnClickListener(null);
    view1226 = null;
    view12b1.setOnClickListener(null);
    view12b1 = null;
    ((CompoundButton) view12af).setOnCheckedChangeListener(null);
    view12af = null;
  }
}
