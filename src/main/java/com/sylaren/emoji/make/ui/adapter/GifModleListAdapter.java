/*
 * Lists GifTheme entries, each row showing the theme's name and an animated GIF decoded from the
 * app's assets by file name. setDatas swaps in a new list and redraws everything. bindItem stores
 * the row position as its view tag. One shared click listener reads that tag back and passes it to
 * the IOnListClickListener, if one is set.
 */
package com.sylaren.emoji.make.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.GifTheme;
import com.sylaren.emoji.make.impl.IOnListClickListener;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GifModleListAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<GifTheme> mDatas;

    public GifModleListAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
    }

    public void setDatas(List<GifTheme> datas) {
        // The caller's list is kept as is, not copied, so later edits to it show only after
        // another notify call.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_gif_theme_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Reports no rows until setDatas is called with a non-null list, so binding never runs on
        // a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    private void bindItem(BaseViewHolder holder, int position) {
        GifTheme gifTheme = mDatas.get(position);
        String desp = gifTheme.getName();
        holder.mTvText.setText(desp);

        // mClick casts this tag back to int, so it must stay an Integer position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClick);

        try {
            // A fresh GifDrawable is decoded from the asset on every bind. If the file cannot be
            // read, the stack trace is printed and the ImageView keeps whatever drawable it
            // already had.
            GifDrawable gifFromAssets = new GifDrawable(mActivity.getAssets(), gifTheme.getFileName());
            holder.mIvImg.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private class BaseViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvImg;
        private TextView mTvText;

        private BaseViewHolder(View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvText = itemView.findViewById(R.id.tv_desp);
        }
    }

    private IOnListClickListener mListClick;

    /**
     * One listener instance is shared by every row; the tag set in bindItem is what tells rows
     * apart.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps before setListClick is called are ignored.
            if (mListClick != null) {
                int position = (int) v.getTag();
                mListClick.onItemClick(position);
            }
        }
    };

    public void setListClick(IOnListClickListener listClick) {
        mListClick = listClick;
    }


}
