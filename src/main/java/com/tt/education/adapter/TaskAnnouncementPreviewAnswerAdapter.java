/*
 * Renders each answer of one previewed question as a ListView row and picks what the row shows
 * from the answer type string. getView reuses a recycled row through the Holder stored in its tag.
 * It then hides all three widgets and makes visible only the text or play-audio view the type
 * calls for. The list is held by reference and read on each getView call.
 */
package com.tt.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.javabean.TaskAnnouncementPreviewAnswerBean;

import java.util.List;

public class TaskAnnouncementPreviewAnswerAdapter extends BaseAdapter {

    //上下文
    public Context context;

    //答案类型的列表
    public List<TaskAnnouncementPreviewAnswerBean> list;

    public TaskAnnouncementPreviewAnswerAdapter(Context context, List<TaskAnnouncementPreviewAnswerBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * The row count is the list size, so the list must not be null.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row carries its Holder in its tag, so the findViewById lookups run only when a
     * new row is inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //数据
        TaskAnnouncementPreviewAnswerBean taskAnnouncementPreviewAnswerBean = list.get(position);


        //holder
        Holder holder = null;
        //优化ListView
        if (convertView != null) {
            //复用holder
            holder = (Holder) convertView.getTag();
        } else {
            //获取一个convertView
            convertView = View.inflate(context, R.layout.item_list_task_announcement_preview_answer, null);
            //new出一个holder
            holder = new Holder();
            //传递holder
            convertView.setTag(holder);

            //赋值holder内部的变量
            holder.tv_item_list_task_announcement_preview_answer_text = convertView.findViewById(R.id.tv_item_list_task_announcement_preview_answer_text);
            // The interval view is stored, but every branch below leaves it GONE.
            holder.v_item_list_task_announcement_preview_answer_interval = convertView.findViewById(R.id.v_item_list_task_announcement_preview_answer_interval);
            holder.tv_item_list_task_announcement_preview_answer_play_audio = convertView.findViewById(R.id.tv_item_list_task_announcement_preview_answer_play_audio);
        }
        //初始隐藏所有view
        holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
        // The reset to GONE clears whatever a recycled row showed for its previous answer, so a
        // type that matches no branch gives an empty row.
        holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
        holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);

        //控制答案的逻辑
        if ("0".equals(taskAnnouncementPreviewAnswerBean.getAnswerType())) {

            // Types 0, 1, 3 and 4 all show the answer content as plain text.
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(taskAnnouncementPreviewAnswerBean.getAnswerContent());

            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("1".equals(taskAnnouncementPreviewAnswerBean.getAnswerType())) {
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(taskAnnouncementPreviewAnswerBean.getAnswerContent());

            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("2".equals(taskAnnouncementPreviewAnswerBean.getAnswerType())) {//点击播放音频
            // Types 2 and 5 show only the play-audio view; the content is not displayed, and a tap
            // reaches the item click listener that the outer adapter sets on this ListView.
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);

        } else if ("3".equals(taskAnnouncementPreviewAnswerBean.getAnswerType())) {
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(taskAnnouncementPreviewAnswerBean.getAnswerContent());

            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("4".equals(taskAnnouncementPreviewAnswerBean.getAnswerType())) {
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
            holder.tv_item_list_task_announcement_preview_answer_text.setText(taskAnnouncementPreviewAnswerBean.getAnswerContent());

            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
        } else if ("5".equals(taskAnnouncementPreviewAnswerBean.getAnswerType())) {//点击播放音频
            holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
            holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
            holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
        } else if ("6".equals(taskAnnouncementPreviewAnswerBean.getAnswerType())) {//文字+点击播放音频
            // Type 6 treats row 0 as the text answer and row 1 as the audio one; e.g. a third
            // answer at position 2 keeps every view hidden.
            if (position == 0) {
                holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.VISIBLE);
                holder.tv_item_list_task_announcement_preview_answer_text.setText(taskAnnouncementPreviewAnswerBean.getAnswerContent());

                holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
                holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.GONE);
            } else if (position == 1) {//播放音频
                holder.tv_item_list_task_announcement_preview_answer_text.setVisibility(View.GONE);
                holder.v_item_list_task_announcement_preview_answer_interval.setVisibility(View.GONE);
                holder.tv_item_list_task_announcement_preview_answer_play_audio.setVisibility(View.VISIBLE);
            }
        }

        // Returns the recycled or newly inflated row with the visibility chosen above.
        return convertView;
    }


    //静态holder
    public static final class Holder {
        /**
         * Filled once when a row is inflated and then reused each time the row is recycled.
         */
        TextView tv_item_list_task_announcement_preview_answer_text;
        View v_item_list_task_announcement_preview_answer_interval;
        TextView tv_item_list_task_announcement_preview_answer_play_audio;
    }

}
