/*
 * Fills the helper's banner, image list and two ad containers from a given view tree. unbind nulls
 * them again so the helper stops referring to those views. No listeners are attached.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;
import com.youth.banner.Banner;

/**
 * Binds the home header's banner, image grid and two ad slots; unbind clears them.
 */
public class IndexTopBannerHelper_ViewBinding<T extends IndexTopBannerHelper> implements Unbinder {
  protected T target;

  @UiThread
  public IndexTopBannerHelper_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mGifRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_gif, "field 'mGifRecycleView'", RecyclerView.class);
    target.mRlAds1 = Utils.findRequiredViewAsType(source, R.id.rl_ads_1, "field 'mRlAds1'", LinearLayout.class);
    target.mRlAds2 = Utils.findRequiredViewAsType(source, R.id.rl_ads_2, "field 'mRlAds2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mGifRecycleView = null;
    target.mRlAds1 = null;
    target.mRlAds2 = null;

    this.target = null;
  }
}
