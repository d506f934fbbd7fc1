/*
 * Backs a RecyclerView of question modules, where each row shows the module name above a nested
 * four-column grid of that module's questions, driven by
 * ExamOrientedQuestionListChildDialogAdapter. An optional header view and footer view each take
 * one extra adapter position, so header-aware index arithmetic converts between adapter positions
 * and list indexes in binding, removal and click reporting. When a question inside a nested grid
 * is clicked, the child adapter's callback is forwarded to OnItemClickListener with the module's
 * list index and the child index. setHeaderView and setFooterView assign the view first and notify
 * afterwards, because the notification relies on getItemCount already counting the new view.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class ExamOrientedQuestionListDialogAdapter extends RecyclerView.Adapter<ExamOrientedQuestionListDialogAdapter.Holder> {
    private Context context;
    private List<ExamOrientedQuestionListDialogBean> list;
    /**
     * Holds the child list of whichever row was bound most recently; every normal-row bind
     * overwrites it.
     */
    private List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean;
    private String questionId;
    /**
     * Holds the child adapter created by the most recent bind; each normal row bind builds a new
     * instance.
     */
    private ExamOrientedQuestionListChildDialogAdapter examOrientedQuestionListChildDialogAdapter;
    //点击监听接口
    public interface OnItemClickListener {
        /**
         * position is the module's index in the list at the time of the click; childPosition is
         * the index inside that module's child list.
         */
        void onClick(View v, int position, int childPosition);
    }
    /**
     * Stays null until setOnItemClickListener is called; while it is null, child clicks are
     * dropped (see the check in onBindViewHolder).
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener=listener;
    }
    //头布局
    private View mHeaderView;
    //脚布局
    private View mFooterView;
    //item的类型
    public static final int TYPE_HEADER = 0;
    /**
     * Footer and normal rows are told apart only through getItemViewType; onCreateViewHolder uses
     * the type to decide whether to inflate a layout.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public View getHeaderView() {
        return mHeaderView;
    }
    public void setHeaderView(View headerView) {
        // The header is assigned before notifying, so position 0 already refers to the header by
        // the time RecyclerView asks for it.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
    public View getFooterView() {
        return mFooterView;
    }
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer is counted by getItemCount once assigned, so getItemCount() - 1 is its slot;
        // e.g. 3 modules with no header gives count 4 and the footer inserted at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public ExamOrientedQuestionListDialogAdapter(Context context, List<ExamOrientedQuestionListDialogBean> list, String questionId) {
        this.context = context;
        this.list = list;
        this.questionId = questionId;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with both header and footer and 3 modules: count 5, position 0 is the header,
        // 1–3 are modules, 4 is the footer.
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
    public ExamOrientedQuestionListDialogAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single views that were passed in; the Holder
        // constructor recognises them by identity and skips the findViewById lookups.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ExamOrientedQuestionListDialogAdapter.Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ExamOrientedQuestionListDialogAdapter.Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_question_list_dialog, parent, false);
        ExamOrientedQuestionListDialogAdapter.Holder holder = new ExamOrientedQuestionListDialogAdapter.Holder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ExamOrientedQuestionListDialogAdapter.Holder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, adapter position p maps to list index p - 1; e.g. position 1
                // binds list.get(0).
                ExamOrientedQuestionListDialogBean examOrientedQuestionListDialogBean = list.get(mHeaderView != null ? position - 1 : position);
                holder.tv_item_list_exam_oriented_question_list_dialog_title.setText(examOrientedQuestionListDialogBean.getModuleName());
                listExamOrientedQuestionListDialogChildBean = examOrientedQuestionListDialogBean.getListExamOrientedQuestionListDialogChildBean();
                if (listExamOrientedQuestionListDialogChildBean != null && listExamOrientedQuestionListDialogChildBean.size() > 0) {
                    // The questionId passed to the constructor is handed on to every child
                    // adapter.
                    examOrientedQuestionListChildDialogAdapter = new ExamOrientedQuestionListChildDialogAdapter(context, listExamOrientedQuestionListDialogChildBean, questionId);
                    holder.rlv_item_list_exam_oriented_question_list_dialog_list.setAdapter(examOrientedQuestionListChildDialogAdapter);
                    //加监听
                    examOrientedQuestionListChildDialogAdapter.setOnItemClickListener((view, childPosition) -> {
                        if (listener!=null) {
                            // The position is read at click time rather than captured at bind
                            // time, so the reported index stays correct after rows are removed or
                            // inserted; NO_POSITION means the holder is detached and the click is
                            // ignored.
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                listener.onClick(view, mHeaderView != null ? adapterPosition - 1 : adapterPosition, childPosition);
                            }
                        }
                    });
                } else {
                    // A null or empty child list clears the grid, so a recycled holder does not
                    // keep showing another module's questions.
                    holder.rlv_item_list_exam_oriented_question_list_dialog_list.setAdapter(null);
                }
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for each of header and footer that is set.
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
     * position is the list index; the notified adapter position accounts for the header.
     */
    public void removeItem(int position) {
        list.remove(position);
        // position is a list index; with a header, removing list index 0 notifies adapter position
        // 1.
        notifyItemRemoved(mHeaderView != null ? position + 1 : position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the adapter position itself, so an item's id changes whenever the items before
        // it shift.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item_list_exam_oriented_question_list_dialog_title;
        RecyclerView rlv_item_list_exam_oriented_question_list_dialog_list;
        public Holder(View itemView) {
            super(itemView);
            //如果是headerView或者是footerView,直接返回
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_item_list_exam_oriented_question_list_dialog_title = (TextView) itemView.findViewById(R.id.tv_item_list_exam_oriented_question_list_dialog_title);
            rlv_item_list_exam_oriented_question_list_dialog_list = (RecyclerView) itemView.findViewById(R.id.rlv_item_list_exam_oriented_question_list_dialog_list);
            //设置RecyclerView的布局管理器
            rlv_item_list_exam_oriented_question_list_dialog_list.setNestedScrollingEnabled(false);
            // Child questions are laid out four per row.
            rlv_item_list_exam_oriented_question_list_dialog_list.setLayoutManager(new GridLayoutManager(context, 4));
            // Only the first item decoration is removed, and only when one exists.
            if (rlv_item_list_exam_oriented_question_list_dialog_list.getItemDecorationCount()>0) {
                rlv_item_list_exam_oriented_question_list_dialog_list.removeItemDecorationAt(0);
            }
        }
    }
}
