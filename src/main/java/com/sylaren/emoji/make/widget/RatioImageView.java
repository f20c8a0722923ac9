/*
 * Takes the width from the normal ImageView measure, then replaces the height with the width
 * divided by the ratio, ignoring the height spec.
 */
package com.sylaren.emoji.make.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its width: height = width / ratio (1 gives a square).
 */
public class RatioImageView extends AppCompatImageView {

    private float mRatio = 1f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height is truncated to whole pixels: width 301 with ratio 2 gives height 150. The
        // ratio must be above zero.
        setMeasuredDimension(width, (int) (width / mRatio));
    }
}
