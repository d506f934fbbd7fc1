/*
 * Lists task reports, one row per TaskReportBean, showing camp name, learning minutes, completion
 * date and a ten-step rating bar derived from the total score. The adapter only reads the list it
 * is given, and rows have no click handling.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.TaskReportBean;

import java.util.List;

public class TaskReportAdapter extends RecyclerView.Adapter<TaskReportAdapter.ViewHolder> {
    private BaseActivity context;
    private List<TaskReportBean> list;
    private SparseArray countDownCounters;

    public TaskReportAdapter(BaseActivity context, List<TaskReportBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflation errors are printed and then rethrown, so a bad layout stops the list
            // rather than yielding a holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taskreport, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskReportBean bean = list.get(position);
        holder.txt_name.setText(bean.getCampName());
        holder.tvNumTime.setText(bean.getLearnMinutes());
        holder.tvTime.setText(bean.getCompleteDate());
        holder.ratingBar.setMax(10);
        // The score maps to progress in bands of ten above 60: 60 or less gives 2, 61–70 gives 4,
        // and so on up to 91–100, which gives 10. For example, 75 gives 6. A score above 100 sets
        // nothing, leaving the bar as the holder last had it, and a non-numeric score throws
        // NumberFormatException.
        int countScore = Integer.parseInt(bean.getCountScore());
        if (countScore <= 60) {
            holder.ratingBar.setProgress(2);
        } else if (countScore>60&&countScore<=70) {
            holder.ratingBar.setProgress(4);
        } else if (countScore>70&&countScore<=80) {
            holder.ratingBar.setProgress(6);
        } else if (countScore>80&&countScore<=90) {
            holder.ratingBar.setProgress(8);
        } else if (countScore>90&&countScore<=100) {
            holder.ratingBar.setProgress(10);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.tvNumTime)
        TextView tvNumTime;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            // Fills the four @BindView fields through the generated binding class. The activity
            // argument is not kept.
            ButterKnife.bind(this, itemView);

        }
    }
}
