/*
 * Puts its header views in the first positions and shifts every other position by the header count
 * before asking the wrapped adapter. Headers get view types counted up from Integer.MIN_VALUE,
 * which onCreateViewHolder uses to tell them apart. Only a full data-set change in the wrapped
 * adapter is forwarded.
 */
package com.sylaren.lib.baseui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the items of a wrapped BaseRvAdapter and follows its data changes.
 */
public class HfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final BaseRvAdapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();

    public HfAdapter(BaseRvAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            // With two headers, positions 0 and 1 get types MIN_VALUE and MIN_VALUE + 1, and
            // position 5 asks the wrapped adapter about its item 3.
            return TYPE_HEADER + position;
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_HEADER + mHeaders.size()) {
            // The holder wraps the very view that was added; no copy is made.
            return new RecyclerView.ViewHolder(mHeaders.get(viewType - TYPE_HEADER)) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views are shown as they were added and are never bound.
        if (position >= mHeaders.size()) {
            mAdapter.onBindViewHolder(holder, position - mHeaders.size());
        }
    }
}
