/*
 * Shows a fixed number of header cells, each holding an optional photo and optional text, all
 * stretched to one shared height so the row lines up. safeCalculateAndSetMaxHeight measures every
 * bean in a detached copy of the item layout at a given width, stores each bean's own height on it
 * and passes the tallest to setMaxHeight, which rebinds every cell. bind then raises that height
 * to at least the photo dimension. The cell count comes from columnHeaderCount, not from the list
 * size, so the list needs at least that many beans. Taps go to an optional listener with the
 * cell's position.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.List;

public class BaseTask25HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared cell height in pixels. While it is still 0, before any measurement, bind gives each
     * cell the x110 minimum.
     */
    private int maxHeight = 0;

    private Context context;
    private List<BaseTask25Bean> listBaseTask25Bean;
    /**
     * Number of cells shown. getItemCount returns it unchanged, so it must not exceed the size of
     * the list.
     */
    private int columnHeaderCount;

    private BaseTask25HeaderAdapter.OnItemHeaderClickListener headerListener;

    public BaseTask25HeaderAdapter(Context context, List<BaseTask25Bean> listBaseTask25Bean, int columnHeaderCount) {
        this.context = context;
        this.listBaseTask25Bean = listBaseTask25Bean;
        this.columnHeaderCount = columnHeaderCount;
    }

    public void setItemHeaderOnClickListener(BaseTask25HeaderAdapter.OnItemHeaderClickListener headerListener) {
        this.headerListener = headerListener;
    }

    /**
     * A full rebind is needed because every cell's container height depends on this one value.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        notifyDataSetChanged();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task25_header, parent, false);
        return new BaseTask25HeaderAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions only run up to getItemCount, so this holds for every bound cell. The list must
        // still have an entry at each of those positions.
        if (position < columnHeaderCount) {
            BaseTask25Bean data = listBaseTask25Bean.get(position);
            ((BaseTask25HeaderAdapter.HeaderViewHolder) holder).bind(context, data, maxHeight, position, headerListener);
        }
    }

    @Override
    public int getItemCount() {
        return columnHeaderCount;
    }

    /**
     * Swaps the list only. columnHeaderCount, maxHeight and the beans' stored heights stay as they
     * were until safeCalculateAndSetMaxHeight runs again.
     */
    public void updateData(List<BaseTask25Bean> listBaseTask25Bean) {
        this.listBaseTask25Bean = listBaseTask25Bean;
        notifyDataSetChanged();
    }

    /**
     * availableWidthPx is the pixel width the text may wrap within. A null or empty list returns
     * without touching maxHeight.
     */
    public void safeCalculateAndSetMaxHeight(int availableWidthPx) {
        if (listBaseTask25Bean == null || listBaseTask25Bean.isEmpty()) {
            return;
        }

        // Khởi tạo một TextView tạm thời chỉ để đo kích thước
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the view is never attached and only its TextView is
        // measured.
        View tempItemView = inflater.inflate(R.layout.item_task25_header, null); // Inflate layout của item
        TextView tempTextView = tempItemView.findViewById(R.id.tv_item_task25_header_text);
        // Sets the text size explicitly, so the measurement uses the x31 size whatever the layout
        // declares.
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.x31));

        int globalMaxHeight = 0; // Chiều cao tối đa tìm được

        for (BaseTask25Bean item : listBaseTask25Bean) {
            // Cập nhật text cho textview đo cùng
            tempTextView.setText(item.getText());

            // Only an exact "" counts as having no photo. A null photo still adds the x110
            // allowance.
            int photoHeight = "".equals(item.getPhoto()) ? 0 : context.getResources().getDimensionPixelSize(R.dimen.x110);
            int extraHeight = context.getResources().getDimensionPixelSize(R.dimen.x20);

            // EXACTLY fixes the width, so the text wraps at availableWidthPx. UNSPECIFIED height
            // lets it grow to as many lines as it needs.
            tempTextView.measure(
                    View.MeasureSpec.makeMeasureSpec(availableWidthPx, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            // For example, text measuring 90 px, with a photo dimension of 110 px and an extra of
            // 20 px, gives 220 px.
            int calculatedHeight = tempTextView.getMeasuredHeight() + photoHeight + extraHeight;

            item.setCalculatedHeight(calculatedHeight);

            // Keeps the tallest value seen so far, so every cell can share it.
            if (calculatedHeight > globalMaxHeight) {
                globalMaxHeight = calculatedHeight;
            }
        }

        setMaxHeight(globalMaxHeight);
    }

    public interface OnItemHeaderClickListener {
        void onClick(int position);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item_task25_header_title_layout;
        private ImageView iv_item_task25_header_photo;
        private TextView tv_item_task25_header_text;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item_task25_header_title_layout = itemView.findViewById(R.id.ll_item_task25_header_title_layout);
            iv_item_task25_header_photo = itemView.findViewById(R.id.iv_item_task25_header_photo);
            tv_item_task25_header_text = itemView.findViewById(R.id.tv_item_task25_header_text);
        }

        /**
         * Each view is first set to GONE because holders are reused. The branch below then shows
         * only the parts whose value is not "", choosing among four cases: both empty, text only,
         * photo only, and both.
         */
        public void bind(Context context, BaseTask25Bean data, int maxHeight, int position, BaseTask25HeaderAdapter.OnItemHeaderClickListener listener) {
            ll_item_task25_header_title_layout.setVisibility(View.GONE);
            iv_item_task25_header_photo.setVisibility(View.GONE);
            tv_item_task25_header_text.setVisibility(View.GONE);

            // With neither photo nor text the container stays hidden, though its height is still
            // set below.
            if ("".equals(data.getPhoto()) && "".equals(data.getText())) {
                ll_item_task25_header_title_layout.setVisibility(View.GONE);
            } else if ("".equals(data.getPhoto())) {
                ll_item_task25_header_title_layout.setVisibility(View.VISIBLE);

                iv_item_task25_header_photo.setVisibility(View.GONE);

                tv_item_task25_header_text.setVisibility(View.VISIBLE);

                tv_item_task25_header_text.setText(data.getText());
            } else if ("".equals(data.getText())) {
                ll_item_task25_header_title_layout.setVisibility(View.VISIBLE);

                iv_item_task25_header_photo.setVisibility(View.VISIBLE);
                Tools.loadImg(context, data.getPhoto(), iv_item_task25_header_photo);

                tv_item_task25_header_text.setVisibility(View.GONE);
            } else {
                ll_item_task25_header_title_layout.setVisibility(View.VISIBLE);

                iv_item_task25_header_photo.setVisibility(View.VISIBLE);
                Tools.loadImg(context, data.getPhoto(), iv_item_task25_header_photo);

                tv_item_task25_header_text.setVisibility(View.VISIBLE);
                tv_item_task25_header_text.setText(data.getText());
            }

            // Floors the height at the photo size. For example, with maxHeight 0 before
            // measurement, each cell gets x110.
            if (maxHeight < context.getResources().getDimensionPixelSize(R.dimen.x110)) {
                maxHeight = context.getResources().getDimensionPixelSize(R.dimen.x110);
            }

            // The height goes on the container's LayoutParams. When none exist, new full-width
            // ones are created.
            ViewGroup.LayoutParams params = ll_item_task25_header_title_layout.getLayoutParams();
            if (params == null) {
                // Nếu LayoutParams chưa được thiết lập, tạo mới
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        maxHeight
                );
            } else {
                // Nếu đã có LayoutParams, cập nhật height
                params.height = maxHeight;
            }

            // Căn giữa
            ll_item_task25_header_title_layout.setGravity(Gravity.CENTER);
            // Gán lại LayoutParams
            ll_item_task25_header_title_layout.setLayoutParams(params);

            // The listener and position are captured at bind time. A listener set later takes
            // effect only after the next rebind.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(position);
                }
            });
        }
    }
}
