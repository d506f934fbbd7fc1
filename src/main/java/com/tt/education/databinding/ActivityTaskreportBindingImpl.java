/*
 * Fills ActivityTaskreportBinding's 29 view fields from a 30-slot array that the library builds by
 * walking the root view. Slot 0 is the root LinearLayout, slot 1 is linNodata (located by tag),
 * and slots 2 to 29 come from the id table. No variables or expressions are bound, so rebinding
 * only sets, tests and clears mDirtyFlags under the instance lock.
 */
package com.tt.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public class ActivityTaskreportBindingImpl extends ActivityTaskreportBinding {

    /**
     * Null because there are no included layouts, so no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a unique slot from 2 to 29, below the array size of 30. Slot 1 is absent
        // because linNodata is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_img_fanhui, 2);
        sViewsWithIds.put(R.id.cd_txt_title, 3);
        sViewsWithIds.put(R.id.txt_notstart, 4);
        sViewsWithIds.put(R.id.txt_history, 5);
        sViewsWithIds.put(R.id.linAi, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.linTask, 8);
        sViewsWithIds.put(R.id.btnBook, 9);
        sViewsWithIds.put(R.id.tvBook, 10);
        sViewsWithIds.put(R.id.btnTime, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.tvTaskNum, 13);
        sViewsWithIds.put(R.id.ratingScort, 14);
        sViewsWithIds.put(R.id.tvTimeMax, 15);
        sViewsWithIds.put(R.id.tvTaskTime, 16);
        sViewsWithIds.put(R.id.line_chart_total_answers_number, 17);
        sViewsWithIds.put(R.id.tvAverage, 18);
        sViewsWithIds.put(R.id.line_chart_average, 19);
        sViewsWithIds.put(R.id.voicetext, 20);
        sViewsWithIds.put(R.id.rl_line_chart, 21);
        sViewsWithIds.put(R.id.tvWordTime, 22);
        sViewsWithIds.put(R.id.radar_chart_word_analysis, 23);
        sViewsWithIds.put(R.id.wordList, 24);
        sViewsWithIds.put(R.id.rl_line_chart_juzi, 25);
        sViewsWithIds.put(R.id.tvSenten, 26);
        sViewsWithIds.put(R.id.radar_chart_sentence_analysis, 27);
        sViewsWithIds.put(R.id.sentencelist, 28);
        sViewsWithIds.put(R.id.sentenListView, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskreportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one more than the highest slot, 29, so adding a mapped view means adding an entry
        // above and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityTaskreportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's alphabetical order, not slot order: btnBook is
        // slot 9 and btnTime is slot 11 because their ids map there. A cast fails with
        // ClassCastException if the layout changes a view's type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.github.mikephil.charting.charts.LineChart) bindings[19]
            , (com.github.mikephil.charting.charts.LineChart) bindings[17]
            , (com.github.mikephil.charting.charts.RadarChart) bindings[27]
            , (com.github.mikephil.charting.charts.RadarChart) bindings[23]
            , (android.widget.RatingBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (com.tt.education.widge.HorizontalListView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (com.tt.education.widge.HorizontalListView) bindings[24]
            );
        // Clears the tag that led mapBindings to linNodata, now that the view is held in its
        // field.
        this.linNodata.setTag(null);
        // The root here is a LinearLayout, unlike the RelativeLayout roots of the study report and
        // task list screens. setRootTag then stores this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with bit 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings runs after construction or after an invalidateAll.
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
     * This layout has no variables, so any id is accepted, nothing is stored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions, clearing the flags is the whole pass.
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
