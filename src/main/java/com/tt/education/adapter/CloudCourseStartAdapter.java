/*
 * Lists cloud courses, showing a live countdown for courses not yet started and elapsed minutes
 * for started ones. onBindViewHolder fills the course text, then either starts a one-second
 * CountDownTimer or shows the past time. Timers are kept in countDownCounters keyed by the row's
 * time-message view, so rebinding a view cancels its previous timer, and cancelAllTimers stops
 * them all. When a countdown ends, it calls CloudCourseActivity's static instance. A tap passes
 * the bean to the MessageInfoClick.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.CloudCourseActivity;
import com.tt.education.javabean.CloudCourseBean;
import com.tt.education.utils.TimeUtils;

import java.util.List;

public class CloudCourseStartAdapter extends RecyclerView.Adapter<CloudCourseStartAdapter.ViewHolder> {
    private BaseActivity context;
    private List<CloudCourseBean> list;
    private CloudCourseStartAdapter.MessageInfoClick click;

    /**
     * Maps the hash code of a row's txt_time_msg view to the last timer started for that view.
     * This gives one live timer per on-screen view even as holders are recycled for other courses.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public CloudCourseStartAdapter(BaseActivity context, List<CloudCourseBean> list, CloudCourseStartAdapter.MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
        countDownCounters = new SparseArray<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        try {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloudcourse, parent, false);
            holder = new ViewHolder(inflate, context);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike a printed-and-ignored error, an inflation failure here is rethrown, so no
            // null holder reaches RecyclerView.
            throw new RuntimeException(e);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CloudCourseBean cloudCourseBean = list.get(position);
        holder.txt_title.setText(cloudCourseBean.getClassName());
        holder.txt_teacher.setText(cloudCourseBean.getTeacherName());
        holder.txt_time.setText(cloudCourseBean.getClassTime());
        // A recycled holder may still have a timer running for the course it showed before.
        // Cancelling it stops that timer from overwriting this row's text, and the put below
        // replaces the map entry.
        CountDownTimer countDownTimer = countDownCounters.get(holder.txt_time_msg.hashCode());
        if (countDownTimer != null)
            countDownTimer.cancel();

        // isBegin "0" means not started. getToTime holds whole seconds and must parse as a long,
        // otherwise parseLong throws. For example, "90" gives a 90000 ms timer ticking each
        // second.
        if (cloudCourseBean.getIsBegin().equals("0")) {
            // 未开始
            final CountDownTimer cdt = new CountDownTimer(1000 * Long.parseLong(cloudCourseBean.getToTime()), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is divided down to whole seconds before formatting, e.g.
                    // 59400 ms becomes 59.
                    holder.txt_time_msg.setText("距离上课时间:" + TimeUtils.formatDuring(millisUntilFinished / 1000));
                    // Writing the remaining seconds back into the bean means a later rebind
                    // restarts from what is left, not the original value. For example, a course
                    // started at "90" and rebound about 30 seconds later resumes near "60".
                    cloudCourseBean.setToTime(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Depends on CloudCourseActivity.cloudCourseActivity being set while the timer
                    // runs, since it is read without a null check.
                    CloudCourseActivity.cloudCourseActivity.notcloud(1);
                }
            };
            cdt.start();
            countDownCounters.put(holder.txt_time_msg.hashCode(), cdt);
            holder.txt_time_msg.setTextColor(Color.parseColor("#9A9FAE"));
            holder.txt_type.setText("未开始");
            holder.relativebac.setBackgroundResource(R.drawable.gra_blue);
        } else {
            holder.relativebac.setBackgroundResource(R.drawable.gra_orange);
            holder.txt_type.setText("已开始");
            // getPastTime must parse as a long. TimeUtils.getMins turns it into the minutes text
            // shown after "已开始:".
            String mins = TimeUtils.getMins(Long.parseLong(cloudCourseBean.getPastTime()));
            holder.txt_time_msg.setText("已开始:" + mins + "分钟");
            holder.txt_time_msg.setTextColor(Color.parseColor("#5798F2"));
        }
        // The listener is reset on every bind so it refers to the course now in this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(cloudCourseBean);
            }
        });
    }


    // 取消所有定时器
    public void cancelAllTimers() {
        // Call this when the list goes away. Each started timer keeps ticking until cancelled, and
        // an unfinished one would still update its view and reach onFinish. Entries stay in the
        // map after cancelling, and cancelling an already finished timer is harmless.
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.relativebac)
        RelativeLayout relativebac;

        @BindView(R.id.txt_teacher)
        TextView txt_teacher;

        @BindView(R.id.txt_title)
        TextView txt_title;

        @BindView(R.id.txt_type)
        TextView txt_type;

        @BindView(R.id.txt_time)
        TextView txt_time;

        @BindView(R.id.txt_time_msg)
        TextView txt_time_msg;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Receives the CloudCourseBean of the tapped row.
     */
    public interface MessageInfoClick {
        void onClick(CloudCourseBean item);
    }


}
