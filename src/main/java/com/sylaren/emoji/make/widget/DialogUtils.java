/*
 * Builds the app's small dialogs through one shared DialogUtils instance created on the first
 * getInstance call: a go-to-VIP prompt and a tips prompt, both styled with CommonDialogStyle.
 * Static helpers widen a dialog's window, wire a view to dismiss a given dialog, and check by
 * package name whether an app is installed. The private dismiss() closes only the dialog currently
 * held in mDialog.
 */
package com.sylaren.emoji.make.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.activity.BaseActivity;

/**
 * Process-wide singleton that keeps only the most recently shown dialog in mDialog. dismiss and
 * the button handlers act on that field, so showing a second dialog makes the first dialog's
 * buttons close the second.
 */
public class DialogUtils {

	private static DialogUtils instance;
	private Dialog mDialog;

	private ImageView mIvLoading;
	private Animation mLoadingAnim;

	private DialogUtils() {

	}

	public static DialogUtils getInstance() {
		if (instance == null) {
			instance = new DialogUtils();
		}
		return instance;
	}


	/**
	 * The prompt can be cancelled by back press or an outside touch; the sure button runs listener
	 * before closing, while the cancel button only closes.
	 */
	public void showGoToVipDialog(Activity mActivity, View.OnClickListener listener) {
		mDialog = new Dialog(mActivity,
				R.style.CommonDialogStyle);
		mDialog.setContentView(R.layout.dialog_go_to_vip);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setCancelable(true);
		setDialogFullWidthCenter(mDialog);
		TextView mSure = (TextView) mDialog.findViewById(R.id.tv_sure);
		TextView mCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
		RatioImageView mImg = (RatioImageView) mDialog.findViewById(R.id.ratio_img);
		mImg.setRatio(2.81f);
		mSure.setOnClickListener(v -> {
			listener.onClick(v);
			dismiss();
		});
		mCancel.setOnClickListener(v -> {
			dismiss();
		});
		mDialog.show();
	}

    /**
     * The ok button closes the dialog before running onClickListener, so a dialog the listener
     * opens is stored in mDialog only after this one is closed and is not dismissed by it.
     */
    public void showTipsDialog(Activity mActivity, String tips, View.OnClickListener onClickListener) {
        mDialog = new Dialog(mActivity,
                R.style.CommonDialogStyle);
        mDialog.setContentView(R.layout.dialog_tips);
        TextView mTextTips = (TextView) mDialog.findViewById(R.id.tv_tips);
        mTextTips.setText(tips);
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_dialog_cancel);
        tv_cancel.setVisibility(View.VISIBLE);
        // Cancel is bound to this Dialog object directly, not to mDialog, so it closes its own
        // dialog even if another has replaced mDialog since.
        setDialogCancelListener(tv_cancel, mDialog);
        mDialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            dismiss();
            onClickListener.onClick(v);
        });
        mDialog.show();
    }

	private void dismiss() {
		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
	}

	/**
	 * dialog 横向满屏
	 *
	 * @param dialog dialog
	 */
	public static void setDialogFullWidthCenter(Dialog dialog) {
		// Only the width changes; the position stays at the window's default, unlike
		// setDialogFullWidth.
		Window window = dialog.getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
	}

	public static void setDialogFullWidth(Activity activity, Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Sets y to the display height as well as full width, the same steps as
		// SharePop.setDialogFullWidth.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
	}

	public static void setDialogCancelListener(View cancel, final Dialog dialog) {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows a toast when QQ is missing; otherwise opens qqStr as an ACTION_VIEW Uri and ignores
	 * any exception from starting it.
	 */
	private static void openQQ(BaseActivity instance, String qqStr) {
		if (!checkApkExist(instance, "com.tencent.mobileqq"))
			instance.showToast("QQ未安装");
		else
			try {
				instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqStr)));
			} catch (Exception e) {
			}

	}


	/**
	 * Check whether the specified application is installed on the mobile phone
	 *
	 * @param context
	 * @param packageName Package name of the setting
	 * @return true if the application is installed
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		// Null or empty package names return false without asking the PackageManager.
		if (packageName == null || "".equals(packageName))
			return false;

		try {
			// A successful lookup means installed; NameNotFoundException means not installed, and
			// other exceptions propagate to the caller.
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Receives two boolean flags, authchecked and bindbankcardchecked, in a single call.
	 */
	public interface onAuthAndBindCardClickListener {
		void onSureClickListenrer(boolean authchecked, boolean bindbankcardchecked);
	}
}
