// Stand-in for Baidu mobads' InterstitialAdListener: the interstitial ad events the main screen handles.
package com.baidu.mobads;

public interface InterstitialAdListener {

    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
