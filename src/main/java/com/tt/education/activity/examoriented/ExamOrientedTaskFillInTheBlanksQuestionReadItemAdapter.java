/*
 * RecyclerView adapter that shows one EditText per FillInTheBlanksQuestionBean, optionally framed
 * by a header view at position 0 and a footer view at the last position. getItemCount and
 * getItemViewType shift the data index together, so with a header adapter position n maps to list
 * element n - 1. Each bound row fills its text from the bean and reports each later edit, with its
 * adapter position, to the registered OnItemInputClickListener. Rows are marked non-recyclable, so
 * a holder is not reused for another position while it carries its text watcher.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter extends RecyclerView.Adapter<ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter.Holder> {
    private Context context;

    private List<FillInTheBlanksQuestionBean> list;
    /**
     * View-type codes returned by getItemViewType and passed to onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private View mFooterView;

    public ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter(Context context, List<FillInTheBlanksQuestionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stays null until set, and edits typed before then are not reported.
     */
    private OnItemInputClickListener itemInputListener;


    public void setOnItemInputClickListener(OnItemInputClickListener itemChildClickListener) {
        itemInputListener = itemChildClickListener;
    }


    // ViewHolder点击事件接口
    public interface OnItemInputClickListener {

        /**
         * text is the whole field content after the change. position is the adapter position,
         * which counts the header when there is one.
         */
        void onClick(String text, int position);

    }

    // Headerview
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        // getItemCount grows by one once the header is set, and the new row sits at position 0.
        notifyItemInserted(0);
    }

    // Footerview
    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // getItemCount already counts the footer here, so getItemCount() - 1 is its position; e.g.
        // 3 items and no header give position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header or footer every position is a normal row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Example with both views and 3 items: the count is 5, position 0 is the header, 4 is the
        // footer and 1–3 are normal rows.
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows wrap the supplied views directly. The Holder constructor then
        // skips findViewById, so their EditText field stays null.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new Holder(mHeaderView);
        if (mFooterView != null && viewType == TYPE_FOOTER) return new Holder(mFooterView);
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_fill_in_the_blanks_question, parent, false);
        Holder holder = new Holder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // Subtracts 1 when a header is present, so position 1 reads list element 0.
                FillInTheBlanksQuestionBean fillInTheBlanksQuestionBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", "" + list.size());
                // Keeps the holder out of the recycler pool, so the watcher added below stays with
                // this position.
                holder.setIsRecyclable(false);
                // The text is set before the watcher is attached, so the pre-filled value is not
                // reported as an edit.
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setText(fillInTheBlanksQuestionBean.getInputText());
                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (itemInputListener != null) {
                            // position is the value captured at bind time, not one looked up when
                            // the edit happens.
                            itemInputListener.onClick(s.toString(), position);
                        }
                    }
                });

                holder.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text.setTag(Integer.valueOf(position));
            }
            return;
        }
        // Header and footer rows need no binding.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }

    }

    @Override
    public int getItemCount() {
        // The count is list size plus one for each view present, from size up to size + 2.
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
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout;
        EditText et_item_list_exam_oriented_task_fill_in_the_blanks_question_text;

        public Holder(View itemView) {
            super(itemView);
            // Compares by identity against the stored header and footer views to decide whether to
            // look up the row widgets.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_exam_oriented_task_fill_in_the_blanks_question_layout);
            et_item_list_exam_oriented_task_fill_in_the_blanks_question_text = (EditText) itemView.findViewById(R.id.et_item_list_exam_oriented_task_fill_in_the_blanks_question_text);
        }
    }
}
