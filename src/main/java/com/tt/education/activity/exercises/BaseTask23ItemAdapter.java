/*
 * Lists text items in a RecyclerView, with optional header and footer views placed before and
 * after the list rows. Header and footer reuse the views given to their setters, while list rows
 * inflate item_task23_item and show the bean's text. When the text is empty the text view is
 * hidden but keeps its space. removeAll empties the caller's list and refreshes everything.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class BaseTask23ItemAdapter extends RecyclerView.Adapter<BaseTask23ItemAdapter.Holder> {

    /**
     * Stored by reference, so removeAll also clears the list the caller passed in.
     */
    private List<BaseTask23ItemBean> list;
    private Context context;

    private View mHeaderView;
    private View mFooterView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public BaseTask23ItemAdapter(Context context,List<BaseTask23ItemBean> list) {
        this.context = context;
        this.list = list;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reported as an insert at 0 since the header takes the first slot.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so this index is the footer's slot.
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
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task23_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int type = getItemViewType(position);
        // Header and footer rows have nothing to bind, so only list rows get text.
        if (type == TYPE_NORMAL) {
            if (holder instanceof Holder) {
                BaseTask23ItemBean bean = list.get(position);
                Log.i("模块", list.size() + "");
                // Keeps this holder out of the recycle pool, so its view is not reused for another
                // position.
                holder.setIsRecyclable(false);

                // INVISIBLE rather than GONE keeps the row's layout size when the text is empty;
                // null text takes the else branch.
                if ("".equals(bean.getText())) {
                    holder.tv_item_task23_item_text.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_item_task23_item_text.setVisibility(View.VISIBLE);
                    holder.tv_item_task23_item_text.setText(bean.getText());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Each extra view adds one slot: 4 items with both header and footer gives 6.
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

    public void removeAll(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item_task23_item_text;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer holders skip the lookup, leaving the text field null.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            tv_item_task23_item_text = (TextView) itemView.findViewById(R.id.tv_item_task23_item_text);
        }
    }
}
