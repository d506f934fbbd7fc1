/*
 * Adapter for a top row of word slots, where each position shows a text and is drawn as locked,
 * selected-empty, filled or plain empty. Lock state lives in lockedItems, copied once from the
 * beans' isLock in the constructor; after that only lockItem changes it, and binding reads only
 * that list. Clicks on unlocked rows are reported to the listener by position. setSelectedPosition
 * and resetSelection move the highlight, while updateItem and resetItem fill or clear a slot.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部选词框适配器
 */
public class BaseTaskTop20Adapter extends RecyclerView.Adapter<BaseTaskTop20Adapter.TopViewHolder> {
    /**
     * The caller's list itself; updateItem and resetItem replace entries in it.
     */
    private List<BaseTaskTop20Bean> items;
    /**
     * Sized to items at construction; isLocked treats positions outside it as unlocked.
     */
    private List<Boolean> lockedItems; // 记录每个位置的锁定状态
    private Context context;
    /**
     * -1 means no slot is selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public BaseTaskTop20Adapter(Context context, List<BaseTaskTop20Bean> items) {
        this.context = context;
        this.items = items;
        this.lockedItems = new ArrayList<>();
        // 初始化锁定状态列表
        for (int i = 0; i < items.size(); i++) {
            lockedItems.add(items.get(i).isLock());
        }
    }

    /**
     * 标记某个位置为已锁定
     * @param position 要锁定的位置
     */
    public void lockItem(int position) {
        // Out-of-range positions are ignored, and only the changed row is rebound.
        if (position >= 0 && position < lockedItems.size()) {
            lockedItems.set(position, true);
            notifyItemChanged(position);
        }
    }

    /**
     * 检查指定位置是否已锁定
     * @param position 要检查的位置
     * @return 如果已锁定返回true，否则返回false
     */
    public boolean isLocked(int position) {
        if (position >= 0 && position < lockedItems.size()) {
            return lockedItems.get(position);
        }
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the old and the new selected row, since the old position is
        // not kept.
        notifyDataSetChanged();
    }

    public void resetSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    // 更新项目的方法
    public void updateItem(int position, String text) {
        // 创建一个新的 BaseTaskTop20Bean 对象来更新项目
        BaseTaskTop20Bean item = new BaseTaskTop20Bean(text, isLocked(position));
        items.set(position, item);
        notifyItemChanged(position);
    }

    // 重置项目的方法
    public void resetItem(int position) {
        // 重置为空文本
        BaseTaskTop20Bean item = new BaseTaskTop20Bean("", false);
        items.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task20_top, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopViewHolder holder, int position) {
        BaseTaskTop20Bean item = items.get(position);
        boolean isSelected = position == selectedPosition;
        // Text must be non-null; an empty string marks an unfilled slot.
        boolean hasContent = !item.getText().isEmpty();
        boolean isLocked = isLocked(position);
        holder.bind(item.getText(), isSelected, hasContent, isLocked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_task20_top_text;
        private View v_item_task20_top_line;

        public TopViewHolder(View itemView) {
            super(itemView);
            tv_item_task20_top_text = itemView.findViewById(R.id.tv_item_task20_top_text);
            v_item_task20_top_line = itemView.findViewById(R.id.v_item_task20_top_line);

            // The position is read at click time, so it stays correct after rows shift. Locked
            // rows are skipped here as well as disabled in bind.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null 
                    && !isLocked(position)) {
                    listener.onItemClick(position);
                }
            });
        }

        /**
         * Selected and activated states let drawable selectors react to selection and content.
         * Width, text size, backgrounds, clickability and underline are set in both branches
         * because a recycled view keeps what its previous position left.
         */
        public void bind(String text, boolean isSelected, boolean hasContent, boolean isLocked) {
            tv_item_task20_top_text.setText(text);
            itemView.setSelected(isSelected);
            itemView.setActivated(hasContent);
            
            // 获取布局参数
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            
            if (isLocked) {
                // 已锁定项：设置为无背景色，无下划线
                itemView.setClickable(false);
                itemView.setEnabled(false);
                itemView.setBackgroundResource(0); // 清除背景
                tv_item_task20_top_text.setBackgroundResource(0); // 清除文本背景
                v_item_task20_top_line.setVisibility(View.GONE); // 隐藏下划线
                
                // 设置宽度
                params.width = context.getResources().getDimensionPixelSize(R.dimen.x45);

                // 设置文字大小为20dp
                float textSizeSp = Tools.dpToPx(context, 20.0F);
                tv_item_task20_top_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp);
            } else {
                // 未锁定项：正常显示
                itemView.setClickable(true);
                itemView.setEnabled(true);
                v_item_task20_top_line.setVisibility(View.VISIBLE); // 显示下划线
                
                // 设置背景和文字背景
                if (hasContent) {
                    // 有内容时：项目本身无背景，文字有白色背景
                    itemView.setBackgroundResource(0);
                    tv_item_task20_top_text.setBackgroundResource(R.drawable.shape_round_white_white_8dp);
                } else if (isSelected) {
                    // 选中且无内容：项目有蓝色背景，文字无背景
                    itemView.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_in_yellow_fffaf6d3_8dp);
                    tv_item_task20_top_text.setBackgroundResource(0);
                } else {
                    // 其他情况：无背景
                    itemView.setBackgroundResource(0);
                    tv_item_task20_top_text.setBackgroundResource(0);
                }
                
                // 设置宽度
                params.width = context.getResources().getDimensionPixelSize(R.dimen.x100);
                
                // 设置文字大小为18dp
                float textSizeSp = Tools.dpToPx(context, 18.0F);
                tv_item_task20_top_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp);
            }
            
            // 应用布局参数
            itemView.setLayoutParams(params);
        }
    }
}
