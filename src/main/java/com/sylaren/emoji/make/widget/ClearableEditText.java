/*
 * Keeps the right-hand clear icon in step with the text. A watcher shows the icon while there is
 * text, and a touch handler empties the field when a tap is released over the icon. Emptying the
 * text fires the watcher, which then removes the icon.
 */
package com.sylaren.emoji.make.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The drawable is loaded before the watcher is added, so the first updateClearIcon already
        // has it.
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The other three compound drawables are set to null each time, replacing any set in the
        // layout.
        setCompoundDrawablesWithIntrinsicBounds(null, null, length() > 0 ? mClearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's area is the right padding strip, which includes the drawable.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Example: a width of 300 px, right padding of 10 px, a 24 px icon and no drawable
            // padding give a total right padding of 34, so a release at x 266 or more clears the
            // text.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
