/*
 * Backs an AdapterView with a list of strings. Each string is shown in the txt_name view of an
 * item_audio row, and a tap on a row passes that row's string to the saveStu callback. getView
 * inflates a fresh row on each call and ignores convertView.
 */
package com.tt.education.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAudioAdapter extends BaseAdapter {
    private saveStu save;
    /**
     * Holds only the TextView of the most recently built row; each getView call overwrites it.
     */
    private TextView name;
    LayoutInflater layoutInflater;
    /**
     * The constructor replaces this initial empty list with the caller's list, which is kept by
     * reference.
     */
    List<String> list = new ArrayList<>();
    private BaseActivity context;

    public interface saveStu {
        void save(String txt);
    }

    public ExerciseAudioAdapter(BaseActivity context, List<String> listItem, saveStu save) {
        this.context = context;
        this.save = save;
        layoutInflater = LayoutInflater.from(context);
        list = listItem;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each position serves as its own id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        view = layoutInflater.inflate(R.layout.item_audio, parent, false);
        name = ((TextView) view.findViewById(R.id.txt_name));
        name.setText(list.get(position).toString());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read at tap time, so the callback gets the string at this position
                // when the tap happens.
                save.save(list.get(position).toString());
            }
        });

        return view;
    }
}
