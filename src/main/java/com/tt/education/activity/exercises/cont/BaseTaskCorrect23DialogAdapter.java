/*
 * Adapts the task-23 option beans to a grid in which any number of options can be toggled on or
 * off. Selection lives in a set of list indices, seeded from the beans whose isChosen is "1" and
 * changed by tapping. The click handler restyles the row at once, then posts a payload change so
 * that the rebind only updates the activated state. Optional header and footer views add extra
 * positions to the count and get their own view types. getSelectedPositions hands out a copy of
 * the set, which the dialog activity reads on confirm.
 */
package com.tt.education.activity.exercises.cont;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.activity.exercises.BaseTask23DialogBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseTaskCorrect23DialogAdapter extends RecyclerView.Adapter<BaseTaskCorrect23DialogAdapter.Holder> {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * A header or footer each adds one position to getItemCount, and their holders skip view
     * lookup and click handling.
     */
    private View mHeaderView;//头部View
    private View mFooterView;//底部View
    private List<BaseTask23DialogBean> list;
    /**
     * Indices into list. The beans' isChosen flags are read only in the constructor and never
     * written here, so this set is the only live selection.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private Context context;

    public BaseTaskCorrect23DialogAdapter(Context context, List<BaseTask23DialogBean> list) {
        this.context = context;
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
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
        // The header takes position 0, so existing rows are reported as shifted down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Runs after the field is set, so getItemCount already includes the footer: with 3 items
        // and no header the count is 4 and the insert is reported at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither view set, every position is a normal row; otherwise the header claims
        // position 0 and the footer the last position.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's views directly instead of inflating a row
        // layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task23_dialog, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // The name is shown with a trailing dot, so name "A" appears as "A."; selection comes from
        // the set, not from the bean.
        holder.bind(list.get(position).getName() + ".", list.get(position).getText(), selectedPositions.contains(position));
        // Styling follows selectedPositions.
        if (selectedPositions.contains(position)) {
            // Padding is set again after each background change because setting a background
            // drawable can replace the view's padding; both states use x10 top and x20 bottom.
            holder.rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_blue_ff0c73fb_to_blue_ffeef5ff_12dp);
            holder.rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
            holder.tv_item_task23_dialog_name.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
            holder.tv_item_task23_dialog_text.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
        } else {
            holder.rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_gray_ffe5e5e5_to_white_ffffffff_12dp);
            holder.rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
            holder.tv_item_task23_dialog_name.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
            holder.tv_item_task23_dialog_text.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
        }
    }

    // 在 ViewHolder 中添加新的逻辑处理
    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. The non-empty payload posted by handleClick
        // only flips the activated state, because handleClick has already applied the colours and
        // background.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.updateSelection(selectedPositions.contains(position));
        }
    }

    @Override
    public int getItemCount() {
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

    public Set<Integer> getSelectedPositions() {
        // Returns a copy, so callers can read or change it without altering the adapter's
        // selection.
        return new HashSet<>(selectedPositions);
    }

    public void addSelectedPositions(int position) {
        // Adds the index without notifying, so the row keeps its old look until the caller
        // triggers a rebind.
        selectedPositions.add(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearSelections() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_task23_dialog_layout;
        TextView tv_item_task23_dialog_name;
        TextView tv_item_task23_dialog_text;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer holders stop here, leaving the three view fields null and
            // attaching no click listener.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            rl_item_task23_dialog_layout = itemView.findViewById(R.id.rl_item_task23_dialog_layout);
            tv_item_task23_dialog_name = itemView.findViewById(R.id.tv_item_task23_dialog_name);
            tv_item_task23_dialog_text = itemView.findViewById(R.id.tv_item_task23_dialog_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击逻辑，切换选中状态和背景颜色
                    handleClick(tv_item_task23_dialog_name, tv_item_task23_dialog_text);
                }
            });
        }

        private void handleClick(TextView textView1, TextView textView2) {
            // The position is read at click time; NO_POSITION means the holder is detached from
            // any item, so the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            // Toggles membership and restyles this row directly; the payload notify that follows
            // sends the rebind through updateSelection instead of a full bind.
            if (selectedPositions.contains(position)) {
                // Set.remove takes an Object, so the int is boxed and that value is removed, not
                // an element at an index.
                selectedPositions.remove(position);
                rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_gray_ffe5e5e5_to_white_ffffffff_12dp);
                rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
                textView1.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
                textView2.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
            } else {
                selectedPositions.add(position);
                rl_item_task23_dialog_layout.setBackgroundResource(R.drawable.shape_round_blue_ff0c73fb_to_blue_ffeef5ff_12dp);
                rl_item_task23_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));
                textView1.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
                textView2.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
            }

            // 仅更新点击项的显示状态
            notifyItemChanged(position, true);
        }

        void bind(String text1, String text2, boolean isSelected) {
            tv_item_task23_dialog_name.setText(text1);
            tv_item_task23_dialog_text.setText(text2);

            // The activated flag tracks selection alongside the explicit colours and background
            // set in onBindViewHolder.
            itemView.setActivated(isSelected);
        }

        void updateSelection(boolean isSelected) {
            itemView.setActivated(isSelected);  // 只更新选中状态
        }

    }

}
