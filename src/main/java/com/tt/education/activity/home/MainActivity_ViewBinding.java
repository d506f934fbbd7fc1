/*
 * Butter Knife binding for MainActivity: the constructor looks up ten required views and gives
 * each a debouncing click listener that forwards to target.onViewClicked. The view fields exist so
 * unbind can later detach those listeners. unbind may run only once per binding, because target
 * doubles as the "still bound" marker.
 */
package com.tt.education.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.education.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings were already cleared.
   */
  private MainActivity target;

  /**
   * Each view field is kept only so unbind can remove its listener.
   */
  private View viewCourse;

  private View viewTimetable;

  private View viewStudy;

  private View viewWrong;

  private View viewCoursebag;

  private View viewTinycourse;

  private View viewTestAnswer;

  private View viewCuotiben;

  private View viewNumai;

  private View viewZxing;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text describes the failed
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_course, "method 'onViewClicked'");
    viewCourse = view;
    // The debouncing listener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten buttons share onViewClicked, which must tell them apart by the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timetable, "method 'onViewClicked'");
    viewTimetable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_study, "method 'onViewClicked'");
    viewStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wrong, "method 'onViewClicked'");
    viewWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coursebag, "method 'onViewClicked'");
    viewCoursebag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tinycourse, "method 'onViewClicked'");
    viewTinycourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTestAnswer, "method 'onViewClicked'");
    viewTestAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cuotiben, "method 'onViewClicked'");
    viewCuotiben = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_numai, "method 'onViewClicked'");
    viewNumai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZxing, "method 'onViewClicked'");
    viewZxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails immediately instead of calling setOnClickListener on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // alive.
    viewCourse.setOnClickListener(null);
    viewCourse = null;
    viewTimetable.setOnClickListener(null);
    viewTimetable = null;
    viewStudy.setOnClickListener(null);
    viewStudy = null;
    viewWrong.setOnClickListener(null);
    viewWrong = null;
    viewCoursebag.setOnClickListener(null);
    viewCoursebag = null;
    viewTinycourse.setOnClickListener(null);
    viewTinycourse = null;
    viewTestAnswer.setOnClickListener(null);
    viewTestAnswer = null;
    viewCuotiben.setOnClickListener(null);
    viewCuotiben = null;
    viewNumai.setOnClickListener(null);
    viewNumai = null;
    viewZxing.setOnClickListener(null);
    viewZxing = null;
  }
}
