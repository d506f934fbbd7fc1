/*
 * Lists weak knowledge points, one row per WrongBoruoBean in the shared list. Each row shows the
 * task name, the score with 分 appended and a rating computed by stars(). The practise button
 * passes the row's bean to the MessageInfoClick callback given by the caller.
 */
package com.tt.education.adapter;

import android.app.Activity;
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
import com.tt.education.javabean.WrongBoruoBean;

import java.util.List;

/**
 * Weak knowledge points: the task, its score and stars (half-star steps against the row's own
 * thresholds, 3.5 at most); the practise button hands the row on.
 */
public class WrongBoruoAdapter extends RecyclerView.Adapter<WrongBoruoAdapter.ViewHolder> {
    private BaseActivity context;
    private WrongBoruoAdapter.MessageInfoClick click;
    private List<WrongBoruoBean> list;

    public interface MessageInfoClick {
        void onClick(WrongBoruoBean bean);
    }

    public WrongBoruoAdapter(BaseActivity context, List<WrongBoruoBean> list, WrongBoruoAdapter.MessageInfoClick MessageInfoClick) {
        this.context = context;
        this.list = list;
        this.click = MessageInfoClick;
    }

    @NonNull
    @Override
    public WrongBoruoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrongboruo, parent, false);
        return new WrongBoruoAdapter.ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull WrongBoruoAdapter.ViewHolder holder, int position) {
        final WrongBoruoBean bean = list.get(position);
        holder.txtName.setText(bean.getScheduleName());
        holder.txtScore.setText(bean.getScore() + "分");
        // Progress counts half-star steps with a maximum of 10. stars() returns at most 7.
        holder.ratingBar.setMax(10);
        // Recomputed on every bind, so a recycled holder never keeps the previous row's rating.
        holder.ratingBar.setProgress(stars(bean));
        holder.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the bean captured at bind time, so the callback gets the row that was
                // shown.
                click.onClick(bean);
            }
        });
    }

    /** Half stars reached by the score: the highest threshold it meets, from halfThree down. */
    private int stars(WrongBoruoBean bean) {
        double score;
        try {
            // A score that does not parse as a number, including null, is caught and shows no
            // stars.
            score = Double.parseDouble(bean.getScore());
        } catch (Exception e) {
            return 0;
        }
        // The threshold at index i is worth i + 1 half-stars. For example, thresholds 10, 20, 30,
        // 40, 50, 60 and 70 with a score of 45 fail at 70, 60 and 50, then meet 40 at index 3,
        // which gives 4 half-stars, or 2 stars.
        int[] thresholds = {bean.getHalf(), bean.getOne(), bean.getHalfOne(), bean.getTwo(), bean.getHalfTwo(), bean.getThree(), bean.getHalfThree()};
        // Scanning from the top returns the highest index met. With unordered thresholds, the
        // highest index the score meets still wins, even over a larger threshold at a lower index.
        for (int i = thresholds.length - 1; i >= 0; i--) {
            if (score >= thresholds[i]) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_score)
        TextView txtScore;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.btn_go)
        TextView btnGo;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            // ButterKnife fills the four @BindView fields from this row's layout, so they must
            // match ids in item_wrongboruo.
            ButterKnife.bind(this, itemView);
        }
    }
}
