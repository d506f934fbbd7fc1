/*
 * Shows one item_starparadise row per string in the given list inside a RecyclerView. The strings
 * set only the row count: binding writes nothing to the row, so each row shows the layout exactly
 * as inflated, and the caller's list is held so the count follows it.
 */
package com.tt.education.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

import java.util.List;

public class StarParadiseAdapter extends RecyclerView.Adapter<StarParadiseAdapter.ViewHolder> {
    private BaseActivity context;
    private List<String> list;

    public StarParadiseAdapter(BaseActivity context, List<String> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public  StarParadiseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // On any exception during inflation or binding the trace is printed and null is returned.
        try {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_starparadise, parent, false);
            StarParadiseAdapter.ViewHolder holder = new StarParadiseAdapter.ViewHolder(rowView, context);
            return holder;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final StarParadiseAdapter.ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fills img through ButterKnife from itemView; the activity argument is not kept.
     */
    class  ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        ImageView img;
        ViewHolder(View itemView, Activity activity){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
