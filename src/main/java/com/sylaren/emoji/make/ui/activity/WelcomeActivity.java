/*
 * Splash screen that first asks for both storage permissions, then loads a splash ad into mFramAds
 * and moves on to the next page. A shared three-second CountDownTimer updates the skip label and
 * calls toMain() when it finishes. The timer starts when the ad shows or fails, and is cancelled
 * on skip, ad click or destroy. toMain() opens the guide page while the "isFirst" preference is
 * unset or true, and the main page otherwise. It then finishes this activity so that back does not
 * return here.
 */
package com.sylaren.emoji.make.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.SPUtils;

import io.reactivex.functions.Consumer;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.tv_jump)
    TextView mTvJump;
    @BindView(R.id.fram_ads)
    RelativeLayout mFramAds;

    /**
     * Ticks every 500 ms over 3000 ms. The label shows the whole seconds left plus one: 2499 ms
     * gives 2 + 1 = 3 and 999 ms gives 0 + 1 = 1, so the label counts down 3s, 2s, 1s.
     */
    CountDownTimer mDownTimer = new CountDownTimer(3000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvJump.setText("跳过" + (millisUntilFinished / 1000 + 1) + "s");
        }

        @Override
        public void onFinish() {
            toMain();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(View rootView) {
        // Hides the base header and turns off swipe-back for a full-screen splash. Nothing loads
        // until the permission result arrives.
        mHeadView.setVisibility(View.GONE);
        setSwipeBackEnable(false);

        requestPermissions();
    }

    private void initAds() {
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                Log.i("RSplashActivity", "onAdDismissed");
                // Closing the ad, also after a click has cancelled the countdown, opens the next page.
                if (!isFinishing()) {
                    mDownTimer.cancel();
                    toMain();
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                Log.i("RSplashActivity", arg0 + "参数异常");
                // A failed ad hides the skip label but still starts the timer, so the page moves
                // on after three seconds without an ad.
                mTvJump.setVisibility(View.GONE);

                mDownTimer.start();

            }

            @Override
            public void onAdPresent() {
                Log.i("RSplashActivity", "onAdPresent");
                mTvJump.setVisibility(View.VISIBLE);
                mDownTimer.start();
            }

            @Override
            public void onAdClick() {
                // After an ad click the timer is cancelled; onAdDismissed opens the next page.
                mDownTimer.cancel();
                Log.i("RSplashActivity", "onAdClick");
            }
        };

        // 开屏广告位id
        String adPlaceId = "YOUR_AD_PLACE_ID";
        // The SplashAd reports back through the listener, and the listener is the only place where
        // the timer is started.
        new SplashAd(mActivity, mFramAds, listener, adPlaceId, true);

    }

    private void requestPermissions() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Ads load only once both storage permissions are granted. A denial shows a toast
                // and asks again while the system still can; after "don't ask again" the page closes.
                if (aBoolean) {
                    initAds();
                } else {
                    showToast("为保证程序正常运行，请先允许相关权限");
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Each retry makes a new request and subscription. This repeats until both
                        // permissions are granted or the user blocks further prompts.
                        requestPermissions();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    private void toMain() {
        // The "isFirst" flag defaults to true, so a fresh install goes to the guide. The code here
        // only reads the flag and never writes it.
        boolean isFirst = SPUtils.getBoolean(mActivity, "isFirst", true);
        if (isFirst) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from calling toMain() and starting a page after this one
        // is gone.
        mDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.tv_jump)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                mDownTimer.cancel();
                toMain();
                break;
        }
    }
}
