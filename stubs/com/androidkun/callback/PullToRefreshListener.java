// Stand-in for androidkun PullToRefreshRecyclerView (com.androidkun.callback.PullToRefreshListener).
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
