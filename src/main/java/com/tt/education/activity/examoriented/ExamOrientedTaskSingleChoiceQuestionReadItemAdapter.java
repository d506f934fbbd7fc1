/*
 * Shows the options of a single-choice question as a RecyclerView list, with an optional header
 * view at the top and an optional footer view at the bottom. getItemCount, getItemViewType and
 * onBindViewHolder all use the same layout: the header sits at position 0, the footer at the last
 * position, and option rows are shifted down by one whenever a header exists. Each option's
 * isSelect string picks gray or blue styling. Tapping an option's text forwards the tap to the
 * registered listener, records the position and redraws every row. The Holder constructor reads
 * mHeaderView and mFooterView to tell header and footer rows from option rows.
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

/**
 * 单选题选项列表适配器
 */
public class ExamOrientedTaskSingleChoiceQuestionReadItemAdapter extends RecyclerView.Adapter<ExamOrientedTaskSingleChoiceQuestionReadItemAdapter.Holder> {

    /**
     * Used in onBindViewHolder to resolve the drawables and colors for each selection state.
     */
    private Context context;
    /**
     * The reference is stored as given, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    private List<SingleChoiceQuestionBean> list;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private View mFooterView;
    /**
     * Stays -1 until an option's text is tapped with a listener set; the click handler then stores
     * that row's adapter position here.
     */
    private int selectedPosition = -1;

    public ExamOrientedTaskSingleChoiceQuestionReadItemAdapter(Context context, List<SingleChoiceQuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Notifying an insertion at 0 moves every existing row down one position, which matches the
     * index shift in onBindViewHolder.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * getItemCount already counts the new footer at this point, so getItemCount() - 1 is the
     * footer's position; with 4 options and no header that is position 4 of 5.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer views are wrapped directly rather than inflated, so each exists as
        // a single instance.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        } else {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_exam_oriented_task_single_choice_question, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        //如果getItemViewType(position) 的值是TYPE_NORMAL（2），就绑定普通Item
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, adapter position 1 maps to list index 0; without one the position
                // is used unchanged.
                SingleChoiceQuestionBean singleChoiceQuestionBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", list.size() + "");
                // Bound holders are not handed back for reuse, so a row never shows styling or a
                // click listener left over from another option.
                holder.setIsRecyclable(false); // 防止item错位
                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setText(singleChoiceQuestionBean.getText());
                // Only "0" (gray) and "1" (blue) restyle the row; any other value, null included,
                // leaves the inflated layout's default look.
                if ("0".equals(singleChoiceQuestionBean.getIsSelect())) {
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.gray_999999));
                } else if ("1".equals(singleChoiceQuestionBean.getIsSelect())) {
                    holder.rl_item_list_exam_oriented_task_single_choice_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    holder.tv_item_list_exam_oriented_task_single_choice_question_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                }
                // Only the text view takes taps, not the whole RelativeLayout row.
                holder.tv_item_list_exam_oriented_task_single_choice_question_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a registered listener a tap does nothing, and selectedPosition
                        // is not updated either.
                        if (itemListener != null) {
                            itemListener.onClick(holder.tv_item_list_exam_oriented_task_single_choice_question_text, position);
                            selectedPosition = position;
                            // Rebinds every row, so each one reads its isSelect value again and
                            // restyles itself.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list size plus one for each view that is set; for example, 4 options with both a
        // header and a footer give 6.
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
        // Item ids follow the position, not the option's content.
        return position;
    }

    /**
     * Wraps either a header, a footer or an inflated option row; only option rows get their two
     * views looked up.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_oriented_task_single_choice_question_layout;
        TextView tv_item_list_exam_oriented_task_single_choice_question_text;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer views do not contain the option ids, so their fields stay null;
            // onBindViewHolder checks for TYPE_NORMAL before touching them.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_list_exam_oriented_task_single_choice_question_layout = itemView.findViewById(R.id.rl_item_list_exam_oriented_task_single_choice_question_layout);
            tv_item_list_exam_oriented_task_single_choice_question_text = itemView.findViewById(R.id.tv_item_list_exam_oriented_task_single_choice_question_text);
        }
    }
}
