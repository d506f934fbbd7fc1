/*
 * Packs an ExercisesActivity$24 instance and six values into a Runnable so that work can run
 * later. When run, it passes the six captured values, in constructor order, to that instance's
 * _lambda$getView$0$com_tt_education_activity_exercises_ExercisesActivity$24 method.
 */
package com.tt.education.activity.exercises;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final /* synthetic */ class ExercisesActivity$24$$ExternalSyntheticLambda3 implements Runnable {
    public final /* synthetic */ ExercisesActivity$24 f$0;
    public final /* synthetic */ LineEvenItemInfoBean f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ ImageView f$3;
    public final /* synthetic */ ImageView f$4;
    public final /* synthetic */ RelativeLayout f$5;
    public final /* synthetic */ LinearLayout f$6;

    public /* synthetic */ ExercisesActivity$24$$ExternalSyntheticLambda3(ExercisesActivity$24 exercisesActivity$24, LineEvenItemInfoBean lineEvenItemInfoBean, TextView textView, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, LinearLayout linearLayout) {
        this.f$0 = exercisesActivity$24;
        this.f$1 = lineEvenItemInfoBean;
        this.f$2 = textView;
        this.f$3 = imageView;
        this.f$4 = imageView2;
        this.f$5 = relativeLayout;
        this.f$6 = linearLayout;
    }

    public final void run() {
        // The fields are final and set only in the constructor, so every call to run passes the
        // same objects, and run does nothing else.
        this.f$0._lambda$getView$0$com_tt_education_activity_exercises_ExercisesActivity$24(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6);
    }
}
