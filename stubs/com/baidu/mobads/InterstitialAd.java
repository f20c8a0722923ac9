// Stand-in for Baidu mobads' InterstitialAd: loads at once, shows the placeholder ad in a dialog.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {

    private InterstitialAdListener mListener;
    private boolean mReady;

    /**
     * The context and ad place id are ignored, so no ad is requested, unlike the Baidu SDK, which
     * requests one for the place id.
     */
    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mReady = true;
        mListener.onAdReady();
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * One show per load; closing the dialog (back or a tap outside) reports onAdDismissed.
     */
    public void showAd(Activity activity) {
        mReady = false;
        AdView adView = new AdView(activity, null);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick(InterstitialAd.this);
            }
        });
        int size = (int) (280 * activity.getResources().getDisplayMetrics().density);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView, new ViewGroup.LayoutParams(size, size));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mListener.onAdDismissed();
            }
        });
        dialog.show();
        mListener.onAdPresent();
    }
}
