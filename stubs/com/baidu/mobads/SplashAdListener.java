// Stand-in for Baidu mobads' SplashAdListener: the splash ad events the welcome screen handles.
package com.baidu.mobads;

public interface SplashAdListener {

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
