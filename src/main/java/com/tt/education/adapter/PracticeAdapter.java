/*
 * Shows practice assignments in a RecyclerView, each row with a name, a best-score bar, a deadline
 * countdown and, when getUnfinished returns an object, a stored question index. onCreateViewHolder
 * inflates item_practice and lets ButterKnife bind the holder. onBindViewHolder fills the holder
 * and starts one CountDownTimer per row, kept in countDownCounters so that rebinding a recycled
 * row cancels its old timer. Nothing else here stops the timers except cancelAllTimers. Taps on a
 * row's button go to the MessageInfoClick passed in.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.PracticeListBean;
import com.tt.education.utils.TimeUtils;
import com.xy.zuoyebao.main.DataApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 巩固练习列表适配器
 */
public class PracticeAdapter extends RecyclerView.Adapter<PracticeAdapter.ViewHolder>{
    private List<PracticeListBean> list;
    private BaseActivity context;
    private MessageInfoClick click;
    /**
     * Maps the hash code of a row's txt_time view to the timer driving it. A holder keeps the same
     * TextView, so the key stays the same when the holder is recycled.
     */
    private SparseArray countDownCounters;
    public PracticeAdapter(BaseActivity context , List<PracticeListBean> list, MessageInfoClick messageInfoClick){
        this.context=context;
        this.list=list;
        this.click=messageInfoClick;
        countDownCounters = new SparseArray();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice, parent, false);
            ViewHolder holder=new ViewHolder(v,context);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps any inflate or binding failure in an exception, so RecyclerView never receives
            // a null holder.
            throw new IllegalStateException("Unable to create practice item view holder", e);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PracticeListBean practiceListBean=list.get(position);
        holder.txt_name.setText(practiceListBean.getSchedule().getName());

        // The score is read as a percentage: with max 100, a best score of "75" sets progress 75,
        // filling three quarters of the bar. A non-integer string such as "75.5" makes parseInt
        // throw.
        holder.ratingBar.setMax(100);
        Log.i("分数",""+practiceListBean.getHighestScore());
        holder.ratingBar.setProgress(Integer.parseInt(practiceListBean.getHighestScore()));
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // the callback receives the current bean.
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onClick(practiceListBean);
            }
        });
        // 每次使用前取消上一次的CountDownTimer
        CountDownTimer countDownTimer = (CountDownTimer) countDownCounters.get(holder.txt_time.hashCode());
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        //创建倒计时类并实现抽象方法
        countDownTimer = new CountDownTimer(Long.parseLong(practiceListBean.getToTime())*1000 , 1000) {
            //每隔一秒执行一次onTick()
            public void onTick(long millisUntilFinished) {
                // getToTime is taken as seconds, so "90" starts a 90000 ms timer that ticks each
                // second. Integer division turns the remaining milliseconds back into whole
                // seconds, e.g. 89500 gives 89. onFinish is empty, so the last tick's text stays
                // on screen.
                holder.txt_time.setText("距离截止时间:"+TimeUtils.formatDuring(millisUntilFinished/1000));
            }

            //计时结束后执行onFinish()
            public void onFinish() {
            }
        };
        //开始计时
        countDownTimer.start();
        // Stored after start so that the next bind of this holder, or cancelAllTimers, can find
        // and cancel this timer.
        countDownCounters.put(holder.txt_time.hashCode(), countDownTimer);
        try {
            // Looked up by the item's id parsed as an int. A non-null object shows its
            // questionIndex, and null hides the label.
            JSONObject jsonObject = DataApplication.getInstance().getUnfinished(Integer.parseInt(practiceListBean.getId()));
            if (jsonObject!=null){
                holder.txt_type.setVisibility(View.VISIBLE);
                holder.txt_type.setText("上次完成"+jsonObject.getInt("questionIndex")+"题");
            }else {
                // Clearing the text as well as hiding the label keeps a recycled row from showing
                // the previous item's count.
                holder.txt_type.setVisibility(View.GONE);
                holder.txt_type.setText("");
            }
        } catch (JSONException e) {
            // If questionIndex is missing, the label has already been made visible and keeps
            // whatever text it had before.
            e.printStackTrace();
        }
    }
    public void cancelAllTimers(){
        if (countDownCounters==null){
            return;
        }
        // Walks the map by index using keyAt. Cancelled timers stay in the map.
        int size=countDownCounters.size();
        for (int i=0;i<size;i++){
            CountDownTimer cdt=(CountDownTimer)countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt!=null){
                cdt.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;


        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the bean of the row whose btn_res was tapped.
     */
    public interface MessageInfoClick {
        // 点击查看
        void onClick(PracticeListBean info);
    }
}
