package com.sylaren.lib.baseui.utils;

import android.content.res.Resources;

/**
 * Unit conversion with the screen density.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
