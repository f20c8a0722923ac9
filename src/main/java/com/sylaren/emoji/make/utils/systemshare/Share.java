/*
 * Builds an explicit share Intent aimed at one app's activity, taken from a ShareChannel, and
 * starts it from the given Activity. ShareUtils.isInstalled gates the call, and problems are
 * reported through shareListener.onError rather than thrown.
 */
package com.sylaren.emoji.make.utils.systemshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class Share {

	public static final void share(@NonNull Activity context, @NonNull ShareType shareType, @NonNull ShareChannel shareChannel, @NonNull String text,
	                               @NonNull ArrayList<Uri> imageUris, shareListener listener) {

		// A missing target app ends the call before any Intent is built, with a message naming the
		// channel's display name.
		if (!ShareUtils.isInstalled(context, shareChannel.getPackageName())) {
			String s = "您的手机未安装" + shareChannel.getChannelName();
			listener.onError(s);
			return;
		}
		// Null or empty text becomes "" so the text extra is never null.
		text = TextUtils.isEmpty(text) ? "" : text;

		ComponentName cn = new ComponentName(shareChannel.getPackageName(), shareChannel.getActivityName());
		Intent shareIntent = new Intent();
		shareIntent.setComponent(cn);
		shareIntent.setType(shareType.getType());
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// WXFriend gets its caption under a "Kdescription" extra; every other channel gets
		// EXTRA_TEXT.
		if (ShareChannel.WXFriend.equals(shareChannel))
			shareIntent.putExtra("Kdescription", text);
		else
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		// Tencent Weibo takes at most one image: with images it uses its own action and streams
		// only the first Uri, without images it falls back to ACTION_SEND.
		if (ShareChannel.TENCENTWEIBO.equals(shareChannel)) {
			if (imageUris != null && imageUris.size() != 0) {
				shareIntent.setAction("android.intent.action.SEND_TENCENT_WEIBO");
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
			} else {
				shareIntent.setAction(Intent.ACTION_SEND);
			}
		} else {
			// All other channels use ACTION_SEND_MULTIPLE even with no images, and receive a new
			// ArrayList holding the same Uris in order.
			shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
			if (imageUris != null && imageUris.size() != 0) {
				ArrayList<Uri> imageUrisClone = new ArrayList<>();
				for (int i = 0; i < imageUris.size(); i++) {
					imageUrisClone.add(imageUris.get(i));
				}
				shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUrisClone);
			}
		}

		// A failure to start the activity is logged and reported as a generic message.
		try {
			context.startActivity(shareIntent);
		} catch (Exception e) {
			Log.e("**********", e.getMessage());
			listener.onError("未知异常");
		}
	}

	public interface shareListener {
		void onError(String error);
	}
}
