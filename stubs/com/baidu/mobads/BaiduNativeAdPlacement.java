// Stand-in for Baidu mobads' BaiduNativeAdPlacement: a native ad slot's ids and whether its ad has loaded.
package com.baidu.mobads;

public class BaiduNativeAdPlacement {

    private String mApId;
    private int mSessionId;
    private int mPositionId;
    /**
     * Set by BaiduNativeH5AdView.makeRequest.
     */
    boolean mAdDataLoaded;

    public void setApId(String apId) {
        mApId = apId;
    }

    public void setSessionId(int sessionId) {
        mSessionId = sessionId;
    }

    public void setPositionId(int positionId) {
        mPositionId = positionId;
    }

    public boolean isAdDataLoaded() {
        return mAdDataLoaded;
    }
}
