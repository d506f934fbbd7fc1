/*
 * Shows assigned tasks in a RecyclerView, one row per MainTaskNewBean, with a live countdown to
 * each task's deadline. onBindViewHolder styles a row by its busywork status: "1" is shown as not
 * finished and "2" as finished. For a status "1" row it reads any cached progress to show how many
 * questions were done, and for every row it starts a one-second CountDownTimer whose length comes
 * from the shared TaskDeadlines object. Timers are kept in a SparseArray keyed by the row's time
 * view, so rebinding a holder cancels its old timer and cancelAllTimers can stop them all. Button
 * and PDF-icon taps are passed out through listener interfaces rather than handled here.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.SaveTaskBean;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;

import java.util.List;

public class TaskNewListAdapter extends RecyclerView.Adapter<TaskNewListAdapter.ViewHolder> {
    private BaseActivity context;
    private MessageInfoClick click;
    private OnCleanRedisClickListener cleanRedisListener;
    private OnPdfClickListener pdfListener;
    private List<MainTaskNewBean> list;
    /**
     * Holds one timer per holder, keyed by the hash code of that holder's txt_time view. An entry
     * is overwritten whenever the same holder is bound again.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /** Each listed task's deadline, fixed when the list arrives. */
    private final TaskDeadlines deadlines;

    public interface MessageInfoClick {
        void onClick(MainTaskNewBean bean);
    }

    public interface OnCleanRedisClickListener {
        void onClick(int position);
    }

    public void setOnPdfClickListener(OnPdfClickListener pdfListener) {
        this.pdfListener = pdfListener;
    }

    public void setOnCleanRedisClickListener(OnCleanRedisClickListener cleanRedisListener) {
        this.cleanRedisListener = cleanRedisListener;
    }

    public interface OnPdfClickListener {
        void onClick(int position);
    }

    /**
     * The list is held, not copied, so callers that change it must notify the adapter.
     * TaskDeadlines is registered as a data observer, so it receives the same change notifications
     * the RecyclerView does. The click listener must not be null, because the button calls it
     * without a check.
     */
    public TaskNewListAdapter(BaseActivity context, List<MainTaskNewBean> list, MessageInfoClick MessageInfoClick) {
        this.context = context;
        this.list = list;
        this.click = MessageInfoClick;
        this.countDownCounters = new SparseArray<>();
        deadlines = new TaskDeadlines(list);
        registerAdapterDataObserver(deadlines);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // passed so that the row's layout params are resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newtask, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            MainTaskNewBean bean = list.get(position);
            // Only statuses "1" and "2" restyle the row. Any other value leaves the colours,
            // images and rating bar from whatever row this holder showed before.
            if (bean.getBusyworkStatus().equals("1")) {//进行中
                holder.tvType.setText("未完成");
                holder.tvType.setTextColor(Color.parseColor("#FF6A00"));
                holder.relBac.setBackgroundResource(R.drawable.gra_orange);
                holder.img.setImageResource(R.mipmap.taskimg1);
                holder.ratingBarLin.setVisibility(View.GONE);
                // A non-empty cache means the task was started earlier, so the button takes the
                // continuebtn image and a done count may be shown.
                if (bean.getCacheContext() != null && !"".equals(bean.getCacheContext())) {
                    holder.btn_res.setImageResource(R.mipmap.continuebtn); // 按钮更改
                    // For type "-1" the count is the "topicIndex" value from Tools.getMap of the
                    // cache, trimmed and parsed. For example, " 4 " is shown as 上次完成4题. Any
                    // failure, including a missing key, is rethrown unchecked and stops the bind.
                    if ("-1".equals(bean.getTypeId())) {
                        try {
                            String s = Tools.getMap(bean.getCacheContext()).get("topicIndex").toString().trim();
                            holder.tvOkTaskNum.setText("上次完成" + Integer.parseInt(s) + "题");
                            holder.tvOkTaskNum.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        // 首先将 json 解析为 Gson 对象。
                        // 判断json数据是否是 SaveTaskBean() 类型的
                        try {
                            String kaishiObj = bean.getCacheContext();
                            Gson gson = new Gson();
                            // Other types store a SaveTaskBean as JSON. Bad JSON or a non-numeric
                            // taskNum is rethrown unchecked, while a valid bean that does not
                            // cover every question hides the count.
                            SaveTaskBean saveTaskBean = gson.fromJson(kaishiObj, SaveTaskBean.class);
                            String strSaveTaskBean = saveTaskBean(saveTaskBean);
                            if (strSaveTaskBean != null) {
                                holder.tvOkTaskNum.setText(strSaveTaskBean);
                                holder.tvOkTaskNum.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvOkTaskNum.setVisibility(View.GONE);
                            }
                        } catch (JsonSyntaxException | NumberFormatException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    holder.btn_res.setImageResource(R.mipmap.starrenwu); // 按钮更改
                    holder.tvOkTaskNum.setVisibility(View.GONE);
                }
                holder.txt_time.setTextColor(Color.parseColor("#F38057"));
            } else if (bean.getBusyworkStatus().equals("2")) {//已完成
                holder.btn_res.setImageResource(R.mipmap.againbtn); // 按钮更改
                holder.tvOkTaskNum.setVisibility(View.GONE);
                holder.tvType.setText("已完成");
                holder.ratingBarLin.setVisibility(View.VISIBLE);
                // A max of 10 with the star value doubled lets half stars show. For example, star
                // "3.5" gives progress 7, "3.7" truncates to 7, and a missing star gives 0. A
                // non-numeric star throws NumberFormatException.
                holder.ratingBar.setMax(10);
                int progress = 0;
                if (bean.getStar() != null) {
                    progress = (int) (Double.parseDouble(bean.getStar()) * 2);
                }
                holder.ratingBar.setProgress(progress);
                holder.tvType.setTextColor(Color.parseColor("#4ECEC4"));
                holder.relBac.setBackgroundResource(R.drawable.gra_green);
                holder.img.setImageResource(R.mipmap.taskimg2);
                holder.txt_time.setTextColor(Color.parseColor("#4ECEC4"));
            }
            holder.txt_name.setText(bean.getClassName());
            // Type "-1" shows the schedule name alone. Other types add the type in brackets, so
            // name "Unit 2" and type "A" give "Unit 2(A)".
            if ("-1".equals(bean.getTypeId())) {
                holder.tvProgress.setText(bean.getScheduleName());
            } else {
                holder.tvProgress.setText(bean.getScheduleName() + "(" + bean.getType() + ")");
            }
            // A fresh listener is set on each bind, capturing this row's bean and replacing the
            // one set for the holder's previous row.
            holder.btn_res.setOnClickListener(view -> {
                click.onClick(bean);
            });
            // Cancelling the timer left from this holder's previous row keeps two timers from
            // writing into the same time view.
            CountDownTimer countDownTimer = countDownCounters.get(holder.txt_time.hashCode());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The count runs to the task's deadline, so a row bound again later goes on from the
            // time really left; e.g. toTime "3600" bound a minute after the list arrived counts
            // down 3,540,000 ms, ticking once per second. Each tick shows the remaining whole
            // seconds through TimeUtils.formatDuring.
            countDownTimer = new CountDownTimer(deadlines.millisLeft(bean), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.txt_time.setText(
                            "距离截止时间:" + TimeUtils.formatDuring(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Pins the label at zero, since the last onTick can arrive while some
                    // milliseconds are still left.
                    holder.txt_time.setText("距离截止时间:" + TimeUtils.formatDuring(0));
                }
            }.start();
            // Stored under the same key read above, so the next bind of this holder finds and
            // cancels it.
            countDownCounters.put(holder.txt_time.hashCode(), countDownTimer);

            if ("-1".equals(bean.getTypeId())) {
                holder.iv_item_new_task_pdf_pic.setVisibility(View.VISIBLE);
                // The position is captured at bind time. When no pdfListener is set, tapping the
                // icon does nothing.
                holder.iv_item_new_task_pdf_pic.setOnClickListener(view -> {
                            if (pdfListener != null) {
                                pdfListener.onClick(position);
                            }
                        }
                );
            } else {
                holder.iv_item_new_task_pdf_pic.setVisibility(View.GONE);
            }

        }
    }

    // Returns the "last finished" text when the saved answers cover every question, else null.
    private String saveTaskBean(SaveTaskBean saveTaskBean) {
        String strFinished = null;
        if (saveTaskBean != null) {
            if (saveTaskBean.getTaskNum() != null && saveTaskBean.getScoreMap() != null && saveTaskBean.getMapOneTime() != null) {
                // Both map sizes are compared with taskNum, and either one matching is enough. For
                // example, taskNum "12" with 12 scores gives 上次完成12题 even if the time map has 9
                // entries. A non-numeric taskNum throws NumberFormatException here, which the
                // caller rethrows.
                int lengths = Integer.parseInt(saveTaskBean.getTaskNum());// 总题量
                if (saveTaskBean.scoreMap.size() == lengths || saveTaskBean.getMapOneTime().size() == lengths) {
                    if (saveTaskBean.getTaskNum() != null) {
                        strFinished = "上次完成" + Integer.parseInt(saveTaskBean.getTaskNum()) + "题";
                    }
                }
            }
        }
        return strFinished;
    }

    /**
     * Stops every timer started by onBindViewHolder so that none keeps writing to row views. The
     * entries stay in the map.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownCounters.get(countDownCounters.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvOkTaskNum)
        TextView tvOkTaskNum;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.tvProgress)
        TextView tvProgress;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.relBac)
        RelativeLayout relBac;
        @BindView(R.id.ratingBarLin)
        LinearLayout ratingBarLin;
        private ImageView iv_item_new_task_pdf_pic;


        /**
         * The activity argument is not stored.
         */
        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            iv_item_new_task_pdf_pic = (ImageView) itemView.findViewById(R.id.iv_item_new_task_pdf_pic);
        }
    }
}
