/*
 * Shows a numbered list of BaseTaskTop26Bean items in a RecyclerView, one row per item, with the
 * item text on a white rounded background and a gradient highlight on selected rows. Clicks are
 * forwarded by adapter position to an optional OnItemClickListener. getSelectedPosition scans the
 * same list for the first selected item. The list is kept by reference, so a caller that changes
 * item text or selection must notify the adapter before rows redraw.
 */
package com.tt.education.activity.exercises.cont;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.activity.exercises.BaseTaskTop26Bean;

import java.util.List;

public class BaseTaskTopCorrect26Adapter extends RecyclerView.Adapter<BaseTaskTopCorrect26Adapter.TopViewHolder> {


    private Context context;

    private OnItemClickListener listener;

    private List<BaseTaskTop26Bean> items;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BaseTaskTopCorrect26Adapter(Context context, List<BaseTaskTop26Bean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task26_top, parent,false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopViewHolder holder, int position) {
        BaseTaskTop26Bean item = items.get(position);

        // Rows are numbered from one, so position 0 shows "1." and position 4 shows "5.".
        holder.tv_item_task26_top_index.setText((position+1) + ".");

        // Both branches set every property they touch, so a recycled row never keeps the text or
        // background of the item it showed before; a null text gives an empty row with no text
        // background.
        if (item.getText() != null) {
            holder.itemView.setBackgroundResource(0);
            holder.tv_item_task26_top_text.setBackgroundResource(R.drawable.shape_round_white_white_12dp);
            holder.tv_item_task26_top_text.setText(item.getText());
        }else{
            holder.itemView.setBackgroundResource(0);
            holder.tv_item_task26_top_text.setBackgroundResource(0);
            holder.tv_item_task26_top_text.setText("");
        }

        // The selection check runs after the text branch, so its background for the whole row
        // replaces the one the text branch cleared.
        if (item.isSelected()) {
            holder.itemView.setSelected(true);
            holder.itemView.setBackgroundResource(R.drawable.shape_round_blue_2b87fe_to_blue_6dd3ff_in_yellow_fffaf6d3_8dp);
        }else if(!item.isSelected()){
            holder.itemView.setSelected(false);
            holder.itemView.setBackgroundResource(0);
        }

        // The position is fixed when the row is bound, and the listener is read only at click
        // time, so it may be set after the list is shown.
        holder.itemView.setOnClickListener(view -> {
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
     * Returns the index of the first selected item, or -1 when none is selected or the list is
     * empty.
     */
    public int getSelectedPosition(){
        for (int i = 0; i < items.size(); i++){
            if(items.get(i).isSelected()){
                return i;
            }
        }
        return -1;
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
}
