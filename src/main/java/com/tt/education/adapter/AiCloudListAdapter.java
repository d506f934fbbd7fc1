/*
 * Shows a list of WeiKeBean entries as RecyclerView rows and passes the tapped entry to a
 * callback. onCreateViewHolder inflates item_aicloud and lets ViewHolder bind its views.
 * onBindViewHolder copies the bean's name, class name, share time and employee name into those
 * views. getItemCount reports the list size. The adapter reads the very list it was given, so the
 * caller must notify the adapter after changing that list.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.WeiKeBean;
import com.tt.education.utils.Tools;

import java.util.List;

public class AiCloudListAdapter extends RecyclerView.Adapter<AiCloudListAdapter.ViewHolder> {
    private BaseActivity context;
    private List<WeiKeBean> list;
    private AiCloudListAdapter.MessageInfoClick click;

    /**
     * context is handed to each new ViewHolder. click is called directly from the row listener, so
     * it must not be null by the time a row is tapped.
     */
    public AiCloudListAdapter(BaseActivity context, List<WeiKeBean> list, AiCloudListAdapter.MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation or binding throws, the exception is printed and null is returned to
        // RecyclerView.
        ViewHolder holder = null;
        try {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aicloud, parent, false);
            holder = new ViewHolder(inflate, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView keeps position below getItemCount, so list.get stays in range while the
        // list only changes together with a notify call. The listener is reset on each bind,
        // replacing the one left by the previous item when a row is recycled, so a tap reports the
        // bean now shown.
        WeiKeBean weiKeBean = list.get(position);
        holder.tvTitle.setText(weiKeBean.getName());
        holder.tvTime.setText("班级名称:"+weiKeBean.getClaName());
        holder.tvShardTime.setText("分享时间:"+weiKeBean.getShareCreateTime());
        holder.tvTitle.setText(weiKeBean.getName());
        holder.tvTecaher.setText(weiKeBean.getEmpName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(weiKeBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class, and stay null until then.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTecaher)
        TextView tvTecaher;
        @BindView(R.id.imgHead)
        ImageView imgHead;
        @BindView(R.id.tvShardTime)
        TextView tvShardTime;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Receives the WeiKeBean of the tapped row.
     */
    public interface MessageInfoClick {
        void onClick(WeiKeBean itemBean);
    }

}
