/*
 * Connects a SecretEditActivity to its layout. The constructor looks up the picture view and the
 * title field by ID, stores them on the target, and sends clicks on the tv_right view to
 * target.onViewClicked(). unbind() undoes all of this and may run only once per binding.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.emoji.make.R;

public class SecretEditActivity_ViewBinding<T extends SecretEditActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind() can detach the click listener from the same view.
     */
    private View tvRightView;

    @UiThread
    public SecretEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", AppCompatImageView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", AppCompatEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a second call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPicture = null;
        target.mEtTitle = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        this.target = null;
    }
}
