/*
 * Lists task history entries in a RecyclerView and styles each row by its busywork status, showing
 * a PDF icon for entries whose type id is "-1". When a holder is created, ButterKnife fills the
 * fields marked with BindView and the PDF icon is looked up by hand. A tap on the action button
 * passes the row's bean to the MessageInfoClick given at construction. A tap on the PDF icon
 * passes the adapter position to an optional OnPdfClickListener.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.MainTaskNewBean;

import java.util.List;

public class TaskHistoryNewAdapter extends RecyclerView.Adapter<TaskHistoryNewAdapter.ViewHolder> {

    private BaseActivity context;
    private List<MainTaskNewBean> list;
    /**
     * Required at construction, because the button listener calls it without a null check.
     */
    private MessageInfoClick click;
    private OnPdfClickListener pdfListener;
    private SparseArray countDownCounters;

    public TaskHistoryNewAdapter(BaseActivity context, List<MainTaskNewBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
        countDownCounters = new SparseArray<>();
    }

    public interface MessageInfoClick {
        void onClick(MainTaskNewBean bean);
    }

    public interface OnPdfClickListener {
        void onClick(int position);
    }

    public void setOnPdfClickListener(OnPdfClickListener listener) {
        this.pdfListener = listener;
    }

    /**
     * If inflation throws, the trace is printed and null is returned.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newtaskhistory, viewGroup, false);
            return new ViewHolder(v, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        MainTaskNewBean lr = list.get(i);
        // Status "1" styles the row as unfinished; a non-empty last position switches the button
        // to continue and shows the count done, e.g. "5" gives 上次完成5题.
        if (lr.getBusyworkStatus().equals("1"))//未做下
        {
            viewHolder.relBac.setBackgroundResource(R.drawable.gra_orange);
            viewHolder.img.setImageResource(R.mipmap.taskimg1);
            if (lr.getLastPosition() != null && lr.getLastPosition().length() != 0) {
                viewHolder.btn_res.setImageResource(R.mipmap.continuebtn);
                viewHolder.tvOkTaskNum.setText("上次完成" + lr.getLastPosition() + "题");
                viewHolder.tvOkTaskNum.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn_res.setImageResource(R.mipmap.starrenwu);
                viewHolder.tvOkTaskNum.setVisibility(View.GONE);
            }
            // The rating runs from 0 to 10 in half steps: the star string is doubled and
            // truncated, so "3.5" gives 7 and "2.3" gives 4, and a null star gives 0.
            viewHolder.ratingBar.setMax(10);
            int star;
            if (lr.getStar() != null) {
                Double sStar = Double.parseDouble(lr.getStar()) * 2;
                star = sStar.intValue();
            } else
                star = 0;
            viewHolder.ratingBar.setProgress(star);
        } else if (lr.getBusyworkStatus().equals("2"))//做完
        {
            viewHolder.btn_res.setImageResource(R.mipmap.againbtn);
            viewHolder.tvOkTaskNum.setVisibility(View.GONE);
            // Only this branch sets ratingBarLin visible; a status other than "1" or "2" leaves
            // background, image, button and rating as the holder last had them.
            viewHolder.ratingBarLin.setVisibility(View.VISIBLE);
            viewHolder.ratingBar.setMax(10);
            int star;
            if (lr.getStar() != null) {
                Double sStar = Double.parseDouble(lr.getStar()) * 2;
                star = sStar.intValue();
            } else
                star = 0;
            viewHolder.ratingBar.setProgress(star);

            viewHolder.relBac.setBackgroundResource(R.drawable.gra_green);
            viewHolder.img.setImageResource(R.mipmap.taskimg2);
        }

        viewHolder.txt_name.setText(lr.getClassName());

        //如果是认读PDF
        if ("-1".equals(lr.getTypeId())) {
            viewHolder.tvProgress.setText(lr.getScheduleName());
        } else {
            viewHolder.tvProgress.setText(lr.getScheduleName() + "(" + lr.getType() + ")");
        }
        // Captures the bean itself, so the callback gets this row's data rather than an index.
        viewHolder.btn_res.setOnClickListener(v -> click.onClick(lr));

        //判断是否是认读PDF
        if ("-1".equals(lr.getTypeId())) {
            viewHolder.iv_item_newtaskhistory_task_pdf_pic.setVisibility(View.VISIBLE);

            // Passes the adapter position i, which equals the list index because this adapter has
            // no header row.
            viewHolder.iv_item_newtaskhistory_task_pdf_pic.setOnClickListener(v -> {
                //传递点击事件
                if (pdfListener != null) pdfListener.onClick(i);
            });

        } else {
            // The icon is hidden for other types because a holder recycled from a PDF row would
            // still show it.
            viewHolder.iv_item_newtaskhistory_task_pdf_pic.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOkTaskNum)
        TextView tvOkTaskNum;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.tvProgress)
        TextView tvProgress;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.relBac)
        RelativeLayout relBac;
        @BindView(R.id.ratingBarLin)
        LinearLayout ratingBarLin;

        //认读PDF图片
        ImageView iv_item_newtaskhistory_task_pdf_pic;

        ViewHolder(View view, Activity context) {
            super(view);
            ButterKnife.bind(this, view);
            // The PDF icon has no BindView annotation, so it is looked up after ButterKnife.bind.
            iv_item_newtaskhistory_task_pdf_pic = view.findViewById(R.id.iv_item_newtaskhistory_task_pdf_pic);
        }
    }
}
