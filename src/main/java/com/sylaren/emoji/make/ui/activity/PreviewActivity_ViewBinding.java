/*
 * Connects PreviewActivity's annotated fields and click handler to the views of its layout, and
 * disconnects them again in unbind. The constructor looks up each required view and assigns the
 * image, download text and root layout fields. It also attaches listeners that forward clicks on
 * the download button and on iv_right to onViewClicked. unbind clears the fields, the listeners
 * and finally the target.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  protected T target;

  private View tvDownloadView;

  private View ivRightView;

  @UiThread
  public PreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view has another type.
    target.mIvImgPrew = Utils.findRequiredViewAsType(source, R.id.iv_img_prew, "field 'mIvImgPrew'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
    target.mTvDownload = Utils.castView(view, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    tvDownloadView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // post-back has run, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlBaseView = Utils.findRequiredViewAsType(source, R.id.rl_base_view, "field 'mRlBaseView'", RelativeLayout.class);
    // iv_right only gets a listener; no field of PreviewActivity is assigned from it here.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImgPrew = null;
    target.mTvDownload = null;
    target.mRlBaseView = null;

    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
