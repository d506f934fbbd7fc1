/*
 * Lists beans as a "name." label over their text, with at most one row selected at a time, tracked
 * by selectedPosition. The selected row is bound with a blue background and blue text, and all
 * others with gray. setSelectedPosition and clearSelection rebind only the rows whose state
 * changed. A tap selects nothing by itself; it only reports the position to the listener, which
 * must call setSelectedPosition for the highlight to move. getItem returns just the bean's name.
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

import java.util.List;

public class BaseTaskBottom26Adapter extends RecyclerView.Adapter<BaseTaskBottom26Adapter.BottomViewHolder> {
    private Context context;
    private List<BaseTaskBottom26Bean> items;
    private OnItemClickListener listener;
    /**
     * NO_POSITION means no row is selected; this is the starting state.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BaseTaskBottom26Adapter(Context context, List<BaseTaskBottom26Bean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task26_bottom, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        // A name "A" is shown as "A.".
        holder.tv_item_task26_dialog_name.setText(items.get(position).getName() + ".");
        holder.tv_item_task26_dialog_text.setText(items.get(position).getText());

        // Both branches set every attribute, because a recycled holder may still carry the other
        // state's styling.
        if (position == selectedPosition) {
            // Đang được chọn
            holder.itemView.setSelected(true);
            holder.rl_item_task26_dialog_layout.setBackgroundResource(R.drawable.shape_round_blue_ff0c73fb_to_blue_ffeef5ff_12dp);
            // Padding is set after the background because a new background drawable can replace
            // the view's padding. The values are the same in both states.
            holder.rl_item_task26_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));

            holder.tv_item_task26_dialog_name.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
            holder.tv_item_task26_dialog_text.setTextColor(context.getResources().getColor(R.color.blue_ff0c73fb));
        } else {
            // Bình thường
            holder.itemView.setSelected(false);
            holder.rl_item_task26_dialog_layout.setBackgroundResource(R.drawable.shape_round_gray_ffe5e5e5_to_white_ffffffff_12dp);
            holder.rl_item_task26_dialog_layout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x10), 0, context.getResources().getDimensionPixelSize(R.dimen.x20));

            holder.tv_item_task26_dialog_name.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
            holder.tv_item_task26_dialog_text.setTextColor(context.getResources().getColor(R.color.gray_ff4d5364));
        }

        // The position captured here is the one from this bind. It is refreshed whenever the row
        // is rebound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An unchanged selection returns early. For example, moving from 2 to 5 rebinds rows 2 and 5.
     * Passing NO_POSITION only unhighlights the old row, like clearSelection.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        int oldSelected = selectedPosition;
        selectedPosition = position;
        if (oldSelected != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldSelected);
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Does nothing when no row is selected. Otherwise it rebinds only the formerly selected row.
     */
    public void clearSelection() {
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int oldSelected = selectedPosition;
        selectedPosition = RecyclerView.NO_POSITION;
        if (oldSelected != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldSelected);
        }
    }

    /**
     * Returns the name only, not the text.
     */
    public String getItem(int position) {
        return items.get(position).getName();
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_item_task26_dialog_layout;
        private TextView tv_item_task26_dialog_name;
        private TextView tv_item_task26_dialog_text;

        public BottomViewHolder(View itemView) {
            super(itemView);
            rl_item_task26_dialog_layout = itemView.findViewById(R.id.rl_item_task26_dialog_layout);
            tv_item_task26_dialog_name = itemView.findViewById(R.id.tv_item_task26_dialog_name);
            tv_item_task26_dialog_text = itemView.findViewById(R.id.tv_item_task26_dialog_text);
        }
    }
}
