/*
 * Lists classification rows, each showing a sub-question number, a 7-column grid of the student's
 * answers and a clean icon. Header and footer views follow the same position scheme as the other
 * adapters here: they take the first and last positions, and list indexes are shifted to match. A
 * tap on the row, or a finger lifted on its inner grid, goes to OnItemClickListener with the
 * adapter position. The clean icon goes to OnCleanClickListener with the current answer count and
 * the position. A null or empty answer list shows the hint text and a gray icon in place of the
 * grid contents.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.ArrayList;
import java.util.List;

public class TaskFillVacancyClassificationAdapter extends RecyclerView.Adapter<TaskFillVacancyClassificationAdapter.Holder> {
    private Context context;
    private List<TaskFillVacancyClassificationBean> list;

    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * Overwritten on every bind, so these fields refer only to the last bound row; each row's grid
     * keeps its own adapter instance.
     */
    private List<TaskFillVacancyClassificationItemBean> listTaskFillVacancyClassificationItemBean;
    private TaskFillVacancyClassificationItemAdapter taskFillVacancyClassificationItemAdapter;
    private OnItemClickListener listener;
    private OnCleanClickListener cleanListener;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public interface OnCleanClickListener {
        /**
         * studentAnswerListSize is counted at click time and is 0 when the answer list is null.
         */
        void onClick(View v, int studentAnswerListSize, int position);
    }

    public TaskFillVacancyClassificationAdapter(Context context, List<TaskFillVacancyClassificationBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnCleanClickListener(OnCleanClickListener cleanListener) {
        this.cleanListener = cleanListener;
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

    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public TaskFillVacancyClassificationAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_fill_vacancy_classification, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, adapter position 1 maps to list index 0.
                TaskFillVacancyClassificationBean taskFillVacancyClassificationBean = list.get(mHeaderView == null ? position : position - 1);

                holder.tv_item_list_task_fill_vacancy_classification_title.setText(taskFillVacancyClassificationBean.getSubQuestionNum());

                // This is a raw List: each element is cast to String below, and a non-String
                // element throws ClassCastException.
                List studentAnswer = taskFillVacancyClassificationBean.getStudentAnswer();
                if (studentAnswer != null && studentAnswer.size() > 0) {
                    holder.tv_item_list_task_fill_vacancy_classification_hint.setVisibility(View.GONE);
                    holder.iv_item_list_task_fill_vacancy_classification_clean.setImageResource(R.mipmap.solid_down_delete_pic);

                    listTaskFillVacancyClassificationItemBean = new ArrayList<>();
                    for (int i = 0; i < studentAnswer.size(); i++) {
                        // Item ids are 1-based: answers ["a", "b"] become ("1", "a") and ("2",
                        // "b").
                        TaskFillVacancyClassificationItemBean taskFillVacancyClassificationItemBean = new TaskFillVacancyClassificationItemBean("" + (i + 1), (String) studentAnswer.get(i));
                        listTaskFillVacancyClassificationItemBean.add(taskFillVacancyClassificationItemBean);
                    }
                    taskFillVacancyClassificationItemAdapter = new TaskFillVacancyClassificationItemAdapter(context, listTaskFillVacancyClassificationItemBean);
                    holder.rlv_item_list_task_fill_vacancy_classification_list.setAdapter(taskFillVacancyClassificationItemAdapter);
                } else {
                    // Holders here are recycled, so an empty adapter is still set; otherwise a
                    // reused row would keep showing the previous row's answers.
                    holder.tv_item_list_task_fill_vacancy_classification_hint.setVisibility(View.VISIBLE);
                    holder.iv_item_list_task_fill_vacancy_classification_clean.setImageResource(R.mipmap.solid_down_gray_pic);

                    listTaskFillVacancyClassificationItemBean = new ArrayList<>();
                    taskFillVacancyClassificationItemAdapter = new TaskFillVacancyClassificationItemAdapter(context, listTaskFillVacancyClassificationItemBean);
                    holder.rlv_item_list_task_fill_vacancy_classification_list.setAdapter(taskFillVacancyClassificationItemAdapter);
                    taskFillVacancyClassificationItemAdapter.notifyDataSetChanged();
                }

                holder.ll_item_list_task_fill_vacancy_classification_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v, position);
                        }
                    }
                });

                // Taps on the inner grid may not reach the row layout, so a finger lift there is
                // forwarded to the same listener. Returning false leaves the event for the grid to
                // handle as well. ACTION_UP also ends a drag, so a drag counts as a tap.
                holder.rlv_item_list_task_fill_vacancy_classification_list.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (listener != null) {
                                listener.onClick(v, position);
                            }
                        }
                        return false;
                    }
                });

                holder.iv_item_list_task_fill_vacancy_classification_clean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cleanListener != null) {
                            // The answer list is read at click time, not bind time; a null list
                            // counts as empty.
                            List currentAnswer = taskFillVacancyClassificationBean.getStudentAnswer();
                            cleanListener.onClick(v, currentAnswer == null ? 0 : currentAnswer.size(), position);
                        }
                    }
                });
            }
        } else if (type == TYPE_HEADER) {
            return;
        } else if (type == TYPE_FOOTER) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one for each header or footer present.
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

    public long getItemId(int position) {
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item_list_task_fill_vacancy_classification_title;
        LinearLayout ll_item_list_task_fill_vacancy_classification_layout;
        RecyclerView rlv_item_list_task_fill_vacancy_classification_list;
        TextView tv_item_list_task_fill_vacancy_classification_hint;
        ImageView iv_item_list_task_fill_vacancy_classification_clean;

        public Holder(View view) {
            super(view);
            // Header and footer holders return early, leaving every view field null; binding skips
            // them by view type.
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
            tv_item_list_task_fill_vacancy_classification_title = (TextView) view.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_title);
            ll_item_list_task_fill_vacancy_classification_layout = (LinearLayout) view.findViewById(R.id.ll_item_list_task_fill_vacancy_classification_layout);
            rlv_item_list_task_fill_vacancy_classification_list = (RecyclerView) view.findViewById(R.id.rlv_item_list_task_fill_vacancy_classification_list);

            // The grid is configured once per holder, not on each bind. Nested scrolling is off,
            // so the grid grows with its content inside the outer list.
            rlv_item_list_task_fill_vacancy_classification_list.setNestedScrollingEnabled(false);
            // Seven columns: 9 answers fill one full row of 7 and a second row of 2.
            rlv_item_list_task_fill_vacancy_classification_list.setLayoutManager(new GridLayoutManager(context, 7));
            if (rlv_item_list_task_fill_vacancy_classification_list.getItemDecorationCount() > 0) {
                rlv_item_list_task_fill_vacancy_classification_list.removeItemDecorationAt(0);
            }

            tv_item_list_task_fill_vacancy_classification_hint = (TextView) view.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_hint);
            iv_item_list_task_fill_vacancy_classification_clean = (ImageView) view.findViewById(R.id.iv_item_list_task_fill_vacancy_classification_clean);
        }
    }
}
