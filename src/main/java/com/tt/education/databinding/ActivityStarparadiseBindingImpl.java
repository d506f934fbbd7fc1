/*
 * Concrete binding for activity_starparadise, which includes the inclod_menu_bottom layout as a
 * child binding. mapBindings fills a three-slot array with the root, the XBanner and the included
 * binding, and the constructor links that child with setContainedBinding. Each lifecycle call is
 * mirrored onto the child: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all reach mboundView2 as well, so the child is refreshed whenever the parent is.
 * This layout itself binds no variables, so mDirtyFlags only marks a pending rebind.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public class ActivityStarparadiseBindingImpl extends ActivityStarparadiseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts size 3 matches the binding array length used by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the view at index 0 (the root). It is found by the tag
        // "inclod_menu_bottom", is inflated from R.layout.inclod_menu_bottom, and its binding is
        // stored at index 2.
        sIncludes.setIncludes(0, 
            new String[] {"inclod_menu_bottom"},
            new int[] {2},
            new int[] {R.layout.inclod_menu_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xbanner, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The child binding for the included bottom menu, owned by this binding and refreshed through
     * it.
     */
    @NonNull
    private final com.tt.education.databinding.InclodMenuBottomBinding mboundView2;

    public ActivityStarparadiseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root LinearLayout, 1 is the XBanner from sViewsWithIds, and 2 is the
        // included binding from sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStarparadiseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.stx.xhb.xbanner.XBanner) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 holds a binding object rather than a View, because the include was declared in
        // sIncludes.
        this.mboundView2 = (com.tt.education.databinding.InclodMenuBottomBinding) bindings[2];
        // Links the child as contained by this binding, so its rebinds are driven through this
        // parent.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Invalidates both this binding and, through the override, the included child before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated after the parent's flag is set, so both are dirty when the
        // single requested rebind runs.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if its own flag is set or the included child still has
        // work. A clean parent with a dirty child therefore returns true.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared here, so any id returns true and the value is ignored;
            // nothing is passed on to the child.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes the same lifecycle as its parent.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the local field count given to the base class is 0.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so after clearing its flag the only work is
        // to run the included child's pending bindings.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
