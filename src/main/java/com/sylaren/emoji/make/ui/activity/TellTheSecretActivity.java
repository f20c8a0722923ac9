/*
 * Fills a three-column grid with six secret template drawables through DiyFragment.resetDiyData.
 * On a tap it starts SecretEditActivity with the tapped item in the imgInfo extra, and that screen
 * reads the template's resource id from it.
 */
package com.sylaren.emoji.make.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.adapter.DiyAdapter;
import com.sylaren.emoji.make.ui.fragment.DiyFragment;
import com.sylaren.lib.baseui.activity.BaseActivity;

/**
 * Secret maker's template grid; a tap opens the template in SecretEditActivity.
 */
public class TellTheSecretActivity extends BaseActivity implements DiyAdapter.onItemClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tell_the_secret;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("说秘密");
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        DiyAdapter diyAdapter = new DiyAdapter();
        diyAdapter.setOnCusItemClickListener(this);
        recyclerView.setAdapter(diyAdapter);
        // The order of ids here is the grid order, three per row.
        diyAdapter.setData(DiyFragment.resetDiyData(new int[]{
                R.drawable.secret1,
                R.drawable.secret2,
                R.drawable.secret3,
                R.drawable.secret4,
                R.drawable.secret5,
                R.drawable.secret6}));
    }

    @Override
    public void onItemClick(int position, RemoteImage remoteImage) {
        // The tapped RemoteImage is Parcelable, so it travels whole in the extra;
        // SecretEditActivity reads it back with getParcelableExtra.
        Intent intent = new Intent(this, SecretEditActivity.class);
        intent.putExtra("imgInfo", remoteImage);
        startActivity(intent);
    }
}
