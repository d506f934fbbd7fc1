/*
 * Shows a list of BaseTask23Bean rows, each with a photo, a nested three-column grid of the
 * student's answers or a hint when there are none, and a clean icon. Optional header and footer
 * views add to getItemCount and are chosen by getItemViewType; their holders wrap the given views
 * and are never bound. For normal rows, onBindViewHolder builds fresh BaseTask23ItemBean entries
 * numbered from 1 and a new BaseTask23ItemAdapter. Taps on the row layout, or a touch release on
 * the nested grid, report the bound position to OnItemClickListener, and the clean icon reports
 * the answer count and position to OnCleanClickListener.
 */
package com.tt.education.activity.exercises;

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
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class BaseTask23Adapter extends RecyclerView.Adapter<BaseTask23Adapter.Holder> {
    private List<BaseTask23Bean> list;
    private Context context;
    /**
     * These two fields are overwritten on every normal bind, so they only ever refer to the most
     * recently bound row's nested data and adapter.
     */
    private List<BaseTask23ItemBean> listBaseTask23ItemBean;
    private BaseTask23ItemAdapter baseTask23ItemAdapter;

    public BaseTask23Adapter(Context context, List<BaseTask23Bean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onClick(View view, int index);
    }
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCleanClickListener {
        void onClick(View view, int count, int index);
    }
    private OnCleanClickListener cleanListener;
    public void setOnCleanClickListener(OnCleanClickListener cleanListener) {
        this.cleanListener = cleanListener;
    }
    public static final int TYPE_HEADER = 0;//头部View
    public static final int TYPE_FOOTER = 1;//尾部View
    public static final int TYPE_NORMAL = 2;//正常的子项

    private View mHeaderView;
    private View mFooterView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header always sits at position 0.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // Called after the field is set, so getItemCount already includes the footer and the
        // insert lands on the last position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view every row is normal and the positional checks are skipped.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            if (mHeaderView != null) {
                return TYPE_HEADER;
            }
        }
        // Position 0 without a header falls through to here, so in an empty list with only a
        // footer (count 1) position 0 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            if (mFooterView != null) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer get no inflated layout; the Holder constructor returns early for them
        // and leaves every field null.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_task23, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                // Extra views are shown as they are, and returning here keeps the null fields of
                // their holders from being touched.
                return;
            case TYPE_FOOTER:
                return;
            case TYPE_NORMAL:
                if (holder instanceof Holder) {
                    BaseTask23Bean item = list.get(position);
                    //加载图片
                    Tools.loadImg(context, item.getPhoto(), holder.iv_item_task23_photo);
                    List<String> studentAnswer = item.getStudentAnswer();
                    // A null or empty answer list both count as "no answer": the hint shows, the
                    // clean icon turns grey and the grid gets an empty adapter.
                    if (studentAnswer != null && studentAnswer.size() > 0) {
                        holder.tv_item_task23_hint.setVisibility(View.GONE);
                        // 已有答案
                        holder.iv_item_task23_clean.setImageResource(R.mipmap.solid_down_delete_pic);

                        listBaseTask23ItemBean = new ArrayList<>();
                        for (int j = 0; j < studentAnswer.size(); j++) {
                            // Entries are labelled "1", "2", … in answer order, e.g. answers [A,
                            // C] become ("1", A) and ("2", C).
                            BaseTask23ItemBean baseTask23ItemBean = new BaseTask23ItemBean("" + (j + 1), studentAnswer.get(j));
                            listBaseTask23ItemBean.add(baseTask23ItemBean);
                        }
                        baseTask23ItemAdapter = new BaseTask23ItemAdapter(context, listBaseTask23ItemBean);
                        holder.rlv_item_task23_list.setAdapter(baseTask23ItemAdapter);
                    } else {
                        holder.tv_item_task23_hint.setVisibility(View.VISIBLE);
                        holder.iv_item_task23_clean.setImageResource(R.mipmap.solid_down_gray_pic);
                        // 没有答案时显示提示并清空列表
                        listBaseTask23ItemBean = new ArrayList<>();
                        baseTask23ItemAdapter = new BaseTask23ItemAdapter(context, listBaseTask23ItemBean);
                        holder.rlv_item_task23_list.setAdapter(baseTask23ItemAdapter);
                        baseTask23ItemAdapter.notifyDataSetChanged();
                    }
                    holder.ll_item_task23_layout.setOnClickListener(v -> {
                        if (listener != null) {
                            // The lambda captures the position passed to this bind; the row
                            // reports that value until it is bound again.
                            listener.onClick(v, position);
                        }
                    });
                    // 空view区域点击兼容
                    holder.rlv_item_task23_list.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Any touch release on the grid, over an answer cell or over empty
                            // space, reports a row click; returning false lets the grid keep
                            // handling the touch.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (listener != null) {
                                    listener.onClick(v, position);
                                }
                            }
                            return false;
                        }
                    });
                    holder.iv_item_task23_clean.setOnClickListener(v -> {
                        if (cleanListener != null) {
                            // The count is read from the bean when the icon is tapped, not when
                            // the row was bound.
                            cleanListener.onClick(v, item.getStudentAnswer().size(), position);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each non-null extra view adds one; e.g. 4 beans with both header and footer give 6
        // positions, 0 being the header and 5 the footer.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size()+2;
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal adapter positions.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder{
        ImageView iv_item_task23_photo;
        LinearLayout ll_item_task23_layout;
        RecyclerView rlv_item_task23_list;
        TextView tv_item_task23_hint;
        ImageView iv_item_task23_clean;
        public Holder(View view) {
            super(view);
            // The comparison is by identity, so only the exact header or footer view instance
            // skips the field lookups.
            if(view == mHeaderView) {
                return;
            }
            if(view == mFooterView) {
                return;
            }
            iv_item_task23_photo = view.findViewById(R.id.iv_item_task23_photo);
            ll_item_task23_layout = view.findViewById(R.id.ll_item_task23_layout);
            rlv_item_task23_list = view.findViewById(R.id.rlv_item_task23_list);
            // 设置布局管理器为每行3个元素
            rlv_item_task23_list.setNestedScrollingEnabled(false);
            rlv_item_task23_list.setLayoutManager(new GridLayoutManager(context, 3));
            if (rlv_item_task23_list.getItemDecorationCount() > 0) {
                rlv_item_task23_list.removeItemDecorationAt(0);
            }
            tv_item_task23_hint = view.findViewById(R.id.tv_item_task23_hint);
            iv_item_task23_clean = view.findViewById(R.id.iv_item_task23_clean);
        }
    }
}
