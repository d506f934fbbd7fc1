/*
 * Shows a list of CloudHisoryBean records in a RecyclerView, one row per entry with class name,
 * teacher name and class time. Rows are inflated from item_cloudhistory and their views are bound
 * through ButterKnife in ViewHolder. onBindViewHolder fills a row from the list entry at the same
 * position and forwards a tap on the row to the MessageInfoClick callback given to the
 * constructor. The list is kept by reference, so later changes to it appear only after the caller
 * notifies the adapter.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.CloudHisoryBean;
import com.tt.education.utils.Tools;

import java.util.List;

public class CloudHistoryAdapter extends RecyclerView.Adapter<CloudHistoryAdapter.ViewHolder> {
    private BaseActivity context;
   private List<CloudHisoryBean> list;
    private MessageInfoClick click;
    public CloudHistoryAdapter(BaseActivity context, List<CloudHisoryBean> list,  MessageInfoClick click) {
        this.context = context;
       this.list=list;
        this.click=click;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloudhistory, parent, false);
           return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CloudHisoryBean cloudHisoryBean=list.get(position);
        holder.txt_title.setText(cloudHisoryBean.getClassName());
        holder.txt_teacher.setText(cloudHisoryBean.getTeacherName());
        holder.txt_time_msg.setText(cloudHisoryBean.getClassTime());
        // A new listener is set on every bind, so a recycled row view drops the listener of its
        // previous item and reports the bean it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When Tools.isFastDoubleClick returns true the tap is dropped and the callback is
                // not called.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                click.onClick(cloudHisoryBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_teacher)
        TextView txt_teacher;
        @BindView(R.id.txt_time_msg)
        TextView txt_time_msg;
        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Implemented by the caller and given the bean of the tapped row.
     */
    public interface MessageInfoClick{
        void onClick(CloudHisoryBean cloudHisoryBean);
    }
}
