/*
 * Lists SceneReadyChangetBean items in a RecyclerView using item_scene_changet rows. Each bind
 * sets the schedule name, a score bar out of 100 and a count line whose wording depends on the
 * static SceneChangetActivity.typeTitle, and wires the row's button so a tap hands that row's bean
 * to the MessageInfoClick from the constructor.
 */
package com.tt.education.adapter;

import android.app.Activity;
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
import com.tt.education.activity.home.SceneChangetActivity;
import com.tt.education.javabean.SceneReadyChangetBean;

import java.util.List;

public class SceneChangetAdapter extends RecyclerView.Adapter<SceneChangetAdapter.ViewHolder> {
    private BaseActivity context;
    private List<SceneReadyChangetBean> list;
    private SceneChangetAdapter.MessageInfoClick click;

    public SceneChangetAdapter(BaseActivity context, List<SceneReadyChangetBean> list,SceneChangetAdapter.MessageInfoClick click) {
        this.context=context;
        this.list=list;
        this.click=click;
    }

    @Override
    public SceneChangetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any exception while inflating or binding is printed and null is returned.
        try {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_changet, parent, false);
            SceneChangetAdapter.ViewHolder holder = new SceneChangetAdapter.ViewHolder(rowView, context);
            return holder;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final SceneChangetAdapter.ViewHolder holder, final int position) {
    final SceneReadyChangetBean practiceListBean=list.get(position);
    holder.txt_name.setText(practiceListBean.getScheduleName());
    // Only btn_res reacts to taps, not the whole row; the listener is set anew on each bind so a
    // recycled row passes its current bean.
    holder.btn_res.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            click.onClick(practiceListBean);
        }
    });
    holder.ratingBar.setMax(100);
    // The highest score must parse as an int; with max 100, a score of 100 or more fills the bar.
    holder.ratingBar.setProgress(Integer.parseInt(practiceListBean.getHighestScore()));
    // typeTitle is read at every bind, so after it changes the adapter must be notified before
    // rows show the other count; "1" shows getErrorNum, any other value getCorrectErrorNum.
    if(SceneChangetActivity.typeTitle.equals("1")){
        holder.txt_type.setText("错题"+practiceListBean.getErrorNum()+"道");
    }else{
        holder.txt_type.setText("订正"+practiceListBean.getCorrectErrorNum()+"题");
    }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface MessageInfoClick {
        void onClick(SceneReadyChangetBean item);
    }


    class  ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.btn_res)
        ImageView btn_res;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        ViewHolder(View itemView, Activity activity){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
