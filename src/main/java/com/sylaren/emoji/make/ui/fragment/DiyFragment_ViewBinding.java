/*
 * Looks up the fragment's refresh layout, five lists and question text in a given view tree,
 * stores them in the fragment's fields, and sends taps on the question text and the right icon to
 * the fragment's onViewClicked. The two tapped views are kept in this object so that unbind can
 * detach their listeners later. unbind must run once, after the constructor, and a second call
 * throws.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

/**
 * Binds DiyFragment's views and sends taps on tv_question and iv_right to onViewClicked.
 */
public class DiyFragment_ViewBinding<T extends DiyFragment> implements Unbinder {
  protected T target;

  private View tvQuestionView;

  private View ivRightView;

  @UiThread
  public DiyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview_1, "field 'mRecycleview1'", RecyclerView.class);
    target.mRecycleview2 = Utils.findRequiredViewAsType(source, R.id.recycleview_2, "field 'mRecycleview2'", RecyclerView.class);
    target.mRecycleview3 = Utils.findRequiredViewAsType(source, R.id.recycleview_3, "field 'mRecycleview3'", RecyclerView.class);
    target.mRecycleview4 = Utils.findRequiredViewAsType(source, R.id.recycleview_4, "field 'mRecycleview4'", RecyclerView.class);
    target.mRecycleview5 = Utils.findRequiredViewAsType(source, R.id.recycleview_5, "field 'mRecycleview5'", RecyclerView.class);
    // The question text is both a bound field and a click source, so it is fetched untyped once,
    // then cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion' and method 'onViewClicked'");
    target.mTvQuestion = Utils.castView(view, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets one onViewClicked handler branch on its id for both views.
        target.onViewClicked(p0);
      }
    });
    // The fragment has no field for the right icon, so only this object holds it, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecycleview1 = null;
    target.mRecycleview2 = null;
    target.mRecycleview3 = null;
    target.mRecycleview4 = null;
    target.mRecycleview5 = null;
    target.mTvQuestion = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
