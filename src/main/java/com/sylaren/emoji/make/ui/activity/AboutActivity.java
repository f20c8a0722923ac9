/*
 * Shows the about page: it sets the title, shows a fixed version label, and copies a contact
 * address to the system clipboard when the email row is tapped. The result of each copy is
 * reported to the user with a toast.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.activity.BaseActivity;

public class AboutActivity extends BaseActivity {

    private RelativeLayout mRlEmail;
    private TextView mTvVersionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("关于");
        mRlEmail = (RelativeLayout) findView(R.id.rl_email, true);
        mTvVersionName = (TextView) findView(R.id.tv_version_code, false);
        // The version text is the hard-coded "2.0", not a value read from the installed package.
        mTvVersionName.setText(String.format("当前版本：%s", "2.0"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Matches by object identity, so only the view stored in mRlEmail triggers the copy.
        if (v == mRlEmail) {
            copyEmail();
        }
    }

    private void copyEmail() {
        // Any exception is caught, including a NullPointerException if no clipboard manager is
        // returned, so a failed copy shows the failure toast instead of crashing.
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", "contact@mail.example");
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            showToast("复制成功!");
        } catch (Exception e) {
            e.printStackTrace();
            showToast("复制失败!");
        }
    }
}
