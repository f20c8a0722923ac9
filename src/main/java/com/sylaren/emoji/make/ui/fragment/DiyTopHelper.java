/*
 * Drives the header of the DIY screen. It binds four entry rows and six ad containers inside the
 * given view, and routes entry taps to other screens or a toast. It also requests six native ads
 * from the Baidu SDK, one per container. Each ad is sized to the screen width minus two horizontal
 * margins at a 700:300 aspect. When an ad's data loads, its view is added to the container
 * matching its slot number and an impression is recorded.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.BaiduNativeAdPlacement;
import com.baidu.mobads.BaiduNativeH5AdView;
import com.baidu.mobads.BaiduNativeH5AdViewManager;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.ui.activity.GifModileListActivity;
import com.sylaren.emoji.make.ui.activity.TellTheSecretActivity;
import com.sylaren.emoji.make.ui.activity.TripleSendActivity;
import com.sylaren.lib.baseui.activity.BaseActivity;

public class DiyTopHelper {

    @BindView(R.id.ll_secret)
    LinearLayout mLlSecret;
    @BindView(R.id.ll_lianlian)
    LinearLayout mLlLianlian;
    private BaseActivity mActivity;
    @BindView(R.id.ll_git)
    LinearLayout mLlGit;
    @BindView(R.id.ll_hot)
    LinearLayout mLlHot;
    @BindView(R.id.ll_ads_1)
    LinearLayout mLlAds1;
    @BindView(R.id.ll_ads_2)
    LinearLayout mLlAds2;
    @BindView(R.id.ll_ads_3)
    LinearLayout mLlAds3;
    @BindView(R.id.ll_ads_4)
    LinearLayout mLlAds4;
    @BindView(R.id.ll_ads_5)
    LinearLayout mLlAds5;
    @BindView(R.id.ll_ads_6)
    LinearLayout mLlAds6;

    /**
     * Binding has to come before the ad loop, because the load callbacks write into the mLlAds
     * fields it fills. mActivity is taken from the fragment first since initAds needs it.
     */
    public DiyTopHelper(DiyFragment fragment, View view) {
        mActivity = fragment.mActivity;

        ButterKnife.bind(this, view);

        // Slot numbers 1 to 6 select mLlAds1 to mLlAds6 in onAdDataLoaded.
        for (int i = 1; i <= 6; i++) {
            initAds(i);
        }

    }

    @OnClick({R.id.ll_secret, R.id.ll_lianlian, R.id.ll_git, R.id.ll_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_git:
                mActivity.startActivity(new Intent(mActivity, GifModileListActivity.class));
                break;
            case R.id.ll_hot:
                // This entry only shows a toast and opens no screen.
                mActivity.showToast("最热");
                break;
            case R.id.ll_lianlian:
                mActivity.startActivity(new Intent(mActivity, TripleSendActivity.class));
                break;
            case R.id.ll_secret:
                mActivity.startActivity(new Intent(mActivity, TellTheSecretActivity.class));
                break;
        }
    }


    private void initAds(final int i) {
        final BaiduNativeAdPlacement placement = new BaiduNativeAdPlacement();
        // Session and position ids both reuse the slot number, so each of the six placements
        // differs.
        placement.setSessionId(i);
        placement.setPositionId(i);
        placement.setApId("YOUR_AD_PLACE_ID");
        BaiduNativeH5AdViewManager manager = BaiduNativeH5AdViewManager.getInstance();
        final BaiduNativeH5AdView newAdView = manager.getBaiduNativeH5AdView(mActivity, placement, R.mipmap.ic_app_logo);
        // Example: a 1080 px wide screen with a 48 px horizontal margin gives w = 1080 - 96 = 984
        // and h = (int) (984 / 2.333...) = 421.
        final double ratio = 700d / 300d;
        final int w = mActivity.getResources().getDisplayMetrics().widthPixels - (int) (mActivity.getResources().getDimension(R.dimen.activity_horizontal_margin) * 2);
        final int h = (int) (w / ratio);
        newAdView.setEventListener(new BaiduNativeH5AdView.BaiduNativeH5EventListner() {
            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFail(String s) {
                // A failed load is only logged, so that container stays empty.
                Log.e("Baidu", s);
            }

            @Override
            public void onAdShow() {
                Log.e("Baidu", "onAdShow");
            }

            @Override
            public void onAdDataLoaded() {
                // Nothing is added unless the placement reports loaded data.
                if (placement.isAdDataLoaded()) {
                    switch (i) {
                        case 1:
                            mLlAds1.addView(newAdView, new RelativeLayout.LayoutParams(w, h));
                            break;
                        case 2:
                            mLlAds2.addView(newAdView, new RelativeLayout.LayoutParams(w, h));
                            break;
                        case 3:
                            mLlAds3.addView(newAdView, new RelativeLayout.LayoutParams(w, h));
                            break;
                        case 4:
                            mLlAds4.addView(newAdView, new RelativeLayout.LayoutParams(w, h));
                            break;
                        case 5:
                            mLlAds5.addView(newAdView, new RelativeLayout.LayoutParams(w, h));
                            break;
                        case 6:
                            mLlAds6.addView(newAdView, new RelativeLayout.LayoutParams(w, h));
                            break;
                    }

                    // The impression is recorded only after the view has been added to its
                    // container.
                    newAdView.recordImpression();
                }
            }
        });
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(w)
                .setHeight(h)
                .build();
        // The request asks for the same w and h used for the container layout, so the ad fits its
        // slot.
        newAdView.makeRequest(requestParameters);
    }


}
