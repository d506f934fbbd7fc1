/*
 * Backs a RecyclerView with a fixed number of rows that each show the item_studyreport layout as
 * inflated, since binding sets no data; the constructor keeps only the activity, which it hands to
 * each ViewHolder.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.MessageInfoBean;

import java.util.List;

public class StudyReportAdapter extends RecyclerView.Adapter<StudyReportAdapter.ViewHolder> {

    private BaseActivity context;

    public StudyReportAdapter(BaseActivity context, List<MessageInfoBean> list) {
        this.context = context;
    }

    /**
     * Inflates a row without attaching it to the parent; if inflation throws, the trace is printed
     * and null is returned.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_studyreport, viewGroup, false);
            return new ViewHolder(v, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


    }

    /**
     * The row count is fixed at six and does not depend on the list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return 6;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
