/*
 * Shows a list of true/false rows inside a RecyclerView, with an optional header view before the
 * data rows and an optional footer view after them. On each bind, a data row reads its saved
 * answer from the shared ExamAnswerSheetActivity.instance state, using topicIndex and the 1-based
 * indexPage. It then styles its two choice buttons through setStatus as chosen-true, chosen-false
 * or neutral. A tap on either part of a choice goes to the true or false listener set by the
 * owner, along with the row's data position. That listener restyles the passed views itself and
 * records the answer.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class ExamOrientedTaskJudgeQuestionReadAdapter extends RecyclerView.Adapter<ExamOrientedTaskJudgeQuestionReadAdapter.Holder> {

    /**
     * Data rows, indexed by data position: the adapter position minus one when a header is
     * present.
     */
    private List<JudgeQuestionBean> list;
    private Context context;

    private OnItemTrueClickListener itemTrueListener;
    /**
     * Both listeners may stay null, in which case taps on the matching choice do nothing.
     */
    private OnItemFalseClickListener itemFalseListener; // 点击事件监听

    /**
     * Picks which pair of icon resources the choices show: "2", "3" and "13" each select their own
     * gray/white pair. Any other value leaves the icons as the layout defines them.
     */
    private String answerType11;
    /**
     * 1-based page index into the saved answer list, read as get(indexPage - 1), so it must be at
     * least 1.
     */
    private int indexPage;

    // 头部和底部视图，为null时不显示
    private View mHeaderView;
    private View mFooterView;

    // 定义Type为header、footer和普通项
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    /**
     * Header and footer holders keep all four fields null. This is harmless because
     * onBindViewHolder returns before touching them for those view types.
     */
    public class Holder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_true;
        ImageView iv_item_list_exam_oriented_task_judge_question_read_true;
        RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_false;
        ImageView iv_item_list_exam_oriented_task_judge_question_read_false;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer views are passed in by the owner rather than inflated from the row
            // layout, so the row ids are not looked up in them.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }

            rl_item_list_exam_oriented_task_judge_question_read_true = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_exam_oriented_task_judge_question_read_true);
            iv_item_list_exam_oriented_task_judge_question_read_true = (ImageView) itemView.findViewById(R.id.iv_item_list_exam_oriented_task_judge_question_read_true);
            rl_item_list_exam_oriented_task_judge_question_read_false = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_exam_oriented_task_judge_question_read_false);
            iv_item_list_exam_oriented_task_judge_question_read_false = (ImageView) itemView.findViewById(R.id.iv_item_list_exam_oriented_task_judge_question_read_false);

        }
    }

    public ExamOrientedTaskJudgeQuestionReadAdapter(Context context, List<JudgeQuestionBean> list, String answerType11, int indexPage) {
        this.context = context;
        this.list = list;
        this.answerType11 = answerType11;
        this.indexPage = indexPage;
    }

    public void setOnItemTrueClickListener(OnItemTrueClickListener itemTrueListener) {
        this.itemTrueListener = itemTrueListener;
    }

    public void setOnItemFalseClickListener(OnItemFalseClickListener itemFalseListener) {
        this.itemFalseListener = itemFalseListener;
    }

    /**
     * Hands over all four views of the row so the receiver can restyle both choices together;
     * position is the data position, not the adapter position.
     */
    public interface OnItemTrueClickListener {
        void onClick(RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_true,
                     ImageView iv_item_list_exam_oriented_task_judge_question_read_true,
                     RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_false,
                     ImageView iv_item_list_exam_oriented_task_judge_question_read_false,
                     int position);
    }

    /**
     * Same shape as the true listener; only which choice was tapped differs.
     */
    public interface OnItemFalseClickListener {
        void onClick(RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_true,
                     ImageView iv_item_list_exam_oriented_task_judge_question_read_true,
                     RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_false,
                     ImageView iv_item_list_exam_oriented_task_judge_question_read_false,
                     int position);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Announcing position 0 as inserted shifts every data row's adapter position down by one.
     * getItemViewType and onBindViewHolder account for this with the position - 1 offset.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Runs after the field is set, so getItemCount already includes the footer and count - 1
        // is the footer's own index. Example: with 3 rows and a header, the count becomes 5 and
        // index 4 is announced.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view, every position is a data row. Example: with 3 rows, header and
        // footer, position 0 is the header, 4 is the footer, and 1 to 3 map to data 0 to 2.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && (mHeaderView != null)) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // Only the last position, and only when a footer exists, is a footer. Without a header,
        // the last data row still becomes a footer here if a footer is set.
        if (position == getItemCount() - 1 && (mFooterView != null)) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type check alone is not enough: the view itself must also exist before it is wrapped
        // as a holder.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_exam_oriented_task_judge_question_read, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The type is recomputed from the position rather than taken from the holder, so the same
        // header/footer rules decide both creation and binding.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                return;
            case TYPE_FOOTER:
                return;
            case TYPE_NORMAL:
                if (holder instanceof Holder) {
                    // Example: with a header, adapter position 1 is data row 0.
                    int dataPosition = mHeaderView != null ? position - 1 : position;
                    JudgeQuestionBean listBean = list.get(dataPosition);
                    // Logs the row count on every bind of a data row.
                    Log.i("模块", list.size() + "");
                    // Keeps this row's views out of the recycle pool, because both this bind and
                    // the click listeners change their backgrounds and icons directly.
                    holder.setIsRecyclable(false);

                    // Reads the first saved answer entry for the current topic and page. The saved
                    // list must already hold an item for every data position, or the get below
                    // throws.
                    ExamMyAnswerBean examMyAnswerBean = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0);
                    // A saved item counts as answered only when its stored position string parses
                    // to this row's data position. The fragment stores "" + position when a choice
                    // is made, so answered rows match. A non-numeric string throws
                    // NumberFormatException.
                    if (dataPosition == Integer.parseInt(examMyAnswerBean.getListExamMyAnswerItemReadBean().get(dataPosition).getItemPosition())) {
                        // 已答过题
                        int itemSelectPosition = examMyAnswerBean.getListExamMyAnswerItemReadBean().get(dataPosition).getItemSelectPosition();
                        if (itemSelectPosition == 1) {
                            // 本地缓存结果是正确
                            setStatus(1,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_false,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_false);
                        } else if (itemSelectPosition == 0) {
                            // 本地缓存结果是错误
                            setStatus(0,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_false,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_false);
                        } else {
                            // Any saved selection other than 0 or 1 is drawn in the neutral state.
                            setStatus(-1,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_false,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_false);
                        }
                    } else {
                        // Unmatched rows only get gray icons. Their backgrounds keep whatever the
                        // layout or an earlier bind gave them.
                        if ("2".equals(answerType11)) {
                            holder.iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.gou_gray_pic);
                            holder.iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.x_gray_pic);
                        } else if ("3".equals(answerType11)) {
                            holder.iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.t_gray_pic);
                            holder.iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.f_gray_pic);
                        } else if ("13".equals(answerType11)) {
                            holder.iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.y_gray_pic);
                            holder.iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.n_gray_pic);
                        }
                    }
                    // The frame and the icon of each choice both forward to the same listener. A
                    // tap on either one reports the same choice with the data position captured at
                    // bind time.
                    holder.rl_item_list_exam_oriented_task_judge_question_read_true.setOnClickListener(v -> {
                        if (itemTrueListener != null) {
                            itemTrueListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_false,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_false,
                                    dataPosition);
                        }
                    });
                    holder.iv_item_list_exam_oriented_task_judge_question_read_true.setOnClickListener(v -> {
                        if (itemTrueListener != null) {
                            itemTrueListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_false,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_false,
                                    dataPosition);
                        }
                    });
                    // The false choice mirrors the true choice: frame and icon both go to the
                    // false listener.
                    holder.rl_item_list_exam_oriented_task_judge_question_read_false.setOnClickListener(v -> {
                        if (itemFalseListener != null) {
                            itemFalseListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_false,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_false,
                                    dataPosition);
                        }
                    });
                    holder.iv_item_list_exam_oriented_task_judge_question_read_false.setOnClickListener(v -> {
                        if (itemFalseListener != null) {
                            itemFalseListener.onClick(holder.rl_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_true,
                                    holder.rl_item_list_exam_oriented_task_judge_question_read_false,
                                    holder.iv_item_list_exam_oriented_task_judge_question_read_false,
                                    dataPosition);
                        }
                    });
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Adds one row for each extra view present: no extras gives list.size(), one gives
        // list.size() + 1, both give list.size() + 2.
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
     * Uses the adapter position as the id, so ids follow positions rather than the data.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Status 1 highlights the true choice in green and grays the false one. Status 0 highlights
     * the false choice in red and grays the true one. Any other status grays both. In every case,
     * the icon pair comes from answerType11.
     */
    public void setStatus(int status,
                          RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_true,
                          ImageView iv_item_list_exam_oriented_task_judge_question_read_true,
                          RelativeLayout rl_item_list_exam_oriented_task_judge_question_read_false,
                          ImageView iv_item_list_exam_oriented_task_judge_question_read_false) {
        if (status == 1) {
            // 正确
            rl_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ffeff8eb_4dp));
            iv_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ff67c23a_4dp));
            rl_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            if ("2".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.gou_white_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.x_gray_pic);
            } else if ("3".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.t_white_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.f_gray_pic);
            } else if ("13".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.y_white_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.n_gray_pic);
            }
        } else if (status == 0) {
            // 错误
            rl_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            rl_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fffdf2ee_4dp));
            iv_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fff38057_4dp));
            if ("2".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.gou_gray_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.x_white_pic);
            } else if ("3".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.t_gray_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.f_white_pic);
            } else if ("13".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.y_gray_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.n_white_pic);
            }
        } else {
            // 未答过题，使用正常状态
            rl_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            rl_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
            iv_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
            if ("2".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.gou_gray_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.x_gray_pic);
            } else if ("3".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.t_gray_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.f_gray_pic);
            } else if ("13".equals(answerType11)) {
                iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.y_gray_pic);
                iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.n_gray_pic);
            }
        }
    }

}
