/*
 * Lists StudyAbiltyBean entries in a RecyclerView, one item_studyability row each, showing the
 * schedule name and the score on a rating bar scaled to 100. The adapter keeps the caller's list,
 * so the item count and bound data follow it.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.StudyAbiltyBean;

import java.util.List;

public class StudyAbilityAdapter extends RecyclerView.Adapter<StudyAbilityAdapter.ViewHolder> {
    private BaseActivity context;
    private List<StudyAbiltyBean> list;


    public StudyAbilityAdapter(BaseActivity context, List<StudyAbiltyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public StudyAbilityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any exception from inflation or binding is printed and null is returned.
        try {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studyability, parent, false);
            StudyAbilityAdapter.ViewHolder holder = new StudyAbilityAdapter.ViewHolder(rowView, context);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(StudyAbilityAdapter.ViewHolder holder, int position) {
        StudyAbiltyBean itembean = list.get(position);
        holder.txt_name.setText(itembean.getScheduleName());
        holder.ratingbar.setMax(100);
        // The score is logged before parsing, so a value that makes parseInt throw still appears
        // in the log.
        Log.i("分数",itembean.getScore()+"");
        // With max 100 the score is a share of the bar, so 80 fills four fifths of it; a score
        // that is not an integer string throws NumberFormatException out of the bind.
        holder.ratingbar.setProgress(Integer.parseInt(itembean.getScore()));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
