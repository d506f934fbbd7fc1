/*
 * Shows ChangesBean rows in alternating backgrounds and opens a preview screen for rows that have
 * something to show. onBindViewHolder picks the background from the row position and fills the
 * count and name text. A tap starts TaskAnnouncementPreviewActivity with the row's qIds and the
 * adapter-wide type. Rows whose count is "-" ignore taps.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.TaskAnnouncementPreviewActivity;
import com.tt.education.javabean.ChangesBean;

import java.util.List;

public class ChangesAdapter extends RecyclerView.Adapter<ChangesAdapter.ViewHolder> {
    private BaseActivity context;
    private List<ChangesBean> list;
    /**
     * The same type string goes into every preview intent, whichever row is tapped.
     */
    private String type;

    public ChangesAdapter(BaseActivity context, List<ChangesBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ChangesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangesAdapter.ViewHolder holder = null;
        try {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changes, parent, false);
            holder = new ChangesAdapter.ViewHolder(inflate, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(ChangesAdapter.ViewHolder holder, int position) {

        // Even positions get oval_qianlan and odd ones oval_white, e.g. rows 0, 1, 2 alternate
        // qianlan, white, qianlan. Both cases are set because recycled holders keep their old
        // background.
        if (position % 2 == 0) {
            holder.lin_bac.setBackgroundResource(R.drawable.oval_qianlan);
        } else {
            holder.lin_bac.setBackgroundResource(R.drawable.oval_white);
        }
        ChangesBean changesBean = list.get(position);
        holder.txt_num.setText(changesBean.getCt());
        holder.txt_type.setText(changesBean.getQn());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCt must not be null here, since equals is called on it. A "-" count means the
                // tap does nothing. Any other value, including an empty string, launches the
                // preview.
                if (!changesBean.getCt().equals("-")) {

                    Intent intent = new Intent(context, TaskAnnouncementPreviewActivity.class);
                    intent.putExtra("qIds", changesBean.getqIds());
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lin_bac)
        LinearLayout lin_bac;

        @BindView(R.id.txt_num)
        TextView txt_num;

        @BindView(R.id.txt_type)
        TextView txt_type;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
