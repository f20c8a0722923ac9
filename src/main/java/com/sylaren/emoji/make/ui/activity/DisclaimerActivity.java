/*
 * Shows a static disclaimer page whose only code sets the header title; the content comes from the
 * layout.
 */
package com.sylaren.emoji.make.ui.activity;

import android.view.View;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.activity.BaseActivity;

public class DisclaimerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("声明");
    }
}
