/*
 * Shows a GIF template from assets with one editable field per template text. On the generate tap
 * it writes the fields back into the theme and builds a new GIF in the background. The theme
 * arrives as JSON through toGifEdit and is parsed in handleIntent, and the fields in mEtTexts line
 * up by index with the theme's text list. A built file opens GifPreviewActivity, while an empty
 * path or an error shows a failure toast.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.GifText;
import com.sylaren.emoji.make.bean.GifTheme;
import com.sylaren.emoji.make.utils.GifHelper;
import com.sylaren.emoji.make.utils.RxSubscriber;
import com.sylaren.emoji.make.utils.RxUtil;
import com.sylaren.emoji.make.utils.SDCardUtils;
import com.sylaren.lib.baseui.activity.BaseActivity;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Edits one GIF theme's texts, one field per GifText, then makes the GIF and opens its preview.
 */
public class GifEditActivity extends BaseActivity {

    @BindView(R.id.iv_gif)
    GifImageView mIvGif;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rootview)
    RelativeLayout mRootview;

    private GifTheme mGifTheme;
    /**
     * Fields in the same order as mGifTheme's text list; onViewClicked copies field i into text i.
     */
    private List<EditText> mEtTexts = new ArrayList<>();

    /**
     * The theme travels as a Gson JSON string in the "gifTheme" extra.
     */
    public static void toGifEdit(BaseActivity activity, GifTheme gifTheme) {
        Intent intent = new Intent(activity, GifEditActivity.class);
        intent.putExtra("gifTheme", new Gson().toJson(gifTheme));
        activity.startActivity(intent);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Both initView and onViewClicked read the theme parsed here.
        mGifTheme = new Gson().fromJson(intent.getStringExtra("gifTheme"), GifTheme.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gif_edit;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText(mGifTheme.getName());
        mTvRight.setText("生成");
        try {
            // A missing or unreadable asset only logs the stack trace and leaves the view without
            // an image; the text fields are still built.
            mIvGif.setImageDrawable(new GifDrawable(getAssets(), mGifTheme.getFileName()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each field starts with the template's default text. Adding it to mEtTexts in the same
        // loop keeps the index match with the text list.
        for (GifText gifText : mGifTheme.getTextList()) {
            EditText editText = new EditText(this);
            editText.setText(gifText.getText());
            mLlContent.addView(editText);
            mEtTexts.add(editText);
        }
    }

    /**
     * tv_right: the fields' texts go into the theme, then the GIF is made off the main thread. The
     * stream carries the file path, or "" when GifHelper.create gives null (Rx forbids null items).
     */
    public void onViewClicked(View view) {
        // Writes each field back before building, so GifHelper.create sees the typed texts.
        for (int i = 0; i < mEtTexts.size(); i++) {
            mGifTheme.getTextList().get(i).setText(mEtTexts.get(i).getText().toString());
        }
        showWaitDialog("正在生成");
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = GifHelper.create(getAssets(), mGifTheme, SDCardUtils.getEmojiPath());
                return file == null ? "" : file.getAbsolutePath();
            }
        }).compose(RxUtil.<String>applyObservableSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(String path) {
                        // An empty path means GifHelper.create gave no file; otherwise the preview
                        // opens with the theme name and the file path.
                        if (path.isEmpty()) {
                            showToast("生成失败");
                        } else {
                            GifPreviewActivity.toGifPreview(mActivity, mGifTheme.getName(), path);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Shows the same failure toast as an empty path.
                        showToast("生成失败");
                    }

                    @Override
                    protected void _onComplete() {
                        // Hides the wait dialog, shown before the build, once the stream
                        // completes.
                        hideWaitDialog();
                    }
                });
    }
}
