/*
 * Shows exam-mode wrong answers, one row per WrongTaskExamBean in the caller's list, with the
 * knowledge point name and the wrong-answer count. Only the count view reacts to taps, and it
 * passes that row's bean to the MessageInfoClick callback.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.WrongTaskExamBean;

import java.util.List;

/**
 * Exam-mode wrong answers grouped by knowledge point, with their count; tapping the count opens
 * that group's questions.
 */
public class WrongExamAdapter extends RecyclerView.Adapter<WrongExamAdapter.ViewHolder> {
    private BaseActivity context;
    private WrongExamAdapter.MessageInfoClick click;
    private List<WrongTaskExamBean> list;

    public interface MessageInfoClick {
        void onClick(WrongTaskExamBean bean);
    }

    public WrongExamAdapter(BaseActivity context, List<WrongTaskExamBean> list, WrongExamAdapter.MessageInfoClick MessageInfoClick) {
        this.context = context;
        this.list = list;
        this.click = MessageInfoClick;
    }

    @NonNull
    @Override
    public WrongExamAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrongtask, parent, false);
        return new WrongExamAdapter.ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull WrongExamAdapter.ViewHolder holder, int position) {
        // Final, so the click listener below can capture this row's bean.
        final WrongTaskExamBean wrongTaskExamBean = list.get(position);
        holder.tvName.setText(wrongTaskExamBean.getKnowledgeName());
        // The count comes straight from getFalseNum with nothing appended, unlike the score text
        // in WrongBoruoAdapter.
        holder.tvNum.setText(wrongTaskExamBean.getFalseNum());
        // The listener goes on the count view, not itemView, so tapping the name does nothing.
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is forwarded to the caller's callback, which decides what opens for
                // the group.
                click.onClick(wrongTaskExamBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNum)
        TextView tvNum;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            // The ids in item_wrongtask must match the @BindView fields for the binding to
            // succeed.
            ButterKnife.bind(this, itemView);
        }
    }
}
