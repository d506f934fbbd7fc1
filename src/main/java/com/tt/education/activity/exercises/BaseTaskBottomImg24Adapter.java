/*
 * Shows beans as tappable chips reading "name.text". Per-row enabled and content-visible flags are
 * kept in lists parallel to the beans, and an optional font size is applied on each bind. Flag
 * setters rebind one row, a hidden row displays nothing, and taps reach the listener only for
 * enabled rows. getItem returns the bean's name; resetItem blanks it together with the text when
 * the row is hidden.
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

public class BaseTaskBottomImg24Adapter extends RecyclerView.Adapter<BaseTaskBottomImg24Adapter.BottomViewHolder> {

    private List<BaseTaskBottomImg24Bean> items;
    private List<Boolean> enabledList;
    private List<Boolean> contentVisibleList;
    /**
     * An empty value keeps the layout's text size. Otherwise it is parsed with Integer.parseInt on
     * every bind, so it must hold a whole number.
     */
    private String fontSize;
    private OnItemClickListener listener;
    private Activity activity;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BaseTaskBottomImg24Adapter(Activity activity, List<BaseTaskBottomImg24Bean> items, String fontSize) {
        this.activity = activity;
        this.items = items;
        this.fontSize = fontSize;
        this.enabledList = new ArrayList<>();
        this.contentVisibleList = new ArrayList<>();
        // The flags are sized once from the initial list, so the bean list must keep that length.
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
     * Builds a replacement bean from the old name and text, or from two empty strings when the row
     * is hidden. After a hidden reset, getItem returns "".
     */
    public void resetItem(int position) {
        BaseTaskBottomImg24Bean bean = new BaseTaskBottomImg24Bean(
                contentVisibleList.get(position) ? items.get(position).getName() : "",
                contentVisibleList.get(position) ? items.get(position).getText() : ""
        );

        items.set(position, bean);
        notifyItemChanged(position);
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task24_bottom_img, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        // For a visible bean with name "B" and text "cat" the chip reads "B.cat"; a hidden row
        // gets "".
        holder.bind(
                contentVisibleList.get(position) ? items.get(position).getName() + "." + items.get(position).getText() : "",
                enabledList.get(position)
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getItem(int position) {
        return items.get(position).getName();
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_task24_bottom_img_text;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tv_item_task24_bottom_img_text = itemView.findViewById(R.id.tv_item_task24_bottom_img_text);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time so it matches the current list. Taps with no
                // position, no listener or on a disabled row are dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    if (enabledList.get(position)) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

        public void bind(String text, boolean enabled) {
            // Runs on every bind, so each recycled TextView gets the size again. It is skipped
            // when fontSize is empty.
            if (!fontSize.isEmpty()) {
                // Áp dụng kích thước chữ đã được điều chỉnh
                TextAttributeUtils.setupTextViewSize(activity, tv_item_task24_bottom_img_text, Integer.parseInt(fontSize), R.color.gray_4D5364);
            }

            tv_item_task24_bottom_img_text.setText(text);
            // The background change makes the disabled state visible, in addition to setEnabled.
            itemView.setEnabled(enabled);
            if (enabled) {
                tv_item_task24_bottom_img_text.setBackgroundResource(R.drawable.line_oval_grey3);
            } else {
                tv_item_task24_bottom_img_text.setBackgroundResource(R.drawable.shape_round_gray_e4e4e4_with_gray_e4e4e4_8dp);
            }
        }
    }
}
