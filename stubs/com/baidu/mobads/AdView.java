// Stand-in for Baidu mobads' AdView: a banner ad filled at once with a grey placeholder, no network.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The placeholder ad: a grey block with the word 广告. The other ad stand-ins show one too.
 */
public class AdView extends TextView {

    public AdView(Context context, String adPlaceId) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setText("广告");
    }

    /**
     * The ad is already filled, so the listener hears it is ready at once.
     */
    public void setListener(AdViewListener listener) {
        listener.onAdReady(this);
    }

    /**
     * Nothing to release: the placeholder holds no network or timer.
     */
    public void destroy() {
    }
}
