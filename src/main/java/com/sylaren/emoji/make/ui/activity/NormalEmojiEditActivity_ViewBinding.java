/*
 * Puts four views of an emoji edit screen into fields of a NormalEmojiEditActivity, then clears
 * them. The constructor finds each view by id under the source view; unbind nulls those fields and
 * the target, so it may run only once per binding.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.widget.ClearableEditText;
import com.sylaren.emoji.make.widget.RatioImageView;

public class NormalEmojiEditActivity_ViewBinding<T extends NormalEmojiEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NormalEmojiEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw; the quoted field name
    // appears in that error.
    target.mIvImgPrew = Utils.findRequiredViewAsType(source, R.id.iv_img_prew, "field 'mIvImgPrew'", RatioImageView.class);
    target.mEmojiSlogan = Utils.findRequiredViewAsType(source, R.id.emoji_slogan, "field 'mEmojiSlogan'", ClearableEditText.class);
    target.mPstsTabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'mPstsTabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImgPrew = null;
    target.mEmojiSlogan = null;
    target.mPstsTabs = null;
    target.mViewPager = null;

    // Dropping the target marks this binding as used and releases the activity.
    this.target = null;
  }
}
