// Stand-in for Baidu mobads' AdViewListener: the banner ad events the screens handle.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {

    void onAdReady(AdView adView);

    void onAdClose(JSONObject info);
}
