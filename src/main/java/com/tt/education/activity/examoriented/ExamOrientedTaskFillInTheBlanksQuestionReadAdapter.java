/*
 * Lists FillInTheBlanksQuestionReadBean rows, each holding its own nested RecyclerView of blanks,
 * with optional header and footer rows. On bind, a row's handList is parsed through Tools.getList
 * into FillInTheBlanksQuestionBean items that carry each "hand" and "score". Saved inputs from
 * ExamAnswerSheetActivity.instance are copied into those beans, and a saved input list is stored
 * when none exists or it is empty. Each row then gets a new
 * ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter, whose input clicks are passed out
 * through OnItemInputClickListener together with the row's position.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskFillInTheBlanksQuestionReadAdapter extends RecyclerView.Adapter<ExamOrientedTaskFillInTheBlanksQuestionReadAdapter.Holder> {

    private Context context;
    private List<FillInTheBlanksQuestionReadBean> list;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    private View mHeaderView;
    private View mFooterView;

    /**
     * Holds only the inner adapter of the most recently bound row, because each bind replaces it.
     */
    private ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter examOrientedTaskFillInTheBlanksQuestionReadItemAdapter;
    /**
     * A 1-based page number; the saved answer entry for a row is found under
     * getListMyAnswerList().get(indexPage - 1).get(0).
     */
    private int indexPage;

    /**
     * Rebuilt on each bind for the row being bound, so it also reflects only the latest row.
     */
    private List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean;

    /**
     * position is the outer row, and itemPosition is the blank within that row's inner list.
     */
    public interface OnItemInputClickListener {
        void onClick(String str, int position, int itemPosition);
    }

    private OnItemInputClickListener itemInputListener;

    public void setOnItemInputClickListener(OnItemInputClickListener itemInputListener) {
        this.itemInputListener = itemInputListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Same layout rule as the editable adapter: the header sits at position 0 and the footer
        // at the last position, each only when set.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public ExamOrientedTaskFillInTheBlanksQuestionReadAdapter(Context context, List<FillInTheBlanksQuestionReadBean> list, int indexPage) {
        this.context = context;
        this.list = list;
        this.indexPage = indexPage;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The header and the footer each add one row to the count.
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
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // Normal rows inflate the read item layout, which holds the nested list; header and footer
        // holders reuse the views passed to the setters.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_fill_in_the_blanks_question_read, parent, false);
        Holder holder = new Holder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        //如果是头部或者是底部返回
        int viewType = getItemViewType(position);
        if (viewType != TYPE_NORMAL) {
            if (holder instanceof Holder) {
                return;
            }
            return;
        }

        if (holder instanceof Holder) {
            // The adapter position is used directly as the index into list and into the saved item
            // beans below.
            FillInTheBlanksQuestionReadBean bean = list.get(position);

            Log.i("模块", "" + list.size());

            holder.setIsRecyclable(false);

            listFillInTheBlanksQuestionBean = new ArrayList<>();
            // Each handList entry becomes one blank, numbered from 1 by String.valueOf(i + 1),
            // with trimmed "hand" and "score" values and an empty last argument. Every entry must
            // be a map that holds both keys.
            for (int i = 0; i < Tools.getList(bean.getHandList()).size(); i++) {
                FillInTheBlanksQuestionBean question = new FillInTheBlanksQuestionBean(String.valueOf(i + 1), ((Map) Tools.getList(bean.getHandList()).get(i)).get("hand").toString().trim(), ((Map) Tools.getList(bean.getHandList()).get(i)).get("score").toString().trim(), "");
                listFillInTheBlanksQuestionBean.add(question);
            }

            // Saved inputs for this row, taken from the first answer list of page indexPage and
            // the item bean at this row's position.
            List<String> listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(position).getListInputText06();
            if (listInputText06 != null && listInputText06.size() > 0) {
                for (int i = 0; i < listInputText06.size(); i++) {
                    // An empty entry replaces the stored list with a copy of the saved inputs, one
                    // slot per handList entry. The loop keeps reading the local reference, so later
                    // non-empty entries still reach the beans.
                    if ("".equals(listInputText06.get(i))) {
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < Tools.getList(bean.getHandList().toString().trim()).size(); j++) {
                            list.add(j < listInputText06.size() ? listInputText06.get(j) : "");
                        }
                        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(position).setListInputText06(list);
                    } else {
                        // Non-empty saved entry i is copied to blank i, so at non-empty indexes
                        // the saved list must not be longer than the parsed handList.
                        listFillInTheBlanksQuestionBean.get(i).setInputText(listInputText06.get(i));
                    }
                }
            } else {
                // Nothing is saved yet, so a list of empty strings is stored, one per handList
                // entry; three entries give "", "", "".
                List<String> list = new ArrayList<>();
                for (int j = 0; j < Tools.getList(bean.getHandList().toString().trim()).size(); j++) {
                    list.add("");
                }
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(position).setListInputText06(list);
            }

            // The inner adapter is built from this row's beans, and the lambda captures this row's
            // position for the outward callback.
            examOrientedTaskFillInTheBlanksQuestionReadItemAdapter = new ExamOrientedTaskFillInTheBlanksQuestionReadItemAdapter(context, listFillInTheBlanksQuestionBean);
            holder.rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.setAdapter(examOrientedTaskFillInTheBlanksQuestionReadItemAdapter);
            examOrientedTaskFillInTheBlanksQuestionReadItemAdapter.setOnItemInputClickListener((str, p) -> {
                // Clicks are dropped while no listener has been set.
                if (itemInputListener != null) {
                    itemInputListener.onClick(str, position, p);
                }
            });
        }
    }


    /**
     * Header and footer holders skip the nested list setup. Normal rows get a vertical
     * LinearLayoutManager with nested scrolling turned off, and at most one decoration is removed.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RecyclerView rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list;

        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list = itemView.findViewById(R.id.rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list);
            rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.setNestedScrollingEnabled(false);
            rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            if (rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.getItemDecorationCount() > 0) {
                rlv_item_list_exam_oriented_task_fill_in_the_blanks_question_read_list.removeItemDecorationAt(0);
            }
        }
    }


}
