/*
 * Locates the views of the activity_historytasknew layout and hands them to its binding base. A
 * static table assigns six view ids to slots 2 through 7, and mapBindings fills an eight-entry
 * array. The constructor then passes the entries up in the base's parameter order. A dirty-flag
 * word marks pending rebinds, but no variables are bound, so executeBindings only resets it.
 */
package com.tt.education.databinding;

import android.view.View;

import com.tt.education.R;

public class ActivityHistorytasknewBindingImpl extends ActivityHistorytasknewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 are absent here: slot 0 is the root container, and slot 1 is filled from a
     * view found by its layout tag rather than by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_img_fanhui, 2);
        sViewsWithIds.put(R.id.cd_txt_title, 3);
        sViewsWithIds.put(R.id.btnPast, 4);
        sViewsWithIds.put(R.id.btn_lin_time, 5);
        sViewsWithIds.put(R.id.btn_time, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHistorytasknewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHistorytasknewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id table, not the parameter list. For example, btnLinTime, the
        // first view parameter, comes from slot 5 because R.id.btn_lin_time maps to 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // linNodata came from slot 1 through its tag, so that tag is cleared once the view is
        // captured.
        this.linNodata.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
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
