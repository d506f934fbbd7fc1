/*
 * Shows words as tappable chips. Per-row enabled and content-visible flags are kept in lists
 * parallel to the words, plus an optional font size for the visible text. Each row has two
 * TextViews: the hidden one always receives the stored word, while the visible one is blanked when
 * the row's content is hidden. Flag setters rebind one row, and taps reach the listener only for
 * enabled rows. The enabled state is shown through the background of the row's container.
 */
package com.tt.education.activity.exercises;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.TextAttributeUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseTaskBottomWord24Adapter extends RecyclerView.Adapter<BaseTaskBottomWord24Adapter.BottomViewHolder> {

    /**
     * The flag lists are filled from this list's initial size, so it must keep that length.
     */
    private List<String> items;
    private List<Boolean> enabledList;
    private List<Boolean> contentVisibleList;
    /**
     * An empty value keeps the layout's text size. Otherwise it is parsed with Integer.parseInt on
     * each bind and must be a whole number.
     */
    private String fontSize;
    private OnItemClickListener listener;
    private Activity activity;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BaseTaskBottomWord24Adapter(Activity activity, List<String> items, String fontSize) {
        this.activity = activity;
        this.items = items;
        this.fontSize = fontSize;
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

    public void resetItem(int position) {
        // A visible row is written back unchanged. A hidden row's word is replaced by "", which
        // then also reaches the hidden TextView and getItem.
        items.set(position, contentVisibleList.get(position) ? items.get(position) : "");
        notifyItemChanged(position);
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task24_word_bottom, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        // Set before bind and regardless of visibility, so the hidden TextView holds the word even
        // while the visible one shows "".
        holder.tv_item_task24_word_bottom_text_hidden.setText(items.get(position));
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
        private RelativeLayout rl_item_task24_word_bottom;
        private TextView tv_item_task24_word_bottom_text_hidden;
        private TextView tv_item_task24_word_bottom_text;

        public BottomViewHolder(View itemView) {
            super(itemView);
            rl_item_task24_word_bottom = itemView.findViewById(R.id.rl_item_task24_word_bottom);
            tv_item_task24_word_bottom_text_hidden = itemView.findViewById(R.id.tv_item_task24_word_bottom_text_hidden);
            tv_item_task24_word_bottom_text = itemView.findViewById(R.id.tv_item_task24_word_bottom_text);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time. A tap with NO_POSITION, no listener or a
                // disabled row is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    if (enabledList.get(position)) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

        public void bind(String text, boolean enabled) {
            // Only the visible TextView gets the font size; the hidden one keeps its size from the
            // layout.
            if (!fontSize.isEmpty()) {
                // Áp dụng kích thước chữ đã được điều chỉnh
                TextAttributeUtils.setupTextViewSize(activity, tv_item_task24_word_bottom_text, Integer.parseInt(fontSize), R.color.gray_4D5364);
            }

            tv_item_task24_word_bottom_text.setText(text);
            itemView.setEnabled(enabled);
            if (enabled) {
                // Unlike the other bottom adapters here, the background goes on the container
                // rather than on the TextView.
                rl_item_task24_word_bottom.setBackgroundResource(R.drawable.line_oval_grey3);
            } else {
                rl_item_task24_word_bottom.setBackgroundResource(R.drawable.shape_round_gray_e4e4e4_with_gray_e4e4e4_8dp);
            }
        }
    }
}
