/*
 * Lists SceneListBean items in a RecyclerView with the includ_main_tasknew row, showing each
 * schedule's name and a per-row countdown while hiding the type label. Binding a row hooks its
 * click to the MessageInfoClick listener with that bean. It then stops any timer still held for
 * the row's countdown view, and starts and stores a new one. cancelAllTimers stops every stored
 * timer, and the end of a countdown triggers nothing.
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
import com.tt.education.javabean.SceneListBean;
import com.tt.education.utils.TimeUtils;

import java.util.List;

public class MainTaskBasicsAdapter extends RecyclerView.Adapter<MainTaskBasicsAdapter.ViewHolder> {

    private BaseActivity context;
    private List<SceneListBean> list;
    private MessageInfoClick click;
    /**
     * Keys are the hashCode of each row's txt_timedyn, and values are the latest timer started for
     * it. Entries are overwritten, never removed.
     */
    private SparseArray countDownCounters;

    public MainTaskBasicsAdapter(BaseActivity context, List<SceneListBean> list, MessageInfoClick listener) {
        this.context = context;
        this.list = list;
        this.click = listener;
        countDownCounters = new SparseArray();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_main_tasknew,
                    parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SceneListBean mainTaskBean = list.get(position);
        // Hidden on every bind, so txt_type never shows in this list.
        holder.txt_type.setVisibility(View.GONE);
        // getSchedule() must not return null here.
        holder.txt_name.setText(mainTaskBean.getSchedule().getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onClick(mainTaskBean);
            }
        });
        // Timers are keyed by the row's countdown view, so a recycled row stops its old timer
        Object obj = countDownCounters.get(holder.txt_timedyn.hashCode());
        if (obj != null) {
            CountDownTimer t = (CountDownTimer) obj;
            t.cancel();
        }

        // Seconds in toTime times 1000 give the span: "45" runs 45000 ms, and a tick at 44100 ms
        // shows 44 after integer division. Null or non-numeric text throws NumberFormatException
        // from parseLong.
        CountDownTimer countDownTimer = new CountDownTimer(Long.parseLong(mainTaskBean.getToTime())*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                holder.txt_timedyn.setText(TimeUtils.formatDuringnew(millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
            }
        }.start();
        countDownCounters.put(holder.txt_timedyn.hashCode(), countDownTimer);


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface MessageInfoClick{
        void onClick(SceneListBean studyBean);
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
     * Stops each stored timer and keeps the entries, so ticks stop updating rows until they are
     * bound again.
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
