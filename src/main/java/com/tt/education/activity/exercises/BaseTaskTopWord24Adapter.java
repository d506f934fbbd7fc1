/*
 * Shows a list of word slots. Each slot holds a word or "" for a free slot, and there are no
 * images. Lock, selection, update and reset work through a parallel lockedItems list, a
 * selectedPosition index and bean replacement. Binding hides the text view for a free slot and,
 * when a font size string was given, applies that size through TextAttributeUtils.
 * getItemEmptyPosition finds the first free slot. removeItem deletes a slot, shifts the later ones
 * up and appends a free unlocked slot, so removal keeps the number of slots. Clicks reach the
 * listener only for unlocked positions.
 */
package com.tt.education.activity.exercises;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.TextAttributeUtils;

import java.util.ArrayList;
import java.util.List;

    public class BaseTaskTopWord24Adapter extends RecyclerView.Adapter<BaseTaskTopWord24Adapter.TopViewHolder> {
        /**
         * Passed to TextAttributeUtils each time a word's size is applied.
         */
        private Activity context;
        private List<BaseTaskTop24Bean> items;
        private List<Boolean> lockedItems; // 添加一个列表，记录每个位置是否锁定
        private OnItemClickListener listener;
        /**
         * Must not be null, since bind calls isEmpty on it. An empty string keeps the layout's
         * text size; any other value must be a decimal integer, because bind passes it to
         * Integer.parseInt for every non-empty word.
         */
        private String fontSize;
        private int selectedPosition = -1; // 用于记录当前选中的位置

        public BaseTaskTopWord24Adapter(Activity context, List<BaseTaskTop24Bean> items, String fontSize) {
            this.context = context;
            this.items = items;
            this.fontSize = fontSize;
            this.lockedItems = new ArrayList<>(); // 初始化锁定列表

            // 初始化时按各项的 isLock 设置锁定状态
            for (int i = 0; i < items.size(); i++) {
                lockedItems.add(items.get(i).isLock());
            }
        }

        // 添加方法，用于加锁当前位置
        public void lockItem(int position) {
            // Out-of-range positions are ignored, and only lockedItems changes; updateItem copies
            // that flag into the bean it builds.
            if (position >= 0 && position < lockedItems.size()) {
                lockedItems.set(position, true); // 锁定该位置
                notifyItemChanged(position); // 刷新该位置
            }
        }

        // 检查某个位置是否被锁定
        public boolean isLocked(int position) {
            // Any index outside the list, including -1 and NO_POSITION, counts as unlocked.
            return position >= 0 && position < lockedItems.size() && lockedItems.get(position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        // 方法：设置选中的item
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged(); // 刷新RecyclerView
        }

        // 方法：清空选中的item（设置为-1）
        public void resetSelection() {
            this.selectedPosition = -1; // 清空选中位置
            notifyDataSetChanged(); // 刷新RecyclerView，清除背景
        }

        // 修改特定位置的文本
        public void updateItem(int position, String newText) {
            // newText must not be null, because binding calls isEmpty on it.
            BaseTaskTop24Bean item = new BaseTaskTop24Bean(newText,isLocked(position));
            items.set(position, item);
            notifyItemChanged(position); // 刷新指定位置的项
        }

        // 重置特定位置的文本为空
        public void resetItem(int position) {
            BaseTaskTop24Bean item;
            // Decided by the bean's own lock flag, not lockedItems: a bean locked that way keeps
            // its text, and any other bean becomes a free "" slot.
            if (items.get(position).isLock()) {
                item = new BaseTaskTop24Bean(items.get(position).getText(), true);
            } else {
                item = new BaseTaskTop24Bean("",false);
            }
            items.set(position, item);
            notifyItemChanged(position); // 刷新指定位置的项
        }

        public int getItemEmptyPosition() {
            for (int i = 0; i < items.size(); i++) {
                // "".equals means a null text is not counted as free and raises no exception.
                // Example: texts "a", "", "b", "" give 1.
                if ("".equals(items.get(i).getText())) {
                    return i; // 返回找到的第一个空项的位置
                }
            }
            return -1; // 如果没有找到空项，返回 -1
        }

        /**
         * 删除指定位置的项
         * @param position 要删除的位置
         */
        public void removeItem(int position) {
            // Out-of-range positions are ignored, so nothing is removed or appended.
            if (position >= 0 && position < items.size()) {
                // 从数据列表中删除该项目
                items.remove(position);
                // Removing the same index from lockedItems keeps each lock flag beside its item.
                lockedItems.remove(position);
                // 通知适配器项目已删除
                notifyItemRemoved(position);
                // 将剩余项的 position 重新调整
                notifyItemRangeChanged(position, items.size() - position);

                // 新建一个空项并添加到列表末尾
                BaseTaskTop24Bean emptyItem = new BaseTaskTop24Bean("",false);
                // An empty item is appended so the slot count stays the same. For example,
                // removing index 1 from four items shifts the last two up and leaves a blank
                // fourth slot. Lock flags shift with their items; the new slot is unlocked.
                items.add(emptyItem);
                // The range rebind above covers the rows after the removed index. With four items
                // and index 1, three remain, so rows 1 and 2 rebind. The appended free slot is
                // then announced at index 3.
                lockedItems.add(false);
                notifyItemInserted(items.size() - 1); // 通知末尾新增的空项
            }
        }


        @Override
        public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task24_top_word, parent, false);
            return new TopViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopViewHolder holder, int position) {
            // The text must not be null here, because isEmpty is called on it next.
            BaseTaskTop24Bean currentItem = items.get(position);
            // 判断当前品项是否选中
            boolean isSelected = position == selectedPosition;
            boolean isOccupied = !currentItem.getText().isEmpty();
            boolean isLocked = isLocked(position); // 检查是否被锁定
            holder.bind(currentItem.getText(), isSelected,isOccupied, isLocked); // 传递 isLocked 参数
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TopViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_item_task24_top_word_text;

            public TopViewHolder(View itemView) {
                super(itemView);
                tv_item_task24_top_word_text = itemView.findViewById(R.id.tv_item_task24_top_word_text);

                // 添加点击事件
                itemView.setOnClickListener(v -> {
                    // The text background is cleared on every tap, before the position and lock
                    // checks.
                    tv_item_task24_top_word_text.setBackgroundResource(0);
                    // getAdapterPosition gives the row's current index after removals shift rows;
                    // NO_POSITION, while an update is pending, is skipped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null) {
                        if (!isLocked(pos)) { // 只有未锁定的项才能触发点击事件
                            listener.onItemClick(pos);
                        }
                    }
                });
            }

            public void bind(String text, boolean isSelected, boolean isOccupied, boolean isLocked) {
                // A free slot hides its text view; setText below still runs, so a recycled view
                // holds "" and not the previous word.
                if ("".equals(text)) {
                    tv_item_task24_top_word_text.setVisibility(View.GONE);
                } else {
                    tv_item_task24_top_word_text.setVisibility(View.VISIBLE);
                    // The size is applied on every bind of a word because rows are recycled; the
                    // text colour passed is R.color.black_333333.
                    if (!fontSize.isEmpty()) {
                        TextAttributeUtils.setupTextViewSize(context, tv_item_task24_top_word_text, Integer.parseInt(fontSize), R.color.black_333333);
                    }
                }
                // 设置文本
                tv_item_task24_top_word_text.setText(text);
                // 设置选中和占用状态
                itemView.setSelected(isSelected);
                // These view states are set before the lock check, and the lock branch leaves them
                // unchanged.
                itemView.setActivated(isOccupied);
                // A locked row is neither clickable nor enabled and loses both backgrounds,
                // whatever its other flags.
                if (isLocked) {
                    itemView.setClickable(false);
                    itemView.setEnabled(false);
                    itemView.setBackgroundResource(0);  // 清空item的背景
                    tv_item_task24_top_word_text.setBackgroundResource(0);  // 清空 tv_item_task24_top_word_text 的背景
                } else {
                    // A recycled row must turn clickable and enabled back on after an earlier
                    // locked binding turned them off.
                    itemView.setClickable(true);
                    itemView.setEnabled(true);

                    // An occupied word gets a white rounded background on its text view and no row
                    // highlight, even when selected. The selected branch leaves the text view
                    // background alone, since that view is hidden for a free slot.
                    if (isOccupied) {
                        itemView.setBackgroundResource(0);
                        tv_item_task24_top_word_text.setBackgroundResource(R.drawable.shape_round_white_white_8dp);
                    } else if (isSelected) {
                        itemView.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_in_yellow_fffaf6d3_8dp);
                    } else {
                        itemView.setBackgroundResource(0);
                        tv_item_task24_top_word_text.setBackgroundResource(0);
                    }
                }
            }
        }
    }
