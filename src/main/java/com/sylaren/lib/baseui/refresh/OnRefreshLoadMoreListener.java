package com.sylaren.lib.baseui.refresh;

/**
 * Callbacks of RefreshLayout: a refresh (pulled or automatic) and a load-more at the list end.
 */
public interface OnRefreshLoadMoreListener {
    void onRefresh();

    void onLoadMore();
}
