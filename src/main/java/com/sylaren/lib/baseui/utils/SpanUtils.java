/*
 * Accumulates text in one SpannableStringBuilder. append records where the new part starts, and
 * setForegroundColor colours from that start to the current end, so call it right after the append
 * it should style. create returns the live builder itself, not a copy.
 */
package com.sylaren.lib.baseui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text part by part; a style applies to the part appended last.
 */
public class SpanUtils {
    private SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }
}
