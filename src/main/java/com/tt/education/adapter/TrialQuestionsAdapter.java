/*
 * Lists trial exams, one row per TrialQuestionsBean, with exam name, class name, test date and
 * exam date. Tapping a row's button opens TriaExamActivity for that exam, passing its URL and name
 * as intent extras. The BaseActivity given to the constructor is the context that starts that
 * activity.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.TriaExamActivity;
import com.tt.education.javabean.TrialQuestionsBean;

import java.util.List;

public class TrialQuestionsAdapter extends RecyclerView.Adapter<TrialQuestionsAdapter.ViewHolder> {
    private BaseActivity context;
    private List<TrialQuestionsBean> list;

    public TrialQuestionsAdapter(BaseActivity context, List<TrialQuestionsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Failures while inflating are printed and rethrown unchecked.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trialquestions, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured by the click listener below. That listener is replaced on each bind, so a
        // reused holder opens the exam it currently shows.
        final TrialQuestionsBean trialQuestionsBean = list.get(position);
        holder.tv_name.setText(trialQuestionsBean.getExamName());
        holder.tvClaName.setText(trialQuestionsBean.getClaName());
        holder.tvTestTime.setText(trialQuestionsBean.getTestDate());
        holder.tvExamTime.setText(trialQuestionsBean.getExamDate());
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TriaExamActivity.class);
                // The values travel under the keys "examUrl" and "examName", so renaming a key
                // here changes what the receiving activity finds under it.
                intent.putExtra("examUrl", trialQuestionsBean.getExamUrl());
                intent.putExtra("examName", trialQuestionsBean.getExamName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tvClaName)
        TextView tvClaName;
        @BindView(R.id.tvTestTime)
        TextView tvTestTime;
        @BindView(R.id.tvExamTime)
        TextView tvExamTime;
        @BindView(R.id.btn_res)
        ImageView btn_res;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            // Fills the five @BindView fields via the generated binding. The activity argument is
            // not kept.
            ButterKnife.bind(this, itemView);

        }
    }
}
