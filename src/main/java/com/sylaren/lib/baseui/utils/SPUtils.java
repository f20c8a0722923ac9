/*
 * Reads and writes boolean flags in one private preferences file named by SP_NAME. Every call
 * looks that file up again from the given Context. Writes go through apply(), so they are
 * committed to disk asynchronously.
 */
package com.sylaren.lib.baseui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the app's SharedPreferences.
 */
public class SPUtils {
    private static final String SP_NAME = "sp_utils";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
