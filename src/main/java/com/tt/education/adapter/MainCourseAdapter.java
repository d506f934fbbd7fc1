/*
 * Lists CloudCourseBean entries in a RecyclerView, showing time, name and a type label per row.
 * Rows whose class type is "2" respond to taps by passing their bean to the MessageInfoClick given
 * to the constructor. Other rows ignore taps.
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
import com.tt.education.javabean.CloudCourseBean;

import java.util.List;

public class MainCourseAdapter extends RecyclerView.Adapter<MainCourseAdapter.ViewHolder> {

    private List<CloudCourseBean> list;
    private MessageInfoClick click;
    private BaseActivity context;

    /**
     * 初始化
     **/
    public MainCourseAdapter(BaseActivity context, List<CloudCourseBean> list, MessageInfoClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    /**
     * Called only with beans whose classType equals "2".
     */
    public interface MessageInfoClick {
        void onClick(CloudCourseBean bean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintask, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CloudCourseBean mainTaskBean = list.get(position);
        // A classType of "1" shows "线下"; any other value, including "2", shows "线上". classType
        // must be non-null.
        if(mainTaskBean.getClassType().equals("1")){
            holder.txt_type.setText("线下");
        }else{
            holder.txt_type.setText("线上");
        }
        holder.txt_time.setText(mainTaskBean.getClassTime());
        holder.txt_name.setText(mainTaskBean.getClassName());
        // The listener is replaced on each bind and captures this row's bean, so a recycled holder
        // never reports an earlier row. Only type "2" forwards the tap, so a row of type "3" is
        // labeled "线上" but does nothing when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mainTaskBean.getClassType().equals("2")) {
                    click.onClick(mainTaskBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these package-visible fields through the binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_type)
        TextView txt_type;

        ViewHolder(View view, Activity activity) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
