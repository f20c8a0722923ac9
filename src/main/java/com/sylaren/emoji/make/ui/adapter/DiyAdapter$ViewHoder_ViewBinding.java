/*
 * Generated ButterKnife binding. On construction it finds R.id.iv_img inside source, casts it to
 * RatioImageView and stores it in the holder's mIvImg, throwing if the view is missing or of
 * another type. unbind clears that field and drops the holder.
 */
package com.sylaren.emoji.make.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.widget.RatioImageView;

public class DiyAdapter$ViewHoder_ViewBinding<T extends DiyAdapter.ViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public DiyAdapter$ViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RatioImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvImg = null;

    this.target = null;
  }
}
