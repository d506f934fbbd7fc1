/*
 * Lists CourseTimeBean entries as course rows inflated from item_coursetime, each showing class
 * time, class name, teacher, attendance state and whether the class is held offline or online.
 * ViewHolder finds its views through ButterKnife. onBindViewHolder reads the bean at the same
 * position in the list passed to the constructor. The list is kept by reference and not copied.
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
import com.tt.education.javabean.CourseTimeBean;

import java.util.List;

public class CourseTimeAdapter extends RecyclerView.Adapter<CourseTimeAdapter.ViewHolder> {
    private BaseActivity context;
    private List<CourseTimeBean> list;

    public CourseTimeAdapter(BaseActivity context, List<CourseTimeBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coursetime, parent, false);
           return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       CourseTimeBean courseTimeBean=list.get(position);
       // Class type "1" shows the offline label (线下); any other value, including an empty string,
       // shows online (线上). getClassType must not return null, because equals is called on its
       // result.
       if (courseTimeBean.getClassType().equals("1")){
           holder.txt_msg_type.setText("线下");
       }else {
           holder.txt_msg_type.setText("线上");
       }

        holder.txt_time.setText(courseTimeBean.getClassTime());
        holder.txt_title.setText(courseTimeBean.getClassName());
        // The teacher name is prefixed with "教师-" (teacher), so an empty name still shows the
        // prefix.
        holder.txt_teacher.setText("教师-"+courseTimeBean.getTeacherName());
        holder.txt_type.setText(courseTimeBean.getAttendState());
        // Only rows whose attendance state is exactly 进行中 (in progress) get a listener set here.
        // getAttendState must not return null.
        if (courseTimeBean.getAttendState().equals("进行中")){

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per course entry; an empty list gives no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_msg_type)
        TextView txt_msg_type;
        @BindView(R.id.txt_teacher)
        TextView txt_teacher;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
