// Stand-in for Baidu mobads' BaiduNativeH5AdViewManager: hands out native ad views for placements.
package com.baidu.mobads;

import android.content.Context;

public class BaiduNativeH5AdViewManager {

    private static final BaiduNativeH5AdViewManager INSTANCE = new BaiduNativeH5AdViewManager();

    public static BaiduNativeH5AdViewManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new view for each call; the logo is not drawn on the placeholder.
     */
    public BaiduNativeH5AdView getBaiduNativeH5AdView(Context context, BaiduNativeAdPlacement placement, int logoRes) {
        return new BaiduNativeH5AdView(context, placement);
    }
}
