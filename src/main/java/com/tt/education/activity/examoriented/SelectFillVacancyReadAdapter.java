/*
 * Lists the sub-questions of a reading-style select-and-fill question, each row holding a nested
 * four-column option grid and a text blank, with optional header and footer views that shift row
 * positions. Binding a row builds a fresh SelectFillVacancyReadItemAdapter for that row's options.
 * It restores the chosen option and the blank text from ExamAnswerSheetActivity's saved answers at
 * slot indexPage10 - 1. Option clicks and text edits are forwarded to the two listener interfaces
 * that the host sets; this class itself does not write answers.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class SelectFillVacancyReadAdapter extends RecyclerView.Adapter<SelectFillVacancyReadAdapter.Holder> {
    // 列表项不同状态（header、footer、item）
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * While both views are null, every position is a normal row.
     */
    private View mHeaderView;
    private View mFooterView;
    private List<SelectFillVacancyReadBean> list;
    private Context context;

    /**
     * 1-based; rows read saved answers from getListMyAnswerList() at indexPage10 - 1.
     */
    private int indexPage10;    //第几页

    /**
     * Replaced on every bind, so it refers to the most recently bound row's inner adapter.
     */
    private SelectFillVacancyReadItemAdapter selectFillVacancyReadItemAdapter;

    public SelectFillVacancyReadAdapter(Context context, List<SelectFillVacancyReadBean> list, int indexPage10) {
        this.context = context;
        this.list = list;
        this.indexPage10 = indexPage10;
    }

    // 按钮事件定义
    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    // 点击事件接口
    public interface OnItemClickListener {
        /**
         * pos is the adapter position, counting the header slot when one is set; noteAnswerPos is
         * the option index inside that row.
         */
        void onClick(View view, int pos, int noteAnswerPos);
    }

    // 按钮事件定义
    private OnItemInputClickListener itemInputListener;

    public void setOnItemInputClickListener(OnItemInputClickListener itemListener) {
        this.itemInputListener = itemListener;
    }

    // 点击事件接口
    public interface OnItemInputClickListener {
        /**
         * Receives the full untrimmed blank text after each edit, with the row's adapter position.
         */
        void onClick(String string, int pos);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces one insertion at 0; the existing rows shift down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Runs after the field is set, so getItemCount() - 1 is the footer's new last position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and three rows the count is 5: position 0 is the header, 4 the
        // footer, and 1 to 3 are normal rows.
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
        // Header and footer holders wrap the views supplied through the setters instead of
        // inflating the row layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_select_fill_vacancy_question_read, parent, false);
        return new Holder(view);
    }

    // 此处进行数据的绑定操作
    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // position is shifted back by one when a header is set, for list and for the saved
                // answers at [indexPage10 - 1].
                final int dataPos = mHeaderView == null ? position : position - 1;
                SelectFillVacancyReadBean mItem = list.get(dataPos);
                Log.i("模块", list.size() + "");
                // A non-recyclable holder keeps this row's nested adapter and text watcher with
                // this row instead of being rebound to another position.
                holder.setIsRecyclable(false);//避免重复加载

                selectFillVacancyReadItemAdapter = new SelectFillVacancyReadItemAdapter(context, mItem.getListSelectFillVacancyBean());
                // Restores the row's saved choice before setAdapter, indexed by topicIndex, then
                // indexPage10 - 1, then dataPos; all these lists must already reach those indices.
                selectFillVacancyReadItemAdapter.selectedPosition = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(dataPos).getItemSelectPosition();
                holder.rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.setAdapter(selectFillVacancyReadItemAdapter);

                // Adds this row's adapter position to the inner click; nothing is forwarded while
                // no listener is set.
                selectFillVacancyReadItemAdapter.setOnItemClickListener((view, noteAnswerPos) -> {
                    if (itemListener != null) {
                        itemListener.onClick(view, position, noteAnswerPos);
                    }
                });
                //input文本默认显示
                mItem.setInputText(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(dataPos).getInputText10());
                // Text is set before the watcher is added, so restoring the saved blank does not
                // call the input listener.
                holder.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text.setText(mItem.getInputText());
                holder.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (itemInputListener != null) {
                            itemInputListener.onClick(s.toString(), position);
                        }
                    }
                });
                holder.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text.setTag(position); // 对edittext设置tag

            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    //返回数量
    @Override
    public int getItemCount() {
        // Adds one slot each for header and footer; three rows with both give 5.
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
        // Uses the position itself as the id.
        return position;
    }


    public class Holder extends RecyclerView.ViewHolder {
        RecyclerView rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read;
        EditText et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text;

        /**
         * For header and footer views the lookups are skipped and both fields stay null; only
         * TYPE_NORMAL binds use them.
         */
        public Holder(View itemView) {
            super(itemView);
            //如果是headerview或者footerview,直接返回
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read = itemView.findViewById(R.id.rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read);
            rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.setNestedScrollingEnabled(false);    //禁止滑动
            // Each row's option grid uses four columns and does not scroll on its own.
            rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.setLayoutManager(new GridLayoutManager(SelectFillVacancyReadAdapter.this.context, 4));
            if (rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read.getItemDecorationCount()>0 ){
                rlv_item_list_exam_oriented_task_select_fill_vacancy_question_read .removeItemDecorationAt(0);
            }

            et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text = itemView.findViewById(R.id.et_item_list_exam_oriented_task_select_fill_vacancy_question_read_text);
        }
    }
}
