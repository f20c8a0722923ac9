/*
 * Builds a two-tab home screen that hosts fragments in a frame, colors the selected tab's label,
 * and preloads a full-screen ad. initView hides the header, then builds the tabs, then loads the
 * ad. The ad object is shared with the back-button handler: pressing back once shows the ad if it
 * is ready, or a toast if not, and pressing back again within two seconds ends the process.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.MainTab;
import com.sylaren.emoji.make.ui.fragment.DiyFragment;
import com.sylaren.emoji.make.ui.fragment.IndexFragment;
import com.sylaren.emoji.make.utils.PackageUtils;
import com.sylaren.emoji.make.widget.FragmentTabHost;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fragmentcontent)
    FrameLayout mFragmentcontent;

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View rootView) {
        setSwipeBackEnable(false);
        mHeadView.setVisibility(View.GONE);
        initMainTab();
        initAds();
    }

    /**
     * Maps the build's channel id to an app-store package name. An empty channel id or one not
     * listed gives an empty string, so callers must handle "".
     */
    private String getStorePckName() {
        String channel = PackageUtils.getChannelId(mActivity);
        String pckName = "";

        if (!EmptyUtils.isEmpty(channel)) {
            switch (channel) {
                case "baidu":
                    pckName = "com.baidu.appsearch";
                    break;
                case "xiaomi":
                    pckName = "com.xiaomi.market";
                    break;
                case "meizu":
                    pckName = "com.meizu.mstore";
                    break;
                case "huawei":
                    pckName = "com.huawei.appmarket";
                    break;
                case "wandoujia":
                    pckName = "com.wandoujia.phoenix2";
                    break;
                case "yinyongbao":
                    pckName = "com.tencent.android.qqdownloader";
                    break;
                case "qihoo":
                    pckName = "com.qihoo.appstore";
                    break;
                case "anzhi":
                    pckName = "cn.goapk.market";
                    break;
            }
        }

        return pckName;
    }

    private void initMainTab() {
        // Looks the tab host up again by id, so the field holds it before setup runs.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab, since it tells the host which fragment manager and
        // container id to swap fragments into.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fragmentcontent);
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
        ViewCompat.setElevation(mTabHost, SizeUtils.dp2px(5.0F));

        List<MainTab> mainTabs = new ArrayList<>();

        mainTabs.add(new MainTab("首页", R.drawable.ic_maintab_index, IndexFragment.class));
        mainTabs.add(new MainTab("私人定制", R.drawable.ic_maintab_diy, DiyFragment.class));

        // Each MainTab becomes one tab whose indicator is an inflated icon-and-label view. The
        // tab's tag is its display name, so names must be unique.
        for (MainTab mainTab : mainTabs) {
            View itemTabView = getLayoutInflater().inflate(R.layout.item_main_tab, null);
            ImageView iv = (ImageView) itemTabView.findViewById(R.id.iv_tab_icon);
            TextView tv = (TextView) itemTabView.findViewById(R.id.tv_tab_name);

            iv.setImageResource(mainTab.getIconId());
            tv.setText(mainTab.getName());
            tv.setTextSize(10);

            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mainTab.getName());

            tabSpec.setIndicator(itemTabView);
            mTabHost.addTab(tabSpec, mainTab.getFragment(), null);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateTab(mTabHost);
            }
        });

        // Tab 0 is the first one added. The explicit updateTab call colors the labels even if no
        // change event fires here.
        mTabHost.setCurrentTab(0);
        updateTab(mTabHost);
    }

    /**
     * Recolors every tab label: the current index gets the primary color and the rest gray. Every
     * indicator must contain tv_tab_name, or the cast result is null.
     */
    private void updateTab(TabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tv_tab_name);

            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                tv.setTextColor(getResources().getColor(R.color.color_999));
            }
        }
    }

    /**
     * Window in milliseconds within which a second back press exits.
     */
    private long waitTime = 2000;
    /**
     * Time of the last accepted back press. It starts at 0, so the first press always falls
     * outside the window.
     */
    private long touchTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        // For example, presses at 10,000 ms and 11,500 ms differ by 1,500, which is under 2,000,
        // so the second press exits. A second press at 12,500 ms would instead restart the window.
        if ((currentTime - touchTime) >= waitTime) {
            if (interAd.isAdReady()) {
                interAd.showAd(mActivity);
            } else {
                showToast("\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u9000\u51fa\u554a\u5657\u5546\u57ce");
            }

            // The window restarts whether the ad or the toast was shown.
            touchTime = currentTime;
        } else {
            System.exit(0);
        }
    }

    //-----------------------------插屏广告--------------------------------
    InterstitialAd interAd;

    /**
     * Creates the ad for one placement id, attaches the listener, then starts loading.
     * onBackPressed only shows it once isAdReady reports true.
     */
    private void initAds() {
        String adPlaceId = "YOUR_AD_PLACE_ID";
        //	1.初始化插屏广告
        interAd = new InterstitialAd(this, adPlaceId);
        //	2.设置监听器
        interAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.i("InterstitialAd", "onAdReady");
            }

            @Override
            public void onAdPresent() {
                Log.i("InterstitialAd", "onAdPresent");
            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
                Log.i("InterstitialAd", "onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i("InterstitialAd", "onAdDismissed");
                // 加载广告
                interAd.loadAd();
            }

            @Override
            public void onAdFailed(String arg0) {
                Log.i("InterstitialAd", "onAdFailed");
            }


        });

        //	3.加载广告
        interAd.loadAd();
    }
}
