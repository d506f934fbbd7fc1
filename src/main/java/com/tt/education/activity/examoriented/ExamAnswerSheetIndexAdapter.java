/*
 * Shows a list of ready-made views, one per row, by placing the view for each position inside that
 * row's RelativeLayout. The views come from a Map keyed by position. The map must therefore hold a
 * view for each index from 0 to size-1, because a missing key gives a null view that binding
 * cannot place.
 */
package com.tt.education.activity.examoriented;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

import java.util.Map;

public class ExamAnswerSheetIndexAdapter extends RecyclerView.Adapter<ExamAnswerSheetIndexAdapter.ViewHolder> {
    /**
     * Keys are adapter positions and getItemCount is the map size. A map keyed 0, 1 and 2 gives
     * three rows, and row 1 shows the view under key 1.
     */
    private Map<Integer, View> list;//数据集合
    private BaseActivity context;

    public ExamAnswerSheetIndexAdapter(Map<Integer, View> list) {
        this.list = list;
    }

    @Override
    public ExamAnswerSheetIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation throws, the stack trace is printed and null is returned in place of a
        // holder.
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_exam_answer_sheet, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ExamAnswerSheetIndexAdapter.ViewHolder holder, int position) {
        // Looks the row up by its Integer key, so the position is boxed before the lookup.
        View view = list.get(position);
        // Clears the recycled container first so it holds only this row's view. A View can have
        // only one parent, so a view still attached to another container is detached from it first.
        holder.rl_item_body_exam_answer_sheet.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        holder.rl_item_body_exam_answer_sheet.addView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_body_exam_answer_sheet;

        ViewHolder(View view, Activity context) {
            super(view);
            rl_item_body_exam_answer_sheet = view.findViewById(R.id.rl_item_body_exam_answer_sheet);
        }
    }
}
