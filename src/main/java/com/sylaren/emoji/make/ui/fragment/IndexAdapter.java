/*
 * Shows RemoteImage items as image cells. onCreateViewHolder inflates one cell per holder, and
 * onBindViewHolder loads the item's picture and optional description into it. Clicks go to a
 * listener set through setOnCusItemClickListener, which is separate from the base adapter's own
 * item-click mechanism.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.widget.RatioImageView;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.GlideUtils;

public class IndexAdapter extends BaseRvAdapter<RemoteImage, IndexAdapter.ViewHoder> {

    private onItemClickListener mOnItemClickListener;

    public void setOnCusItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHoder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHoder(inflater.inflate(R.layout.item_index_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHoder holder, final int position, final RemoteImage remoteImage) {
        Object object;
        // GlideUtils.load takes an Object, so it receives either the URL string or, when
        // EmptyUtils reports the URL empty, the resource id from getResId.
        if (EmptyUtils.isEmpty(remoteImage.image_url)) {
            object = remoteImage.getResId();
        } else {
            object = remoteImage.image_url;
        }

        GlideUtils.load(holder.mIvImg, object);
        // GONE rather than INVISIBLE, so a cell without a description gives up that space.
        holder.mTvDesp.setVisibility(EmptyUtils.isEmpty(remoteImage.description) ? View.GONE : View.VISIBLE);
        holder.mTvDesp.setText(remoteImage.description);

        // The click listener is attached only when a listener was set before binding; cells bound
        // earlier are not updated.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position, remoteImage);
                }
            });
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position, RemoteImage remoteImage);
    }

    static class ViewHoder extends BaseRvViewHolder {
        @BindView(R.id.iv_img)
        RatioImageView mIvImg;
        @BindView(R.id.tv_desp)
        TextView mTvDesp;

        public ViewHoder(View itemView) {
            super(itemView);
            // mIvImg is used right after super, so the base constructor must already have bound
            // the fields. A ratio of 1.0 is applied to every cell.
            mIvImg.setRatio(1.0f);
        }
    }
}
