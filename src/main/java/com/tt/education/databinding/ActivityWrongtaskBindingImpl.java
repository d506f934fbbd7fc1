/*
 * Provides the concrete binding for activity_wrongtask. It scans the inflated tree once into a
 * thirty-two-slot array, casts each slot to its widget type and hands the results to
 * ActivityWrongtaskBinding in that class's parameter order. The layout declares no variables and
 * no observed fields, so after construction the class only tracks a pending-rebind flag. That flag
 * is mDirtyFlags, read and written under a lock on this: invalidateAll sets it to 1 and requests a
 * rebind, hasPendingBindings reports whether it is nonzero, and executeBindings puts it back to 0
 * without writing to any view.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public class ActivityWrongtaskBindingImpl extends ActivityWrongtaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of ids in the layout, from cd_img_fanhui at 1 to
        // linNoCuotiExam at 31, with slot 0 kept for the root. The slot count passed to
        // mapBindings and the casts in the constructor must agree with this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_img_fanhui, 1);
        sViewsWithIds.put(R.id.cd_txt_title, 2);
        sViewsWithIds.put(R.id.btn1, 3);
        sViewsWithIds.put(R.id.tvBtn1, 4);
        sViewsWithIds.put(R.id.btn2, 5);
        sViewsWithIds.put(R.id.tvBtn2, 6);
        sViewsWithIds.put(R.id.btntime1, 7);
        sViewsWithIds.put(R.id.tvTime1, 8);
        sViewsWithIds.put(R.id.btntime2, 9);
        sViewsWithIds.put(R.id.tvTime2, 10);
        sViewsWithIds.put(R.id.btnQuery, 11);
        sViewsWithIds.put(R.id.scroll, 12);
        sViewsWithIds.put(R.id.tvCuoti, 13);
        sViewsWithIds.put(R.id.tvDingzheng, 14);
        sViewsWithIds.put(R.id.pie_chart_all, 15);
        sViewsWithIds.put(R.id.linNoCharts, 16);
        sViewsWithIds.put(R.id.linPoints, 17);
        sViewsWithIds.put(R.id.pie_chart_all_Exam, 18);
        sViewsWithIds.put(R.id.linNoCharsExam, 19);
        sViewsWithIds.put(R.id.linknowledge, 20);
        sViewsWithIds.put(R.id.recyclerviewExam, 21);
        sViewsWithIds.put(R.id.linNoExam, 22);
        sViewsWithIds.put(R.id.linweak, 23);
        sViewsWithIds.put(R.id.recyclerviewBoruo, 24);
        sViewsWithIds.put(R.id.linNoBoruo, 25);
        sViewsWithIds.put(R.id.lintask, 26);
        sViewsWithIds.put(R.id.recyclerviewCuoti, 27);
        sViewsWithIds.put(R.id.linNoCuoti, 28);
        sViewsWithIds.put(R.id.lintaskExam, 29);
        sViewsWithIds.put(R.id.recyclerviewCuotiExam, 30);
        sViewsWithIds.put(R.id.linNoCuotiExam, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWrongtaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-two slots hold the root at 0 plus the thirty-one ids above; for example, the view
        // with R.id.pie_chart_all_Exam is stored at bindings[18].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityWrongtaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in parameter order, not slot order: btn1 takes bindings[3], linNoBoruo takes
        // bindings[25] and pieChartAllExam takes bindings[18]. A view whose type differs from its
        // cast would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (com.github.mikephil.charting.charts.PieChart) bindings[15]
            , (com.github.mikephil.charting.charts.PieChart) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root so a later bind
        // on that view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the mDirtyFlags initializer has set every bit; invalidateAll lowers it to 1 and
        // schedules the first rebind.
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
            // Any set bit counts as pending work, and only executeBindings returns the value to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps nothing, as the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so the switch has no cases and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared here; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
