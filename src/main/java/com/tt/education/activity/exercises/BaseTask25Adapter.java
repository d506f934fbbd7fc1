/*
 * Shows one fixed-height cell per BaseTask25Bean, each with an optional title row (photo, text or
 * both) and a result image. Every bind first hides all parts, then shows the ones the bean's photo
 * and text call for. It then picks the result image from x, y and result, and sets the cell height
 * to the adapter's maxHeight, raised to the x110 dimension if smaller. Clicks go to the registered
 * OnItemClickListener with the result image view and the row position. setMaxHeight and updateData
 * both trigger a full rebind.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.List;

public class BaseTask25Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BaseTask25Bean> listBaseTask25Bean;
    private OnItemClickListener listener;
    /**
     * Target cell height in pixels, applied to every row on bind; smaller values are raised to the
     * x110 dimension at bind time.
     */
    private int maxHeight;

    public BaseTask25Adapter(Context context, List<BaseTask25Bean> listBaseTask25Bean, int maxHeight) {
        this.context = context;
        this.listBaseTask25Bean = listBaseTask25Bean;
        this.maxHeight = maxHeight;
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Full refresh so every bound row picks up the new height.
        notifyDataSetChanged();
    }
    public int getMaxHeight(){
        return maxHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task25, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseTask25Bean bean = listBaseTask25Bean.get(position);
        ((ItemViewHolder) holder).bind(context, bean, maxHeight,position,listener );
    }

    @Override
    public int getItemCount() {
        return listBaseTask25Bean.size();
    }

    public void updateData(List<BaseTask25Bean> listBaseTask25Bean) {
        // Keeps the given reference instead of copying it.
        this.listBaseTask25Bean = listBaseTask25Bean;
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_item_task25_cell_layout;
        private LinearLayout ll_item_task25_title_layout;
        private ImageView iv_item_task25_photo;
        private TextView tv_item_task25_text;
        private ImageView iv_item_task25_image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rl_item_task25_cell_layout = itemView.findViewById(R.id.rl_item_task25_cell_layout);
            ll_item_task25_title_layout = itemView.findViewById(R.id.ll_item_task25_title_layout);
            iv_item_task25_photo = itemView.findViewById(R.id.iv_item_task25_photo);
            tv_item_task25_text = itemView.findViewById(R.id.tv_item_task25_text);
            iv_item_task25_image = itemView.findViewById(R.id.iv_item_task25_image);
        }

        public void bind(Context context, BaseTask25Bean bean, int maxHeight,int position,OnItemClickListener listener ) {

            // Hides every part first, so a recycled holder does not keep parts shown for a
            // previous bean.
            ll_item_task25_title_layout.setVisibility(View.GONE);
            iv_item_task25_photo.setVisibility(View.GONE);
            tv_item_task25_text.setVisibility(View.GONE);
            iv_item_task25_image.setVisibility(View.GONE);

            // Four cases by which of photo and text are empty: both empty leaves only the result
            // image; one empty shows the title row with the other; neither shows everything. A
            // null photo or text counts as non-empty here.
            if ("".equals(bean.getPhoto()) && "".equals(bean.getText())) {
                ll_item_task25_title_layout.setVisibility(View.GONE);
                iv_item_task25_image.setVisibility(View.VISIBLE);
            } else if ("".equals(bean.getPhoto())) {
                ll_item_task25_title_layout.setVisibility(View.VISIBLE);
                iv_item_task25_photo.setVisibility(View.GONE);
                tv_item_task25_text.setVisibility(View.VISIBLE);
                tv_item_task25_text.setText(bean.getText());
                iv_item_task25_image.setVisibility(View.VISIBLE);
            } else if ("".equals(bean.getText())) {
                ll_item_task25_title_layout.setVisibility(View.VISIBLE);
                iv_item_task25_photo.setVisibility(View.VISIBLE);
                Tools.loadImg(context, bean.getPhoto(), iv_item_task25_photo);
                tv_item_task25_text.setVisibility(View.GONE);
                iv_item_task25_image.setVisibility(View.VISIBLE);
            } else {
                // 正常情况：同时显示图片和文本
                ll_item_task25_title_layout.setVisibility(View.VISIBLE);
                iv_item_task25_photo.setVisibility(View.VISIBLE);
                Tools.loadImg(context, bean.getPhoto(), iv_item_task25_photo);
                tv_item_task25_text.setVisibility(View.VISIBLE);
                tv_item_task25_text.setText(bean.getText());
                iv_item_task25_image.setVisibility(View.VISIBLE);
            }

            // A "0" in x or y clears the image whatever the result; otherwise result "0" clears
            // it, "1" shows right_pic, and any other value leaves the drawable as it was.
            if ("0".equals(bean.getX()) || "0".equals(bean.getY())) {
                iv_item_task25_image.setImageResource(0);
            } else {
                if ("0".equals(bean.getResult())) {
                    iv_item_task25_image.setImageResource(0);
                } else if ("1".equals(bean.getResult())) {
                    iv_item_task25_image.setImageResource(R.mipmap.right_pic);
                }
            }

            // For instance, were x110 200 px, a maxHeight of 150 would become 200 while 300 would
            // stay 300; only the local parameter changes, not the adapter field.
            if (maxHeight < context.getResources().getDimensionPixelSize(R.dimen.x110)) {
                maxHeight = context.getResources().getDimensionPixelSize(R.dimen.x110);
            }
            ViewGroup.LayoutParams params1 = rl_item_task25_cell_layout.getLayoutParams();
            // Params can be null before the view has a parent; a plain MATCH_PARENT width with the
            // computed height is used then.
            if (params1 == null) {
                params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
            } else {
                params1.height = maxHeight;
            }
            rl_item_task25_cell_layout.setGravity(Gravity.CENTER);
            rl_item_task25_cell_layout.setLayoutParams(params1);

            // The listener is set again on each bind and captures this bind's position; a null
            // listener makes clicks do nothing.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(iv_item_task25_image, position);
                }
            });

        }
    }

    /**
     * Callback gets the result image view rather than the clicked row, along with the row
     * position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
