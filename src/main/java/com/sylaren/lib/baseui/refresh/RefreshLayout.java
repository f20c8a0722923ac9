/*
 * Owns a RecyclerView it creates itself and sends two requests to the listener. A refresh comes
 * from a pull or from autoRefresh. A load-more comes when a scroll leaves the list unable to
 * scroll further down. mLoading blocks new load-mores until setComplete, and a refresh resets
 * mHasMore. init must run before the list is shown, since it creates the header adapter and sets
 * the layout manager and adapter.
 */
package com.sylaren.lib.baseui.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pull-to-refresh list: a SwipeRefreshLayout around a RecyclerView with header support; asks for
 * more when the list is scrolled to its end.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private RecyclerView mRecyclerView;
    private HfAdapter mHfAdapter;
    private OnRefreshLoadMoreListener mListener;
    private boolean mLoadMore;
    private boolean mHasMore = true;
    private boolean mLoading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // All of these must hold: load-more enabled by init, more data expected, no load
                // or refresh in progress, a listener set, and the list at its bottom.
                if (mLoadMore && mHasMore && !mLoading && !isRefreshing() && mListener != null
                        && !recyclerView.canScrollVertically(1)) {
                    mLoading = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Headers span a grid's whole row.
     */
    public void init(boolean loadMore, RecyclerView.LayoutManager layoutManager, BaseRvAdapter adapter) {
        mLoadMore = loadMore;
        mHfAdapter = new HfAdapter(adapter);
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With three spans and one header, position 0 spans 3 and every later item
                    // spans 1.
                    return position < mHfAdapter.getHeaderCount() ? grid.getSpanCount() : 1;
                }
            });
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mHfAdapter);
    }

    public HfAdapter getHfAdapter() {
        return mHfAdapter;
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void autoRefresh() {
        // setRefreshing only shows the spinner and does not call the refresh listener, so refresh
        // runs directly here.
        setRefreshing(true);
        refresh();
    }

    /**
     * Ends the refresh or load-more; with hasMore false no load-more is asked until the next refresh.
     */
    public void setComplete(boolean hasMore) {
        setRefreshing(false);
        mLoading = false;
        mHasMore = hasMore;
    }

    private void refresh() {
        // A new refresh assumes there may be more pages again.
        mHasMore = true;
        if (mListener != null) {
            mListener.onRefresh();
        }
    }
}
