/*
 * Wires SearchActivity's back button, search field, right-hand text, refresh layout and root
 * layout to the views of its layout, and releases them in unbind. The back and right-hand views
 * are stored in the activity and given listeners that forward to onViewClicked, which tells them
 * apart by view id. The other three are plain typed lookups. After unbind the binder holds no
 * references, and a second call throws.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.refresh.RefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View ivCusBackView;

  private View tvCusRightView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // receive the listener. The description names both uses for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_cus_back, "field 'mIvCusBack' and method 'onViewClicked'");
    target.mIvCusBack = Utils.castView(view, R.id.iv_cus_back, "field 'mIvCusBack'", ImageView.class);
    ivCusBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtCusSearch = Utils.findRequiredViewAsType(source, R.id.et_cus_search, "field 'mEtCusSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cus_right, "field 'mTvCusRight' and method 'onViewClicked'");
    target.mTvCusRight = Utils.castView(view, R.id.tv_cus_right, "field 'mTvCusRight'", TextView.class);
    tvCusRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view must be the base UI library's RefreshLayout, since findRequiredViewAsType rejects
    // any other type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRlBaseView = Utils.findRequiredViewAsType(source, R.id.rl_base_view, "field 'mRlBaseView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCusBack = null;
    target.mEtCusSearch = null;
    target.mTvCusRight = null;
    target.mRefreshLayout = null;
    target.mRlBaseView = null;

    // Listeners are detached before the view references are dropped, so the views no longer reach
    // the activity through their click handlers.
    ivCusBackView.setOnClickListener(null);
    ivCusBackView = null;
    tvCusRightView.setOnClickListener(null);
    tvCusRightView = null;

    this.target = null;
  }
}
