package com.sylaren.emoji.make.impl;

import android.content.Context;
import android.widget.ImageView;

import com.sylaren.lib.baseui.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner item (a drawable id, URL or file path) into its view.
 */
public class BannerImageLoaderImpl extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.load(imageView, path);
    }
}
