/*
 * Draws a fixed three rows from item_changes with no backing data, alternating white and eef5ff
 * backgrounds by position. Binding sets only the background. The number and type text views are
 * bound by ButterKnife but keep whatever the layout defines.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {
    private BaseActivity context;
    public ExercisesAdapter(BaseActivity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changes, parent, false);
           return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Even positions get white and odd positions get eef5ff, so rows 0 and 2 are white and row
        // 1 is tinted.
        if (position%2==0){
            holder.lin_bac.setBackgroundResource(R.color.white);
        }else {
            holder.lin_bac.setBackgroundResource(R.color.eef5ff);
        }
    }

    @Override
    public int getItemCount() {

        // The row count is always 3 and does not depend on any data.
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_num)
        TextView txt_num;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.lin_bac)
        LinearLayout lin_bac;
        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
