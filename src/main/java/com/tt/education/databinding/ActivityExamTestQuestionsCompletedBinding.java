/*
 * Gives typed access to the six views with ids in the activity_exam_test_questions_completed
 * layout: a title text, two images, a rating bar and two more text views. The inflate overloads
 * inflate that layout, and the bind overloads wrap a view tree that already exists. Both paths go
 * through ViewDataBinding, which returns the concrete binding for the layout id. That binding's
 * constructor passes each located view to the protected constructor here.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivityExamTestQuestionsCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final ImageView ivActivityExamTestQuestionsCompletedBack;

  @NonNull
  public final ImageView ivActivityExamTestQuestionsCompletedToMain;

  @NonNull
  public final RatingBar rbActivityExamTestQuestionsCompleted;

  @NonNull
  public final TextView tvActivityExamTestQuestionsCompletedStudentName;

  @NonNull
  public final TextView tvActivityExamTestQuestionsCompletedText;

  /**
   * Each argument is stored as is into the final field of the same name. Callers must pass views
   * in this parameter order, which differs from the slot order in the implementing class.
   */
  protected ActivityExamTestQuestionsCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cdTxtTitle, ImageView ivActivityExamTestQuestionsCompletedBack,
      ImageView ivActivityExamTestQuestionsCompletedToMain, RatingBar rbActivityExamTestQuestionsCompleted,
      TextView tvActivityExamTestQuestionsCompletedStudentName,
      TextView tvActivityExamTestQuestionsCompletedText) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementing
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cdTxtTitle = cdTxtTitle;
    this.ivActivityExamTestQuestionsCompletedBack = ivActivityExamTestQuestionsCompletedBack;
    this.ivActivityExamTestQuestionsCompletedToMain = ivActivityExamTestQuestionsCompletedToMain;
    this.rbActivityExamTestQuestionsCompleted = rbActivityExamTestQuestionsCompleted;
    this.tvActivityExamTestQuestionsCompletedStudentName = tvActivityExamTestQuestionsCompletedStudentName;
    this.tvActivityExamTestQuestionsCompletedText = tvActivityExamTestQuestionsCompletedText;
  }

  @NonNull
  public static ActivityExamTestQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamTestQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // returned without being added to it.
    return ViewDataBinding.<ActivityExamTestQuestionsCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_test_questions_completed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamTestQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamTestQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ActivityExamTestQuestionsCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_test_questions_completed, null, false, component);
  }

  public static ActivityExamTestQuestionsCompletedBinding bind(@NonNull View view) {
    // Nothing is inflated here; the view must be the root of a tree already inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamTestQuestionsCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast relies on it being this
    // type.
    return (ActivityExamTestQuestionsCompletedBinding)bind(component, view, R.layout.activity_exam_test_questions_completed);
  }
}
