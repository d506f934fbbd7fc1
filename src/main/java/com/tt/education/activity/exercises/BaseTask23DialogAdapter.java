/*
 * Shows a list of choices in a RecyclerView where each row can be toggled on or off, with an
 * optional header row before the list and an optional footer row after it. The set of selected
 * positions starts from beans whose isChosen is "1". Row clicks, addSelectedPositions and
 * clearSelections then change that set. A full bind styles each row from the set and shows the
 * name with a "." appended, so "A" shows as "A.". A click restyles its row at once, updates the
 * set, then asks for a payload refresh that only rebinds the activated state.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseTask23DialogAdapter extends RecyclerView.Adapter<BaseTask23DialogAdapter.Holder> {

    /**
     * Same list object the caller passed in; rows read their name and text from it by position.
     */
    private List<BaseTask23DialogBean> list;
    /**
     * Positions counted as selected; it is a set of Integer values, so a position is held at most
     * once however often it is added.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private Context context;

    private View mHeaderView;
    private View mFooterView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public BaseTask23DialogAdapter(Context context, List<BaseTask23DialogBean> list) {
        this.context = context;
        this.list = list;
        // 初始化选中状态（根据数据中的isChosen标记）
        for (int i = 0; i < list.size(); i++) {
            // Example: beans with isChosen "1", "0", "1" give {0, 2}; any other value, null
            // included, leaves the row unselected.
            if ("1".equals(list.get(i).getIsChosen())) {
                selectedPositions.add(i);
            }
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reported as an insert at 0 because getItemViewType places the header in the first slot.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so getItemCount() - 1 is the footer's
        // own slot.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            // With neither extra view present, every position is a list row.
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        // The footer check comes after the header check, so with a one-slot list holding only a
        // header, slot 0 is the header.
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task23_dialog, parent, false);
        return new Holder(view);
    }

    /**
     * Full bind. Text, activated state, background, padding and colors all come from
     * selectedPositions.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // 基础数据绑定
        holder.bind(
                list.get(position).getName() + ".",
                list.get(position).getText(),
                selectedPositions.contains(position)
        );
        // 初始化状态（根据当前选中集合）
        if (selectedPositions.contains(position)) {
            // 填充选中样式
            holder.rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_blue_ff0c73fb_to_blue_ffeef5ff_12dp);
            // Padding is set the same way in both branches so a recycled row ends up alike either
            // way; only the background and the two text colors differ.
            holder.rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
            holder.tv_item_task23_dialog_name.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
            holder.tv_item_task23_dialog_text.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
        } else {
            // 填充未选中样式
            holder.rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_gray_ffe5e5e5_to_white_ffffffff_12dp);
            holder.rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
            holder.tv_item_task23_dialog_name.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
            holder.tv_item_task23_dialog_text.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // An empty payload list means a plain refresh, so the full bind runs; the true payload
        // posted by handleClick takes the other branch, which only flips the activated state
        // because handleClick has already recolored the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 选择状态改变时只需要更新视觉状态
            holder.updateSelection(selectedPositions.contains(position));
        }
    }

    @Override
    public int getItemCount() {
        // Each extra view adds one slot: a list of 3 with both header and footer gives 5.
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

    // 获取选中状态
    public Set<Integer> getSelectedPositions() {
        // Returns a copy, so callers can change the result without touching the adapter's
        // selection.
        return new HashSet<>(selectedPositions);
    }

    public void addSelectedPositions(int position){
        // Only records the position and makes no notify call, so the row keeps its old style until
        // it is next bound.
        selectedPositions.add(position);
    }

    // 清除所有选中状态
    public void clearSelections() {
        selectedPositions.clear();
        // Full refresh so every visible row is rebound, and the full bind gives each one the
        // unselected style.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_item_task23_dialog_name;
        TextView tv_item_task23_dialog_text;
        RelativeLayout rl_item_task23_dialog_layout;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer holders skip the view lookup and click setup, so their three
            // fields stay null and tapping them runs nothing here.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            // 初始化视图
            rl_item_task23_dialog_layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_task23_dialog_layout);
            tv_item_task23_dialog_name = (TextView) itemView.findViewById(R.id.tv_item_task23_dialog_name);
            tv_item_task23_dialog_text = (TextView) itemView.findViewById(R.id.tv_item_task23_dialog_text);
            // 设置 itemView 的点击监听（切换选中状态）

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(tv_item_task23_dialog_name, tv_item_task23_dialog_text);
                }
            });
        }

        private void handleClick(TextView tv_item_task23_dialog_name, TextView tv_item_task23_dialog_text) {
            // NO_POSITION comes back while the row is being removed or the adapter is mid-update;
            // the click is then ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (selectedPositions.contains(position)) {
                    // Set has no index-based remove, so the int is boxed and removed by value.
                    selectedPositions.remove(position);
                    // 填充未选中的样式
                    rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_gray_ffe5e5e5_to_white_ffffffff_12dp);
                    rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
                    tv_item_task23_dialog_name.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
                    tv_item_task23_dialog_text.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
                } else {
                    selectedPositions.add(position);
                    // 填充已选中的样式
                    rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_blue_ff0c73fb_to_blue_ffeef5ff_12dp);
                    rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
                    tv_item_task23_dialog_name.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
                    tv_item_task23_dialog_text.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
                }
                // 使用payload进行局部刷新
                notifyItemChanged(position, true);
            }
        }

        // 绑定数据
        void bind(String nameText,String text, boolean selected) {
            tv_item_task23_dialog_name.setText(nameText);
            tv_item_task23_dialog_text.setText(text);
            itemView.setActivated(selected);
        }

        // 更新选择状态
        void updateSelection(boolean selected) {
            itemView.setActivated(selected);
        }
    }
}
