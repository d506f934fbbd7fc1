/*
 * Backs the dialog's choice grid. It shows each choice's text, hides choices already marked
 * chosen, and toggles a set of highlighted adapter positions when a text is tapped. The dialog
 * reads that set through getSelectedPositions on confirm. A tap restyles the text view at once and
 * then posts a change with a payload, so the partial bind only refreshes the activated state.
 * Optional header and footer views add one row each at the start and end.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskFillVacancyClassificationDialogAdapter extends RecyclerView.Adapter<TaskFillVacancyClassificationDialogAdapter.Holder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    /**
     * Adapter positions currently highlighted; mapping them to beans is left to the caller.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * Held by reference, not copied, so flags the caller changes on beans show on the next bind.
     */
    private List<TaskFillVacancyClassificationDialogBean> list;
    private View mHeaderView;
    private View mFooterView;

    private Context context;

    public TaskFillVacancyClassificationDialogAdapter(Context context, List<TaskFillVacancyClassificationDialogBean> list) {
        this.context = context;
        this.list = list;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    //给头部设置布局
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Always reports an insert at 0, which fits only when no header was set before.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    //给尾部设置布局
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount() - 1 already points at the footer's new last
        // slot.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Header claims position 0 and footer the last position when they are set; every other
        // position is a normal choice.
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
        //根据viewType加载不同的布局
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_fill_vacancy_classification_dialog, parent, false);
        return new Holder(layoutView);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Indexes the list by position with no header shift; styling comes from selectedPositions,
        // so a recycled holder shows the right highlight.
        holder.bind(list.get(position).getText(), selectedPositions.contains(position));
        // "1" hides the text, and INVISIBLE keeps its grid cell; a value other than "1" or "0"
        // leaves whatever visibility a recycled holder carried.
        if ("1".equals(list.get(position).getIsChosen())) {
            holder.tv_item_list_task_fill_vacancy_classification_dialog_text.setVisibility(View.INVISIBLE);
        } else if ("0".equals(list.get(position).getIsChosen())) {
            holder.tv_item_list_task_fill_vacancy_classification_dialog_text.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
       /* 如果没有刷新的payloads，走完整的刷新流程*/
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // A payload comes from handleClick's notifyItemChanged(position, true); the text was
            // already restyled there, so only the activated state is refreshed.
            holder.updateSelection(selectedPositions.contains(position));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row each for header and footer when set, e.g. 10 choices with both gives 12.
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

    /**
     * Returns a copy, so the caller cannot change the selection through it.
     */
    public Set<Integer> getSelectedPositions() {
        return new HashSet<>(selectedPositions);
    }

    /**
     * Full refresh so every visible cell rebinds without highlight.
     */
    public void clearSelections() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's place rather than its bean.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_item_list_task_fill_vacancy_classification_dialog_text;

        public Holder(View itemView) {
            super(itemView);
            //如果是headerview或者是footerview, 直接返回
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_item_list_task_fill_vacancy_classification_dialog_text = itemView.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_dialog_text);

            tv_item_list_task_fill_vacancy_classification_dialog_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(tv_item_list_task_fill_vacancy_classification_dialog_text);
                }
            });
        }

        /**
         * Toggles the position and restyles at once: gray with gray text when removed, blue
         * gradient with white text when added. NO_POSITION, e.g. while an update is still pending,
         * is ignored. remove receives a boxed Integer, so it removes by value.
         */
        private void handleClick(TextView textView) {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    textView.setTextColor(context.getResources().getColor(R.color.gray_999999));
                } else {
                    selectedPositions.add(position);
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    textView.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                }
                notifyItemChanged(position, true);
            }
        }

        /**
         * Full bind: sets the text, the activated state and the selected or unselected style.
         */
        void bind(String text, boolean isSelected) {
            tv_item_list_task_fill_vacancy_classification_dialog_text.setText(text);
            itemView.setActivated(isSelected);
            if (isSelected) {
                tv_item_list_task_fill_vacancy_classification_dialog_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                tv_item_list_task_fill_vacancy_classification_dialog_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
            } else {
                tv_item_list_task_fill_vacancy_classification_dialog_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                tv_item_list_task_fill_vacancy_classification_dialog_text.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }
        }

        void updateSelection(boolean isSelected) {
            itemView.setActivated(isSelected);
        }
    }

}
