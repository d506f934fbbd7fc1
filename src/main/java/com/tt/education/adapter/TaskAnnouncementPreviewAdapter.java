/*
 * Shows question previews in a RecyclerView, with an optional header view at position 0 and an
 * optional footer view at the last position around the data rows. getItemCount, getItemViewType
 * and onBindViewHolder each derive the row kind and the data index from whether mHeaderView and
 * mFooterView are set. Each data row fills a nested MyListView with a
 * TaskAnnouncementPreviewAnswerAdapter built from the question's answer strings. Taps on an answer
 * row go to the registered OnPlayAudioClickListener.
 */
package com.tt.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.javabean.TaskAnnouncementPreviewAnswerBean;
import com.tt.education.javabean.TaskAnnouncementPreviewBean;
import com.tt.education.utils.Utility;
import com.tt.education.widge.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知预览列表的Adapter
 */
public class TaskAnnouncementPreviewAdapter extends RecyclerView.Adapter<TaskAnnouncementPreviewAdapter.Holder> {

    // 声明头部和footer的类型
    public static final int TYPE_HEADER = 0;
    /**
     * Together with TYPE_HEADER, these are the three codes getItemViewType returns; only
     * TYPE_NORMAL rows are bound with data.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * Each view that is set adds one row, and a header also shifts every data index down by one.
     */
    private View mHeaderView;
    private View mFooterView;
    //上下文
    private Context context;
    //数据类型
    private List<TaskAnnouncementPreviewBean> list;

    /**
     * Answer list built by the most recent bind; each bind replaces it, and every nested adapter
     * keeps the list it was given.
     */
    private List<TaskAnnouncementPreviewAnswerBean> listTaskAnnouncementPreviewAnswerBean;

    public TaskAnnouncementPreviewAdapter(Context c, List<TaskAnnouncementPreviewBean> l) {
        context = c;
        list = l;
    }

    /**
     * position is the outer adapter position, which counts the header row if there is one;
     * anwerPosition is the row index inside the nested answer list.
     */
    public interface OnPlayAudioClickListener {
        void onClick(int position, int anwerPosition);
    }

    private OnPlayAudioClickListener playAudioListener;

    public void setOnPlayAudioClickListener(OnPlayAudioClickListener listener) {
        this.playAudioListener = listener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 设置头部的方法
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always sits at adapter position 0, so its insertion is reported there.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so getItemCount() - 1 is its position; e.g.
        // with 3 questions and a header, it reports an insertion at 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(final int position) {
        if (mHeaderView == null && mFooterView == null) {//如果头部和底部都没有的情况下，那么还是普通的View的Holder，不做处理
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {// 头部，如果有头部，返回这个标记
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) { //如果有footer，最后一个返回footer的标记
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL; //不符合上面的情况，就是Normal的View的Holder
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views directly instead of inflating the item
        // layout.
        if ((mHeaderView != null) && (viewType == TYPE_HEADER)) {
            return new Holder(mHeaderView);
        }
        if ((mFooterView != null) && (viewType == TYPE_FOOTER)) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_announcement_preview, parent, false);
        Holder vh = new Holder(layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, the data index is the adapter position minus one; e.g. position 3
                // reads list item 2. The footer row never reaches here because it is typed
                // TYPE_FOOTER.
                final TaskAnnouncementPreviewBean taskAnnouncementPreviewBean = list.get(mHeaderView == null ? position : position - 1);

                // Stripes follow the adapter position, not the data index, so with a header the
                // first question (position 1) gets the white background.
                if (position % 2 == 0) {
                    holder.ll_item_list_task_announcement_preview_layout.setBackgroundResource(R.drawable.oval_qianlan);
                } else {
                    holder.ll_item_list_task_announcement_preview_layout.setBackgroundResource(R.drawable.oval_white);
                }

                //题号
                holder.tv_item_list_task_announcement_preview_index.setText(taskAnnouncementPreviewBean.getIndex());
                //题干和补充说明
                holder.tv_item_list_task_announcement_preview_title_and_explain.setText(taskAnnouncementPreviewBean.getTitleAndExplain());

                final List<String> answerList = taskAnnouncementPreviewBean.getAnswerList();

                // Clearing first stops a recycled holder from keeping the previous question's
                // answers when this question has none.
                holder.mlv_item_list_task_announcement_preview_answer_list.setAdapter(null);
                if (answerList.size() > 0) {
                    listTaskAnnouncementPreviewAnswerBean = new ArrayList<>();
                    for (int i = 0; i < answerList.size(); i++) {
                        // Every answer row takes the question's answer type, which the nested
                        // adapter uses to choose between text and the play-audio view; the content
                        // is trimmed.
                        TaskAnnouncementPreviewAnswerBean taskAnnouncementPreviewAnswerBean = new TaskAnnouncementPreviewAnswerBean(taskAnnouncementPreviewBean.getAnswerType(), answerList.get(i).toString().trim());
                        listTaskAnnouncementPreviewAnswerBean.add(taskAnnouncementPreviewAnswerBean);
                    }

                    final TaskAnnouncementPreviewAnswerAdapter taskAnnouncementPreviewAnswerAdapter = new TaskAnnouncementPreviewAnswerAdapter(context, listTaskAnnouncementPreviewAnswerBean);
                    holder.mlv_item_list_task_announcement_preview_answer_list.setAdapter(taskAnnouncementPreviewAnswerAdapter);
                    taskAnnouncementPreviewAnswerAdapter.notifyDataSetChanged();


                    //扩大listview
                    Utility.setListViewHeightBasedOnChildren(holder.mlv_item_list_task_announcement_preview_answer_list);


                }

                // Replaces the listener left by the holder's previous question; position is the
                // adapter position captured at bind time, so with a header the first question
                // reports 1.
                holder.mlv_item_list_task_announcement_preview_answer_list.setOnItemClickListener((parent, view, position1, id) -> {
                    if (playAudioListener != null) {
                        //回调
                        playAudioListener.onClick(position, position1);
                    }
                });

            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for each header or footer that is set; e.g. 4 questions with both give 6.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        //布局
        LinearLayout ll_item_list_task_announcement_preview_layout;
        //题号
        TextView tv_item_list_task_announcement_preview_index;
        //题干和补充说明
        TextView tv_item_list_task_announcement_preview_title_and_explain;
        //答案列表
        MyListView mlv_item_list_task_announcement_preview_answer_list;

        public Holder(View v) {
            super(v);
            // Header and footer views hold none of the row widgets, so their holders leave all
            // four fields null; binding fills only TYPE_NORMAL rows.
            if (v == mHeaderView) return;
            if (v == mFooterView) return;
            ll_item_list_task_announcement_preview_layout = v.findViewById(R.id.ll_item_list_task_announcement_preview_layout);
            tv_item_list_task_announcement_preview_index = v.findViewById(R.id.tv_item_list_task_announcement_preview_index);
            tv_item_list_task_announcement_preview_title_and_explain = v.findViewById(R.id.tv_item_list_task_announcement_preview_title_and_explain);
            mlv_item_list_task_announcement_preview_answer_list = v.findViewById(R.id.mlv_item_list_task_announcement_preview_answer_list);
        }

    }

}
