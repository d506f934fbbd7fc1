/*
 * Connects the study report screen's views to the view fields of ActivityStudyreportNewBinding,
 * and binds no variables or expressions. A static table gives each view id a slot from 1 to 49.
 * The public constructor has the data binding library walk the root view into a 50-slot array, and
 * the private constructor casts those slots into the base constructor in that constructor's
 * parameter order. Because nothing is bound, invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear mDirtyFlags, each under the instance lock.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public class ActivityStudyreportNewBindingImpl extends ActivityStudyreportNewBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // slots start at 1, and every slot must be unique and below 50, the array size given to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_txt_title, 1);
        sViewsWithIds.put(R.id.cd_img_fanhui, 2);
        sViewsWithIds.put(R.id.btn_month, 3);
        sViewsWithIds.put(R.id.btn_season, 4);
        sViewsWithIds.put(R.id.lin_qimengtitle, 5);
        sViewsWithIds.put(R.id.btn_chuqintongji, 6);
        sViewsWithIds.put(R.id.btn_xuexibaogao, 7);
        sViewsWithIds.put(R.id.lin_abilty, 8);
        sViewsWithIds.put(R.id.lin_nodata, 9);
        sViewsWithIds.put(R.id.recyclerview_ability, 10);
        sViewsWithIds.put(R.id.lin_chuqinbaogao, 11);
        sViewsWithIds.put(R.id.recyclerview_diligen, 12);
        sViewsWithIds.put(R.id.lin_nochuqin, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.lin_info, 15);
        sViewsWithIds.put(R.id.txt_shouldAttend, 16);
        sViewsWithIds.put(R.id.txt_actualAttend, 17);
        sViewsWithIds.put(R.id.txt_absent, 18);
        sViewsWithIds.put(R.id.txt_attendRate, 19);
        sViewsWithIds.put(R.id.txt_shouldWork, 20);
        sViewsWithIds.put(R.id.txt_actualWork, 21);
        sViewsWithIds.put(R.id.txt_notWork, 22);
        sViewsWithIds.put(R.id.txt_workRate, 23);
        sViewsWithIds.put(R.id.txt_bk_yingbu, 24);
        sViewsWithIds.put(R.id.txt_shouldMakeup, 25);
        sViewsWithIds.put(R.id.txt_bk_shibu, 26);
        sViewsWithIds.put(R.id.txt_actualMakeup, 27);
        sViewsWithIds.put(R.id.txt_notMakeup, 28);
        sViewsWithIds.put(R.id.txt_makeupRate, 29);
        sViewsWithIds.put(R.id.txt_df_yingfang, 30);
        sViewsWithIds.put(R.id.txt_shouldPhone, 31);
        sViewsWithIds.put(R.id.txt_df_dianfang, 32);
        sViewsWithIds.put(R.id.txt_actualPhone, 33);
        sViewsWithIds.put(R.id.txt_confirmPhone, 34);
        sViewsWithIds.put(R.id.txt_gkg_yingkai, 35);
        sViewsWithIds.put(R.id.txt_shouldOpenClass, 36);
        sViewsWithIds.put(R.id.txt_gkg_shikai, 37);
        sViewsWithIds.put(R.id.txt_actualOpenClass, 38);
        sViewsWithIds.put(R.id.txt_attendCount, 39);
        sViewsWithIds.put(R.id.txt_attendRate_gkk, 40);
        sViewsWithIds.put(R.id.txt_jzh_yingkai, 41);
        sViewsWithIds.put(R.id.txt_jzh_shouldMeeting, 42);
        sViewsWithIds.put(R.id.txt_jzh_shikai, 43);
        sViewsWithIds.put(R.id.txt_jzh_actualMeeting, 44);
        sViewsWithIds.put(R.id.txt_jzh_attendCount, 45);
        sViewsWithIds.put(R.id.txt_jzh_attendRate, 46);
        sViewsWithIds.put(R.id.linceshi, 47);
        sViewsWithIds.put(R.id.tvYingce, 48);
        sViewsWithIds.put(R.id.tvShice, 49);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudyreportNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and stores each view whose id appears in sViewsWithIds at that
        // slot. 50 is one more than the highest slot, 49, so a new id entry needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityStudyreportNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // slot 6 (btn_chuqintongji) and the second is slot 3 (btn_month). The leading 0 is the
        // number of observable local fields, which is why onFieldChange has nothing to handle.
        // Each cast throws ClassCastException if the layout changes that view's type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 is the root RelativeLayout. Its tag is cleared, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run right after super returns, so mDirtyFlags is already all ones
        // here. invalidateAll narrows it to the single bit 1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the only dirty bit under the lock, then calls requestRebind outside the lock so the
     * library can schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or any invalidateAll until executeBindings clears the flag.
     * The read happens under the same lock as the writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables: any id and value are accepted without being stored, and
     * true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so every change report returns false and triggers no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets mDirtyFlags to 0, which makes
     * hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
