/*
 * Shows a numbered list of cards, each either filled with a bean's text or blank, and moves one
 * selection among them. The selection lives in each bean's isSelected flag. onBindViewHolder
 * styles a card from that flag, and getSelectedPosition scans for it. moveToNextEmpty rewrites the
 * flags, refreshes the whole list and hands the new selection, with the lower list's adapter, to
 * ExercisesActivity.instance. A click only reports its position to the registered listener and
 * changes no state here.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

    public class BaseTaskTop26Adapter extends RecyclerView.Adapter<BaseTaskTop26Adapter.TopViewHolder> {
        private Context context;
        /**
         * Held by reference, not copied, so changes made to this list elsewhere appear only after
         * a notify call on this adapter.
         */
        private List<BaseTaskTop26Bean> items;
        private OnItemClickListener listener;

        public BaseTaskTop26Adapter(Context context, List<BaseTaskTop26Bean> items) {
            this.context = context;
            this.items = items;
        }

        // 设置点击监听器
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        // 点击事件接口
        public interface OnItemClickListener {
            void onItemClick(int position);  // 通过 position 获取索引或卡片文本
        }


        @Override
        public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task26_top, parent, false);
            return new TopViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopViewHolder holder, int position) {
            // The index label set next is one-based with a trailing dot, so position 0 shows "1."
            // and position 4 shows "5.".
            BaseTaskTop26Bean currentItem = items.get(position);

            // 设置序号
            holder.tv_item_task26_top_index.setText(String.valueOf(position + 1)+".");

            // A null text marks an empty card, which gets no text background and an empty string.
            // Any non-null text, even "", gets the white rounded background. The itemView
            // background reset in both branches is decided again by the selection step below.
            if (currentItem.getText() != null) {
                holder.itemView.setBackgroundResource(0);
                holder.tv_item_task26_top_text.setBackgroundResource(R.drawable.shape_round_white_white_12dp);
                holder.tv_item_task26_top_text.setText(currentItem.getText());
            } else {
                holder.itemView.setBackgroundResource(0);
                holder.tv_item_task26_top_text.setBackgroundResource(0);
                holder.tv_item_task26_top_text.setText("");
            }

            // 设置选中状态
            if (currentItem.isSelected()) {
                // Selection runs after the text step, so its gradient background wins, and an
                // unselected card always ends with no itemView background.
                holder.itemView.setSelected(true);
                holder.itemView.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_in_yellow_fffaf6d3_8dp);
            } else if (!currentItem.isSelected()) {
                holder.itemView.setSelected(false);
                holder.itemView.setBackgroundResource(0); // 未选中的卡片背景为透明
            }

            // 设置点击事件
            holder.itemView.setOnClickListener(v -> {
                // The lambda captures the position given to this bind, so a click reports the
                // index the card had when it was last bound; with no listener set, a click does
                // nothing.
                if (listener != null) {
                    listener.onItemClick(position);  // 传递 position 给回调
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TopViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_item_task26_top_index;
            private TextView tv_item_task26_top_text;
            private View v_item_task26_top_line;

            public TopViewHolder(View itemView) {
                super(itemView);
                tv_item_task26_top_index = itemView.findViewById(R.id.tv_item_task26_top_index);
                tv_item_task26_top_text = itemView.findViewById(R.id.tv_item_task26_top_text);
                v_item_task26_top_line = itemView.findViewById(R.id.v_item_task26_top_line);
            }
        }

        /*
         * 方法：
         *   获取当前点击的位置
         * 参数：
         *   null
         * 返回：
         *   selectedPosition
         * isSelected 参数表示这个索引是否是已经选择的
         *   */
        public int getSelectedPosition() {
            // Returns the first selected index; moveToNextEmpty keeps at most one bean selected by
            // clearing every flag before setting one.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    return i;
                }
            }
            return -1; // 如果没有选中任何项，则返回 -1
        }

        /*
         * 方法：
         *   移动到下一个空的位置，并同步下方列表的选中状态
         * 参数：
         *   baseTaskBottom26Adapter 下方列表的适配器
         * 返回：
         *   null
         *   */
        public void moveToNextEmpty(BaseTaskBottom26Adapter baseTaskBottom26Adapter) {
            int currentPosition = getSelectedPosition();
            // The search starts just after the current selection, or at 0 when nothing is selected
            // (-1). Example: with the selection at 2 and null texts at 1 and 4, index 4 is chosen
            // and index 1 is skipped.
            for (int i = currentPosition+1; i < items.size(); i++) {

                if (items.get(i).getText() == null) {

                    // 更新 selectedPosition
                    for (BaseTaskTop26Bean baseTaskTop26Bean : items) {
                        // Every flag is cleared first, so only the chosen bean stays selected.
                        baseTaskTop26Bean.setSelected(false);  // 清除所有项的选中状态
                    }
                    BaseTaskTop26Bean baseTaskTop26BeanSelected = items.get(i);
                    baseTaskTop26BeanSelected.setSelected(true);  // 选中当前项

                    // 通知 Adapter 数据已更改
                    notifyDataSetChanged();
                    // ExercisesActivity.instance must be set when this runs, or the call throws a
                    // NullPointerException. It receives the newly selected bean and the lower
                    // list's adapter after this list has been told to refresh.
                    ExercisesActivity.instance.updateBottomSelection(baseTaskTop26BeanSelected, baseTaskBottom26Adapter);
                    // Stops at the first empty slot after the selection, so later empty slots stay
                    // unselected.
                    return;
                }
            }
            // 如果没有找到空位置，则不做任何改变
        }
    }
