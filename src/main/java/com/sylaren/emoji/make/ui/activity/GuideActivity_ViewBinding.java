/*
 * Wires the guide screen's views into the target's fields at construction, failing at once if an
 * id is missing or has the wrong type. It holds the target only until unbind.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.widget.IndicatorView;

/**
 * Binds GuideActivity's pager and dot indicator; unbind clears them.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string only feeds the error message for a missing or wrongly typed view.
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpGuide = null;
    target.mIndicator = null;

    this.target = null;
  }
}
