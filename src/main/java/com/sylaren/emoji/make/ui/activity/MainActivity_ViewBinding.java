/*
 * Fills MainActivity's container and tab host fields from the given view at construction. It keeps
 * the target so unbind can null them exactly once.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.widget.FragmentTabHost;

/**
 * Binds MainActivity's fragment container and tab host; unbind clears them.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFragmentcontent = Utils.findRequiredViewAsType(source, R.id.fragmentcontent, "field 'mFragmentcontent'", FrameLayout.class);
    // The tab host uses the platform id android.R.id.tabhost rather than an app id, so the layout
    // must give it that id.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentcontent = null;
    target.mTabHost = null;

    this.target = null;
  }
}
