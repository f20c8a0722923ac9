/*
 * Shows thirty bundled images in a three-column grid, so each grid row is one set of three. A tap
 * picks its row's three ids from IMAGES and asks for storage read and write permission. GlideDown
 * then copies those images into the emoji folder behind a wait dialog that cannot be cancelled,
 * and the share popup opens with the saved paths. A refused permission or a failed download shows
 * a toast instead.
 */
package com.sylaren.emoji.make.ui.activity;

import android.Manifest;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.adapter.DiyAdapter;
import com.sylaren.emoji.make.ui.fragment.DiyFragment;
import com.sylaren.emoji.make.utils.GlideDown;
import com.sylaren.emoji.make.utils.SDCardUtils;
import com.sylaren.emoji.make.utils.systemshare.SharePop;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Triple send: each grid row is a set of three bundled images; a tap saves the row's three and
 * shares them in one go.
 */
public class TripleSendActivity extends BaseActivity implements DiyAdapter.onItemClickListener {

    /**
     * Thirty ids, a multiple of three, so every position's row has three entries and the loop in
     * onItemClick never reads past the end. Adding ids in any other count would break that.
     */
    private static final int[] IMAGES = {
            R.drawable.rm1, R.drawable.rm2, R.drawable.rm3, R.drawable.rm4, R.drawable.rm5,
            R.drawable.rm6, R.drawable.rm7, R.drawable.rm8, R.drawable.rm9, R.drawable.rm10,
            R.drawable.rm11, R.drawable.rm12, R.drawable.rm13, R.drawable.rm14, R.drawable.rm15,
            R.drawable.mg1, R.drawable.mg2, R.drawable.mg3, R.drawable.mg4, R.drawable.mg5,
            R.drawable.mg6, R.drawable.mg7, R.drawable.mg8, R.drawable.mg9, R.drawable.mg10,
            R.drawable.mg11, R.drawable.mg12, R.drawable.mg13, R.drawable.mg14, R.drawable.mg15};

    @Override
    public int getLayoutId() {
        return R.layout.activity_triple_send;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("表情三连");
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view, false);
        // Span 3 must match the row size used in onItemClick, or a visual row would not be the set
        // that is sent.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        DiyAdapter diyAdapter = new DiyAdapter();
        diyAdapter.setOnCusItemClickListener(this);
        recyclerView.setAdapter(diyAdapter);
        diyAdapter.setData(DiyFragment.resetDiyData(IMAGES));
    }

    /**
     * Any image of a row sends the row: the three ids from the row's first position.
     */
    @Override
    public void onItemClick(int position, RemoteImage remoteImage) {
        final List<Integer> resIds = new ArrayList<>();
        // position / 3 * 3 rounds down to the row's first index. For tap position 7, 7/3=2 and
        // 2*3=6, so the ids at 6, 7 and 8 are sent.
        for (int i = position / 3 * 3; i < position / 3 * 3 + 3; i++) {
            resIds.add(IMAGES[i]);
        }
        // request emits one combined Boolean, which is true only if both permissions are granted.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            new GlideDown(mActivity)
                                    .cancelable(false)
                                    .showDialog("请稍等")
                                    .showToast(false)
                                    .down(SDCardUtils.getEmojiPath(), resIds, true)
                                    .enqueue(new GlideDown.Listener() {
                                        @Override
                                        public void onSuccess(LinkedList<String> savePaths) {
                                            // The saved paths are shared together in one popup.
                                            new SharePop(mActivity, "", savePaths.toArray(new String[0])).show();
                                        }

                                        @Override
                                        public void onFailure(int i, String errmsg) {
                                            // The error message from GlideDown is appended to the
                                            // toast.
                                            showToast("下载失败,请重试！" + errmsg);
                                        }
                                    });
                        } else {
                            showToast("下载失败,请授予权限");
                        }
                    }
                });
    }
}
