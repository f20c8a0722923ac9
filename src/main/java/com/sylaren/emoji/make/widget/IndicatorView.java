package com.sylaren.emoji.make.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sylaren.emoji.make.R;
import com.sylaren.lib.baseui.utils.SizeUtils;

/**
 * A row of dots for a pager; the highlighted dot slides with the page scroll.
 */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSize;
    private int mGap;
    private float mPosition;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the number of dots, and the dot size and the gap between dots in dp.
     */
    public void attribute(int count, int dotSizeDp, int gapDp) {
        mCount = count;
        mSize = SizeUtils.dp2px(dotSizeDp);
        mGap = SizeUtils.dp2px(gapDp);
        requestLayout();
        invalidate();
    }

    /**
     * Puts the highlighted dot at position + offset, e.g. halfway between dots 0 and 1 for 0 and 0.5.
     */
    public void moveView(int position, float offset) {
        mPosition = position + offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCount * mSize + Math.max(mCount - 1, 0) * mGap;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(mSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mSize / 2f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_999));
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(i * (mSize + mGap) + radius, radius, radius, mPaint);
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        canvas.drawCircle(mPosition * (mSize + mGap) + radius, radius, radius, mPaint);
    }
}
