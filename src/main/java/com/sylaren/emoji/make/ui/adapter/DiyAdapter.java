/*
 * Adapts RemoteImage items to image cells, each inflated from item_div_img with its RatioImageView
 * ratio set to 1. On bind, GlideUtils loads the item's resource id into the image view. Taps are
 * forwarded, with the bound position and item, to an optional onItemClickListener. The
 * three-argument onBindViewHolder receives each position's item from BaseRvAdapter.
 */
package com.sylaren.emoji.make.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.widget.RatioImageView;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.sylaren.lib.baseui.utils.GlideUtils;

public class DiyAdapter extends BaseRvAdapter<RemoteImage, DiyAdapter.ViewHoder> {

    /**
     * Only rows bound after this call get a click handler, so set it before the adapter receives
     * data.
     */
    public void setOnCusItemClickListener(onItemClickListener onCusItemClickListener) {
        this.mOnItemClickListener = onCusItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, RemoteImage remoteImage);
    }

    private onItemClickListener mOnItemClickListener;

    @Override
    public DiyAdapter.ViewHoder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new DiyAdapter.ViewHoder(inflater.inflate(R.layout.item_div_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, final int position, final RemoteImage remoteImage) {

        GlideUtils.load(holder.mIvImg, remoteImage.getResId());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, not looked up again on click.
                    mOnItemClickListener.onItemClick(position, remoteImage);
                }
            });
        }
    }

    static class ViewHoder extends BaseRvViewHolder {
        @BindView(R.id.iv_img)
        RatioImageView mIvImg;

        public ViewHoder(View itemView) {
            super(itemView);
            // mIvImg is used right after super returns, so the view must already be bound by then.
            mIvImg.setRatio(1);
        }
    }
}
