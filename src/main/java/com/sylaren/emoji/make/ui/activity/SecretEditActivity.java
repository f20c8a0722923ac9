/*
 * Reads the template image from the imgInfo extra and shows it above a text field. On generate it
 * decodes the drawable, draws the typed text on it and saves the result to the emoji folder, then
 * toasts the saved path or a failure.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.utils.ImageUtils;
import com.sylaren.emoji.make.utils.SDCardUtils;
import com.sylaren.lib.baseui.activity.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * Secret maker's editor: the template picture with the typed secret, saved as a new JPEG in the
 * emoji folder.
 */
public class SecretEditActivity extends BaseActivity {

    @BindView(R.id.iv_picture)
    AppCompatImageView mIvPicture;
    @BindView(R.id.et_title)
    AppCompatEditText mEtTitle;

    private RemoteImage mRemoteImage;

    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // TellTheSecretActivity puts the tapped template here, and only its resId is used.
        mRemoteImage = intent.getParcelableExtra("imgInfo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_secret_edit;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("说秘密");
        mTvRight.setText("生成");
        mIvPicture.setImageResource(mRemoteImage.getResId());
    }

    /**
     * Runs on the calling thread: the bitmap decode and the file write both happen here before the
     * toast. An IOException gives the failure toast instead.
     */
    public void onViewClicked() {
        try {
            File file = ImageUtils.drawTextAndSave(BitmapFactory.decodeResource(getResources(),
                    mRemoteImage.getResId()), mEtTitle.getText().toString(), SDCardUtils.getEmojiPath());
            showToast("已保存到" + file.getAbsolutePath());
        } catch (IOException e) {
            showToast("保存失败");
        }
    }
}
