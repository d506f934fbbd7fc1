/*
 * Binds a list of child beans to a grid of number cells and gives each cell one of three looks,
 * with the current question taking priority over the answered state. Taps are passed back, with
 * the adapter position, through one optional listener. The list and the current question id are
 * fixed when the adapter is built.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

/**
 * One module's grid in the question list dialog: a cell per question showing its number, marked
 * as the current question, answered ("1") or not yet answered.
 */
public class ExamOrientedQuestionListChildDialogAdapter extends RecyclerView.Adapter<ExamOrientedQuestionListChildDialogAdapter.Holder> {
    private Context context;
    private List<ExamOrientedQuestionListDialogChildBean> list;
    /**
     * Compared with each bean's questionId, so the matching cell is drawn as current even when it
     * is already answered.
     */
    private String questionId; // 当前题目

    public interface OnItemClickListener {
        void onClick(View v, int childPosition);
    }

    /**
     * Optional; while it is null, taps on cells do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ExamOrientedQuestionListChildDialogAdapter(Context context, List<ExamOrientedQuestionListDialogChildBean> list, String questionId) {
        this.context = context;
        this.list = list;
        this.questionId = questionId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_question_list_child_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExamOrientedQuestionListDialogChildBean bean = list.get(position);
        TextView tv = holder.tv_item_list_exam_oriented_question_list_child_dialog_num;
        tv.setText(bean.getOrderNum());
        // The order of the tests decides the look. For example, a cell with isComplete "1" and the
        // current id gets the blue outline, not the filled answered style.
        if (bean.getQuestionId().equals(questionId)) {
            tv.setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp);
            tv.setTextColor(context.getResources().getColor(R.color.blue_5798F2));
        } else if ("1".equals(bean.getIsComplete())) {
            tv.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp);
            tv.setTextColor(context.getResources().getColor(R.color.white_ffffff));
        } else {
            tv.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
            tv.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }
        // The listener is read when the tap happens, so one set after binding still gets clicks;
        // the position is the one captured at bind time.
        tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item_list_exam_oriented_question_list_child_dialog_num;

        public Holder(View itemView) {
            super(itemView);
            tv_item_list_exam_oriented_question_list_child_dialog_num = itemView.findViewById(R.id.tv_item_list_exam_oriented_question_list_child_dialog_num);
        }
    }
}
