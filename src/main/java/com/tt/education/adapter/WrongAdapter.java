/*
 * Lists wrong-question groups, one row per WrongTaskBean, showing the type name and the number
 * wrong. Only the count view is clickable. It hands that row's bean to the MessageInfoClick passed
 * in at construction, leaving the response to the caller.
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
import com.tt.education.javabean.WrongTaskBean;

import java.util.List;

public class WrongAdapter extends RecyclerView.Adapter<WrongAdapter.ViewHolder> {
    private BaseActivity context;
    private WrongAdapter.MessageInfoClick click;
    private List<WrongTaskBean> list;

    public interface MessageInfoClick {
        void onClick(WrongTaskBean bean);
    }

    public WrongAdapter(BaseActivity context, List<WrongTaskBean> list, WrongAdapter.MessageInfoClick MessageInfoClick) {
        this.context = context;
        this.list = list;
        // Must not be null, because the count view's listener calls it without a check.
        this.click = MessageInfoClick;
    }

    @NonNull
    @Override
    public WrongAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflation errors are printed and rethrown wrapped in RuntimeException.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrongtask, parent, false);
            return new WrongAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WrongAdapter.ViewHolder holder, int position) {
        final WrongTaskBean wrongTaskBean = list.get(position);
        holder.tvName.setText(wrongTaskBean.getTypeName());
        holder.tvNum.setText(wrongTaskBean.getFalseNum());
        // Set on every bind so that a reused holder reports the bean of the row it now shows, not
        // the one it showed first.
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onClick(wrongTaskBean);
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
            // Fills tvName and tvNum through the generated binding class. The activity argument is
            // unused.
            ButterKnife.bind(this, itemView);

        }
    }
}
