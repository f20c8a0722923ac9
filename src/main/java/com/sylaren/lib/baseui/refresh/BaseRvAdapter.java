/*
 * Holds its own item list and splits the framework callbacks. The ViewGroup form of
 * onCreateViewHolder hands subclasses an inflater from the parent's context, and the two-argument
 * bind attaches the click listener and passes the item at that position. setData and clear replace
 * the list and redraw everything.
 */
package com.sylaren.lib.baseui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a data list; subclasses create and bind holders per item, and item taps report the
 * position in the data list.
 */
public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the holder was bound. A listener set
                    // later only reaches holders bound after that.
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        onBindViewHolder(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<T> data) {
        // The elements are copied into the internal list, so later changes to the caller's list
        // are not shown. A null list throws from addAll.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
