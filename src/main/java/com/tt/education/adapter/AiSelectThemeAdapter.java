/*
 * Lists AI practice topics and styles each row by how many of its questions have been answered.
 * onBindViewHolder writes the topic name and a count text, then chooses one of three looks from
 * the answered and total counts. Each look sets the label, the label background, the progress bar
 * visibility, the row background and the count colour. A tap hands the row's AiThemeListBean to
 * the MessageInfoClick given to the constructor.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.AiThemeListBean;

import java.util.List;

public class AiSelectThemeAdapter extends RecyclerView.Adapter<com.tt.education.adapter.AiSelectThemeAdapter.ViewHolder> {
    private BaseActivity context;
    private List<AiThemeListBean> list;
    private AiSelectThemeAdapter.MessageInfoClick click;

    public AiSelectThemeAdapter(BaseActivity context, List<AiThemeListBean> list, AiSelectThemeAdapter.MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @Override
    public com.tt.education.adapter.AiSelectThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.tt.education.adapter.AiSelectThemeAdapter.ViewHolder holder = null;
        try {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aiselecttheme, parent, false);
            holder = new com.tt.education.adapter.AiSelectThemeAdapter.ViewHolder(inflate, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(com.tt.education.adapter.AiSelectThemeAdapter.ViewHolder holder, int position) {
        // Each of the three branches below sets the same five attributes. This matters because a
        // recycled holder would otherwise keep the colours or progress bar of the item it showed
        // before.
        AiThemeListBean aiThemeListBean = list.get(position);
        holder.tvName.setText(aiThemeListBean.getTopicName());
        // The count text puts the total first and the answered count second, e.g. total 10 and
        // answered 4 give "10/4".
        holder.tvSchedule.setText(aiThemeListBean.getTotalQuestionCount() + "/" + aiThemeListBean.getAnsweredQuestionCount());
        // Branch order decides the case. Answered 0 goes here even when the total is also 0, e.g.
        // 0/0 gets the orange "未练习" look.
        if (aiThemeListBean.getAnsweredQuestionCount() == 0) {
            holder.tvType.setBackgroundResource(R.drawable.quadrilateral_orange);
            holder.tvType.setText("未练习");
            holder.progressBar.setVisibility(View.GONE);
            holder.linBac.setBackgroundResource(R.drawable.gradient_orange);
            holder.tvSchedule.setTextColor(Color.parseColor("#F38057"));

        } else if (!aiThemeListBean.getTotalQuestionCount().equals(aiThemeListBean.getAnsweredQuestionCount()) && aiThemeListBean.getAnsweredQuestionCount() <= aiThemeListBean.getTotalQuestionCount()) {
            holder.tvType.setBackgroundResource(R.drawable.quadrilateral_green);
            holder.tvType.setText("练习中");
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.linBac.setBackgroundResource(R.drawable.gradient_green);
            holder.tvSchedule.setTextColor(Color.parseColor("#4ECEC4"));

        } else {
            holder.tvType.setBackgroundResource(R.drawable.quadrilateral_blue);
            holder.tvType.setText("已完成");
            holder.progressBar.setVisibility(View.GONE);
            holder.linBac.setBackgroundResource(R.drawable.gradient_blue);
            holder.tvSchedule.setTextColor(Color.parseColor("#2B87FE"));

        }
        // The listener is replaced on each bind so it passes the bean now bound, not one from an
        // earlier use of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(aiThemeListBean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSchedule)
        TextView tvSchedule;
        @BindView(R.id.btnGo)
        ImageView btnGo;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.linBac)
        LinearLayout linBac;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface MessageInfoClick {
        void onClick(AiThemeListBean aiThemeListBean);
    }

}
