/*
 * Shows a row of picture slots, each with an optional text. Position 0 always shows the header
 * image, and later positions cycle through three images. The bean list holds the texts, where an
 * empty text means a free slot. A parallel lockedItems list, built from each bean's lock flag,
 * records locks, and selectedPosition holds the selected index outside the beans. onBindViewHolder
 * turns these three into selected, occupied and locked flags for TopViewHolder.bind. The mutators
 * change the state and request a refresh, and clicks reach the listener only for unlocked
 * positions.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.ArrayList;
import java.util.List;

    public class BaseTaskTopImg24Adapter extends RecyclerView.Adapter<BaseTaskTopImg24Adapter.TopViewHolder> {
        private Context context;
        private List<BaseTaskTop24Bean> items;
        /**
         * Must stay index-aligned with items; it is filled only in the constructor, so it does not
         * follow items if that list is resized outside this adapter.
         */
        private List<Boolean> lockedItems; // 添加一个列表，记录每个位置是否锁定
        private OnItemClickListener listener;
        /**
         * -1 means nothing is selected; since no row has index -1, every row then binds as
         * unselected.
         */
        private int selectedPosition = -1; // 用于记录当前选中的位置

        public BaseTaskTopImg24Adapter(Context context, List<BaseTaskTop24Bean> items) {
            this.context = context;
            this.items = items;
            this.lockedItems = new ArrayList<>(); // 初始化锁定列表

            // 初始化时按各项的 isLock 设置锁定状态
            for (int i = 0; i < items.size(); i++) {
                lockedItems.add(items.get(i).isLock());
            }
        }

        // 添加方法，用于加锁当前位置
        public void lockItem(int position) {
            // Out-of-range positions are ignored. Locking changes only lockedItems, not the bean's
            // own flag; updateItem later copies the list's flag into the bean it builds.
            if (position >= 0 && position < lockedItems.size()) {
                lockedItems.set(position, true); // 锁定该位置
                notifyItemChanged(position); // 刷新该位置
            }
        }

        // 检查某个位置是否被锁定
        public boolean isLocked(int position) {
            // The range check runs first, so any index outside the list, including -1 and
            // NO_POSITION, counts as unlocked instead of throwing.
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
            // A full refresh is used because both the previously and the newly selected rows must
            // rebind to change their backgrounds; the position is not range-checked.
            notifyDataSetChanged(); // 刷新RecyclerView
        }

        // 方法：清空选中的item（设置为-1）
        public void resetSelection() {
            this.selectedPosition = -1; // 清空选中位置
            notifyDataSetChanged(); // 刷新RecyclerView，清除背景
        }

        // 修改特定位置的文本
        public void updateItem(int position, String newText) {
            // The bean is replaced, not mutated, and takes its lock flag from lockedItems. newText
            // must not be null, since binding calls isEmpty on it.
            BaseTaskTop24Bean item = new BaseTaskTop24Bean(newText,isLocked(position));
            items.set(position, item);
            notifyItemChanged(position); // 刷新指定位置的项
        }

        // 重置特定位置的文本为空
        public void resetItem(int position) {
            BaseTaskTop24Bean item;
            // This checks the bean's own lock flag, not lockedItems. A bean locked that way keeps
            // its text, and any other bean becomes "", which binding treats as free.
            if (items.get(position).isLock()) {
                item = new BaseTaskTop24Bean(items.get(position).getText(), true);
            } else {
                item = new BaseTaskTop24Bean("",false);
            }
            items.set(position, item);
            notifyItemChanged(position); // 刷新指定位置的项
        }


        @Override
        public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task24_top_img, parent, false);
            return new TopViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopViewHolder holder, int position) {
            BaseTaskTop24Bean currentItem = items.get(position);
            // 判断当前品项是否选中
            boolean isSelected = position == selectedPosition;
            // Occupied means the text is non-empty.
            boolean isOccupied = !currentItem.getText().isEmpty();
            boolean isLocked = isLocked(position); // 检查是否被锁定
            holder.bind(position,currentItem.getText(), isSelected,isOccupied, isLocked); // 传递 isLocked 参数
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TopViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_item_task24_top_img;
            private TextView tv_item_task24_top_txt;

            public TopViewHolder(View itemView) {
                super(itemView);
                iv_item_task24_top_img = itemView.findViewById(R.id.iv_item_task24_top_img);
                tv_item_task24_top_txt = itemView.findViewById(R.id.tv_item_task24_top_txt);

                // 添加点击事件
                itemView.setOnClickListener(v -> {
                    // The text background is cleared on every tap, before the position and lock
                    // checks, so a locked row is affected too.
                    tv_item_task24_top_txt.setBackgroundResource(0);
                    // getAdapterPosition gives the row's current index even after inserts or
                    // removals; NO_POSITION, returned while an update is pending, is skipped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && listener != null) {
                        if (!isLocked(pos)) { // 只有未锁定的项才能触发点击事件
                            listener.onItemClick(pos);
                        }
                    }
                });
            }

            /**
             * position is used only to choose the image; the three flags come already computed
             * from onBindViewHolder.
             */
            public void bind(int position,String text, boolean isSelected, boolean isOccupied, boolean isLocked) {


                // Position 0 always shows the header picture, and its text is cleared.
                if (position == 0) {
                    iv_item_task24_top_img.setImageResource(R.mipmap.train_header_pic);
                    tv_item_task24_top_txt.setText("");
                } else {
                    // 设置文本
                    tv_item_task24_top_txt.setText(text);

                    // 根据行索引逻辑确定正确的图片索引
                    int imageIndex = position % 3;

                    // 设置对应的图片资源
                    if (imageIndex == 1) {
                        // The image cycles with position % 3: position 1 gets train_1_pic, 2 gets
                        // train_2_pic, 3 (3 % 3 = 0) gets train_3_pic, and 4 wraps back to
                        // train_1_pic.
                        iv_item_task24_top_img.setImageResource(R.mipmap.train_1_pic);
                    } else if (imageIndex == 2) {
                        iv_item_task24_top_img.setImageResource(R.mipmap.train_2_pic);
                    } else if (imageIndex == 0) {
                        iv_item_task24_top_img.setImageResource(R.mipmap.train_3_pic);
                    }
                }

                // 设置选中和占用状态
                itemView.setSelected(isSelected);
                // The selected and activated states are set before the lock check, and the lock
                // branch leaves them as they are.
                itemView.setActivated(isOccupied);

                // 如果被锁定，禁用后续点击并清空所有背景效果
                if (isLocked) {
                    // A locked row is neither clickable nor enabled and loses both backgrounds,
                    // whatever its selected or occupied state.
                    itemView.setClickable(false);
                    itemView.setEnabled(false);
                    itemView.setBackgroundResource(0);  // 锁定后清空所有背景
                    tv_item_task24_top_txt.setBackgroundResource(0);  // 清空 tv_item_task24_top_txt 的背景
                } else {
                    // Rows are recycled, so an unlocked row must turn clickable and enabled back
                    // on after an earlier locked binding turned them off.
                    itemView.setClickable(true);
                    itemView.setEnabled(true);

                    // 根据需求设置背景状态
                    if (isOccupied) {
                        // 当已占用时不需要背景效果
                        itemView.setBackgroundResource(0);
                        // Occupied outranks selected, so a selected row with text shows no
                        // highlight; only an empty, selected, unlocked row gets the gradient
                        // background.
                        tv_item_task24_top_txt.setBackgroundResource(0);
                    } else if (isSelected) {
                        // 当未占用且被选中时，设置选中背景
                        itemView.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_in_yellow_fffaf6d3_8dp);
                    } else {
                        // 其他情况清除背景
                        itemView.setBackgroundResource(0);
                        tv_item_task24_top_txt.setBackgroundResource(0);
                    }
                }
            }
        }
    }
