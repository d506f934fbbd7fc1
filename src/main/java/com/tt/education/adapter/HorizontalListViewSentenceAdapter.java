/*
 * Supplies the items of a horizontal list built from WordAnalysisRadarDataBean entries, with one
 * dot view per entry. getView reuses recycled item views through a tagged ViewHolder. It shows a
 * label made from getMonth() under the last entry only. It paints the dot at selectIndex with the
 * blue drawable and every other dot with the gray one. setSelectIndex only stores the index, so
 * the caller must refresh the list to see a new selection.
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

public class HorizontalListViewSentenceAdapter extends BaseAdapter {

    private List<WordAnalysisRadarDataBean> list;
    private LayoutInflater mInflater;

    /**
     * -1 matches no position, so no dot is selected until setSelectIndex is called.
     */
    private int selectIndex = -1;
    /**
     * Stays 1 until the last item's label has been drawn once. After that the last item's label
     * is still shown on later redraws.
     */
    private int IsFirstTime = 1;

    private Context context;

    public HorizontalListViewSentenceAdapter(Context context, List<WordAnalysisRadarDataBean> list) {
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
        // Returns the position itself, not the bean; callers needing the data read the list they
        // passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // An item view is inflated only when none is offered for reuse; its three child views are
        // looked up once and cached in the tag.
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

        // The label shows only for the last position, on every getView for that position.
        if (IsFirstTime == 1 || position == list.size() - 1) {
            if (position == list.size() - 1) {
                holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.VISIBLE);
                // getMonth() is split on "-". Characters 2 and 3 of the first part are joined by
                // "-" to the second part, so "wxyz-mm" becomes "yz-mm". The value needs a "-" and
                // a first part of at least four characters, or the split index or substring
                // throws.
                holder.tv_item_list_horizontal_task_student_report_task_word_analysis.setText(list.get(position).getMonth().split("-")[0].substring(2, 4) + "-" + list.get(position).getMonth().split("-")[1]);
                IsFirstTime = 0;
            } else {
                holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.GONE);
            }
        } else {
            holder.rl_item_list_horizontal_task_student_report_task_word_analysis.setVisibility(View.GONE);
        }

        // Both branches set the selected state and the background, because a recycled view may
        // still carry the state of the position it showed before.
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
     * Only stores the index; the dots change on the next getView, for example after
     * notifyDataSetChanged.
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
