/*
 * Reads this app's own package record from the PackageManager: the version name, and a channel
 * string from the manifest meta-data. Each method returns an empty string when the package lookup
 * fails.
 */
package com.sylaren.emoji.make.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packInfo = null;
        String versionName = "";
        try {
            packInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Concatenating with an empty string turns a null versionName into the text "null".
            versionName = packInfo.versionName+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * 获取渠道id
     */
    public static String getChannelId(Activity context) {
        String channelId = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data key makes getString return null, so the result can be null as
            // well as empty.
            if (appInfo !=null && appInfo.metaData != null){
                channelId = appInfo.metaData.getString("UM_CHANNEL_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channelId;
    }
}
