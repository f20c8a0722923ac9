/*
 * Runs a three-page onboarding pager. Each page is built from the parallel title and image arrays,
 * and a page indicator follows the scroll position. Only the last page shows the open button.
 * Tapping it stores isFirst=false in shared preferences, starts MainActivity and finishes the
 * guide.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.ui.adapter.ViewPageAdapter;
import com.sylaren.emoji.make.widget.IndicatorView;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.SPUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    @BindView(R.id.indicator)
    IndicatorView mIndicator;

    private ViewPageAdapter mGuideVPAdapter;
    private ArrayList<View> mViews;

    /**
     * guideTitle and guideId are paired by index. The loop runs over guideTitle.length, so guideId
     * must be at least that long.
     */
    private String[] guideTitle = {"奇趣表情 搞怪萌图", "快速下载 一键转发", "多种模板 私人订制"};
    private int[] guideId = {R.mipmap.ic_guide_1, R.mipmap.ic_guide_2, R.mipmap.ic_guide_3};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(View rootView) {
        initViewPage();
        setSwipeBackEnable(false);
        // The header bar is hidden so the pages fill the screen.
        mHeadView.setVisibility(View.GONE);
    }

    private void initViewPage() {
        mViews = new ArrayList<>();
        for (int i = 0; i < guideTitle.length; i++) {
            View viewItem = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
            ImageView mIvIcon = (ImageView) viewItem.findViewById(R.id.iv_icon);
            TextView mTvDesp = (TextView) viewItem.findViewById(R.id.tv_desp);
            mIvIcon.setImageResource(guideId[i]);
            mTvDesp.setText(guideTitle[i]);
            Button mBtnOpen = (Button) viewItem.findViewById(R.id.btn_open);
            // The button is made visible only at index 2, the third page. If pages are added, this
            // fixed index no longer points at the last page.
            if (i == 2) {
                mBtnOpen.setVisibility(View.VISIBLE);
            }

            // Every page's button gets the same listener, and onClick tells them apart only by id.
            mBtnOpen.setOnClickListener(this);
            mViews.add(viewItem);
        }

        mGuideVPAdapter = new ViewPageAdapter(mViews);
        mVpGuide.setAdapter(mGuideVPAdapter);

        // The dot count comes from the built page list, so it matches the number of pages.
        mIndicator.attribute(mViews.size(), 8, 10);
        mVpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator gets the page index plus the fraction scrolled. For example,
                // halfway from page 0 to page 1 passes 0 and 0.5, so the marker can sit between
                // two dots.
                mIndicator.moveView(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All pages inflate the same layout, so any btn_open matches this id check.
        if (v.getId() == R.id.btn_open) {
            // The flag is written before navigating.
            SPUtils.putBoolean(mActivity, "isFirst", false);
            toMainActivity();
        }
    }

    private void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the guide from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }
}
