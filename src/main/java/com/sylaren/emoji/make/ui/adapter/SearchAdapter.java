/*
 * Shows search results as rows with a remote image, loaded by Glide from image_url, and a
 * description in which the first match of searchKey is drawn in red. The description is split
 * around that match, each piece is HTML-encoded, and only the inserted font tag is parsed by
 * Html.fromHtml. Rows without a match show the plain text.
 */
package com.sylaren.emoji.make.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;

public class SearchAdapter extends BaseRvAdapter<RemoteImage, SearchAdapter.ViewHolder> {

    /**
     * Must be set before rows are bound, since String.contains(null) throws NullPointerException.
     */
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SearchAdapter.ViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, int position, RemoteImage remoteImage) {
        Glide.with(holder.itemView.getContext()).load(remoteImage.image_url).into(holder.mIvImg);
        // Example: description "happy cat" with key "cat" gives start 6 and end 9, so "happy "
        // stays plain and "cat" turns red. An empty key matches at 0, so the whole text shows
        // plain after an empty red span.
        if (remoteImage.description.contains(searchKey)) {
            int start = remoteImage.description.indexOf(searchKey);
            int end = start + searchKey.length();
            // escape the text parts so only the highlight tag is interpreted as markup
            String descp = String.format("%s<font color='#FF0000'>%s</font>%s",
                    TextUtils.htmlEncode(remoteImage.description.substring(0, start)),
                    TextUtils.htmlEncode(searchKey),
                    TextUtils.htmlEncode(remoteImage.description.substring(end)));
            holder.mTvDesp.setText(Html.fromHtml(descp));
        } else {
            holder.mTvDesp.setText(remoteImage.description);
        }
    }

    static class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_desp)
        TextView mTvDesp;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mIvImg and mTvDesp through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
