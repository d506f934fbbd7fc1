/*
 * Lists the texts of a list of item beans, one row each, with optional header and footer rows
 * around them. A bean with an empty text keeps its cell but shows nothing. Each normal holder
 * bound here is marked not recyclable. removeAll empties the list it was given and refreshes.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class TaskFillVacancyClassificationItemAdapter extends RecyclerView.Adapter<TaskFillVacancyClassificationItemAdapter.Holder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    /**
     * The caller's list is held as given; removeAll clears that same list object.
     */
    private List<TaskFillVacancyClassificationItemBean> list;
    private View mHeaderView;
    private View mFooterView;

    private Context context;

    public TaskFillVacancyClassificationItemAdapter(Context context, List<TaskFillVacancyClassificationItemBean> list) {
        this.context = context;
        this.list = list;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    //给头部设置布局
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0 and shifts every bean down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    //给尾部设置布局
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Set before notifying, so getItemCount() - 1 is already the footer's slot.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据viewType加载不同的布局
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }

        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_fill_vacancy_classification_item, parent, false);
        return new Holder(layoutView);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                // Subtracts one when a header exists, e.g. with a header, position 3 shows bean
                // index 2.
                TaskFillVacancyClassificationItemBean bean = list.get(mHeaderView == null ? position : position - 1);
                Log.i("模块", ""+list.size() );
                // Marked not recyclable, so visibility set for one row is not carried into another
                // row's view.
                holder.setIsRecyclable(false);
                // An empty string hides the text but keeps its cell; a null text does not equal ""
                // and goes to setText.
                if("".equals(bean.getText())){
                    holder.tv_item_list_task_fill_vacancy_classification_item_text.setVisibility(View.INVISIBLE);
                }else{
                    holder.tv_item_list_task_fill_vacancy_classification_item_text.setVisibility(View.VISIBLE);
                    holder.tv_item_list_task_fill_vacancy_classification_item_text.setText(bean.getText());
                }
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // Header and footer rows show their own views and need no binding.
            return;
        } else {
            return;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row each for header and footer, e.g. 4 beans with a header gives 5.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears the caller's list too, as it is the same object, then rebinds everything.
     */
    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_item_list_task_fill_vacancy_classification_item_text;

        public Holder(View itemView) {
            super(itemView);
            //如果是headerview或者是footerview, 直接返回
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_item_list_task_fill_vacancy_classification_item_text = itemView.findViewById(R.id.tv_item_list_task_fill_vacancy_classification_item_text);

        }
    }

}
