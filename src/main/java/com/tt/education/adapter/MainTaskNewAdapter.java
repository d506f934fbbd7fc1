/*
 * Lists MainTaskNewBean items in a RecyclerView, each row showing a class name, an optional type
 * label and a countdown. The countdown length comes from a TaskDeadlines object built from the
 * same list and registered as a data observer on this adapter, so it receives this adapter's
 * change notifications. onBindViewHolder asks it for the milliseconds left for each bean. Timers
 * sit in countDownCounters keyed per row and are cancelled on rebind or by cancelAllTimers. A
 * finished countdown calls MainActivity.mainActivity.dayCloud().
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.utils.TimeUtils;

import java.util.List;

public class MainTaskNewAdapter extends RecyclerView.Adapter<MainTaskNewAdapter.ViewHolder> {

    private BaseActivity context;
    private List<MainTaskNewBean> list;
    private MessageInfoClick click;
    private SparseArray countDownCounters;
    /** Each listed task's deadline, fixed when the list arrives. */
    private final TaskDeadlines deadlines;

    public MainTaskNewAdapter(BaseActivity context, List<MainTaskNewBean> list, MessageInfoClick listener) {
        this.context = context;
        this.list = list;
        this.click = listener;
        countDownCounters = new SparseArray();
        // Built from the same list instance the adapter reads, before any bind asks it for times.
        deadlines = new TaskDeadlines(list);
        registerAdapterDataObserver(deadlines);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_main_task,
                    parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MainTaskNewBean mainTaskBean = list.get(position);

        holder.txt_name.setText(mainTaskBean.getClassName());

        // A typeId of "-1" hides the label, and any other id shows the getType() text. VISIBLE is
        // set again because a recycled row may have been hidden. getTypeId() must not be null.
        if (mainTaskBean.getTypeId().equals("-1")){
            holder.txt_type.setVisibility(View.GONE);
        }else{
            holder.txt_type.setVisibility(View.VISIBLE);
            holder.txt_type.setText(mainTaskBean.getType());
        }

        // The lambda captures this row's bean, so a click reports the item bound last to the row.
        holder.itemView.setOnClickListener(view -> click.onClick(mainTaskBean));

        // Timers are keyed by the row's countdown view, so a recycled row stops its old timer
        Object obj = countDownCounters.get(holder.txt_timedyn.hashCode());
        if (obj != null) {
            CountDownTimer t = (CountDownTimer) obj;
            t.cancel();
        }

        // getToTime() holds the seconds left when the list arrived, as text; the count runs to that
        // deadline, so "90" bound at once runs 90000 ms with a tick every 1000 ms, and a row bound
        // again later goes on from the time really left. Text that is null or not numeric makes
        // parseLong throw.
        CountDownTimer countDownTimer = new CountDownTimer(deadlines.millisLeft(mainTaskBean), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                holder.txt_timedyn.setText(TimeUtils.formatDuringnew(millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // Called once for each row whose countdown ends. On a rebind the old timer is
                // cancelled first, so it does not fire for the replaced item.
                MainActivity.mainActivity.dayCloud();
            }
        }.start();
        countDownCounters.put(holder.txt_timedyn.hashCode(), countDownTimer);


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface MessageInfoClick{
        void onClick(MainTaskNewBean studyBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_timedyn)
        TextView txt_timedyn;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_type)
        TextView txt_type;
        public ViewHolder(View v, Activity activity) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    /**
     * Cancels each stored timer in place. Entries stay keyed, and a rebind of the row cancels its
     * timer again before starting a fresh one.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int length = countDownCounters.size();
        for (int i = 0; i < length; i++) {
            Object obj = countDownCounters.get(countDownCounters.keyAt(i));
            if (obj != null) {
                CountDownTimer t = (CountDownTimer) obj;
                t.cancel();
            }
        }
    }
}
