/*
 * Shows SceneListBean items in a RecyclerView, one item_scene row each. onCreateViewHolder
 * inflates the row and lets the ViewHolder bind its views; onBindViewHolder fills them from the
 * bean at that position and sizes a progress strip from the completion and attend counts through
 * getPercentage. A tap on a row hands that row's bean to the MessageInfoClick given to the
 * constructor.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.util.Log;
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
import com.tt.education.javabean.SceneListBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {
    private BaseActivity context;
    private List<SceneListBean> list;
    private SceneAdapter.MessageInfoClick click;

    public SceneAdapter(BaseActivity context, List<SceneListBean> list,SceneAdapter.MessageInfoClick click) {
        this.context=context;
        this.list=list;
        this.click=click;
    }

    @Override
    public SceneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene, parent, false);
            SceneAdapter.ViewHolder holder = new SceneAdapter.ViewHolder(rowView, context);
            return holder;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final SceneAdapter.ViewHolder holder, final int position) {
        final SceneListBean sceneListBean=list.get(position);
        // The cast requires jindubac to sit inside a LinearLayout; its width is fixed at 400 so
        // that a full strip of txt_jindu, at 4 per percent, fills it exactly.
        LinearLayout.LayoutParams params=( LinearLayout.LayoutParams) holder.jindubac.getLayoutParams();
        params.width=400;
        holder.jindubac.setLayoutParams(params);
     Log.i("口语数据",sceneListBean.toString());
     // The completion count must be an integer string or parseInt throws out of this method; the
     // same number is shown in txt_num below.
     int schcedule=Integer.parseInt(sceneListBean.getCompletionNumber());
     // Resizing happens only for a nonzero completion count with an attend count present.
     // Otherwise txt_jindu is left at zero width.
     holder.txt_jindu.getLayoutParams().width=0;
     holder.txt_jindu.requestLayout();
     if(schcedule!=0&&sceneListBean.getAttendCount()!=null){
         try {
             RelativeLayout.LayoutParams days_layoutParams = (RelativeLayout.LayoutParams) holder.txt_jindu.getLayoutParams();
             String percent=getPercentage(schcedule,Integer.parseInt(sceneListBean.getAttendCount()));
             // getPercentage returns text such as "38%"; dropping the last character leaves "38"
             // for parseInt.
             String progress=percent.substring(0,percent.length()-1);
             Log.i("百分比",progress);
             // Four width units per percent: completion 3 of attend 8 gives 0.375, rounded to
             // 0.38, formatted "38%", so the strip becomes 152 wide on the 400-wide track.
             days_layoutParams.width=Integer.parseInt(progress)*4;
             holder.txt_jindu.setLayoutParams(days_layoutParams);
         }catch (NumberFormatException e){
             e.printStackTrace();
         }
     }

        holder.txt_num.setText(schcedule+"人");
        holder.ratingbar.setMax(100);
        holder.ratingbar.setProgress(Integer.parseInt(sceneListBean.getHighestScore()));
        // Types "6" to "9" each choose their own icon; any other type string falls back to the
        // icon used for "7".
        switch (sceneListBean.getType()){
            case "6":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_kewen);
                break;
            case "7":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_zipin);
                break;
            case "8":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_danziju);
                break;

            case "9":
                holder.img_type.setBackgroundResource(R.mipmap.scene_item_zhuti);
                break;
                default:
                    holder.img_type.setBackgroundResource(R.mipmap.scene_item_zipin);
                    break;
        }
        // The listener is set again on every bind, so a recycled row reports the bean it now shows
        // and not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(sceneListBean);
            }
        });
        holder.txt_startime.setText(sceneListBean.getBeginTime());
        holder.txt_endtime.setText(sceneListBean.getEndTime());
        holder.txt_name.setText(sceneListBean.getSchedule().getName());

    }
    /**
     * 获得百分数
     * */
    public String getPercentage(int x, int total) {
        // Divides x by total as floats, rounds to two decimals half up, then formats with "#%",
        // which multiplies by 100 and shows no fraction; a zero total throws RuntimeException
        // before dividing. Example: x 1 and total 3 give 0.333..., rounded to 0.33, result "33%".
        String result = "";// 接受百分比的值
        double baiy=0.0;
        if(total==0)
            throw new RuntimeException( "Divisor cannot be zero" );
        baiy = (float) x / (float) total;
        BigDecimal bigDecimal = new BigDecimal(baiy);
        baiy = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        DecimalFormat df1 = new DecimalFormat("#%");
        result = df1.format(baiy);
        return result;
    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list itself, so the count follows any change made to that
        // list.
        return list.size();
    }



    class  ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_jindu)
        RelativeLayout txt_jindu;
        @BindView(R.id.lin_type_bg)
        LinearLayout lin_type_bg;
        @BindView(R.id.txt_num)
        TextView txt_num;
        @BindView(R.id.txt_startime)
        TextView txt_startime;
        @BindView(R.id.txt_endtime)
        TextView txt_endtime;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.img_type)
        ImageView img_type;
        @BindView(R.id.jindubac)
        RelativeLayout jindubac;
        ViewHolder(View itemView, Activity activity){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the bean of the tapped row.
     */
    public interface MessageInfoClick {
        void onClick(SceneListBean item);
    }
}
