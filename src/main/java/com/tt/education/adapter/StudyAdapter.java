/*
 * Feeds an AdapterView with one item_study row per string in list, colored by the string at the
 * same index in listtype, so listtype must be at least as long as list.
 */
package com.tt.education.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

import java.util.List;

public class StudyAdapter extends BaseAdapter {
    private BaseActivity context;
    LayoutInflater layoutInflater;

    List<String> list;
    List<String> listtype;
    /**
     * Overwritten by each getView call, so it ends up pointing at the text view of the last row
     * built.
     */
    private TextView txt_info;

    public StudyAdapter(BaseActivity context, List<String> list,List<String> listtype) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list=list;
        this.listtype=listtype;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View rowView = layoutInflater.inflate(R.layout.item_study, parent, false);
        txt_info = (TextView) rowView.findViewById(R.id.txt_info);

        String text = list.get(position);

        // The value "出勤" gets one text color and any other value the other.
        if (listtype.get(position).equals("出勤")) {
            txt_info.setTextColor(Color.parseColor("#4D5364"));
        }else {
            txt_info.setTextColor(Color.parseColor("#F38057"));
        }

        txt_info.setText(text);
        return rowView;
    }


}
