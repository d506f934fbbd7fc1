/*
 * Looks up two views of a MedalAnimationLayout by id, checks their types and assigns them to its
 * fields. unbind() clears those fields and the target, and a second unbind() throws.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class MedalAnimationLayout_ViewBinding implements Unbinder {
  private MedalAnimationLayout target;

  public MedalAnimationLayout_ViewBinding(MedalAnimationLayout target) {
    // The layout itself is the view tree that is searched.
    this(target, target);
  }

  public MedalAnimationLayout_ViewBinding(MedalAnimationLayout target, View source) {
    this.target = target;

    target.imageAnim = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageAnim'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MedalAnimationLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails the null check above.
    this.target = null;

    target.imageAnim = null;
    target.tvTip = null;
  }
}
