/*
 * Builds the DIY tab. initView sets up the inherited title bar, a pull-to-refresh layout, a header
 * handled by DiyTopHelper, and five three-column grids. Each grid is backed by its own DiyAdapter,
 * filled with a fixed list of drawable ids that resetDiyData wraps as RemoteImage items. The
 * fragment listens to all five adapters, so tapping any cell opens NormalEmojiEditActivity with
 * that item. Pull-to-refresh loads nothing and just hides the spinner after a second, while the
 * right title icon and the feedback text open SettingActivity and SendTomeActivity.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.activity.NormalEmojiEditActivity;
import com.sylaren.emoji.make.ui.activity.SendTomeActivity;
import com.sylaren.emoji.make.ui.activity.SettingActivity;
import com.sylaren.emoji.make.ui.adapter.DiyAdapter;
import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.sylaren.lib.baseui.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * As the single click listener for all five grids, onItemClick cannot tell which grid a tap came
 * from; it only gets the position and the item.
 */
public class DiyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DiyAdapter.onItemClickListener {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycleview_1)
    RecyclerView mRecycleview1;
    @BindView(R.id.recycleview_2)
    RecyclerView mRecycleview2;
    @BindView(R.id.recycleview_3)
    RecyclerView mRecycleview3;
    @BindView(R.id.recycleview_4)
    RecyclerView mRecycleview4;
    @BindView(R.id.recycleview_5)
    RecyclerView mRecycleview5;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diy;
    }

    private DiyTopHelper mDiyTopHelper;

    @Override
    public void initView(View v) {
        // The back arrow and bottom line of the inherited title bar are hidden, and swipe-back is
        // turned off for this screen.
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("DIY");

        mBomLine.setVisibility(View.GONE);
        setSwipeBackEnable(false);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);


        // DiyTopHelper binds its own fields against the same view v and reads fragment.mActivity,
        // so that field must already be set when initView runs.
        mDiyTopHelper = new DiyTopHelper(this, v);
        initRecycle();

        // Two spans: the question in gray color_999, then the feedback prompt in red. The whole
        // TextView is the click target handled in onViewClicked.
        mTvQuestion.setText(new SpanUtils().append("表情不够多？")
                .setForegroundColor(getResources().getColor(R.color.color_999))
                .append("点我反馈")
                .setForegroundColor(Color.RED)
                .create());
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // No data is fetched. The Handler posts to the current thread's looper and clears the
        // spinner 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * All five grids are set up the same way: a new adapter with this fragment as click listener,
     * nested scrolling off, fixed size, and a three-column GridLayoutManager. With three columns,
     * the six-item lists fill two rows and the fifteen-item lists fill five.
     */
    private void initRecycle() {
        DiyAdapter diyAdapter1 = new DiyAdapter();
        diyAdapter1.setOnCusItemClickListener(this);
        mRecycleview1.setNestedScrollingEnabled(false);
        mRecycleview1.setHasFixedSize(true);
        mRecycleview1.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycleview1.setAdapter(diyAdapter1);
        // setData comes from BaseRvAdapter and receives a new list built from the id array, in
        // array order.
        diyAdapter1.setData(resetDiyData(new int[]{
                R.drawable.xbx1,
                R.drawable.xbx2,
                R.drawable.xbx3,
                R.drawable.xbx4,
                R.drawable.xbx5,
                R.drawable.xbx6}));

        DiyAdapter diyAdapter2 = new DiyAdapter();
        diyAdapter2.setOnCusItemClickListener(this);
        mRecycleview2.setNestedScrollingEnabled(false);
        mRecycleview2.setHasFixedSize(true);
        mRecycleview2.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycleview2.setAdapter(diyAdapter2);
        diyAdapter2.setData(resetDiyData(new int[]{
                R.drawable.xm1,
                R.drawable.xm2,
                R.drawable.xm4,
                R.drawable.xm6,
                R.drawable.xm7,
                R.drawable.xm9}));

        DiyAdapter diyAdapter3 = new DiyAdapter();
        diyAdapter3.setOnCusItemClickListener(this);
        mRecycleview3.setNestedScrollingEnabled(false);
        mRecycleview3.setHasFixedSize(true);
        mRecycleview3.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycleview3.setAdapter(diyAdapter3);
        diyAdapter3.setData(resetDiyData(new int[]{
                R.drawable.rm1,
                R.drawable.rm2,
                R.drawable.rm3,
                R.drawable.rm4,
                R.drawable.rm5,
                R.drawable.rm6,
                R.drawable.rm7,
                R.drawable.rm8,
                R.drawable.rm9,
                R.drawable.rm10,
                R.drawable.rm11,
                R.drawable.rm12,
                R.drawable.rm13,
                R.drawable.rm14,
                R.drawable.rm15,
        }));

        DiyAdapter diyAdapter4 = new DiyAdapter();
        diyAdapter4.setOnCusItemClickListener(this);
        mRecycleview4.setNestedScrollingEnabled(false);
        mRecycleview4.setHasFixedSize(true);
        mRecycleview4.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycleview4.setAdapter(diyAdapter4);
        diyAdapter4.setData(resetDiyData(new int[]{
                R.drawable.bfj2,
                R.drawable.bfj3,
                R.drawable.bfj4,
                R.drawable.bfj5,
                R.drawable.bfj6,
                R.drawable.bfj7,}));

        DiyAdapter diyAdapter5 = new DiyAdapter();
        diyAdapter5.setOnCusItemClickListener(this);
        mRecycleview5.setNestedScrollingEnabled(false);
        mRecycleview5.setHasFixedSize(true);
        mRecycleview5.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycleview5.setAdapter(diyAdapter5);
        diyAdapter5.setData(resetDiyData(new int[]{
                R.drawable.mg1,
                R.drawable.mg2,
                R.drawable.mg3,
                R.drawable.mg4,
                R.drawable.mg5,
                R.drawable.mg6,
                R.drawable.mg7,
                R.drawable.mg8,
                R.drawable.mg9,
                R.drawable.mg10,
                R.drawable.mg11,
                R.drawable.mg12,
                R.drawable.mg13,
                R.drawable.mg14,
                R.drawable.mg15,
        }));
    }

    /**
     * Wraps each drawable id in its own RemoteImage with only resId set, keeping array order; an
     * empty array yields an empty list. For example, {a, b} gives two items with resId a, then b.
     */
    public static List<RemoteImage> resetDiyData(int[] resIds) {
        List<RemoteImage> remoteImages = new ArrayList<>();
        for (int resId : resIds) {
            RemoteImage remoteImage = new RemoteImage();
            remoteImage.setResId(resId);
            remoteImages.add(remoteImage);
        }
        return remoteImages;
    }


    @Override
    public void onItemClick(int position, RemoteImage remoteImage) {

        // The position is not used; the item, which carries the drawable id, is handed to the edit
        // screen.
        NormalEmojiEditActivity.toEditEmoji(mActivity, remoteImage);
    }

    @OnClick({R.id.iv_right, R.id.tv_question})
    public void onViewClicked(View view) {
        // Ids other than these two fall through the switch without effect.
        switch (view.getId()) {
            case R.id.iv_right:
                mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.tv_question:
                mActivity.startActivity(new Intent(mActivity, SendTomeActivity.class));
                break;
        }
    }
}
