/*
 * Gives each page fragment the shared frame. onCreateView inflates the frame, inserts the subclass
 * layout, looks up the title bar views, sets the default right icon and binds annotated fields. It
 * calls initView only after all of this, so initView can change any of these views.
 */
package com.sylaren.lib.baseui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylaren.lib.baseui.R;
import com.sylaren.lib.baseui.activity.BaseActivity;

/**
 * Base tab page: the title bar (a settings icon on the right by default) above the subclass layout.
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity mActivity;
    protected ImageView mIvBack;
    protected ImageView mIvRight;
    protected TextView mTvTitle;
    protected View mBomLine;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, because any other host makes this cast throw.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_fragment, container, false);
        ViewGroup content = view.findViewById(R.id.base_content);
        content.addView(inflater.inflate(getLayoutId(), content, false));
        mIvBack = view.findViewById(R.id.iv_back);
        mIvRight = view.findViewById(R.id.iv_right);
        mTvTitle = view.findViewById(R.id.tv_title);
        mBomLine = view.findViewById(R.id.base_bom_line);
        mIvRight.setImageResource(R.drawable.base_ic_settings);

        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public void setSwipeBackEnable(boolean enable) {
        // The flag lives on the activity, so this changes swipe-back for the whole screen. It
        // works only after onAttach has set mActivity.
        mActivity.setSwipeBackEnable(enable);
    }
}
