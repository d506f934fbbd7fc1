/*
 * Lists SceneListBean entries as rows from item_history_scene, each showing the schedule name and
 * the highest score on a rating bar. Tapping a row's image button hands its bean to the
 * MessageInfoClick callback given to the constructor. The list is kept by reference and read by
 * position on each bind.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.SceneListBean;

import java.util.List;

public class HistorySceneChangetAdapter extends RecyclerView.Adapter<HistorySceneChangetAdapter.ViewHolder> {
    private BaseActivity context;
   private List<SceneListBean> list;
    private MessageInfoClick click;
    public HistorySceneChangetAdapter(BaseActivity context, List<SceneListBean> list, MessageInfoClick click) {
        this.context = context;
       this.list=list;
        this.click=click;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_scene, parent, false);
           return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SceneListBean practiceListBean=list.get(position);
        // getSchedule must not return null, because its name is read directly.
        holder.txt_name.setText(practiceListBean.getSchedule().getName());
        // Only the image button reports taps here, not the whole row. A new listener is set on
        // each bind, so a recycled view reports its current bean.
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onClick(practiceListBean);
            }
        });
        // The max is set before the progress so that a score up to 100 is not clipped by an
        // earlier max. For example, a score of 80 fills 80 of 100 progress units.
        holder.ratingBar.setMax(100);
        // The highest score must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException on anything else, including an empty string or null.
        holder.ratingBar.setProgress(Integer.parseInt(practiceListBean.getHighestScore1()));
    }

    @Override
    public int getItemCount() {
        // One row per scene entry; an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Implemented by the caller and given the bean whose image button was tapped.
     */
    public interface MessageInfoClick{
        void onClick(SceneListBean practiceListBean);
    }
}
