/*
 * Shows a JSON array one page at a time in a grid. setAdapter keeps the PageAdapter and calls
 * toPage. toPage clamps the page, makes the adapter rebind, and updates the side buttons, the dots
 * and the title. The inner adapter reads currentPage, spanRow, spanColumn and pageMargin from this
 * view: it shows only the current page's slice of data and turns each row position back into a
 * data index for the CallBack. Attach the buttons, indicator and title before setAdapter or
 * toPage, and call setPageSize before items are created, or they miss the update.
 */
package com.xy.basics.pagehelputil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list shown a page at a time: rows x columns items of a JSON array, turned with lastpage and
 * nextPage (the left and right buttons hide at the ends), with page dots and, when given, a title
 * that names the page's book (the "（…）" part of its first item's schedule name).
 */
public class PageRecyclerView extends RecyclerView {
    private int spanRow = 1;
    private int spanColumn = 1;
    private int pageMargin = 0;
    /**
     * 1-based; toPage keeps it within 1..totalPage().
     */
    private int currentPage = 1;
    private ImageButton leftBtn, rightBtn;
    private PageIndicatorView indicator;
    private TextView history_title_text;
    private PageAdapter adapter;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 1));
    }

    public void setLeftBtn(ImageButton leftBtn) {
        this.leftBtn = leftBtn;
    }

    public void setRightBtn(ImageButton rightBtn) {
        this.rightBtn = rightBtn;
    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    public void setHistory_title_text(TextView history_title_text) {
        this.history_title_text = history_title_text;
    }

    public void setPageSize(int spanRow, int spanColumn) {
        // Clamping to at least 1 keeps pageSize() above zero, so totalPage() and the item sizing
        // never divide by zero; the grid is rebuilt with the new column count.
        this.spanRow = Math.max(spanRow, 1);
        this.spanColumn = Math.max(spanColumn, 1);
        setLayoutManager(new GridLayoutManager(getContext(), this.spanColumn));
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private int pageSize() {
        return spanRow * spanColumn;
    }

    private int totalPage() {
        int n = adapter == null ? 0 : adapter.data.length();
        // Ceiling division: 7 items at 2x2 gives (7 + 3) / 4 = 2 pages; no adapter or an empty
        // array still counts as 1 page, so currentPage stays 1.
        return Math.max((n + pageSize() - 1) / pageSize(), 1);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only a PageAdapter is recorded for paging; any other adapter is still shown, but the
        // field keeps its previous value.
        if (adapter instanceof PageAdapter) this.adapter = (PageAdapter) adapter;
        super.setAdapter(adapter);
        // Re-applies the current page so it is clamped to the new data and the controls match it.
        toPage(currentPage);
    }

    public void toPage(int page) {
        // With 3 pages, toPage(5) lands on 3 and toPage(0) on 1.
        currentPage = Math.min(Math.max(page, 1), totalPage());
        // A full rebind is needed because getItemCount and every bound index depend on
        // currentPage.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (leftBtn != null) leftBtn.setVisibility(currentPage > 1 ? VISIBLE : INVISIBLE);
        if (rightBtn != null) rightBtn.setVisibility(currentPage < totalPage() ? VISIBLE : INVISIBLE);
        if (indicator != null) {
            indicator.initIndicator(totalPage());
            indicator.setSelectedPage(currentPage - 1);
        }
        if (history_title_text != null && adapter != null && adapter.data.length() > 0) {
            JSONObject first = adapter.data.optJSONObject((currentPage - 1) * pageSize());
            JSONObject schedule = first == null ? null : first.optJSONObject("schedule");
            String name = schedule == null ? "" : schedule.optString("name");
            // Only the first "（" and the first "）" count; a name like "X（Y）" sets the title to
            // "Y", and without a closing mark after the opening one the title is left as it was.
            int open = name.indexOf("（"), close = name.indexOf("）");
            if (open != -1 && close > open) history_title_text.setText(name.substring(open + 1, close));
        }
    }

    public void lastpage() {
        toPage(currentPage - 1);
    }

    public void nextPage() {
        toPage(currentPage + 1);
    }

    public interface CallBack {
        ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(ViewHolder holder, int position);

        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }

    // the items of the current page; positions handed to the CallBack are positions in data
    public class PageAdapter extends Adapter<ViewHolder> {
        private final JSONArray data;
        private final CallBack callBack;

        public PageAdapter(JSONArray data, CallBack callBack) {
            this.data = data;
            this.callBack = callBack;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = callBack.onCreateViewHolder(parent, viewType);
            if (getWidth() > 0 && getHeight() > 0) {
                // Each cell is the view split by columns and rows, less the margin split on both
                // sides: 1000 px wide, 4 columns and margin 20 give 230 px plus 10 px each side,
                // so 250 px per cell. Before layout the size is 0, and the CallBack's own params
                // are kept.
                MarginLayoutParams lp = new MarginLayoutParams(getWidth() / spanColumn - pageMargin, getHeight() / spanRow);
                lp.setMargins(pageMargin / 2, 0, pageMargin / 2, 0);
                holder.itemView.setLayoutParams(new LayoutParams(lp));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Page 3 with 4 items per page and position 1 gives data index 9.
            final int index = (currentPage - 1) * pageSize() + position;
            callBack.onBindViewHolder(holder, index);
            holder.itemView.setOnClickListener(v -> callBack.onItemClickListener(v, index));
            // Returning true consumes the long press, so no click follows it.
            holder.itemView.setOnLongClickListener(v -> {
                callBack.onItemLongClickListener(v, index);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            // Items left from the page's first index, capped at a page and never negative: 10
            // items, 4 per page, page 3 gives min(2, 4) = 2.
            return Math.max(Math.min(data.length() - (currentPage - 1) * pageSize(), pageSize()), 0);
        }

        public void remove(int position) {
            data.remove(position);
            // Re-clamps the page, so removing the only item of the last page moves back one page.
            toPage(currentPage);
        }
    }
}
