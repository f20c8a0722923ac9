package com.sylaren.emoji.make.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's FragmentTabHost, under the name the main layout uses.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
