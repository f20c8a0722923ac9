/*
 * Binds an IndexAdapter.ViewHoder's image and description views from its item view, and throws if
 * either id is missing or has the wrong type. unbind nulls both fields and then clears target, so
 * a second call throws IllegalStateException.
 */
package com.sylaren.emoji.make.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.widget.RatioImageView;

public class IndexAdapter$ViewHoder_ViewBinding<T extends IndexAdapter.ViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexAdapter$ViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RatioImageView.class);
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvDesp = null;

    this.target = null;
  }
}
