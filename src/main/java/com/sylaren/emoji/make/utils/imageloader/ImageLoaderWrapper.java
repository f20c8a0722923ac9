/*
 * Declares an image-loading contract built on Glide types, in three families of four overloads
 * each: center crop, fit center and plain loading. Every call names a context, the target
 * ImageView and an untyped model, optionally with a width and height and a Glide
 * BitmapTransformation.
 */
package com.sylaren.emoji.make.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image framework packaging
 */
public interface ImageLoaderWrapper {
    /**
     * The model is typed as Object, so which source kinds are accepted is up to the implementing
     * class.
     */
    void loadImageCenterCrop(Context ctx, ImageView imgView, Object model);
 
    void loadImageCenterCrop(Context ctx, ImageView imgView, Object model, BitmapTransformation transformation);
 
    /**
     * These overloads pass a requested width and height along with the model; how they are applied
     * is left to the implementation.
     */
    void loadImageCenterCrop(Context ctx, ImageView imgView, Object model, int width, int height);
 
    void loadImageCenterCrop(Context ctx, ImageView imgView, Object model, int width, int height, BitmapTransformation transformation);

    void loadImageFitCenter(Context ctx, ImageView imgView, Object model);
 
    void loadImageFitCenter(Context ctx, ImageView imgView, Object model, BitmapTransformation transformation);

    void loadImageFitCenter(Context ctx, ImageView imgView, Object model, int width, int height);
 
    void loadImageFitCenter(Context ctx, ImageView imgView, Object model, int width, int height, BitmapTransformation transformation);
    
    void loadImage(Context ctx, ImageView imgView, Object model);

    void loadImage(Context ctx, ImageView imgView, Object model, BitmapTransformation transformation);
 
    void loadImage(Context ctx, ImageView imgView, Object model, int width, int height);

    void loadImage(Context ctx, ImageView imgView, Object model, int width, int height, BitmapTransformation transformation);
}
