/*
 * Connects a DiyTopHelper's fields to views under a source view. The constructor looks up ten
 * required views and stores them in the target's fields. Four of those views also get a click
 * listener that calls the target's single onViewClicked method. unbind reverses the wiring and
 * works only once per binding.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

public class DiyTopHelper_ViewBinding<T extends DiyTopHelper> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here, outside the target, so unbind can still clear their
   * listeners after it has nulled the target's fields.
   */
  private View mLlHotView;

  private View mLlGitView;

  private View mLlLianlianView;

  private View mLlSecretView;

  @UiThread
  public DiyTopHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_hot is absent from source, and the description string is used
    // only in that error. The same find, cast, keep and listen steps then repeat for ll_git,
    // ll_lianlian and ll_secret.
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'mLlHot' and method 'onViewClicked'");
    target.mLlHot = Utils.castView(view, R.id.ll_hot, "field 'mLlHot'", LinearLayout.class);
    mLlHotView = view;
    // All four listeners pass the clicked view to the same onViewClicked, so the target tells the
    // rows apart by that view. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_git, "field 'mLlGit' and method 'onViewClicked'");
    target.mLlGit = Utils.castView(view, R.id.ll_git, "field 'mLlGit'", LinearLayout.class);
    mLlGitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianlian, "field 'mLlLianlian' and method 'onViewClicked'");
    target.mLlLianlian = Utils.castView(view, R.id.ll_lianlian, "field 'mLlLianlian'", LinearLayout.class);
    mLlLianlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secret, "field 'mLlSecret' and method 'onViewClicked'");
    target.mLlSecret = Utils.castView(view, R.id.ll_secret, "field 'mLlSecret'", LinearLayout.class);
    mLlSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six ad containers get no listener, so no view is kept for them and unbind only nulls
    // their fields.
    target.mLlAds1 = Utils.findRequiredViewAsType(source, R.id.ll_ads_1, "field 'mLlAds1'", LinearLayout.class);
    target.mLlAds2 = Utils.findRequiredViewAsType(source, R.id.ll_ads_2, "field 'mLlAds2'", LinearLayout.class);
    target.mLlAds3 = Utils.findRequiredViewAsType(source, R.id.ll_ads_3, "field 'mLlAds3'", LinearLayout.class);
    target.mLlAds4 = Utils.findRequiredViewAsType(source, R.id.ll_ads_4, "field 'mLlAds4'", LinearLayout.class);
    target.mLlAds5 = Utils.findRequiredViewAsType(source, R.id.ll_ads_5, "field 'mLlAds5'", LinearLayout.class);
    target.mLlAds6 = Utils.findRequiredViewAsType(source, R.id.ll_ads_6, "field 'mLlAds6'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlHot = null;
    target.mLlGit = null;
    target.mLlLianlian = null;
    target.mLlSecret = null;
    target.mLlAds1 = null;
    target.mLlAds2 = null;
    target.mLlAds3 = null;
    target.mLlAds4 = null;
    target.mLlAds5 = null;
    target.mLlAds6 = null;

    // Each anonymous listener holds the target, so clearing the listeners stops the views from
    // keeping the target reachable.
    mLlHotView.setOnClickListener(null);
    mLlHotView = null;
    mLlGitView.setOnClickListener(null);
    mLlGitView = null;
    mLlLianlianView.setOnClickListener(null);
    mLlLianlianView = null;
    mLlSecretView.setOnClickListener(null);
    mLlSecretView = null;

    this.target = null;
  }
}
