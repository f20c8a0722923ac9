/*
 * Binds the single gif view of GifPreviewActivity from the inflated source and clears it on
 * unbind.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

import pl.droidsonroids.gif.GifImageView;

public class GifPreviewActivity_ViewBinding<T extends GifPreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GifPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise operate on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field drops the activity's reference to the view after unbinding.
    target.mIvGif = null;

    this.target = null;
  }
}
