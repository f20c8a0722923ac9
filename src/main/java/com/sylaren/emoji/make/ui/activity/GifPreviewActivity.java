/*
 * Displays one GIF file with a caller-supplied title. toGifPreview packs the title and file path
 * into intent extras, and handleIntent reads them back into fields. initView then decodes the path
 * into a GifDrawable and shows it, and onDestroy recycles that drawable.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.activity.BaseActivity;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_gif)
    GifImageView mIvGif;

    private String mTitle;
    private String mImgPath;
    /**
     * Kept so onDestroy can recycle the same drawable that initView created.
     */
    private GifDrawable mDrawable;

    /**
     * The extra keys "title" and "imgPath" must stay identical to the ones read in handleIntent,
     * or the page opens with null values.
     */
    public static void toGifPreview(BaseActivity activity, String title, String imgPath) {
        Intent intent = new Intent(activity, GifPreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("imgPath", imgPath);
        activity.startActivity(intent);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        mTitle = intent.getStringExtra("title");
        mImgPath = intent.getStringExtra("imgPath");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gif_preview;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText(mTitle);
        try {
            // If the file cannot be read, the IOException is only logged. mDrawable then stays
            // null and the image view stays empty, which is why onDestroy checks for null.
            mDrawable = new GifDrawable(mImgPath);
            mIvGif.setImageDrawable(mDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the decoded frames once the page is gone.
        if (mDrawable != null) {
            mDrawable.recycle();
        }
        super.onDestroy();
    }
}
