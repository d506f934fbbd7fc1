/*
 * Fills InclodMenuBottomBinding's thirteen view fields from the inflated inclod_menu_bottom tree.
 * mapBindings walks the root with the static id-to-slot table and fills a fourteen-slot array
 * whose slot 0 is the root LinearLayout. The private constructor reorders those slots into the
 * superclass's argument order. No data is bound, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and read a one-bit dirty flag.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public class InclodMenuBottomBindingImpl extends InclodMenuBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order, not constructor order. For example, cd_btn4 is slot 11 but is
        // passed as the fourth argument, and txt_menu_num is slot 10 but is passed last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_btn1, 1);
        sViewsWithIds.put(R.id.img_cd1, 2);
        sViewsWithIds.put(R.id.cd_txt1, 3);
        sViewsWithIds.put(R.id.cd_btn2, 4);
        sViewsWithIds.put(R.id.img_cd2, 5);
        sViewsWithIds.put(R.id.cd_txt2, 6);
        sViewsWithIds.put(R.id.cd_btn3, 7);
        sViewsWithIds.put(R.id.img_cd3, 8);
        sViewsWithIds.put(R.id.cd_txt3, 9);
        sViewsWithIds.put(R.id.txt_menu_num, 10);
        sViewsWithIds.put(R.id.cd_btn4, 11);
        sViewsWithIds.put(R.id.img_cd4, 12);
        sViewsWithIds.put(R.id.cd_txt4, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public InclodMenuBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: thirteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private InclodMenuBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so the flag is 1 once construction ends.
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
