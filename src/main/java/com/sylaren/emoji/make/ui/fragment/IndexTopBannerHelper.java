/*
 * Builds the header that sits above IndexFragment's grid. The constructor inflates a layout, binds
 * its views and registers it on the refresh layout's header adapter. It then starts a rotating
 * banner of three bundled images and requests two native ads, each added to its container only
 * once its data loads. updateData fills a nested three-column grid with ten bundled drawables, and
 * this helper handles that grid's clicks by opening PreviewActivity. getActivity is read in the
 * constructor, so the fragment must already be attached.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.BaiduNativeAdPlacement;
import com.baidu.mobads.BaiduNativeH5AdView;
import com.baidu.mobads.BaiduNativeH5AdViewManager;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.impl.BannerImageLoaderImpl;
import com.sylaren.emoji.make.ui.activity.PreviewActivity;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class IndexTopBannerHelper implements IndexAdapter.onItemClickListener {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_gif)
    RecyclerView mGifRecycleView;
    @BindView(R.id.rl_ads_1)
    LinearLayout mRlAds1;
    @BindView(R.id.rl_ads_2)
    LinearLayout mRlAds2;

    /**
     * Taken once at construction and used for inflation, ad creation and starting activities.
     */
    private Activity mActivity;

    private View mHeaderView;
    RefreshLayout mRefreshLayout;

    public IndexTopBannerHelper(IndexFragment indexFragment, RefreshLayout refreshLayout) {
        mActivity = indexFragment.getActivity();
        mRefreshLayout = refreshLayout;
        // Inflated with a null parent, so the layout's root layout params are not applied here.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_index_top_banner, null);
        ButterKnife.bind(this, mHeaderView);

        // Nested scrolling is off so the outer list does the scrolling.
        mGifRecycleView.setHasFixedSize(true);
        mGifRecycleView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mGifRecycleView.setNestedScrollingEnabled(false);
        mRefreshLayout.getHfAdapter().addHeaderView(mHeaderView);

        // Runs after ButterKnife.bind because each step uses the bound fields.
        initBanner();
        initAds1();
        initAds2();
    }

    private void initAds1() {
        final BaiduNativeAdPlacement baiduNativeAdPlacement = new BaiduNativeAdPlacement();
        // Session and position ids are 1 here and 2 in initAds2. These and the target container
        // are the only differences between the two methods.
        baiduNativeAdPlacement.setSessionId(1);
        baiduNativeAdPlacement.setPositionId(1);

        baiduNativeAdPlacement.setApId("YOUR_AD_PLACEMENT_ID");
        final BaiduNativeH5AdView ad = BaiduNativeH5AdViewManager.getInstance().getBaiduNativeH5AdView(mActivity, baiduNativeAdPlacement, R.mipmap.ic_app_logo);
        // The width is the screen width minus two horizontal margins, and the height is that width
        // divided by 7/3. Example: a 1080 px screen with 48 px margins gives a width of 984 and a
        // height of (int)(984 / 2.333…) = 421.
        final double targetRatio = 7.0 / 3.0;
        final int width = mActivity.getResources().getDisplayMetrics().widthPixels - (int) (mActivity.getResources().getDimension(R.dimen.activity_horizontal_margin) * 2);
        final int height = (int) (width / targetRatio);
        ad.setEventListener(new BaiduNativeH5AdView.BaiduNativeH5EventListner() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdFail(String s) {
                Log.e("Baidu", s);
            }

            @Override
            public void onAdShow() {
                Log.e("Baidu", "onAdShow");
            }

            @Override
            public void onAdDataLoaded() {
                // The ad view is added and its impression recorded only once the placement reports
                // loaded data. On failure the container stays empty and the error is only logged.
                if (baiduNativeAdPlacement.isAdDataLoaded()) {
                    mRlAds1.addView(ad, new RelativeLayout.LayoutParams(width, height));
                    ad.recordImpression();
                }
            }
        });
        // The request asks for the same size used for the layout params.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(width)
                .setHeight(height)
                .build();
        ad.makeRequest(requestParameters);
    }

    private void initAds2() {
        final BaiduNativeAdPlacement baiduNativeAdPlacement = new BaiduNativeAdPlacement();
        baiduNativeAdPlacement.setSessionId(2);
        baiduNativeAdPlacement.setPositionId(2);
        baiduNativeAdPlacement.setApId("YOUR_AD_PLACEMENT_ID");
        final BaiduNativeH5AdView ad = BaiduNativeH5AdViewManager.getInstance().getBaiduNativeH5AdView(mActivity, baiduNativeAdPlacement, R.mipmap.ic_app_logo);
        final double targetRatio = 7.0 / 3.0;
        final int width = mActivity.getResources().getDisplayMetrics().widthPixels - (int) (mActivity.getResources().getDimension(R.dimen.activity_horizontal_margin) * 2);
        final int height = (int) (width / targetRatio);
        ad.setEventListener(new BaiduNativeH5AdView.BaiduNativeH5EventListner() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdFail(String s) {
                Log.e("Baidu", s);
            }

            @Override
            public void onAdShow() {
                Log.e("Baidu", "onAdShow");
            }

            @Override
            public void onAdDataLoaded() {
                if (baiduNativeAdPlacement.isAdDataLoaded()) {
                    // Same insertion rule as initAds1, but into the second container.
                    mRlAds2.addView(ad, new RelativeLayout.LayoutParams(width, height));
                    ad.recordImpression();
                }
            }
        });
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(width)
                .setHeight(height)
                .build();
        ad.makeRequest(requestParameters);
    }

    /**
     * Each call installs a new IndexAdapter holding the same ten drawables, replacing the previous
     * adapter and its state.
     */
    public void updateData() {
        IndexAdapter indexAdapter = new IndexAdapter();
        indexAdapter.setOnCusItemClickListener(this);
        mGifRecycleView.setAdapter(indexAdapter);

        int[] IMG_IDS = new int[]{R.drawable.ycy1, R.drawable.ycy2, R.drawable.ycy3, R.drawable.ycy4,
                R.drawable.ycy5, R.drawable.ycy6, R.drawable.ycy7, R.drawable.ycy8,
                R.drawable.ycy9, R.drawable.ycy10};
        indexAdapter.setData(resetData(IMG_IDS));
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    private void initBanner() {
        mBanner.setIndicatorGravity(6);
        mBanner.setImageLoader(new BannerImageLoaderImpl());

        // Slides change every 3000 ms.
        mBanner.setDelayTime(3000);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        List<Object> dataList = new ArrayList<>();
        dataList.add(R.mipmap.ic_index_banner_1);
        dataList.add(R.mipmap.ic_index_banner_2);
        dataList.add(R.mipmap.ic_index_banner_3);

        // Images must be set before start. The image loader receives these Integer resource ids as
        // Objects.
        mBanner.setImages(dataList);
        mBanner.start();
    }

    /**
     * Wraps each id in a new RemoteImage with only resId set, keeping the array order.
     */
    private List<RemoteImage> resetData(int[] IMG_IDS) {
        List<RemoteImage> data = new ArrayList<>();
        for (int tmp : IMG_IDS) {
            RemoteImage info = new RemoteImage();
            info.setResId(tmp);
            data.add(info);
        }
        return data;
    }

    /**
     * Uses the same imgInfo key that IndexFragment uses for remote items.
     */
    @Override
    public void onItemClick(int position, RemoteImage remoteImage) {
        Intent intent = new Intent(mActivity, PreviewActivity.class);
        intent.putExtra("imgInfo", remoteImage);
        mActivity.startActivity(intent);
    }
}
