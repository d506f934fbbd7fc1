/*
 * Concrete binding for the activity_exercises_correct layout: it finds every view that carries an
 * id, hands them to the abstract parent, and then runs the library's dirty-flag cycle even though
 * the layout binds no variables or expressions. A static table maps each view id to a slot in an
 * array that ViewDataBinding.mapBindings fills while walking the view tree; the constructor then
 * casts each slot to its field's type. The dirty flags are guarded by the binding's own lock, and
 * invalidateAll, hasPendingBindings and executeBindings all read or reset them under it.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.education.R;

public class ActivityExercisesCorrectBindingImpl extends ActivityExercisesCorrectBinding  {

    /**
     * No included layouts need bindings of their own, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view resource id and valued by slot index. Slots start at 1 because slot 0 holds
     * the root; for example R.id.btnAnswer maps to 27, so bindings[27] becomes the btnAnswer
     * field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.txtNumMax, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.imgClear, 4);
        sViewsWithIds.put(R.id.tvTitle2, 5);
        sViewsWithIds.put(R.id.task07lable, 6);
        sViewsWithIds.put(R.id.linBofangqi, 7);
        sViewsWithIds.put(R.id.btnStartAudio, 8);
        sViewsWithIds.put(R.id.seekbarAudio, 9);
        sViewsWithIds.put(R.id.tvTimeStart, 10);
        sViewsWithIds.put(R.id.tvTimeEnd, 11);
        sViewsWithIds.put(R.id.tvTimeDouble, 12);
        sViewsWithIds.put(R.id.linTask07, 13);
        sViewsWithIds.put(R.id.task07lable1, 14);
        sViewsWithIds.put(R.id.btnStartAudioTask07, 15);
        sViewsWithIds.put(R.id.seekbarAudio_Task07, 16);
        sViewsWithIds.put(R.id.tvTimeStart_Task07, 17);
        sViewsWithIds.put(R.id.tvTimeEnd_Task07, 18);
        sViewsWithIds.put(R.id.tvTimeDouble_Task07, 19);
        sViewsWithIds.put(R.id.recycleView, 20);
        sViewsWithIds.put(R.id.exemain, 21);
        sViewsWithIds.put(R.id.iv_activity_exercises_correct_amend_success_pic, 22);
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
    /**
     * Root RelativeLayout taken from slot 0 of the mapped array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExercisesCorrectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots: slot 0 for the root plus ids numbered 1 to 37 in sViewsWithIds, so the count
        // must cover the highest index, 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityExercisesCorrectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class the layout declares for that slot, or construction
        // fails with ClassCastException. localFieldCount is 0 because nothing in the layout is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (com.tt.education.view.GestureView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root view's tag to null now that its views have been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can later return it
        // for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is used since the layout has no variables; setting it makes
        // hasPendingBindings report true until executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now, so several invalidations
        // in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
