/*
 * Lists StudyDiligentBean attendance records in a RecyclerView with item_studydiligent rows. Each
 * bind shows the class date and time, labels the row present or absent from getAttendStatus with a
 * matching background, and marks make-up classes from getMakeupType with their own background and
 * a visible tag.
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
import com.tt.education.javabean.StudyDiligentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyDiligentAdapter extends RecyclerView.Adapter<StudyDiligentAdapter.ViewHolder> {
    private BaseActivity context;
    private List<StudyDiligentBean> list;
    private Map<Integer, List<String>> map = new HashMap<>();
    private Map<Integer, List<String>> mapType = new HashMap<>();

    public StudyDiligentAdapter(BaseActivity context,List<StudyDiligentBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public StudyDiligentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any exception while inflating or binding is printed and null is returned.
        try {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studydiligent, parent, false);
            StudyDiligentAdapter.ViewHolder holder = new StudyDiligentAdapter.ViewHolder(rowView, context);
            return holder;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(StudyDiligentAdapter.ViewHolder holder, final int position) {
        final StudyDiligentBean itembean=list.get(position);

        final String month=itembean.getClassDate();
        final String time=itembean.getClassTime();
        holder.txt_month.setText(month);
        holder.txt_time.setText(time);
        // Only the exact string "1" counts as attended; any other value takes the absent branch.
        if(itembean.getAttendStatus().equals("1")){
            holder.txt_name.setText("出勤");
            holder.lin_bac.setBackgroundResource(R.mipmap.baogao_chuqin_blue);
        }else {
            holder.txt_name.setText("缺勤");
            holder.lin_bac.setBackgroundResource(R.mipmap.baogao_queqin);
        }

        // This check runs after the attendance one, so for a make-up class its background replaces
        // whichever one was set just above.
        if(itembean.getMakeupType().equals("1")){
            holder. lin_bac.setBackgroundResource(R.mipmap.baogao_chuqin);
            holder.txt_type.setText("(补课)");
            holder.txt_type.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the tag's space in the layout, and setting visibility in both
            // branches stops a recycled row from keeping the tag of an earlier make-up entry.
            holder.txt_type.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Fills its five fields through ButterKnife from itemView; the activity argument is not
     * stored.
     */
    class  ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lin_bac)
        LinearLayout lin_bac;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_month)
        TextView txt_month;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_type)
        TextView txt_type;
        ViewHolder(View itemView, Activity activity){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
