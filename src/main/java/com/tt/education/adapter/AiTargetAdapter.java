/*
 * Shows AI target groups, each as a title plus a variable-length list of text lines.
 * onBindViewHolder sets the group's type name and then rebuilds the linBody container, adding one
 * TextView per string from getContent. The adapter has no click handling. It only reads the list
 * passed to the constructor.
 */
package com.tt.education.adapter;

import android.app.Activity;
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
import com.tt.education.javabean.AiTargetBean;

import java.util.List;

public class AiTargetAdapter extends RecyclerView.Adapter<AiTargetAdapter.ViewHolder> {
    private BaseActivity context;
    private List<AiTargetBean> list;

    public AiTargetAdapter(BaseActivity context, List<AiTargetBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        try {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aitarget, parent, false);
            holder = new ViewHolder(inflate, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getContent must return a non-null list, since its size is read without a check. An empty
        // list leaves the container empty and shows only the title.
        AiTargetBean aiTargetBean = list.get(position);
        holder.tvName.setText(aiTargetBean.getTypeName());

        List<String> content = aiTargetBean.getContent();

        // A recycled holder still carries the lines of the item it showed before. Without this
        // clear, rows would pile up lines from earlier items.
        holder.linBody.removeAllViews();
        for (int i = 0; i <  content.size(); i++) {
            TextView textView= new TextView(context);
            // The padding is in pixels, so the 10 above and below each line looks smaller on
            // denser screens. Each line is prefixed with "◦", e.g. "goal" is shown as "◦goal".
            textView.setPadding(0, 10, 0, 10);
            textView.setText("◦"+content.get(i));
            holder.linBody.addView(textView);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.linBody)
        LinearLayout linBody;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
