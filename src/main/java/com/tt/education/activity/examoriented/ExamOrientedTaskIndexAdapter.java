/*
 * Draws one index image per TaskExamOrientedNextIndexBean and links each tap to a ViewPager page.
 * The selected entry is tracked in a caller-supplied map from bean id to Boolean; the constructor
 * marks the first id true and every other id false. Binding shows the full image for ids mapped to
 * TRUE and the white image otherwise. A tap clears the map, marks only the tapped id, and moves
 * the pager to that position.
 */
package com.tt.education.activity.examoriented;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.widge.CustomViewPager;

import java.util.List;
import java.util.Map;

public class ExamOrientedTaskIndexAdapter extends RecyclerView.Adapter<ExamOrientedTaskIndexAdapter.ViewHolder> {

    private List<TaskExamOrientedNextIndexBean> list;
    public Map map;
    private BaseActivity context;
    private ViewPager customViewPager;
    /**
     * Writes into the caller's map, so the caller sees the initial selection; an empty list leaves
     * the map unchanged.
     */
    public ExamOrientedTaskIndexAdapter(BaseActivity context, Map map, List<TaskExamOrientedNextIndexBean> list, CustomViewPager customViewPager) {
        this.context = context;
        this.list = list;
        this.map = map;
        this.customViewPager = customViewPager;
        for (int i = 0; i < list.size(); i++) {
            if(i==0) {
                map.put(list.get(i).getId(), true);
            }else{
                map.put(list.get(i).getId(), false);
            }
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_oriented_task_index, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            // Inflation failures are rethrown unchecked, keeping the original cause.
            throw new RuntimeException("Failed to create index item view", e);
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Boolean.TRUE.equals treats an absent key as unselected; after map.clear() every id
        // except the tapped one reads null and shows white.
        if (Boolean.TRUE.equals(map.get(list.get(i).getId()))) {
            viewHolder.img.setImageResource(R.mipmap.exam_oriented_index_full_pic);
        } else {
            viewHolder.img.setImageResource(R.mipmap.exam_oriented_index_white_pic);
            viewHolder.img.setEnabled(true);
        }
        //监听
        viewHolder.img.setOnClickListener(v -> {
            map.clear();
            map.put(list.get(i).getId(), true);
            customViewPager.setCurrentItem(i);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ViewHolder(View v, Activity context) {
            super(v);
            img = v.findViewById(R.id.img);
        }
    }

}
