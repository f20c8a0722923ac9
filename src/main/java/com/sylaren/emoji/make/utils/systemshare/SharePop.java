/*
 * Presents a dialog with a grid of every ShareChannel and shares the stored text and images
 * through the one picked. A constructor turns paths, Files or Uris into mImageUris and builds the
 * dialog at once; show() displays it with an animation, and a grid click dismisses it and hands
 * mContent and mImageUris to Share.share as ShareType.TEXT. setShowTextImages swaps the text and
 * images between shows without rebuilding the dialog.
 */
package com.sylaren.emoji.make.utils.systemshare;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.sylaren.emoji.make.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Share pop
 */

public class SharePop implements AdapterView.OnItemClickListener {

	private Activity mActivity;
	private String mContent;
	private GridView mGridView;

	private ArrayList<Uri> mImageUris;
	public Dialog mDialog;

	public SharePop(Activity activity, String content, String[] imageUris) {
		// Any null argument returns before mDialog is built, so show() and dismiss() then do
		// nothing.
		if (activity == null || content == null || imageUris == null)
			return;
		mImageUris = new ArrayList<>();
		for (int i = 0; i < imageUris.length; i++) {
			// Each path string is wrapped as a file Uri through Uri.fromFile.
			mImageUris.add(Uri.fromFile(new File(imageUris[i])));
		}
		mContent = content;
		mActivity = activity;
		initWidgets();
	}

	/**
	 * Builds one ShareModel per ShareChannel in declaration order, so adapter position n matches
	 * values()[n] on click.
	 */
	private void initWidgets() {
		ShareAdapter shareAdapter = new ShareAdapter(mActivity);
		ArrayList<ShareModel> shareModels = new ArrayList<>();
		ShareChannel[] shareChannels = ShareChannel.values();
		for (ShareChannel s : shareChannels) {
			ShareModel shareModel = new ShareModel();
			shareModel.name = s.getChannelName();
			shareModel.resId = s.getRes();
			shareModels.add(shareModel);
		}
		shareAdapter.setData(shareModels);
		View view = mActivity.getLayoutInflater().inflate(
				R.layout.share_layout_popup, null);
		mGridView = (GridView) view.findViewById(R.id.gl_channel);
		mGridView.setAdapter(shareAdapter);
		mGridView.setOnItemClickListener(this);

		mDialog = new Dialog(mActivity,
				R.style.CommonDialogStyle);
		mDialog.setContentView(view);
		setDialogFullWidth(mActivity, mDialog);
	}

	public SharePop(Activity activity, String content, File[] imageUris) {
		if (activity == null || content == null || imageUris == null)
			return;
		mImageUris = new ArrayList<>();
		for (int i = 0; i < imageUris.length; i++) {
			mImageUris.add(Uri.fromFile(imageUris[i]));
		}
		mContent = content;
		mActivity = activity;
		initWidgets();
	}

	public SharePop(Activity activity, String content, Uri[] imageUris) {
		if (activity == null || content == null || imageUris == null)
			return;
		mImageUris = new ArrayList<>();
		for (int i = 0; i < imageUris.length; i++) {
			mImageUris.add(imageUris[i]);
		}
		mContent = content;
		mActivity = activity;
		initWidgets();
	}

	/**
	 * Replaces, rather than appends to, the text and image list used by the next grid click;
	 * imgArray must be non-null because its length is read directly.
	 */
	public void setShowTextImages(String content, String[] imgArray) {
		mContent = content;
		mImageUris = new ArrayList<>();
		for (int i = 0; i < imgArray.length; i++) {
			mImageUris.add(Uri.fromFile(new File(imgArray[i])));
		}
	}

	public void setShowTextImages(String content, File[] imgArray) {
		mContent = content;
		mImageUris = new ArrayList<>();
		for (int i = 0; i < imgArray.length; i++) {
			mImageUris.add(Uri.fromFile(imgArray[i]));
		}
	}

	public void setShowTextImages(String content, Uri[] imgArray) {
		mContent = content;
		mImageUris = new ArrayList<>();
		for (int i = 0; i < imgArray.length; i++) {
			mImageUris.add(imgArray[i]);
		}
	}

	public void show() {
		if(mDialog==null)
			return;
		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.setWindowAnimations(R.style.ShareViewEnterAndExitAnim);

		}
		mDialog.show();
	}


	public static void setDialogFullWidth(Activity activity, Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Sets the window's y offset to the full display height and its width to MATCH_PARENT,
		// then pushes the changed attributes to the dialog.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		// The dialog is closed before sharing so it is not left open behind the target app.
		if(mDialog.isShowing()){
			dismiss();
		}
		ShareChannel[] shareChannels = ShareChannel.values();
		ShareChannel channel = shareChannels[position];
		// Failures such as a missing app appear as a short Toast with the message Share supplies.
		Share.share(mActivity, ShareType.TEXT, channel, mContent, mImageUris, new Share.shareListener() {
			@Override
			public void onError(String error) {
				Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
			}
		});
	}


	public void dismiss() {
		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}

	}
}
