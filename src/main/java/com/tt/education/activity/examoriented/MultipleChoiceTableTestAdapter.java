/*
 * Shows one right, wrong or blank icon per table entry in a RecyclerView, with optional header and
 * footer views at the first and last positions. The type string given at construction decides
 * which bean field supplies the code: getResult for "student" and getType for "correct". When a
 * header is present, a position maps to its bean by subtracting one. Header and footer holders
 * carry no child views and are never bound.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.List;

public class MultipleChoiceTableTestAdapter extends RecyclerView.Adapter<MultipleChoiceTableTestAdapter.Holder> {
    private Context context;
    private List<MultipleChoiceTableTestBean> list;
    private String type;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    /**
     * headerview 和 footerview
     */
    private View mHeaderView;
    private View mFooterView;

    private OnItemClickListener listener;

    public MultipleChoiceTableTestAdapter(Context context , List<MultipleChoiceTableTestBean> list , String type) {
        this.context=context;
        this.list = list;
        this.type = type;
    }


    public void setItemOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取headerview
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 设置headerview
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The insert is reported at 0 because the header takes position 0 and every entry moves
        // down by one.
        notifyItemInserted(0);
    }

    /**
     * 获取footerview
     */
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 设置footerview
     * @param footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so the insert is reported at the new last
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 获取item的类型
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        // With a header, position 0 is the header; with a footer, the last position is the footer;
        // every position in between is an entry row.
        if (position == 0&&mHeaderView!=null) {
            //说明是header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1&&mFooterView!=null) {
            //说明是footer
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the supplied views directly instead of inflating the row
        // layout.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new Holder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){

            return new Holder(mFooterView);

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_multiple_choice_table, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof Holder) {
                // With a header, adapter position 1 reads entry 0.
                MultipleChoiceTableTestBean multipleChoiceTableTestBean = list.get(mHeaderView == null ? position : position - 1);
                int i = list.size();
                Log.i("模块", i + "");
                holder.setIsRecyclable(false);
                String result = "";
                // Any type other than "student" or "correct" leaves result empty, so no icon is
                // set.
                if("student".equals(type)) {
                    result = multipleChoiceTableTestBean.getResult();
                }else if("correct".equals(type)) {
                    result = multipleChoiceTableTestBean.getType();
                }
                // Code 1 shows the right icon, 2 the wrong icon and 3 clears the image; any other
                // code leaves the image as it is.
                if ("3".equals(result)) {
                    holder.iv_item_list_multiple_choice_table_image.setImageResource(0);
                }else if("1".equals(result)) {
                    holder.iv_item_list_multiple_choice_table_image.setImageResource(R.mipmap.right_pic);
                }else if("2".equals(result)){
                    holder.iv_item_list_multiple_choice_table_image.setImageResource(R.mipmap.wrong_pic);
                }
            }
            return;
        }else if(getItemViewType(position) == TYPE_HEADER){
            return;
        }else{
            return;
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot each for a header and a footer; for example, 4 entries with a header only
        // give 5.
        if(mHeaderView == null&& mFooterView == null){
            return list.size();
        }else if(mHeaderView == null && mFooterView != null){
            return list.size() + 1;
        }else if(mHeaderView != null && mFooterView == null){
            return list.size() + 1;
        }else {
            return list.size() + 2;
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so every entry's id shifts by one when a header is inserted.
        return position;
    }

    public interface OnItemClickListener {
        void onClick(View view,int position);
    }

    public class Holder extends RecyclerView.ViewHolder{
        RelativeLayout rl_item_list_multiple_choice_table_layout;
        ImageView iv_item_list_multiple_choice_table_image;

        public Holder(View itemView) {
            super(itemView);
            // Header and footer views skip the lookups, leaving both fields null; onBindViewHolder
            // only touches them for normal rows.
            if (itemView == mHeaderView){
                //如果是headerview 直接返回
                return;
            }
            if (itemView == mFooterView){
                //如果是footerview 直接返回
                return;
            }
            rl_item_list_multiple_choice_table_layout = itemView.findViewById(R.id.rl_item_list_multiple_choice_table_layout);
            iv_item_list_multiple_choice_table_image = itemView.findViewById(R.id.iv_item_list_multiple_choice_table_image);
        }

    }
}
