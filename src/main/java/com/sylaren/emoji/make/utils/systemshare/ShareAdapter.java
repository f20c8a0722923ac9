/*
 * Feeds a grid of share channels: setData stores the channel list and redraws the grid, and
 * getView fills one cell per entry with that channel's icon and name.
 */
package com.sylaren.emoji.make.utils.systemshare;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.emoji.make.R;

import java.util.ArrayList;

/**
 * Share grid adapter: one cell per channel, its icon above its name.
 */
public class ShareAdapter extends BaseAdapter {

	private Activity mActivity;
	/**
	 * This stays null until setData runs, so setData must come before the grid asks for a count.
	 */
	private ArrayList<ShareModel> mData;

	public ShareAdapter(Activity activity) {
		mActivity = activity;
	}

	public void setData(ArrayList<ShareModel> data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused as they are. Both the icon and the name are set on every call,
		// so a reused cell never shows the previous channel.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.item_share_channel, parent, false);
		}
		ShareModel shareModel = mData.get(position);
		((ImageView) convertView.findViewById(R.id.iv_share_icon)).setImageResource(shareModel.resId);
		((TextView) convertView.findViewById(R.id.tv_share_name)).setText(shareModel.name);
		return convertView;
	}
}
