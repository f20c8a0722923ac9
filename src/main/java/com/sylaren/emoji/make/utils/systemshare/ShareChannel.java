/*
 * Lists the share targets, each pairing a display name, the target app's package, the activity
 * that receives the share Intent and a grid icon drawable.
 */
package com.sylaren.emoji.make.utils.systemshare;

import com.sylaren.emoji.make.R;

public enum ShareChannel {
	/**
	 * Declaration order matters: SharePop builds its grid from values() and maps a clicked
	 * position back through the same index.
	 */
	WX("微信好友", "com.tencent.mm",
			"com.tencent.mm.ui.tools.ShareImgUI", R.drawable.share_wx),
	WXFriend("朋友圈", "com.tencent.mm",
			"com.tencent.mm.ui.tools.ShareToTimeLineUI", R.drawable.share_wxfriend),
	SINAWEIBO("新浪微博", "com.sina.weibo",
			"com.sina.weibo.composerinde.ComposerDispatchActivity", R.drawable.share_sinaweibo),
	QQ("QQ", "com.tencent.mobileqq",
			"com.tencent.mobileqq.activity.JumpActivity", R.drawable.share_qq),
	QZone("QQ空间", "com.qzone",
			"com.qzonex.module.operation.ui.QZonePublishMoodActivity", R.drawable.share_qqzone),
	TENCENTWEIBO("腾讯微博", "com.tencent.WBlog",
			"com.tencent.WBlog.intentproxy.TencentWeiboIntent", R.drawable.share_qqzone);

	String channelName;
	String packageName;
	String activityName;
	int resId;

	/**
	 * Share uses packageName for the install check and packageName with activityName for the
	 * explicit ComponentName.
	 */
	ShareChannel(String channelName,
	             String packageName, String activityName, int resId) {
		this.channelName = channelName;
		this.packageName = packageName;
		this.activityName = activityName;
		this.resId = resId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getActivityName() {
		return activityName;
	}

	public int getRes() {
		return resId;
	}
}
