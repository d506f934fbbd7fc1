/*
 * Lists practice schedules for error correction, each row with a name, a count and a button that
 * hands the row's bean to the MessageInfoClick callback. onCreateViewHolder inflates
 * item_practice_changet and binds it through ButterKnife. onBindViewHolder reads the static
 * PracticeChangetActivity.typeTitle on every bind to choose which count to show. Changing that
 * field therefore affects only rows bound afterwards.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.PracticeChangetActivity;
import com.tt.education.javabean.PracticeChangetBean;

import java.util.List;

/**
 * @Desc: 巩固练习列表订正错题适配器
 */
public class PracticeChangetAdapter extends RecyclerView.Adapter<PracticeChangetAdapter.ViewHolder>{
    private List<PracticeChangetBean> list;
    private BaseActivity context;
    private PracticeChangetAdapter.MessageInfoClick click;

    public PracticeChangetAdapter(BaseActivity context , List<PracticeChangetBean> list, PracticeChangetAdapter.MessageInfoClick messageInfoClick){
        this.context=context;
        this.list=list;
        this.click=messageInfoClick;
    }

    @Override
    public PracticeChangetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // If inflating or binding throws, the stack trace is printed and the method falls
            // through to return null.
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_changet, parent, false);
            PracticeChangetAdapter.ViewHolder holder=new PracticeChangetAdapter.ViewHolder(v,context);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final PracticeChangetAdapter.ViewHolder holder, int position) {
        final PracticeChangetBean practiceListBean=list.get(position);
        holder.txt_name.setText(practiceListBean.getScheduleName());

        // Rebinding replaces the listener, so a recycled row reports its current bean.
        holder.btn_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onClick(practiceListBean);
            }
        });
        // A typeTitle of "1" shows the error count, e.g. getErrorNum 3 gives "错题3道". Any other
        // value shows the corrected count, e.g. 2 gives "订正2题". A null typeTitle throws here.
        if(PracticeChangetActivity.typeTitle.equals("1")){
            holder.txt_type.setText("错题"+practiceListBean.getErrorNum()+"道");
        }else{
            holder.txt_type.setText("订正"+practiceListBean.getCorrectErrorNum()+"题");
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


        ViewHolder(View itemView, Activity context) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Called with the bean of the tapped row.
     */
    public interface MessageInfoClick {
        // 点击查看
        void onClick(PracticeChangetBean info);
    }
}
