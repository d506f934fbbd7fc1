/*
 * Binds the control bar's five buttons by resource id to the bar's fields and sends each debounced
 * click, along with the clicked view, to the matching handler. unbind clears the fields and
 * listeners, and a second call to unbind throws.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class MiniLessonControlBar_ViewBinding implements Unbinder {
  private MiniLessonControlBar target;

  private View view1188;

  private View view101b;

  private View view126a;

  private View view1054;

  private View view1286;

  public MiniLessonControlBar_ViewBinding(MiniLessonControlBar target) {
    // Using the bar itself as the source matches the ButterKnife.bind(this, this) call the bar
    // makes when attached.
    this(target, target);
  }

  public MiniLessonControlBar_ViewBinding(final MiniLessonControlBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description string, if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.menu_open, "field 'vMenuOpen' and method 'onMenuOpen'");
    target.vMenuOpen = view;
    view1188 = view;
    // The clicked view p0 is passed along. onSettings uses it as the popup anchor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuOpen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_preview, "field 'vPreview' and method 'onCoursePreview'");
    target.vPreview = view;
    view101b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoursePreview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_draft, "field 'vDraft' and method 'onSaveDraft'");
    target.vDraft = view;
    view126a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveDraft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'vFinish' and method 'onFinishCourse'");
    target.vFinish = view;
    view1054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishCourse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'vSettings' and method 'onSettings'");
    target.vSettings = view;
    view1286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MiniLessonControlBar target = this.target;
    // The binding is single-use, and clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMenuOpen = null;
    target.vPreview = null;
    target.vDraft = null;
    target.vFinish = null;
    target.vSettings = null;

    // Removing the listeners stops clicks from reaching a bar whose view fields are already null.
    view1188.setOnClickListener(null);
    view1188 = null;
    view101b.setOnClickListener(null);
    view101b = null;
    view126a.setOnClickListener(null);
    view126a = null;
    view1054.setOnClickListener(null);
    view1054 = null;
    view1286.setOnClickListener(null);
    view1286 = null;
  }
}
