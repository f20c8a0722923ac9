/*
 * Exercises shared UI pieces inside real activities built by Robolectric. It covers a
 * header-plus-grid RefreshLayout backed by DiyAdapter, and EmptyUtils on null, text, collections,
 * maps, arrays and a plain bean. It also checks the ratio-sized images in the emoji editor and in
 * the dialog from showGoToVipDialog, and the slogan field's clear icon. editor builds the emoji
 * editor with a RemoteImage pointing at a bundled drawable, passed as the imgInfo extra.
 */
package com.sylaren.emoji.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.activity.AboutActivity;
import com.sylaren.emoji.make.ui.activity.NormalEmojiEditActivity;
import com.sylaren.emoji.make.ui.adapter.DiyAdapter;
import com.sylaren.emoji.make.widget.DialogUtils;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The base library's and widgets' rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseUiTest {
    @Before
    public void setUp() throws Exception {
        TestUtil.setUp();
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.tearDown();
    }

    private static NormalEmojiEditActivity editor() {
        RemoteImage img = new RemoteImage();
        img.setResId(R.drawable.xbx1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NormalEmojiEditActivity.class);
        return Robolectric.buildActivity(NormalEmojiEditActivity.class, i.putExtra("imgInfo", img)).setup().get();
    }

    @Test
    public void gridHeaderSpansRowAndTapReportsDataPosition() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The layout gets a null attribute set and uses AboutActivity only as its Context; it is
        // measured and laid out by hand below.
        RefreshLayout refresh = new RefreshLayout(a, null);
        DiyAdapter adapter = new DiyAdapter();
        refresh.init(false, new GridLayoutManager(a, 3), adapter);
        // With one header at adapter position 0, data item n sits at adapter position n + 1.
        refresh.getHfAdapter().addHeaderView(new TextView(a));
        List<RemoteImage> data = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            data.add(new RemoteImage());
            data.get(i).setResId(R.drawable.xbx1);
        }
        adapter.setData(data);
        int[] tapped = {-1};
        adapter.setOnItemClickListener((v, position) -> tapped[0] = position);
        // An exact 300 by 600 px measure with 3 columns gives grid cells 300 / 3 = 100 px wide,
        // while the header spans the full 300 px.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 300, 600);

        // Child index 1 is taken as the list, so this depends on RefreshLayout keeping another
        // child at index 0.
        RecyclerView rv = (RecyclerView) refresh.getChildAt(1);
        View header = rv.findViewHolderForAdapterPosition(0).itemView;
        View second = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(300, header.getWidth());
        assertEquals(100, second.getWidth());
        // The header fills the first row by itself, so adapter position 2 (data item 1) sits in
        // the next row, directly below it.
        assertEquals(header.getBottom(), second.getTop());
        second.performClick();
        // The listener receives the data position: adapter position 2 minus the one header gives
        // 1.
        assertEquals(1, tapped[0]);
    }

    @Test
    public void emptyUtilsCases() {
        assertTrue(EmptyUtils.isEmpty(null));
        assertTrue(EmptyUtils.isEmpty(""));
        assertTrue(EmptyUtils.isEmpty(new ArrayList<>()));
        assertTrue(EmptyUtils.isEmpty(new HashMap<>()));
        assertTrue(EmptyUtils.isEmpty(new int[0]));
        // A single space and a one-slot array holding null both count as non-empty, so emptiness
        // depends on length or size, not content; a plain bean is not empty either.
        assertFalse(EmptyUtils.isEmpty(" "));
        assertFalse(EmptyUtils.isEmpty(Collections.singletonList(1)));
        assertFalse(EmptyUtils.isEmpty(Collections.singletonMap(1, 1)));
        assertFalse(EmptyUtils.isEmpty(new String[1]));
        assertFalse(EmptyUtils.isEmpty(new RemoteImage()));
    }

    @Test
    public void ratioImageHeightIsWidthOverRatio() {
        NormalEmojiEditActivity a = editor();
        View preview = a.findViewById(R.id.iv_img_prew);
        assertTrue(preview.getWidth() > 0);
        // Equal width and height mean the preview is laid out square.
        assertEquals(preview.getWidth(), preview.getHeight());

        DialogUtils.getInstance().showGoToVipDialog(a, v -> { });
        // Idling the main looper lets the dialog's layout pass run, so the banner has a measured
        // size.
        shadowOf(Looper.getMainLooper()).idle();
        View banner = ShadowDialog.getLatestDialog().findViewById(R.id.ratio_img);
        assertTrue(banner.getWidth() > 0);
        // Height is width divided by 2.81, truncated by the int cast; for example, a 562 px wide
        // banner gives (int) 200.0 = 200.
        assertEquals((int) (banner.getWidth() / 2.81f), banner.getHeight());
    }

    @Test
    public void clearIconTapEmptiesSlogan() {
        EditText slogan = editor().findViewById(R.id.emoji_slogan);
        // Index 2 of getCompoundDrawables is the right-hand drawable; with empty text there is no
        // clear icon.
        assertNull(slogan.getCompoundDrawables()[2]);
        slogan.setText("好");
        assertNotNull(slogan.getCompoundDrawables()[2]);
        // A tap 5 px from the left edge lands on the text, not the icon, so nothing is cleared;
        // the tap 5 px from the right edge hits the icon.
        tap(slogan, 5);
        assertEquals("好", slogan.getText().toString());
        tap(slogan, slogan.getWidth() - 5);
        assertEquals("", slogan.getText().toString());
        // Clearing the text removes the icon again, restoring the empty-field state.
        assertNull(slogan.getCompoundDrawables()[2]);
    }

    private static void tap(View v, float x) {
        // DOWN at time 0 and UP at 10 ms, both at half the view's height, form one short tap at x.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }
}
