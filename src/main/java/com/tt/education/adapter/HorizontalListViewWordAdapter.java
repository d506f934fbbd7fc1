/*
 * Feeds a horizontal list of dot items, one per WordAnalysisRadarDataBean. Each call to getView
 * either inflates a new item or reuses a tagged holder. It labels only the last entry, using text
 * derived from its getMonth() value. It marks the entry at selectIndex with the blue drawable and
 * all others with the gray one. Selection lives only in selectIndex, so a list refresh is needed
 * after setSelectIndex.
 */
package com.tt.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.javabean.WordAnalysisRadarDataBean;

import java.util.List;

public class HorizontalListViewWordAdapter extends BaseAdapter {

    private List<WordAnalysisRadarDataBean> list;
    private LayoutInflater mInflater;

    /**
     * Starts at -1, which no position equals, so nothing is highlighted at first.
     */
    private int selectIndex = -1;
    /**
     * Flips to 0 after the last item's label is first drawn; later redraws still show the last item's label.
     */
    private int IsFirstTime = 1;

    private Context context;

    public HorizontalListViewWordAdapter(Context context, List<WordAnalysisRadarDataBean> list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Yields the position index rather than the bean at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New views are inflated only when nothing is recycled; the child lookups are done once
        // and kept in the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_list_horizontal_task_student_report_task_word_analysis, null);
            holder.v_item_list_horizontal_task_student_report_task_word_analysis = convertView.findViewById(R.id.v_item_list_horizontal_task_student_report_task_word_analysis);
            holder.rl_item_list_horizontal_task_student_report_task_word_analysis = (RelativeLayout) convertView.findViewById(R.id.rl_item_list_horizontal_task_student_report_task_word_analysis);
            holder.tv_item_list_horizontal_task_student_report_task_word_analysis = (TextView) convertView.findViewById(R.id.tv_item_list_horizontal_task_student_report_task_word_analysis);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The label is visible only on the last position.
        if (IsFirstTime == 1 || position == list.size() - 1) {
            if (position == list.size() - 1) {
                holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.VISIBLE);
                // Builds the label from getMonth(): for "wxyz-mm" it takes "yz" from the first
                // part and appends "-mm". Without a "-" or with a first part shorter than four
                // characters this throws.
                holder.tv_item_list_horizontal_task_student_report_task_word_analysis.setText(list.get(position).getMonth().split("-")[0].substring(2, 4) + "-" + list.get(position).getMonth().split("-")[1]);
                IsFirstTime = 0;
            } else {
                holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.GONE);
            }
        } else {
            holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.GONE);
        }

        // Selected state and background are reset in both branches, so a reused view does not keep
        // the highlight of its earlier position.
        if (position == selectIndex) {
            convertView.setSelected(true);
            holder.v_item_list_horizontal_task_student_report_task_word_analysis.setBackgroundResource(R.drawable.shape_oval_blue_5798f2_with_blue_5798f2);
        } else {
            convertView.setSelected(false);
            holder.v_item_list_horizontal_task_student_report_task_word_analysis.setBackgroundResource(R.drawable.shape_oval_gray_9a9fae_with_white_ffffff);
        }

        return convertView;
    }

    /**
     * No redraw happens here; the new index is applied when getView next runs.
     */
    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    private static class ViewHolder {
        private View v_item_list_horizontal_task_student_report_task_word_analysis;
        private RelativeLayout rl_item_list_horizontal_task_student_report_task_word_analysis;
        private TextView tv_item_list_horizontal_task_student_report_task_word_analysis;
    }
}
