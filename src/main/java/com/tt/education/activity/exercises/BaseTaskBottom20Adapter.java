/*
 * Shows a list of strings as tappable chips. Each chip has two flags, enabled and content visible,
 * kept in parallel lists indexed like the items. setEnabled and setContentVisible rebind only that
 * row. A hidden row shows empty text while getItem still returns the stored string, and taps are
 * forwarded only for enabled rows.
 */
package com.tt.education.activity.exercises;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.ArrayList;
import java.util.List;

public class BaseTaskBottom20Adapter extends RecyclerView.Adapter<BaseTaskBottom20Adapter.BottomViewHolder> {

    /**
     * Held by reference. The flag lists are filled once in the constructor, so this list must keep
     * its construction-time length.
     */
    private List<String> items;
    private List<Boolean> enabledList;
    private List<Boolean> contentVisibleList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Every row starts enabled and visible.
     */
    public BaseTaskBottom20Adapter(List<String> items) {
        this.items = items;
        this.enabledList = new ArrayList<>();
        this.contentVisibleList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            enabledList.add(true);
            contentVisibleList.add(true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setEnabled(int position, boolean enabled) {
        enabledList.set(position, enabled);
        notifyItemChanged(position);
    }

    public void setContentVisible(int position, boolean visible) {
        contentVisibleList.set(position, visible);
        notifyItemChanged(position);
    }

    /**
     * When the row is visible this writes the same string back. When it is hidden, the stored
     * string is overwritten with "", so getItem returns "" afterwards.
     */
    public void resetItem(int position) {
        items.set(position, contentVisibleList.get(position) ? items.get(position) : "");
        notifyItemChanged(position);
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task20_bottom, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        // Visibility only blanks what is displayed; the stored string is left as it is.
        holder.bind(
                contentVisibleList.get(position) ? items.get(position) : "",
                enabledList.get(position)
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_task20_bottom_text;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tv_item_task20_bottom_text = itemView.findViewById(R.id.tv_item_task20_bottom_text);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time, so it matches the current rows. NO_POSITION
                // comes back when the holder has no current adapter position, for example during
                // pending updates.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    // Disabled rows drop the tap here, whatever the view's own enabled state.
                    if (enabledList.get(position)) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

        public void bind(String text, boolean enabled) {
            tv_item_task20_bottom_text.setText(text);
            // Besides the view's enabled state, the background tells enabled and disabled rows
            // apart.
            itemView.setEnabled(enabled);
            if (enabled) {
                tv_item_task20_bottom_text.setBackgroundResource(R.drawable.line_oval_grey3);
            } else {
                tv_item_task20_bottom_text.setBackgroundResource(R.drawable.shape_round_gray_e4e4e4_with_gray_e4e4e4_8dp);
            }
        }
    }
}
