/*
 * Shows the letter tiles that can be dragged, one DragSortQuestionBean per tile. A hidden tile
 * keeps its place but is invisible and will not start a drag. showLetter and hideLetter flip a
 * matching tile, pass the whole list to the listener, and rebind every tile. A drag carries the
 * tile's character as plain-text ClipData labelled "letter", so a drop target reads the letter
 * from the clip.
 */
package com.tt.education.activity.examoriented;

import android.content.ClipData;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class DragSortQuestionTopAdapter extends RecyclerView.Adapter<DragSortQuestionTopAdapter.ViewHolder> {

    /**
     * Stored as passed and changed in place by showLetter and hideLetter, so the caller sees the
     * hidden flags change without copying anything back.
     */
    private List<DragSortQuestionBean> letters;
    private OnLetterVisibilityChangedListener visibilityListener;

    public DragSortQuestionTopAdapter(List<DragSortQuestionBean> letters, OnLetterVisibilityChangedListener listener) {
        this.letters = letters;
        this.visibilityListener = listener;
    }

    /**
     * Only the first hidden tile whose character matches is changed. With duplicate letters the later
     * ones stay as they are. With no match the listener is not called, but the list still
     * refreshes. A tile with a null character throws here.
     */
    public void showLetter(String letter) {
        for (DragSortQuestionBean item : letters) {
            if (item.getCharacter().equals(letter) && item.isHidden()) {
                item.setHidden(false);
                if (visibilityListener != null) {
                    visibilityListener.onLetterVisibilityChanged(letter, false, letters);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same first-match and no-match rules as showLetter, but among visible tiles.
     */
    public void hideLetter(String letter) {
        for (DragSortQuestionBean item : letters) {
            if (item.getCharacter().equals(letter) && !item.isHidden()) {
                item.setHidden(true);
                if (visibilityListener != null) {
                    visibilityListener.onLetterVisibilityChanged(letter, true, letters);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_sort_question_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DragSortQuestionBean letterItem = letters.get(position);
        // INVISIBLE rather than GONE keeps the tile's space, so the other tiles do not shift when
        // one is dragged out.
        holder.itemView.setVisibility(letterItem.isHidden() ? View.INVISIBLE : View.VISIBLE);
        holder.tvName.setText(letterItem.getCharacter());
        // isHidden is read from letterItem when the touch happens, so a tile that was hidden after
        // binding already refuses to drag.
        holder.itemView.setOnTouchListener((view, event) -> {
            // Only ACTION_DOWN on a visible tile starts a drag and consumes the event. Every other
            // event returns false, so it passes on to default handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !letterItem.isHidden()) {
                ClipData data = ClipData.newPlainText("letter", letterItem.getCharacter());
                // No local state is passed and the flags are 0, so the drop side gets only the
                // ClipData text. The dragged view itself serves as the shadow.
                view.startDragAndDrop(data, new View.DragShadowBuilder(view), null, 0);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * isHidden is the tile's new state: true after hideLetter and false after showLetter.
     * updatedList is the adapter's own list, not a copy.
     */
    public interface OnLetterVisibilityChangedListener {
        void onLetterVisibilityChanged(String letter, boolean isHidden, List<DragSortQuestionBean> updatedList);
    }
}
