/*
 * Lists GIF themes parsed from a JSON array in assets and, on a row tap, opens the editor for the
 * theme at that position. The list in mGifThemes backs both the adapter and onItemClick, so
 * positions match.
 */
package com.sylaren.emoji.make.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.bean.GifTheme;
import com.sylaren.emoji.make.impl.IOnListClickListener;
import com.sylaren.emoji.make.ui.adapter.GifModleListAdapter;
import com.sylaren.lib.baseui.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * GIF maker's theme list, read from assets/gif_themes.json; a tap opens the theme's editor.
 */
public class GifModileListActivity extends BaseActivity implements IOnListClickListener {

    private List<GifTheme> mGifThemes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gif_modile_list;
    }

    @Override
    protected void initView(View rootView) {
        mTvTitle.setText("GIF表情");
        // try-with-resources closes the reader, and reading as UTF-8 keeps non-ASCII theme names
        // intact. On IOException mGifThemes stays null, and that null is what goes to the adapter.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("gif_themes.json"), "UTF-8")) {
            // The TypeToken carries the generic List<GifTheme> type, which a plain class literal
            // would lose to erasure.
            mGifThemes = new Gson().fromJson(reader, new TypeToken<List<GifTheme>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GifModleListAdapter adapter = new GifModleListAdapter(this);
        adapter.setListClick(this);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(mGifThemes);
    }

    @Override
    public void onItemClick(int position) {
        GifEditActivity.toGifEdit(this, mGifThemes.get(position));
    }
}
