/*
 * Shows HistoryTaskBean rows in a RecyclerView, each with a name, three icons and three rating
 * bars for the prepare, homework and review parts. onBindViewHolder reads the bean at the
 * position, fills each bar from its score and picks an icon variant by whether that part's id
 * string is empty. Tapping an icon whose part has ids passes the ids and a part number (1, 2 or 3)
 * to the MessageInfoClick given to the constructor; an empty part only shows a toast. The list is
 * stored by reference, so getItemCount reflects whatever the caller has put in it.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.util.Log;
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
import com.tt.education.javabean.HistoryTaskBean;
import com.tt.education.utils.Tools;

import java.util.List;

public class HistoryTaskAdapter extends RecyclerView.Adapter<HistoryTaskAdapter.ViewHolder> {
    private List<HistoryTaskBean> list;
    private BaseActivity context;
    private MessageInfoClick clickAdapter;

    public HistoryTaskAdapter(BaseActivity context, List<HistoryTaskBean> list, MessageInfoClick clickAdapter) {
        this.context = context;
        this.list = list;
        this.clickAdapter = clickAdapter;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Inflated with parent for layout params but not attached, because RecyclerView adds
            // the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historytask, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.i("历史数据", position + "");
        final HistoryTaskBean historyTaskBean = list.get(position);
        holder.txt_name.setText(historyTaskBean.getScheduleName());
        // Max is set before progress so each score is clamped to 0..100; a prepare score of "85"
        // fills 85 of 100.
        holder.ra_kanyikan.setMax(100);
        holder.ra_lianyilian.setMax(100);
        holder.ra_wanyiwan.setMax(100);
        // Each score must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException and the bind fails.
        holder.ra_kanyikan.setProgress(Integer.parseInt(historyTaskBean.getPrepareScore()));
        holder.ra_wanyiwan.setProgress(Integer.parseInt(historyTaskBean.getHomeworkScore()));
        holder.ra_lianyilian.setProgress(Integer.parseInt(historyTaskBean.getReviewScore()));
        // An empty id string means the part has no task: the icon variant ending in 1 is used and
        // the bar is forced to 0, overriding the score set above. Ids must be non-null because
        // equals is called on them.
        if (historyTaskBean.getPrepareIds().equals("")) {
            holder.btn_type1.setBackgroundResource(R.mipmap.history_kanyikan1);
            holder.ra_kanyikan.setProgress(0);
        } else {
            holder.btn_type1.setBackgroundResource(R.mipmap.history_kanyikan);
        }
        if (historyTaskBean.getHomeworkIds().equals("")) {
            holder.btn_type2.setBackgroundResource(R.mipmap.history_wanyiwan1);
            holder.ra_wanyiwan.setProgress(0);
        } else {
            holder.btn_type2.setBackgroundResource(R.mipmap.history_wanyiwan);
        }
        if (historyTaskBean.getReviewIds().equals("")) {
            holder.btn_type3.setBackgroundResource(R.mipmap.history_lianyilian1);
            holder.ra_lianyilian.setProgress(0);
        } else {
            holder.btn_type3.setBackgroundResource(R.mipmap.history_lianyilian);
        }
        // A new listener is set on every bind, replacing the one from the holder's previous row,
        // so clicks on a recycled holder reach the bean it now shows.
        holder.btn_type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyTaskBean.getPrepareIds().equals("")) {
                    Tools.toast("没有任务");
                } else {
                    // The id string is passed on unchanged with 1 for prepare; the other two
                    // buttons send 2 for homework and 3 for review.
                    clickAdapter.onClick(historyTaskBean.getPrepareIds(), 1);
                }
            }
        });
        holder.btn_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyTaskBean.getHomeworkIds().equals("")) {
                    Tools.toast("没有任务");
                } else {
                    clickAdapter.onClick(historyTaskBean.getHomeworkIds(), 2);
                }
            }
        });
        holder.btn_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyTaskBean.getReviewIds().equals("")) {
                    Tools.toast("没有任务");
                } else {
                    clickAdapter.onClick(historyTaskBean.getReviewIds(), 3);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the tapped part's non-empty id string and its number: 1 prepare, 2 homework, 3
     * review.
     */
    public interface MessageInfoClick {
        void onClick(String historyTaskId, int num);
    }

    /**
     * Fields are package-visible so the binding class can assign them when ButterKnife.bind runs
     * in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_type1)
        ImageView btn_type1;
        @BindView(R.id.btn_type2)
        ImageView btn_type2;
        @BindView(R.id.btn_type3)
        ImageView btn_type3;
        @BindView(R.id.ra_kanyikan)
        RatingBar ra_kanyikan;
        @BindView(R.id.ra_wanyiwan)
        RatingBar ra_wanyiwan;
        @BindView(R.id.ra_lianyilian)
        RatingBar ra_lianyilian;

        ViewHolder(View view, Activity activity) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
