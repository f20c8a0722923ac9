/*
 * Binds WelcomeActivity's skip label and ad container from the given view and routes debounced
 * skip taps to onViewClicked(View). It keeps the skip view so unbind can detach its listener and
 * null the fields once; a second unbind throws.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

/**
 * Binds WelcomeActivity's skip label and ad container and sends skip taps to onViewClicked.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View tvJumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target, so the description names both for the
    // error raised if tv_jump is missing.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onViewClicked'");
    target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFramAds = Utils.findRequiredViewAsType(source, R.id.fram_ads, "field 'mFramAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvJump = null;
    target.mFramAds = null;

    // Clears the listener so the view stops calling the target after unbinding.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;

    this.target = null;
  }
}
