/*
 * Lists the options of one sub-item as tappable chips and highlights the row at selectedPosition.
 * Optional header and footer views take the first and last adapter positions, and every count and
 * list index accounts for them. A tap first reports the adapter position to the registered
 * listener, then stores it as selectedPosition and redraws all rows, so that only the tapped row
 * is highlighted. Without a listener, taps change nothing.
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

public class SelectFillVacancyReadItemAdapter extends RecyclerView.Adapter<SelectFillVacancyReadItemAdapter.Holder> {
    private Context context;
    private List<SelectFillVacancyBean> list;
    /**
     * Adapter position of the highlighted row, with header included; -1 highlights none. It is
     * public, so it can be set from outside before binding.
     */
    public int selectedPosition = -1;

    private View mHeaderView;
    private View mFooterView;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;

    private OnItemClickListener itemListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public SelectFillVacancyReadItemAdapter(Context context, List<SelectFillVacancyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, and every option shifts down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer, so minus 1 is its position: 3 options plus
        // a footer gives count 4 and an insert at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * With a header, a footer and 3 options the count is 5: position 0 is the header, 4 is the
     * footer and 1 to 3 are normal rows.
     */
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
    public SelectFillVacancyReadItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_select_fill_vacancy_question, parent, false);

        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // With a header, adapter position 1 maps to list index 0.
                SelectFillVacancyBean selectFillVacancyBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", "" + list.size());

                // The holder is kept out of the recycle pool, so RecyclerView does not reuse this
                // view for another position.
                holder.setIsRecyclable(false);

                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setText(selectFillVacancyBean.getText());

                // The compare uses the adapter position, the same value stored on tap, so it needs
                // no header offset.
                if (position == selectedPosition) {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                } else {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(context.getResources().getColor(R.color.gray_999999));
                }

                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            // The reported position is the adapter position captured at bind time;
                            // with a header it is one more than the list index.
                            itemListener.onClick(holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text, position);
                            selectedPosition = position;
                            // Every row is rebound, which clears the old highlight and draws the
                            // new one.
                            notifyDataSetChanged();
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
        RelativeLayout rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout;
        TextView tv_item_list_exam_oriented_task_select_fill_vacancy_question_text;

        /**
         * Header and footer holders return early, leaving both view fields null; onBindViewHolder
         * returns for those types before touching them.
         */
        public Holder(View view) {
            super(view);
            if (view == mHeaderView) {
                return;
            }
            if (view == mFooterView) {
                return;
            }
            rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout = (RelativeLayout) view.findViewById(R.id.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout);
            tv_item_list_exam_oriented_task_select_fill_vacancy_question_text = (TextView) view.findViewById(R.id.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text);
        }
    }
}
