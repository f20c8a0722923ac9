/*
 * Serves the given views as pages. instantiateItem attaches the view at a position and returns it
 * as its own key, destroyItem detaches it, and isViewFromObject compares by identity.
 */
package com.sylaren.emoji.make.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of page views, one page per view.
 */
public class ViewPageAdapter extends PagerAdapter {

    private ArrayList<View> mViews;

    public ViewPageAdapter(ArrayList<View> views) {
        // The list is kept as passed, not copied. getCount follows its size, so changes to the
        // list need notifyDataSetChanged.
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
