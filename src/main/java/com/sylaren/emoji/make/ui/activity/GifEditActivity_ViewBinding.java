/*
 * Wires GifEditActivity's fields to the views found in the inflated source. It fills the gif view,
 * content layout and root layout, and sends clicks on tv_right to target.onViewClicked. unbind
 * undoes all of this, so the activity's fields are null afterwards.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

import pl.droidsonroids.gif.GifImageView;

public class GifEditActivity_ViewBinding<T extends GifEditActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked view is kept so that unbind can detach its listener and drop the reference.
   */
  private View view2131296587;

  @UiThread
  public GifEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", GifImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131296587 = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked is not fired twice by
    // one double tap.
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
    // A second unbind finds target already null and throws. Callers must therefore unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGif = null;
    target.mLlContent = null;
    target.mRootview = null;

    view2131296587.setOnClickListener(null);
    view2131296587 = null;

    this.target = null;
  }
}
