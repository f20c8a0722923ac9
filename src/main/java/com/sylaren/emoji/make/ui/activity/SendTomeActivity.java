/*
 * Feedback screen that first checks that the content and contact fields are both non-empty. It
 * then shows a wait dialog, and one second later hides it, shows a success toast and goes back.
 * The delayed step is a single Runnable posted on the activity's Handler, and onDestroy removes
 * it.
 */
package com.sylaren.emoji.make.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.activity.BaseActivity;

/**
 * 意见反馈页面
 */
public class SendTomeActivity extends BaseActivity {

    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            hideWaitDialog();
            showToast("提交成功");
            mActivity.onActivityBackPressed();
        }
    };
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_tome;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("意见反馈");
    }

    @OnClick({R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                String content = mEtContent.getText().toString();
                String mobile = mEtMobile.getText().toString();
                // Content is checked before contact, so when both are empty only the content
                // prompt shows. Whitespace-only text counts as filled, because TextUtils.isEmpty
                // only tests for null or zero length.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入建议");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入联系方式");
                    return;
                }
                showWaitDialog("正在提交");
                mHandler.postDelayed(mRunnable, 1000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending Runnable stops it from hiding a dialog or showing a toast on a
        // destroyed activity when the user leaves within the one-second delay.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}
