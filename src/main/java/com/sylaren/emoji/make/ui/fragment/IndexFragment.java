/*
 * Shows a three-column grid of images found with a fixed search keyword, with a header built by
 * IndexTopBannerHelper above it. initView sets up the title bar, adapter and refresh layout, then
 * calls autoRefresh, whose onRefresh runs getIndexData. A successful load refills the header's
 * grid and replaces the adapter data with the non-GIF results. Completion then reveals the header
 * and ends the refresh. Tapping a cell opens PreviewActivity, and tapping the search icon opens
 * SearchActivity.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.api.ApiHelper;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.activity.PreviewActivity;
import com.sylaren.emoji.make.ui.activity.SearchActivity;
import com.sylaren.emoji.make.utils.RxSubscriber;
import com.sylaren.emoji.make.utils.RxUtil;
import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.sylaren.lib.baseui.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseRvAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private IndexAdapter mIndexAdapter;
    private IndexTopBannerHelper mIndexTopBannerHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initView(View view) {
        // The title-bar views are inherited from BaseFragment. The back icon is hidden, and the
        // right icon becomes the search button that onViewClicked handles.
        setSwipeBackEnable(false);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("首页");
        mIvRight.setImageResource(R.drawable.ic_search_index);
        mBomLine.setVisibility(View.GONE);

        mIndexAdapter = new IndexAdapter();
        mIndexAdapter.setOnItemClickListener(this);
        mRefreshLayout.init(true, new GridLayoutManager(mActivity, 3), mIndexAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mIndexTopBannerHelper = new IndexTopBannerHelper(this, mRefreshLayout);
        // The header starts hidden and is made visible only in _onComplete.
        mIndexTopBannerHelper.getHeaderView().setVisibility(View.GONE);

        mRefreshLayout.autoRefresh();
    }

    private void getIndexData() {
        ApiHelper.api().search("装逼").compose(RxUtil.applyObservableSchedulers())
                .subscribe(new RxSubscriber<List<RemoteImage>>() {
                    @Override
                    protected void _onComplete() {
                        mIndexTopBannerHelper.getHeaderView().setVisibility(View.VISIBLE);
                        mRefreshLayout.setComplete(false);
                    }

                    @Override
                    protected void _onNext(List<RemoteImage> remoteImages) {
                        // Every refresh rebuilds the header grid. filterGif keeps any URL
                        // containing "gif" out of the main grid.
                        mIndexTopBannerHelper.updateData();
                        mIndexAdapter.setData(filterGif(remoteImages));
                    }

                    @Override
                    protected void _onError(String message) {
                        // This callback only toasts; it neither reveals the header nor calls
                        // setComplete itself.
                        mActivity.showToast(message);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getIndexData();
    }

    /**
     * Left empty: a refresh reloads the whole list, so nothing is appended.
     */
    @Override
    public void onLoadMore() {
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, SearchActivity.class));
    }

    /**
     * position indexes the adapter's data, which holds the filtered list. The item is passed as
     * the imgInfo extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        RemoteImage remoteImage = mIndexAdapter.getData().get(position);
        Intent intent = new Intent(mActivity, PreviewActivity.class);
        intent.putExtra("imgInfo", remoteImage);
        startActivity(intent);
    }

    /**
     * Keeps the first six entries, in input order, whose URL contains "gif".
     */
    private List<RemoteImage> addGif(List<RemoteImage> remoteImages) {
        List<RemoteImage> list = new ArrayList<>();
        for (RemoteImage remoteImage : remoteImages) {
            if (remoteImage.image_url.contains("gif")) {
                if (list.size() < 6) {
                    list.add(remoteImage);
                }
            }
        }

        return list;
    }

    /**
     * Drops any item whose image_url contains "gif"; the match is case-sensitive, so ".GIF" is
     * kept. image_url must be non-null here.
     */
    private List<RemoteImage> filterGif(List<RemoteImage> remoteImages) {
        List<RemoteImage> list = new ArrayList<>();
        for (RemoteImage remoteImage : remoteImages) {
            if (remoteImage.image_url.contains("gif")) {
                continue;
            }

            list.add(remoteImage);
        }
        return list;
    }
}
