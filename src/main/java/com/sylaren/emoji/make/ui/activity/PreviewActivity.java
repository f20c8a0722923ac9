/*
 * Shows one emoji image as a full-width square, lets the user save it to the emoji folder or save
 * it and then share it, and places a banner ad at the bottom of the screen. The image arrives as a
 * RemoteImage under the "imgInfo" extra, which handleIntent reads before initView loads it.
 * initView loads it from its image_url or, when that is empty, from its local resource id. The
 * title-bar share icon and the download button both go through downImg, which asks for storage
 * permissions, saves the file with GlideDown and then either opens a share popup or shows a toast.
 * The ad view created in initView is released in onDestroy.
 */
package com.sylaren.emoji.make.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.utils.GlideDown;
import com.sylaren.emoji.make.utils.SDCardUtils;
import com.sylaren.emoji.make.utils.systemshare.SharePop;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.GlideUtils;
import com.sylaren.lib.baseui.utils.SizeUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class PreviewActivity extends BaseActivity {
    /**
     * Created in initAds and destroyed in onDestroy, so onDestroy relies on initView having run to
     * set it.
     */
    AdView adView;
    @BindView(R.id.iv_img_prew)
    ImageView mIvImgPrew;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.rl_base_view)
    RelativeLayout mRlBaseView;
    /**
     * Holds the latest share popup; each successful download made for sharing replaces it with a
     * new one.
     */
    private SharePop mSharePop;
    /**
     * Filled from the "imgInfo" extra in handleIntent; initView and downImg read it without a null
     * check, so the activity expects to be started with that extra, as show and SearchActivity do.
     */
    private RemoteImage mRemoteImage;
    /**
     * Stores the image under "imgInfo", the same key handleIntent reads; any other key would leave
     * mRemoteImage null.
     */
    public static void show(Activity activity, RemoteImage remoteImage) {
        Intent intent = new Intent();
        intent.setClass(activity, PreviewActivity.class);
        intent.putExtra("imgInfo", remoteImage);
        activity.startActivity(intent);
    }
    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        mRemoteImage = intent.getParcelableExtra("imgInfo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("预览");
        mIvRight.setImageResource(R.drawable.ic_share);
        mIvRight.setPadding(SizeUtils.dp2px(13), SizeUtils.dp2px(13), SizeUtils.dp2px(13), SizeUtils.dp2px(13));
        initIvHeight();
        // An empty image_url selects the bundled resource id and otherwise the URL is loaded;
        // downImg makes the same choice.
        GlideUtils.load(mIvImgPrew, EmptyUtils.isEmpty(mRemoteImage.image_url)?mRemoteImage.getResId():mRemoteImage.image_url);
        // 第一步：创建 AdView 对象
        initAds();
    }

    private void initIvHeight() {
        // Posted so it runs after the first layout pass, when getWidth returns the measured width
        // rather than 0.
        mIvImgPrew.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mIvImgPrew.getLayoutParams();
                ivWidth = mIvImgPrew.getWidth();
                // The height is set to the width so the preview is square: a view 1080 px wide
                // becomes 1080 px tall.
                layoutParams.height = ivWidth;
                mIvImgPrew.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Written by the runnable in initIvHeight; it stays 0 until that runnable has run.
     */
    int ivWidth = 0;

    @OnClick({R.id.iv_right, R.id.tv_download})
    public void onViewClicked(View view) {
        // The share icon and the download button both download the image; the flag only decides
        // what happens after success.
        switch (view.getId()) {
            case R.id.iv_right:
                downImg(true);
                break;
            case R.id.tv_download:
                downImg(false);
                break;
        }
    }

    /**
     * The two branches differ only in what is downloaded. When image_url is empty, it is a
     * one-item list holding the local resource id; otherwise it is a one-item list holding the
     * URL. Each branch requests both storage permissions. If they are refused, nothing is
     * downloaded and a toast is shown.
     */
    private void downImg(final boolean isShare) {
        if(EmptyUtils.isEmpty(mRemoteImage.image_url)){
            List<Integer> downUrl = new ArrayList<>();
            downUrl.add(mRemoteImage.getResId());
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // Saves into SDCardUtils.getEmojiPath() behind a wait dialog that
                                // cannot be dismissed, with GlideDown's own toast switched off so
                                // the callbacks below report the outcome. The extra true argument
                                // to down is passed only on this resource-id path; the URL branch
                                // calls down without it.
                                new GlideDown(mActivity)
                                        .cancelable(false)
                                        .showDialog("请稍等")
                                        .showToast(false)
                                        .down(SDCardUtils.getEmojiPath(), downUrl,true)
                                        .enqueue(new GlideDown.Listener() {
                                            @Override
                                            public void onSuccess(LinkedList<String> strings) {
                                                if (isShare) {
                                                    // The saved paths arrive as a LinkedList and are
                                                    // copied into an array because SharePop takes a
                                                    // String array.
                                                    String[] paths = new String[strings.size()];
                                                    strings.toArray(paths);
                                                    mSharePop = new SharePop(mActivity, "", paths);
                                                    mSharePop.show();
                                                } else {
                                                    showToast("表情下载成功");
                                                }
                                            }
                                            @Override
                                            public void onFailure(int i, String errmsg) {
                                                showToast("下载失败,请重试！" + errmsg);
                                            }
                                        });
                            } else {
                                showToast("下载失败,请授予权限");
                            }
                        }
                    });
        }else {
            // Same flow as the branch above, but with the image URL as the only download item.
            List<String> downUrl = new ArrayList<>();
            downUrl.add(mRemoteImage.image_url);
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                new GlideDown(mActivity)
                                        .cancelable(false)
                                        .showDialog("请稍等")
                                        .showToast(false)
                                        .down(SDCardUtils.getEmojiPath(), downUrl)
                                        .enqueue(new GlideDown.Listener() {
                                            @Override
                                            public void onSuccess(LinkedList<String> strings) {
                                                if (isShare) {
                                                    String[] paths = new String[strings.size()];
                                                    strings.toArray(paths);
                                                    mSharePop = new SharePop(mActivity, "", paths);
                                                    mSharePop.show();
                                                } else {
                                                    showToast("表情下载成功");
                                                }
                                            }
                                            @Override
                                            public void onFailure(int i, String errmsg) {
                                                showToast("下载失败,请重试！" + errmsg);
                                            }
                                        });
                            } else {
                                showToast("下载失败,请授予权限");
                            }
                        }
                    });
        }

    }

    /**
     * The listener only logs ad events under an empty tag, and a click does nothing.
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
        // The banner width is the shorter screen side, so it is the same in either orientation.
        // Its height is 3/10 of that width using integer division: both a 1080 x 1920 and a 1920 x
        // 1080 screen give a 1080 x 324 banner.
        int width = Math.min(winW, winH);
        int height = width * 3 / 10;
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width, height);
        // Anchors the banner to the bottom edge of mRlBaseView; it is added last, so it is drawn
        // above earlier children that occupy the same area.
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlBaseView.addView(adView, rllp);
    }


    @Override
    protected void onDestroy() {
        // Releases the ad view before the base class tears the activity down.
        adView.destroy();
        super.onDestroy();
    }
}
