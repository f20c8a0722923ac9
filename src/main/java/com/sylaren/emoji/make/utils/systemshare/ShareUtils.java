/*
 * Holds share helpers: an install check used by Share, and a PopupWindow factory paired with a
 * window-dimming helper whose effect the popup undoes when dismissed.
 */
package com.sylaren.emoji.make.utils.systemshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sylaren.emoji.make.R;

public class ShareUtils {
	public static final boolean isInstalled(Context context, String packageName) {
		// An empty name or any exception, including an unknown package, yields false.
		try {
			if (!TextUtils.isEmpty(packageName)
					&& context.getPackageManager().getPackageInfo(
					packageName, 0) != null) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Creates a full-width, content-height popup that is focusable and closes on outside touches;
	 * view must belong to an Activity context, because dismissal casts it to restore alpha 1.
	 */
	public static final PopupWindow createPop(final View view) {
		PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.ShareViewEnterAndExitAnim);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha((Activity) view.getContext(), 1f);
			}
		});
		return popupWindow;
	}

	/**
	 * Changes the alpha of the whole activity window, not only its background.
	 */
	public static void backgroundAlpha(Activity ctx, float bgAlpha) {
		WindowManager.LayoutParams lp = ctx.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		ctx.getWindow().setAttributes(lp);
	}
}
