/*
 * Shows the selected bundled image in a square preview with a slogan field. On save it draws the
 * slogan onto the decoded bitmap and writes it to the emoji folder, then toasts the path or a
 * failure. Below the preview, a ViewPager holds one three-column grid per image group, with a tab
 * strip titled from GROUP_TITLES, and tapping any grid image replaces mRemoteImage and the
 * preview. The image comes in through the imgInfo extra set by toEditEmoji and read in
 * handleIntent. Saving always uses whatever mRemoteImage holds at that moment.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gxz.PagerSlidingTabStrip;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.adapter.DiyAdapter;
import com.sylaren.emoji.make.ui.fragment.DiyFragment;
import com.sylaren.emoji.make.utils.ImageUtils;
import com.sylaren.emoji.make.utils.SDCardUtils;
import com.sylaren.emoji.make.widget.ClearableEditText;
import com.sylaren.emoji.make.widget.RatioImageView;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.GlideUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoji editor: the chosen bundled image with a slogan, saved as a new JPEG in the emoji folder.
 * The pages below offer the DIY tab's image groups to pick another image.
 */
public class NormalEmojiEditActivity extends BaseActivity implements DiyAdapter.onItemClickListener {

    /**
     * Tab titles, matched by index to the rows of GROUP_IMAGES. getPageTitle indexes this array
     * with the page position, so both arrays must keep the same length, five.
     */
    private static final String[] GROUP_TITLES = {"表情一", "表情二", "表情三", "表情四", "表情五"};
    /**
     * One row of drawable ids per pager page, turned into that page's data by
     * DiyFragment.resetDiyData. Rows differ in length: six, six, fifteen, six and fifteen.
     */
    private static final int[][] GROUP_IMAGES = {
            {R.drawable.xbx1, R.drawable.xbx2, R.drawable.xbx3, R.drawable.xbx4, R.drawable.xbx5,
                    R.drawable.xbx6},
            {R.drawable.xm1, R.drawable.xm2, R.drawable.xm4, R.drawable.xm6, R.drawable.xm7,
                    R.drawable.xm9},
            {R.drawable.rm1, R.drawable.rm2, R.drawable.rm3, R.drawable.rm4, R.drawable.rm5,
                    R.drawable.rm6, R.drawable.rm7, R.drawable.rm8, R.drawable.rm9, R.drawable.rm10,
                    R.drawable.rm11, R.drawable.rm12, R.drawable.rm13, R.drawable.rm14, R.drawable.rm15},
            {R.drawable.bfj2, R.drawable.bfj3, R.drawable.bfj4, R.drawable.bfj5, R.drawable.bfj6,
                    R.drawable.bfj7},
            {R.drawable.mg1, R.drawable.mg2, R.drawable.mg3, R.drawable.mg4, R.drawable.mg5,
                    R.drawable.mg6, R.drawable.mg7, R.drawable.mg8, R.drawable.mg9, R.drawable.mg10,
                    R.drawable.mg11, R.drawable.mg12, R.drawable.mg13, R.drawable.mg14, R.drawable.mg15}};

    @BindView(R.id.iv_img_prew)
    RatioImageView mIvImgPrew;
    @BindView(R.id.emoji_slogan)
    ClearableEditText mEmojiSlogan;
    @BindView(R.id.psts_tabs)
    PagerSlidingTabStrip mPstsTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private RemoteImage mRemoteImage;

    public static void toEditEmoji(BaseActivity activity, RemoteImage remoteImage) {
        Intent intent = new Intent(activity, NormalEmojiEditActivity.class);
        intent.putExtra("imgInfo", remoteImage);
        activity.startActivity(intent);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // initView reads getResId from this at once, so the extra is required.
        mRemoteImage = intent.getParcelableExtra("imgInfo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_emoji_edit;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("制作表情");
        mTvRight.setText("保存");
        // The save tap reaches onClick below through this listener.
        mTvRight.setOnClickListener(this);
        mIvImgPrew.setRatio(1);
        GlideUtils.load(mIvImgPrew, mRemoteImage.getResId());

        final List<View> pages = new ArrayList<>();
        // Builds every page up front. The list is final so the anonymous adapter below can read
        // it.
        for (int[] images : GROUP_IMAGES) {
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            DiyAdapter diyAdapter = new DiyAdapter();
            diyAdapter.setOnCusItemClickListener(this);
            recyclerView.setAdapter(diyAdapter);
            // resetDiyData turns the id row into the adapter's items, and taps come back to
            // onItemClick with the tapped item.
            diyAdapter.setData(DiyFragment.resetDiyData(images));
            pages.add(recyclerView);
        }
        // The adapter never recreates views: instantiateItem re-adds the same prebuilt page and
        // destroyItem only detaches it, so each grid keeps its state across swipes.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return GROUP_TITLES[position];
            }
        });
        // Called after setAdapter so the strip can read the page count and titles.
        mPstsTabs.setViewPager(mViewPager);
    }

    /**
     * A tapped image becomes the one being edited.
     */
    @Override
    public void onItemClick(int position, RemoteImage remoteImage) {
        // Later saves use this image, and the slogan text is kept.
        mRemoteImage = remoteImage;
        GlideUtils.load(mIvImgPrew, remoteImage.getResId());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps on the right title label save here; other views are left to super.onClick.
        if (v == mTvRight) {
            try {
                // decodeResource yields the drawable's bitmap, which drawTextAndSave gets together
                // with the slogan and the emoji folder. It returns the written file or throws
                // IOException, and the exception becomes the failure toast.
                File file = ImageUtils.drawTextAndSave(BitmapFactory.decodeResource(getResources(),
                        mRemoteImage.getResId()), mEmojiSlogan.getText().toString(), SDCardUtils.getEmojiPath());
                showToast("已保存到" + file.getAbsolutePath());
            } catch (IOException e) {
                showToast("保存失败");
            }
        }
    }
}
