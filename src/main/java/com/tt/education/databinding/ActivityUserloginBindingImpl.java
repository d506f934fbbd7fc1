/*
 * Acts as the concrete binding for activity_userlogin. At construction it collects the root
 * LinearLayout and thirteen id-bearing views into a fourteen-slot array, hands them to
 * ActivityUserloginBinding, and then only tracks a pending-rebind flag. No variables or observed
 * fields are declared, so the rebind cycle (invalidateAll, then executeBindings) changes
 * mDirtyFlags alone, always under a lock on this.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public class ActivityUserloginBindingImpl extends ActivityUserloginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the layout's order of ids and start at 1 because slot 0 is the root;
        // editPhone is first at 1 and txtVesion is last at 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editPhone, 1);
        sViewsWithIds.put(R.id.btnClearPhone, 2);
        sViewsWithIds.put(R.id.editPwd, 3);
        sViewsWithIds.put(R.id.btnClearPwd, 4);
        sViewsWithIds.put(R.id.imgLook, 5);
        sViewsWithIds.put(R.id.btnForget, 6);
        sViewsWithIds.put(R.id.checkbox, 7);
        sViewsWithIds.put(R.id.btnRes, 8);
        sViewsWithIds.put(R.id.btnWx, 9);
        sViewsWithIds.put(R.id.checkboxDl, 10);
        sViewsWithIds.put(R.id.btnFuwu, 11);
        sViewsWithIds.put(R.id.btnYinsi, 12);
        sViewsWithIds.put(R.id.txtVesion, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserloginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is slot 0 for the root plus slots 1 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUserloginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's name-ordered parameters. bindings[2]
        // (btnClearPhone) comes first and bindings[13] (txtVesion) last, while bindings[1] feeds
        // editPhone in tenth position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag; setRootTag then attaches this binding to the root for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags is already all ones from its initializer, which ran right after super().
        // invalidateAll narrows it to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
