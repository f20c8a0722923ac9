/*
 * Settings screen with four rows. Three rows open the feedback, about and disclaimer pages, and
 * the update row shows an up-to-date toast. initView looks up the rows, and onClick tells them
 * apart by comparing the clicked view with those stored references.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.activity.BaseActivity;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    private RelativeLayout mRlSendToMe;
    private RelativeLayout mRlCheckUpdate;
    private RelativeLayout mRlAbout;
    private RelativeLayout mRlDisclaimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("设置");

        mRlSendToMe = (RelativeLayout) findView(R.id.rl_send_tome, true);
        mRlCheckUpdate = (RelativeLayout) findView(R.id.rl_check_update, true);
        mRlAbout = (RelativeLayout) findView(R.id.rl_about, true);
        mRlDisclaimer = (RelativeLayout) findView(R.id.rl_desp, true);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. A view that matches none of the four rows falls
        // through with nothing more done.
        super.onClick(v);
        if (v == mRlSendToMe) {
            startActivity(new Intent(this, SendTomeActivity.class));
        } else if (v == mRlCheckUpdate) {
            // The update row shows a fixed message after a 200 ms delay. The message is posted on
            // a new Handler bound to the main thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast("当前已是最新版本");
                }
            }, 200);
        } else if (v == mRlAbout) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v == mRlDisclaimer) {
            startActivity(new Intent(this, DisclaimerActivity.class));
        }
    }
}
