/*
 * Lists student names from StudentUserInfoBean entries and reports the tapped student through the
 * saveStu callback passed to the constructor. The list is fetched from
 * BcUtils.getStudentUserInfoList() once, in the constructor; getCount, getItem and getView all
 * read that same list.
 */
package com.tt.education.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.StudentUserInfoBean;
import com.tt.education.utils.BcUtils;

import java.util.List;

public class MainCurStuAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    private BaseActivity context;
    private saveStu save;
    List<StudentUserInfoBean> list;
    /**
     * Holds only the TextView of the most recently built item, because getView overwrites it on
     * every call.
     */
    private TextView name;

    public MainCurStuAdapter(BaseActivity context,saveStu save) {
        this.context=context;
        this.save=save;
        layoutInflater = LayoutInflater.from(context);
        list = BcUtils.getStudentUserInfoList();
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
        // A new view is inflated for every position and convertView is ignored, so no state
        // carries over between rows.
        View itemView = layoutInflater.inflate(R.layout.item_maincurstu, parent, false);
        name = (TextView) itemView.findViewById(R.id.txt_name);

        final StudentUserInfoBean stu = list.get(position);
        Log.i("学生名字",stu.toString());

        name.setText(stu.getStName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Passes the bean of this row, captured when the view was built.
                    save.save(stu);
            }
        });
        return itemView;
    }

    /**
     * Implemented by the owner to receive the student whose row was tapped.
     */
    public interface saveStu{
        void save(StudentUserInfoBean stu);
    }
}
