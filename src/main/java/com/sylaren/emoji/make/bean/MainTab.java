package com.sylaren.emoji.make.bean;

/**
 * One tab of the main screen: its name, icon and fragment class.
 */
public class MainTab {

    private String mName;
    private int mIconId;
    private Class mFragment;

    public MainTab(String name, int iconId, Class fragment) {
        mName = name;
        mIconId = iconId;
        mFragment = fragment;
    }

    public String getName() {
        return mName;
    }

    public int getIconId() {
        return mIconId;
    }

    public Class getFragment() {
        return mFragment;
    }
}
