/*
 * Runs the emoji search screen: a keyword field, a header of past keywords shown as tags above the
 * results list, and a banner ad at the bottom. A query starts from the right-hand button or from
 * tapping a history tag. querySearch clears the list, calls the search API, drops results whose
 * URL contains "gif", fills the adapter and records the keyword through SearchHelper, after which
 * the tag layout is rebuilt from the stored history. Tapping a result opens PreviewActivity with
 * that image. SearchHelper.init runs at the start of initView, before any history is read.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.api.ApiHelper;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.bean.SearchHistory;
import com.sylaren.emoji.make.ui.adapter.SearchAdapter;
import com.sylaren.emoji.make.utils.RxSubscriber;
import com.sylaren.emoji.make.utils.RxUtil;
import com.sylaren.emoji.make.utils.SearchHelper;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.KeyboardUtils;
import com.sylaren.lib.baseui.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Predicate;

import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {
    @BindView(R.id.iv_cus_back)
    ImageView mIvCusBack;
    @BindView(R.id.et_cus_search)
    EditText mEtCusSearch;
    @BindView(R.id.tv_cus_right)
    TextView mTvCusRight;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_base_view)
    RelativeLayout mRlBaseView;
    AdView adView;
    private SearchAdapter mSearchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(View rootView) {
        // The base class header is hidden because this layout binds its own back button, search
        // field and right-hand text.
        mHeadView.setVisibility(View.GONE);
        SearchHelper.init();
        // Inflated without a parent and added as a header of the results list below, so the
        // history tags and the empty-state view scroll with the results.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_search_top, null);
        mTflSearch = mHeaderView.findViewById(R.id.tfl_search);
        mLlEmpty = mHeaderView.findViewById(R.id.ll_empty);
        mSearchAdapter = new SearchAdapter();
        mSearchAdapter.setOnItemClickListener(this);
        mTflSearch.setAdapter(new SearchHistoryAdapter(SearchHelper.get()));
        mTflSearch.setOnTagClickListener(new SearchHistoryTagClickListener());
        mEtCusSearch.addTextChangedListener(new SearchTextWatcher());
        mRefreshLayout.init(true, new LinearLayoutManager(mActivity), mSearchAdapter);
        mRefreshLayout.getHfAdapter().addHeaderView(mHeaderView);
        // Pull-to-refresh is turned off; the list changes only through querySearch.
        mRefreshLayout.setRefreshEnabled(false);

        // 第一步：创建 AdView 对象
        initAds();
    }

    /**
     * Part of the inflated header and assigned in initView, so showEmpty must not run before that.
     */
    private LinearLayout mLlEmpty;

    private void showEmpty(boolean isShowEmpty) {
        mLlEmpty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
    }

    private TagFlowLayout mTflSearch;
    private View mHeaderView;

    @OnClick({R.id.iv_cus_back, R.id.tv_cus_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cus_back:
                finish();
                break;
            case R.id.tv_cus_right:
                querySearch();
                break;
        }
    }

    /**
     * Null or empty entries are skipped. Others are sent to PreviewActivity under the "imgInfo"
     * key that its handleIntent reads.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        RemoteImage remoteImage = mSearchAdapter.getData().get(position);
        if (!EmptyUtils.isEmpty(remoteImage)) {
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("imgInfo", remoteImage);
            startActivity(intent);
        }
    }

    private void querySearch() {
        // Clearing first means an empty keyword, an empty response or an error all leave the list
        // empty rather than showing the previous results.
        mSearchAdapter.clear();
        String query = mEtCusSearch.getText().toString();
        if (EmptyUtils.isEmpty(query)) {
            showToast("请输入关键字");
        } else {
            ApiHelper.api().search(query)
                    .compose(RxUtil.applyObservableSchedulers())
                    .compose(RxUtil.filterObservable(new Predicate<RemoteImage>() {
                        @Override
                        public boolean test(RemoteImage remoteImage) throws Exception {
                            // A plain substring test, so it returns false both for "a.gif" and for
                            // "/gifs/b.png".
                            return !remoteImage.image_url.contains("gif");
                        }
                    }))
                    .subscribe(new RxSubscriber<List<RemoteImage>>() {

                        @Override
                        protected void _onComplete() {
                            mRefreshLayout.setComplete(false);
                        }

                        @Override
                        protected void _onNext(List<RemoteImage> remoteImages) {
                            if (EmptyUtils.isEmpty(remoteImages)) {
                                showEmpty(true);
                            } else {
                                showEmpty(false);
                                mSearchAdapter.setData(remoteImages);
                                mSearchAdapter.setSearchKey(mEtCusSearch.getText().toString().trim());
                            }
                            // The field is read again when the response arrives, so the history
                            // records the trimmed text present at that moment. It is saved for
                            // empty responses too, and the tag layout gets a new adapter so it
                            // shows the updated list.
                            SearchHelper.save(mEtCusSearch.getText().toString().trim());
                            mTflSearch.setAdapter(new SearchHistoryAdapter(SearchHelper.get()));
                        }

                        @Override
                        protected void _onError(String error) {
                            showToast(error);
                        }
                    });
        }
    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Switches the label of mTvRight between two texts: one while the field is empty, the
            // other as soon as it holds any character.
            if (StringUtils.isEmpty(s.toString())) {
                mTvRight.setText("取消");
            } else {
                mTvRight.setText("搜索");
            }
        }
    }

    class SearchHistoryTagClickListener implements TagFlowLayout.OnTagClickListener {

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // position indexes SearchHelper.get() at click time, the same list the current tag
            // adapter was built from, since every save is followed by a rebuild. The keyword is
            // saved, the field is filled with the cursor at its end, and querySearch runs and
            // saves it once more when its response arrives. Returning true reports the tap as
            // handled.
            String keyword = SearchHelper.get().get(position).getKeyWords();
            SearchHelper.save(keyword);
            mTflSearch.setAdapter(new SearchHistoryAdapter(SearchHelper.get()));
            KeyboardUtils.hideSoftInput(mActivity);
            mEtCusSearch.setText(keyword);
            mEtCusSearch.setSelection(mEtCusSearch.getText().toString().length());
            querySearch();
            return true;
        }
    }

    class SearchHistoryAdapter extends TagAdapter<SearchHistory> {

        public SearchHistoryAdapter(List<SearchHistory> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, SearchHistory searchHistory) {
            // Inflated against the flow layout without being attached, then cast directly, so the
            // root of item_index_search must be a TextView.
            TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_index_search, parent, false);
            tv.setText(searchHistory.getKeyWords());
            return tv;
        }
    }


    /**
     * Same banner setup as the preview screen: a logging listener, width set to the shorter screen
     * side, height set to 3/10 of that (a 720 x 1280 screen gives 720 x 216), aligned to the
     * bottom of mRlBaseView.
     */
    private void initAds() {
        String adPlaceId = "YOUR_AD_PLACE_ID";
        adView = new AdView(this, adPlaceId);
        //设置监听器
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                Log.w("", "onAdClose");
            }
        });
        // 第二步：创建广告的布局参数
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // 获取屏幕大小
        int winW = dm.widthPixels;
        int winH = dm.heightPixels;
        int width = Math.min(winW, winH);
        int height = width * 3 / 10;
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width, height);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlBaseView.addView(adView, rllp);
    }


    @Override
    protected void onDestroy() {
        // Relies on initAds having assigned adView during initView.
        adView.destroy();
        super.onDestroy();
    }
}
