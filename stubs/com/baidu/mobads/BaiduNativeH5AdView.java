// Stand-in for Baidu mobads' BaiduNativeH5AdView: a native ad view whose request is filled at once with the placeholder.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.RequestParameters;

public class BaiduNativeH5AdView extends AdView {

    private BaiduNativeAdPlacement mPlacement;
    private BaiduNativeH5EventListner mListener;

    BaiduNativeH5AdView(Context context, BaiduNativeAdPlacement placement) {
        super(context, null);
        mPlacement = placement;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
    }

    public void setEventListener(BaiduNativeH5EventListner listener) {
        mListener = listener;
    }

    /**
     * Marks this view's placement loaded and reports it; the caller then attaches the view.
     */
    public void makeRequest(RequestParameters parameters) {
        mPlacement.mAdDataLoaded = true;
        mListener.onAdDataLoaded();
    }

    public void recordImpression() {
    }

    public interface BaiduNativeH5EventListner {

        void onAdClick();

        void onAdFail(String reason);

        void onAdShow();

        void onAdDataLoaded();
    }
}
