/*
 * Shows a row of answer slots backed by a list of strings, in which a null entry is an empty slot.
 * setAnswer writes a letter into a slot and clearAnswer empties one. Each refreshes only that row
 * and then reports the old and new values to the listener, so another part of the screen can stay
 * in step. Tapping the delete icon on a filled slot runs clearAnswer.
 */
package com.tt.education.activity.examoriented;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class DragSortQuestionBottomAdapter extends RecyclerView.Adapter<DragSortQuestionBottomAdapter.ViewHolder> {

    /**
     * Stored as passed and changed in place, so the caller's list holds the same answers. Its size
     * fixes the number of slots.
     */
    private List<String> list;
    private OnAnswerChangedListener answerListener;

    public DragSortQuestionBottomAdapter(List<String> list) {
        this.list = list;
    }

    public void setAnswerListener(OnAnswerChangedListener listener) {
        this.answerListener = listener;
    }

    /**
     * Positions outside 0..size-1 are ignored with no callback. The listener still fires when the
     * slot already held the same letter, and oldValue is null when the slot was empty.
     */
    public void setAnswer(int position, String letter) {
        if (position >= 0 && position < list.size()) {
            String oldValue = list.get(position);
            list.set(position, letter);
            notifyItemChanged(position);
            if (answerListener != null) {
                answerListener.onAnswerChanged(position, letter, oldValue);
            }
        }
    }

    /**
     * Does nothing for an empty slot, so onAnswerCleared is never given a null oldValue and is
     * never called twice for one letter.
     */
    public void clearAnswer(int position) {
        if (position >= 0 && position < list.size() && list.get(position) != null) {
            String oldValue = list.get(position);
            list.set(position, null);
            notifyItemChanged(position);
            if (answerListener != null) {
                answerListener.onAnswerCleared(position, oldValue);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_sort_question_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean isSet = list.get(position) != null;
        holder.textView.setText(isSet ? list.get(position) : "");
        holder.deleteIcon.setVisibility(isSet ? View.VISIBLE : View.GONE);
        // The click uses the position given at bind time. The icon is GONE for an empty slot, and
        // clearAnswer ignores an empty slot in any case.
        holder.deleteIcon.setOnClickListener(v -> clearAnswer(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView deleteIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_answer);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }
    }

    public interface OnAnswerChangedListener {
        void onAnswerChanged(int position, String newValue, String oldValue);

        void onAnswerCleared(int position, String oldValue);
    }
}
