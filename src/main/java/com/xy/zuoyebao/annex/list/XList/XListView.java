/*
 * The constructor adds a header whose content height starts at 0, and a footer hint that stays
 * hidden until setPullLoadEnable(true). Dragging down at the top grows the header. Releasing past
 * refreshHeight starts a refresh that lasts until the caller's stopRefresh; a shorter drag
 * collapses the header. Tapping the footer, or stopping a scroll with the last row visible, starts
 * a load that lasts until stopLoadMore. The refreshing and loading flags keep the two from
 * overlapping or repeating.
 */
package com.xy.zuoyebao.annex.list.XList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (a header that grows while dragged down at the top) and
 * load-more (a footer row, tapped or scrolled to).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private IXListViewListener listener;
    private final LinearLayout headerContent;
    private final TextView headerHint, headerTime, footerHint;
    private final int refreshHeight;
    /**
     * -1 until the first ACTION_DOWN records a position.
     */
    private float lastY = -1;
    private boolean refreshing, loading, pullLoadEnable;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp is both the drag distance that triggers a refresh and the header height held while
        // refreshing.
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        LinearLayout header = new LinearLayout(context);
        // A zero height keeps the header invisible; setHeaderHeight changes this height.
        header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // false keeps the header from being selectable as a list item.
        addHeaderView(header, null, false);

        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        // The padding is a quarter of refreshHeight (15dp) above and below.
        footerHint.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footerHint.setText("查看更多");
        footerHint.setVisibility(GONE);
        footerHint.setOnClickListener(v -> startLoadMore());
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // A hidden footer cannot be tapped, and startLoadMore also checks the flag for
        // scroll-triggered loads.
        footerHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /**
     * The listener's owner must call this after onRefresh is handled; until then every drag is
     * ignored.
     */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // Restores the footer's idle text after loading ends.
        footerHint.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        // Clamped so that dragging back up past the top leaves the header closed rather than
        // giving a negative height.
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
        // The hint shows the loading text while refreshing, the release text once the drag passes
        // refreshHeight, and the pull text otherwise.
        headerHint.setText(refreshing ? "正在加载..." : height > refreshHeight ? "松开刷新数据" : "下拉刷新");
    }

    private void startLoadMore() {
        // Nothing starts while disabled, during a load, or during a refresh.
        if (!pullLoadEnable || loading || refreshing) return;
        loading = true;
        footerHint.setText("正在加载...");
        if (listener != null) listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement since the last event in screen pixels. Using raw coordinates keeps the
                // value steady while the list itself moves.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerContent.getLayoutParams().height;
                // Only while the list is at its top. Once the header is open, upward moves shrink
                // it. Returning true consumes the move so the list does not scroll at the same
                // time.
                if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    // Damped by 1.8: a 90px drag adds 50px. At density 2 the 120px threshold needs
                    // a drag of about 216px.
                    setHeaderHeight(height + (int) (dy / 1.8f));
                    return true;
                }
                break;
            // Any other action, including up and cancel, ends the drag.
            default:
                if (!refreshing && headerContent.getLayoutParams().height > refreshHeight) {
                    refreshing = true;
                    // The header stays at refreshHeight until stopRefresh collapses it.
                    setHeaderHeight(refreshHeight);
                    if (listener != null) listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows. Reaching the last position means the
        // footer is visible, so a short list starts a load every time scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) startLoadMore();
    }

    /**
     * Required by OnScrollListener; only state changes are used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
