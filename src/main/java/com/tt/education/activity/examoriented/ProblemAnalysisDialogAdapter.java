/*
 * Lists each ProblemAnalysisDialogBean as an optional sub-question number followed by the answer
 * text, prefixed with "正确答案：". An optional header view takes the first position and an optional
 * footer view takes the last. getItemViewType, getItemCount and the minus-one offset in
 * onBindViewHolder have to agree on this layout. Holders wrap the header or footer views as they
 * are and skip the row view lookups for them.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.widge.CustomTextView;

import java.util.List;

public class ProblemAnalysisDialogAdapter extends RecyclerView.Adapter<ProblemAnalysisDialogAdapter.Holder> {

    private Context context;
    private List<ProblemAnalysisDialogBean> list;

    /*HeaderView和FooterView的get和set函数*/
    private View mHeaderView;

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * A header moves every list item down one position: getItemCount adds one for it and
     * onBindViewHolder subtracts one from the position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer at this point, so the index notified is the
        // footer's own position. For example, 3 items and no header gives position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public ProblemAnalysisDialogAdapter(Context context, List<ProblemAnalysisDialogBean> list) {
        this.list = list;
        this.context = context;
    }

    public class Holder extends RecyclerView.ViewHolder {

        //问题编号
        TextView tv_item_list_problem_analysis_dialog_question_number;
        //正确答案
        CustomTextView ctv_item_list_problem_analysis_dialog_answer;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer holders keep both view fields null. onBindViewHolder reads them
            // only for TYPE_NORMAL.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            tv_item_list_problem_analysis_dialog_question_number = itemView.findViewById(R.id.tv_item_list_problem_analysis_dialog_question_number);
            ctv_item_list_problem_analysis_dialog_answer = itemView.findViewById(R.id.ctv_item_list_problem_analysis_dialog_answer);
        }
    }

    /**
     * HeaderView and FooterView
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    /**
     * 第一个Item——Header
     * 最后一个Item——Footer
     * 中间NormalItem
     */
    /*判断当前item是否是HeadView或者FooterView*/
    @Override
    public int getItemViewType(int position) {
        // Example: with only a header and 3 items, the count is 4, position 0 is the header and
        // positions 1 to 3 are normal. With only a footer, position 3 is the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == (getItemCount() - 1) && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header and footer views are passed in as they are rather than inflated, so each one
        // exists in a single holder only.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            //如果是headView则返回一个相同布局的ViewHolder
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            //如果是FooterView则返回一个相同布局的ViewHolder
            return new Holder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_problem_analysis_dialog, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        //区分是header和footer还是正常的item
        int viewType = this.getItemViewType(position);
        if (viewType == TYPE_NORMAL) {
            //再判断是不是属于holder类
            if (holder instanceof Holder) {
                // Converts the adapter position to a list index. With a header, position 1 reads
                // index 0.
                final ProblemAnalysisDialogBean problemAnalysisDialogBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", list.size() + "");
                holder.setIsRecyclable(false);

                // An empty sub-question number hides the number view, leaving only the answer line
                // for that row.
                if ("".equals(problemAnalysisDialogBean.getSubQuestionNum())) {
                    holder.tv_item_list_problem_analysis_dialog_question_number.setVisibility(View.GONE);
                } else {
                    holder.tv_item_list_problem_analysis_dialog_question_number.setVisibility(View.VISIBLE);
                    holder.tv_item_list_problem_analysis_dialog_question_number.setText(problemAnalysisDialogBean.getSubQuestionNum());
                }
                // Text color, the pixel size taken from dimen x28, and vertically centred
                // wrap-content params are set in code on every bind. They override the item layout
                // for the answer view.
                holder.ctv_item_list_problem_analysis_dialog_answer.setTextColor(context.getResources().getColor(R.color.gray_4D5364));
                holder.ctv_item_list_problem_analysis_dialog_answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x28));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL; // 设置垂直居中
                holder.ctv_item_list_problem_analysis_dialog_answer.setLayoutParams(params);
                holder.ctv_item_list_problem_analysis_dialog_answer.setText("正确答案：" + problemAnalysisDialogBean.getText());
            }

        } else if (viewType == TYPE_HEADER) {
            return;
        } else {
            return;
        }

    }

    @Override
    public int getItemCount() {
        // 如果mHeaderView和mFooterView都为 空，就返回list 的数量
        if (mHeaderView == null && mFooterView == null) {
            // Each non-null header or footer adds one slot. For example, 3 items with both gives
            // 5.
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
        // The id is the position itself, so ids shift by one when a header is added.
        return position;
    }

}
