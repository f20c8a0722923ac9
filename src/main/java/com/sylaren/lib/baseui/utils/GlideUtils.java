package com.sylaren.lib.baseui.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a URL, a file path or a drawable id into an ImageView with Glide.
 */
public class GlideUtils {

    public static void load(ImageView view, Object model) {
        Glide.with(view.getContext()).load(model).into(view);
    }
}
