/*
 * Shows the text of each SelectFillVacancyBean as a tappable option, with at most one option
 * highlighted. selectedPosition holds the adapter position of the highlighted option. A tap
 * reports the option to the registered listener, stores that position, and redraws every row. An
 * optional header view takes the first position and an optional footer view takes the last.
 * getItemViewType, getItemCount and the minus-one offset in onBindViewHolder have to stay
 * consistent with this layout.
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

public class SelectFillVacancyAdapter extends RecyclerView.Adapter<SelectFillVacancyAdapter.Holder> {

    //selectedPosition记录选中状态，初始为-1，均不选中
    public int selectedPosition = -1;

    private Context context;
    /**
     * Stays null until setOnItemClickListener is called. While it is null, a tap neither reports
     * the option nor changes the selection.
     */
    private OnItemClickListener itemListener;
    private List<SelectFillVacancyBean> list;

    /*HeaderView和FooterView的get和set函数*/
    private View mHeaderView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // A header moves every option down one position, which also shifts the positions that
        // selectedPosition is matched against.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so the notified index is the footer's
        // own last position.
        notifyItemInserted(getItemCount() - 1);
    }

    public SelectFillVacancyAdapter(Context context, List<SelectFillVacancyBean> list) {
        this.list = list;
        this.context = context;
    }

    public class Holder extends RecyclerView.ViewHolder {

        //问题描述
        TextView tv_item_list_exam_oriented_task_select_fill_vacancy_question_text;
        //问题描述背景
        RelativeLayout rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout;


        public Holder(View itemView) {
            super(itemView);
            // Header and footer holders keep both view fields null, and only TYPE_NORMAL binds
            // read them.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout = itemView.findViewById(R.id.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout);
            tv_item_list_exam_oriented_task_select_fill_vacancy_question_text = itemView.findViewById(R.id.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text);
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
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // Example: with a header and 3 options, position 0 is the header and positions 1 to 3 are
        // options.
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

        if (mHeaderView != null && viewType == TYPE_HEADER) {
            //如果是headView则返回一个相同布局的ViewHolder
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            //如果是FooterView则返回一个相同布局的ViewHolder
            return new Holder(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_select_fill_vacancy_question, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        //区分是header和footer还是正常的item
        int viewType = this.getItemViewType(position);
        if (viewType == TYPE_NORMAL) {
            //再判断是不是属于holder类
            if (holder instanceof Holder) {
                // Converts the position to a list index. With a header, position 1 reads index 0.
                final SelectFillVacancyBean selectFillVacancyBean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", list.size() + "");
                holder.setIsRecyclable(false);

                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setText(selectFillVacancyBean.getText());

                // While selectedPosition is -1, no row matches. Both branches set the layout
                // background, the text background and the text color, so every bind fully defines
                // how the row looks.
                if (position == selectedPosition) {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(this.context.getResources().getColor(R.color.white_ffffff));
                } else {
                    holder.rl_item_list_exam_oriented_task_select_fill_vacancy_question_layout.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setBackground(this.context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                    holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setTextColor(this.context.getResources().getColor(R.color.gray_999999));
                }

                // The lambda captures the position from bind time. The listener is called before
                // selectedPosition is updated, so inside the callback the field still holds the
                // previous selection.
                holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onClick(holder.tv_item_list_exam_oriented_task_select_fill_vacancy_question_text, position);
                        selectedPosition = position;
                        // Rebinds every row so the old highlight is cleared and the new one drawn.
                        // Each rebound row gets a new click handler.
                        notifyDataSetChanged();
                    }
                });
            }
        } else if (viewType == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Receives the option's text view and its adapter position, which includes any header offset.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // 如果mHeaderView和mFooterView都为 空，就返回list 的数量
        if (mHeaderView == null && mFooterView == null) {
            // Each non-null header or footer adds one slot. For example, 4 options with both gives
            // 6.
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
