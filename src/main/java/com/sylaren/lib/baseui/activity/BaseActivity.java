/*
 * Builds each screen inside a shared frame. onCreate inflates the frame, places the subclass
 * layout inside it and looks up the title bar views. It then binds the subclass's annotated fields
 * and calls handleIntent and initView, in that order. Every touch passes through
 * dispatchTouchEvent first, which watches for a drag from the left edge. One wait dialog is
 * created and then reused.
 */
package com.sylaren.lib.baseui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylaren.lib.baseui.R;
import com.sylaren.lib.baseui.utils.SizeUtils;

/**
 * Base screen: a title bar above the subclass layout, toast and wait dialog helpers, and
 * swipe-back (a drag from the left edge across a third of the screen finishes the page).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected BaseActivity mActivity;
    protected View mHeadView;
    protected ImageView mIvBack;
    protected ImageView mIvRight;
    protected TextView mTvTitle;
    protected TextView mTvRight;

    private ProgressDialog mWaitDialog;
    private boolean mSwipeBackEnable = true;
    private boolean mSwiping;
    private float mDownX;

    public abstract int getLayoutId();

    protected abstract void initView(View rootView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.base_activity);
        ViewGroup container = findViewById(R.id.base_content);
        // The subclass layout is inflated against the container without being attached, so it
        // takes the container's layout params, and is then added by hand.
        View content = getLayoutInflater().inflate(getLayoutId(), container, false);
        container.addView(content);
        mHeadView = findViewById(R.id.base_title_bar);
        // Only the back icon gets this activity as its click listener. onClick then goes through
        // onActivityBackPressed, which subclasses may override.
        mIvBack = (ImageView) findView(R.id.iv_back, true);
        mTvTitle = findViewById(R.id.tv_title);
        mIvRight = findViewById(R.id.iv_right);
        mTvRight = findViewById(R.id.tv_right);

        // Binding runs after the subclass layout is in place so that its ids can be found, and
        // before handleIntent and initView so that both can use the bound fields.
        ButterKnife.bind(this);
        handleIntent(getIntent());
        initView(content);
    }

    public void handleIntent(@NonNull Intent intent) {
    }

    /**
     * When setClick is true, the id must exist in the current layout.
     */
    public View findView(int id, boolean setClick) {
        View view = findViewById(id);
        if (setClick) {
            view.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onActivityBackPressed();
        }
    }

    public void onActivityBackPressed() {
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String msg) {
        if (mWaitDialog == null) {
            mWaitDialog = new ProgressDialog(this);
        }
        mWaitDialog.setMessage(msg);
        mWaitDialog.show();
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    // A swipe starts only when the finger goes down within 20 dp of the left edge.
                    mSwiping = mDownX < SizeUtils.dp2px(20);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Example: on a 1080 px wide screen the threshold is 360 px, so a drag that
                    // starts at x 40 finishes the screen once it passes x 400. Returning true
                    // keeps that event from the children, and clearing mSwiping stops a second
                    // finish.
                    if (mSwiping && ev.getX() - mDownX > getResources().getDisplayMetrics().widthPixels / 3f) {
                        mSwiping = false;
                        finish();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
