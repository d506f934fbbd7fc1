/*
 * Shows a list of exam papers in a RecyclerView, with an optional header view before the papers
 * and an optional footer view after them. getItemCount adds one slot for each of header and footer
 * that is set. getItemViewType maps a position to header, footer or normal, and onCreateViewHolder
 * either wraps the stored header or footer view or inflates a paper row. onBindViewHolder fills
 * only normal rows; when a header exists it shifts the position back by one to index the bean
 * list, and it styles the row by whether the paper is still unanswered. Taps on the answer button
 * go to an OnAnswerClickListener set by the caller.
 */
package com.tt.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.javabean.ExamTestQuestionsListBean;

import java.util.List;

public class ExamTestQuestionsListAdapter extends RecyclerView.Adapter<ExamTestQuestionsListAdapter.Holder> {
    private Context context;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Reports one inserted item at position 0, which matches the extra slot getItemCount now
     * counts for the header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private View mHeaderView;

    private List<ExamTestQuestionsListBean> list;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount is called after mFooterView is set, so it already includes the footer. For
        // example, with 4 papers and no header the count is 5 and the footer is inserted at
        // position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    private View mFooterView;

    /**
     * item显示类型
     */
    public static final int TYPE_HEADER = 0;//头部

    public static final int TYPE_FOOTER = 1;//尾部

    public static final int TYPE_NORMAL = 2;//自定义条目

    /**
     * Stays null until setOnAnswerClickListener is called; while it is null, answer taps do
     * nothing.
     */
    private OnAnswerClickListener answerListener;

    @Override
    public int getItemViewType(int position) {
        // With neither a header nor a footer, every position is a paper row and the checks below
        // are skipped.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // The footer takes the last slot. For example, a header, a footer and 3 papers give 5
        // items: position 4 is the footer and positions 1 to 3 are papers.
        if (position == getItemCount()-1 && mFooterView != null){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    public ExamTestQuestionsListAdapter(Context context, List<ExamTestQuestionsListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnAnswerClickListener(OnAnswerClickListener answerListener) {
        this.answerListener = answerListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views as they are. Holder's constructor
        // recognises these same instances and skips its view lookups.
        if (mHeaderView != null && viewType == TYPE_HEADER){
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER){
            return new Holder(mFooterView);
        }

        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_test_questions_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Header and footer rows fall outside the switch and keep whatever their own views already
        // show.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_NORMAL:
                if (holder instanceof Holder) {
                    // With a header, the bean index is position - 1, so position 1 reads list item
                    // 0. The footer never reaches this code, because its type is TYPE_FOOTER.
                    final ExamTestQuestionsListBean bean = list.get(mHeaderView == null ? position : position - 1);
                    holder.tv_item_list_exam_test_questions_list_name.setText(bean.getWholePaperName());
                    holder.tv_item_list_exam_test_questions_list_app_score.setText(bean.getPaperScore());
                    holder.tv_item_list_exam_test_questions_list_class_name.setText(bean.getClassName());
                    holder.tv_item_list_exam_test_questions_list_test_date.setText(bean.getClassDate());
                    holder.tv_item_list_exam_test_questions_list_test_time.setText(bean.getDiff());
                    // Status "1" (unanswered) gives an orange background and the answer icon. Any
                    // other status, including null, gives a green background and the answer-again
                    // icon.
                    if ("1".equals(bean.getTestCourseStatus())) {//未答题
                        holder.rl_item_list_exam_test_questions_list_bg.setBackgroundResource(R.drawable.gra_orange);

                        holder.iv_item_list_exam_test_questions_list_answer_questions.setImageResource(R.mipmap.btn_dati);
                    } else {
                        holder.rl_item_list_exam_test_questions_list_bg.setBackgroundResource(R.drawable.gra_green);

                        holder.iv_item_list_exam_test_questions_list_answer_questions.setImageResource(R.mipmap.answer_again_pic);
                    }

                    // The listener receives the adapter position captured at bind time. That
                    // position counts the header, so a caller indexing the bean list must subtract
                    // one when a header is set.
                    holder.iv_item_list_exam_test_questions_list_answer_questions.setOnClickListener(v -> {
                        if (answerListener != null) {
                            answerListener.onClick(position);
                        }
                    });
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count is the list size plus one for each of the header and footer that is set. For
        // example, 3 papers with both give 5.
        if (mHeaderView == null && mFooterView == null){
            return list.size();
        }else if (mHeaderView == null && mFooterView != null){
            return list.size() + 1;
        }else if (mHeaderView != null && mFooterView == null){
            return list.size() + 1;
        }else {
            return list.size() +2 ;
        }
    }

    @Override
    public long getItemId(int position) {
        // Each position is used as its own id, so an id follows the slot, not the paper shown in
        // it.
        return position;
    }

    /**
     * Implemented by the caller to start answering the paper at the given adapter position.
     */
    public interface OnAnswerClickListener {
        /**
         * 答题
         */
        void onClick(int position);
    }

    /**
     * The same Holder type serves header, footer and paper rows; for header and footer rows every
     * field stays null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_test_questions_list_bg;
        TextView tv_item_list_exam_test_questions_list_name;
        TextView tv_item_list_exam_test_questions_list_app_score;
        TextView tv_item_list_exam_test_questions_list_class_name;
        TextView tv_item_list_exam_test_questions_list_test_date;
        TextView tv_item_list_exam_test_questions_list_test_time;
        TextView tv_item_list_exam_test_questions_list_finish_number;
        ImageView iv_item_list_exam_test_questions_list_answer_questions;

        public Holder(View itemView) {
            super(itemView);
            // Compares by identity with the adapter's current header and footer views, because
            // only a paper row layout contains the ids looked up below.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_list_exam_test_questions_list_bg = itemView.findViewById(R.id.rl_item_list_exam_test_questions_list_bg);
            tv_item_list_exam_test_questions_list_name = itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_name);
            tv_item_list_exam_test_questions_list_app_score = itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_app_score);
            tv_item_list_exam_test_questions_list_class_name = itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_class_name);
            tv_item_list_exam_test_questions_list_test_date = itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_test_date);
            tv_item_list_exam_test_questions_list_test_time = itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_test_time);
            tv_item_list_exam_test_questions_list_finish_number = itemView.findViewById(R.id.tv_item_list_exam_test_questions_list_finish_number);
            iv_item_list_exam_test_questions_list_answer_questions = itemView.findViewById(R.id.iv_item_list_exam_test_questions_list_answer_questions);
        }
    }

}
