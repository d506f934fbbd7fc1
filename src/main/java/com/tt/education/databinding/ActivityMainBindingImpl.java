/*
 * Builds the activity_main binding by locating 51 id-mapped views and one included layout in a
 * 53-entry array, then handing the views to the base constructor. The included inclod_menu_bottom
 * layout gets its own binding, kept in mboundView0. This class forwards invalidation,
 * pending-state checks, the lifecycle owner and binding execution to that binding, so the two stay
 * in step. It binds no variables itself: its dirty-flag word only records that a pass is due, and
 * executeBindings clears it and then runs the included binding.
 */
package com.tt.education.databinding;

import android.view.View;

import com.tt.education.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Describes the layouts pulled in with include: under the view in slot 0, the include named
     * inclod_menu_bottom goes to slot 1 and inflates R.layout.inclod_menu_bottom.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 53 to match the bindings array passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(0, 
            new String[] {"inclod_menu_bottom"},
            new int[] {1},
            new int[] {R.layout.inclod_menu_bottom});
        // Ids start at slot 2, because slot 0 is the root container and slot 1 is the included
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_ly, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.btn_cut_student, 4);
        sViewsWithIds.put(R.id.txt_stuname, 5);
        sViewsWithIds.put(R.id.img_cut, 6);
        sViewsWithIds.put(R.id.img_head, 7);
        sViewsWithIds.put(R.id.txt_ok_task, 8);
        sViewsWithIds.put(R.id.lin_complete_task, 9);
        sViewsWithIds.put(R.id.task_scrollview, 10);
        sViewsWithIds.put(R.id.recyclerview_task, 11);
        sViewsWithIds.put(R.id.recyclerview_jichu, 12);
        sViewsWithIds.put(R.id.recyclerview, 13);
        sViewsWithIds.put(R.id.menuHorscrollview, 14);
        sViewsWithIds.put(R.id.linMenu, 15);
        sViewsWithIds.put(R.id.btn_course, 16);
        sViewsWithIds.put(R.id.btn_timetable, 17);
        sViewsWithIds.put(R.id.btnZxing, 18);
        sViewsWithIds.put(R.id.btnTestAnswer, 19);
        sViewsWithIds.put(R.id.btn_coursebag, 20);
        sViewsWithIds.put(R.id.btn_cuotiben, 21);
        sViewsWithIds.put(R.id.btn_wrong, 22);
        sViewsWithIds.put(R.id.btn_study, 23);
        sViewsWithIds.put(R.id.btn_numai, 24);
        sViewsWithIds.put(R.id.btn_tinycourse, 25);
        sViewsWithIds.put(R.id.menu_proger, 26);
        sViewsWithIds.put(R.id.linHistoryBody, 27);
        sViewsWithIds.put(R.id.btn_typeImage, 28);
        sViewsWithIds.put(R.id.lin_type100, 29);
        sViewsWithIds.put(R.id.btn_lianyilian, 30);
        sViewsWithIds.put(R.id.btn_wanyiwan, 31);
        sViewsWithIds.put(R.id.btn_kanyikan, 32);
        sViewsWithIds.put(R.id.btn_historytask, 33);
        sViewsWithIds.put(R.id.lin_type011, 34);
        sViewsWithIds.put(R.id.btn_qingjing, 35);
        sViewsWithIds.put(R.id.btn_zhonghe, 36);
        sViewsWithIds.put(R.id.btn_lishi1, 37);
        sViewsWithIds.put(R.id.lin_hor, 38);
        sViewsWithIds.put(R.id.btn_qingjing_hor, 39);
        sViewsWithIds.put(R.id.btn_zhonghe_hor, 40);
        sViewsWithIds.put(R.id.btn_lishi, 41);
        sViewsWithIds.put(R.id.linNewBody, 42);
        sViewsWithIds.put(R.id.flow, 43);
        sViewsWithIds.put(R.id.ll_1, 44);
        sViewsWithIds.put(R.id.btnNewTaskList, 45);
        sViewsWithIds.put(R.id.btnNewAi, 46);
        sViewsWithIds.put(R.id.ll_2, 47);
        sViewsWithIds.put(R.id.btnNewHistory, 48);
        sViewsWithIds.put(R.id.btnNewBook, 49);
        sViewsWithIds.put(R.id.ll_3, 50);
        sViewsWithIds.put(R.id.btnTaskReport, 51);
        sViewsWithIds.put(R.id.item6, 52);
    }
    // views
    private final com.tt.education.databinding.InclodMenuBottomBinding mboundView0;
    /**
     * Root RelativeLayout from slot 0, held apart from the included binding in mboundView0.
     */
    private final android.widget.RelativeLayout mboundView01;

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 53 entries are the root, the include, and 51 id-mapped views in slots 2 to 52.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, so slots are read out of order. For
        // example, btnHistorytask, the fifth view argument, reads slot 33, which the table gives
        // to R.id.btn_historytask.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[43]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[50]
            , (com.tt.education.utils.ObservableScrollView) bindings[14]
            , (android.widget.SeekBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (com.tt.education.databinding.InclodMenuBottomBinding) bindings[1];
        // Registers the included binding as contained in this one, so its rebind requests run
        // through this binding's pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root container's tag once it is captured; setRootTag then stores this binding
        // on the root view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated as well, so its views also refresh on the next pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock first, so an invalidateAll during the included pass
        // sets it again and leaves work pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
