/*
 * Binds IndexFragment's refresh layout from its view tree and sends taps on the right icon to the
 * fragment. unbind reverses both and may run only once.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.refresh.RefreshLayout;

/**
 * Binds IndexFragment's refresh layout and sends iv_right taps to onViewClicked.
 */
public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  private View ivRightView;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // Only the icon's click is needed, so the view is kept here rather than in the fragment, which
    // lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument because a single view calls it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
