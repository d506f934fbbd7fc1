/*
 * Lists the options of a single-choice question in a RecyclerView, with an optional header view
 * before them and an optional footer view after them. getItemCount, getItemViewType and
 * onBindViewHolder use the same layout: a header takes position 0 and moves every option down by
 * one, and a footer takes the last position. An option is drawn gray when its bean's isSelect is
 * "0" and blue when it is "1". A tap goes to the registered listener, which is expected to update
 * those flags, and then the whole list is redrawn.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class ExamOrientedTaskSingleChoiceQuestionAdapter extends RecyclerView.Adapter<ExamOrientedTaskSingleChoiceQuestionAdapter.Holder> {

    /**
     * Used only to look up drawables and colors while binding.
     */
    private Context context;
    // 页面数据
    private List<SingleChoiceQuestionBean> list;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * RecyclerView的三种状态：
     * 头部，脚部，正常状态。
     */
    public static final int TYPE_HEADER = 0;
    /**
     * These values are only compared with one another inside this adapter; they are returned by
     * getItemViewType and checked in onCreateViewHolder and onBindViewHolder.
     */
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_NORMAL = 2;

    //头部和脚部布局
    private View mHeaderView;
    private View mFooterView;

    //可以适用于有Header也有footer的情况
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always takes position 0, so inserting it is reported at index 0.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer at this point, so getItemCount() - 1 is the
        // footer's own position.
        notifyItemInserted(getItemCount() - 1);
    }


    // 当前选中的位置，-1表示未选中
    public int selectedPosition = -1;

    // 设置选中的位置
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * When only a footer exists, position 0 is an option. When both exist, a list of 3 options has
     * the header at 0 and the footer at 4.
     */
    @Override
    public int getItemViewType(int position) {
        //如果头部和脚部都不为空，则根据头部 > 脚部 > normal的顺序返回类型
        //如果头部和脚部，只有一个有值则优先返回有值的
        if (null == mHeaderView && null == mFooterView) {

            return TYPE_NORMAL;

        } else if (position == 0 && null != mHeaderView) {

            return TYPE_HEADER;

        } else if (position == getItemCount() - 1 && null != mFooterView) {

            return TYPE_FOOTER;

        } else {

            return TYPE_NORMAL;

        }
    }

    /**
     * Holders built for the header or footer view leave both fields null; onBindViewHolder uses
     * those fields only for TYPE_NORMAL rows.
     */
    public class Holder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_list_exam_oriented_task_single_choice_question_layout;
        TextView tv_item_list_exam_oriented_task_single_choice_question_text;

        public Holder(View itemView) {
            super(itemView);
            // 添加Header布局时，直接返回
            if (itemView == mHeaderView) {
                return;
            }
            // 添加Footer布局时，直接返回
            if (itemView == mFooterView) {
                return;
            }

            rl_item_list_exam_oriented_task_single_choice_question_layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_exam_oriented_task_single_choice_question_layout);
            tv_item_list_exam_oriented_task_single_choice_question_text = (TextView) itemView.findViewById(R.id.tv_item_list_exam_oriented_task_single_choice_question_text);

        }
    }

    /**
     * The list is kept as given, and getItemCount reads its size on every call.
     */
    public ExamOrientedTaskSingleChoiceQuestionAdapter(Context context, List<SingleChoiceQuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header and footer views are wrapped as they are rather than inflated, so each can
        // sit in only one holder at a time.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // 获取HeaderView布局
            return new Holder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // 获取FooterView布局
            return new Holder(mFooterView);
        }

        final View viewLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_exam_oriented_task_single_choice_question, parent, false);

        return new Holder(viewLayout);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        int type = getItemViewType(position);

        if (type == TYPE_NORMAL) {

            if (holder instanceof Holder) {

                // Only a header moves the data index, because the footer comes after every option;
                // with a header, position 1 reads list item 0.
                SingleChoiceQuestionBean bean = list.get(mHeaderView == null ? position : position - 1);

                Log.i("模块",list.size()+"");

                // 防止多item数据被复用
                holder.setIsRecyclable(false);

                // 设置选项文字
                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setText(bean.getText());

                // 是否选择
                if ("0".equals(bean.getIsSelect())) {

                    // 设置边框背景
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));

                    // 设置选项文字背景
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));

                    // 设置选项文字颜色
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.gray_999999));

                } else if ("1".equals(bean.getIsSelect())) {

                    // 设置边框背景
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));

                    // 设置选项文字背景
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));

                    // 设置选项文字颜色
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));

                }

                // 点击选项
                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setOnClickListener(v -> {

                    // The tap is handled only when a listener is set; without one,
                    // selectedPosition stays as it was.
                    if (null != itemListener) {
                        // The position passed on is the adapter position, so with a header the
                        // first option reports 1, not 0.
                        itemListener.onClick(holder.tv_item_list_exam_oriented_task_single_choice_question_text, position);

                        selectedPosition = position;
                        // Every row is rebound, so each row's colors are read again from its
                        // bean's isSelect; selectedPosition itself does not change how a row is
                        // drawn.
                        notifyDataSetChanged();
                    }

                });

            }

        } else if (type == TYPE_HEADER) {
            // The header and footer views are shown as supplied, with nothing bound to them.
            return;
        } else if (type == TYPE_FOOTER) {
            return;
        }


    }

    /**
     * Example: 4 options with both a header and a footer give 6 rows: header at 0, options at 1–4
     * reading list items 0–3, and footer at 5.
     */
    @Override
    public int getItemCount() {

        //如果头部和脚部都不为空，则内容长度加2
        //如果头部和脚部，只有一个有值则优先内容长度加1
        if (null == mHeaderView && null == mFooterView) {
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
        // An item's id is its position, so ids change whenever rows shift, for example when a
        // header is added.
        return position;
    }
}
