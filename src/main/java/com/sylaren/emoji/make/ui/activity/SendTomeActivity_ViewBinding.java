/*
 * Binds the commit button and two text fields of SendTomeActivity at construction and routes
 * commit taps to the target's onViewClicked(View). The button view is kept in btnCommitView so
 * unbind can remove the listener as well as null the fields.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

/**
 * Binds SendTomeActivity's fields and sends btn_commit clicks to onViewClicked.
 */
public class SendTomeActivity_ViewBinding<T extends SendTomeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener set on it.
   */
  private View btnCommitView;

  @UiThread
  public SendTomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Debounced, so rapid repeat taps on the button fire onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnCommit = null;
    target.mEtContent = null;
    target.mEtMobile = null;

    // Removing the listener ends its hold on the target.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
