/*
 * Concrete binding for the exercises layout. A mapping table ties each of 37 view ids to an array
 * slot, mapBindings fills a 38-slot array from the inflated tree, and the constructor casts each
 * slot to the matching base field type. No variables or observable fields are bound. The only
 * state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears, each under the object's lock.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public class ActivityExercisesBindingImpl extends ActivityExercisesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 37 follow the order ids are listed here, not field order, and slot 0 is kept
        // for the root. Adding a view needs a new slot, a larger count in mapBindings and a
        // matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.txtTaskNum, 2);
        sViewsWithIds.put(R.id.txtNumMax, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.imgClear, 5);
        sViewsWithIds.put(R.id.tvTitle2, 6);
        sViewsWithIds.put(R.id.task07lable, 7);
        sViewsWithIds.put(R.id.linBofangqi, 8);
        sViewsWithIds.put(R.id.btnStartAudio, 9);
        sViewsWithIds.put(R.id.seekbarAudio, 10);
        sViewsWithIds.put(R.id.tvTimeStart, 11);
        sViewsWithIds.put(R.id.tvTimeEnd, 12);
        sViewsWithIds.put(R.id.tvTimeDouble, 13);
        sViewsWithIds.put(R.id.linTask07, 14);
        sViewsWithIds.put(R.id.task07lable1, 15);
        sViewsWithIds.put(R.id.btnStartAudioTask07, 16);
        sViewsWithIds.put(R.id.seekbarAudio_Task07, 17);
        sViewsWithIds.put(R.id.tvTimeStart_Task07, 18);
        sViewsWithIds.put(R.id.tvTimeEnd_Task07, 19);
        sViewsWithIds.put(R.id.tvTimeDouble_Task07, 20);
        sViewsWithIds.put(R.id.recycleView, 21);
        sViewsWithIds.put(R.id.exemain, 22);
        sViewsWithIds.put(R.id.btnUpper, 23);
        sViewsWithIds.put(R.id.btnRecording, 24);
        sViewsWithIds.put(R.id.linearLayoutTaskNext, 25);
        sViewsWithIds.put(R.id.btnStartMyAudio, 26);
        sViewsWithIds.put(R.id.btnAnswer, 27);
        sViewsWithIds.put(R.id.btnNext, 28);
        sViewsWithIds.put(R.id.btnTask18Next, 29);
        sViewsWithIds.put(R.id.gestureBoard, 30);
        sViewsWithIds.put(R.id.gestureText, 31);
        sViewsWithIds.put(R.id.clearGestureView, 32);
        sViewsWithIds.put(R.id.gestureView, 33);
        sViewsWithIds.put(R.id.guli_iv, 34);
        sViewsWithIds.put(R.id.linRoleLoad, 35);
        sViewsWithIds.put(R.id.imgRoleProgressBarBac, 36);
        sViewsWithIds.put(R.id.imgRoleProgressBar, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExercisesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the 37 mapped ids plus the root slot; the highest index used, 37, needs an array
        // of at least that length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityExercisesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: the first view argument is
        // bindings[27] (R.id.btnAnswer) and the second is bindings[1] (R.id.btn_back). A slot
        // holding a view of another class fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (com.tt.education.view.GestureView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, cast to RelativeLayout; it is kept here and not exposed through the
        // base fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's plain tag now that mapping is done; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flag goes from all ones to 1 and a first rebind
        // is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings for later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted and ignored, since this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // There are no registered observable fields, so no case matches and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only marks the binding clean; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
