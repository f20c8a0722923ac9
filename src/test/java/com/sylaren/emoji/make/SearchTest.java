/*
 * Robolectric tests of the search screen against the local search server: results with the keyword
 * marked red, the history tag row, tapping a result or a tag, the empty view and the empty-field
 * toast. Two tests call SearchHelper and RemoteImage directly to check the history rules and the
 * Parcel round trip. The helpers read the tag row, type and submit a keyword, then wait for the
 * tag row to change before reading the list.
 */
package com.sylaren.emoji.make;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.bean.SearchHistory;
import com.sylaren.emoji.make.ui.activity.PreviewActivity;
import com.sylaren.emoji.make.ui.activity.SearchActivity;
import com.sylaren.emoji.make.utils.SearchHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search screen, and the history and parcel rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Set by each screen test; the helpers read views from it.
     */
    private SearchActivity mActivity;

    @Before
    public void setUp() throws Exception {
        TestUtil.setUp();
        TestUtil.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.tearDown();
    }

    /**
     * Texts of the tag row's children, in display order; the newest keyword comes first.
     */
    private List<String> tags() {
        ViewGroup tfl = mActivity.findViewById(R.id.tfl_search);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < tfl.getChildCount(); i++) {
            tags.add(((TextView) tfl.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    /**
     * Waits until the keyword heads the tag row, taken as the sign the search ran; an empty row
     * makes get(0) throw inside the wait.
     */
    private RecyclerView search(String keyword) throws Exception {
        ((EditText) mActivity.findViewById(R.id.et_cus_search)).setText(keyword);
        mActivity.findViewById(R.id.tv_cus_right).performClick();
        TestUtil.idleUntil(() -> tags().get(0).equals(keyword), 20000);
        return list();
    }

    private RecyclerView list() {
        return HomeFeedTest.list(mActivity.findViewById(R.id.refreshLayout));
    }

    /**
     * The adapter holds one extra item at position 0, so results start at 1 and the count is
     * descriptions plus one; each description carries exactly one red span covering the keyword,
     * e.g. "今天也要认真装逼" with "装" spans index 6 to 7.
     */
    private void assertResults(RecyclerView rv, String keyword, String... descriptions) {
        assertEquals(1 + descriptions.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < descriptions.length; i++) {
            Spanned text = (Spanned) ((TextView) HomeFeedTest.row(rv, i + 1).findViewById(R.id.tv_desp)).getText();
            assertEquals(descriptions[i], text.toString());
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            assertEquals(Color.RED, spans[0].getForegroundColor());
            assertEquals(keyword, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        }
    }

    @Test
    public void searchListsNonGifResultsInRedAndTagTapSearchesIt() throws Exception {
        mActivity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Four seeded history words show when the screen opens.
        assertEquals(Arrays.asList("装逼", "sb", "搞笑", "猪仔"), tags());

        RecyclerView rv = search("装");
        assertResults(rv, "装", "装逼失败现场", "今天也要认真装逼", "装逼被雷劈", "搞笑装逼二人组", "猪仔也想装逼");
        // The keyword moves to the front and the row grows from 4 to 5 tags.
        assertEquals(Arrays.asList("装", 5), Arrays.asList(tags().get(0), tags().size()));

        // Tapping the first result opens the preview with the RemoteImage under the "imgInfo"
        // extra.
        HomeFeedTest.row(rv, 1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("装逼失败现场", ((RemoteImage) intent.getParcelableExtra("imgInfo")).description);

        ((ViewGroup) mActivity.findViewById(R.id.tfl_search)).getChildAt(4).performClick();
        // Tag index 4 is 猪仔 in [装, 装逼, sb, 搞笑, 猪仔]; the wait ends when the list holds 4 items, the
        // extra one plus three results.
        TestUtil.idleUntil(() -> list().getAdapter().getItemCount() == 4, 20000);
        assertEquals("猪仔", ((EditText) mActivity.findViewById(R.id.et_cus_search)).getText().toString());
        assertEquals("猪仔", tags().get(0));
        assertResults(list(), "猪仔", "猪仔发呆", "猪仔吃饭真香", "猪仔也想装逼");
    }

    @Test
    public void noResultShowsEmptyViewAndEmptyFieldSendsNothing() throws Exception {
        mActivity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View empty = mActivity.findViewById(R.id.ll_empty);
        // The empty view stays hidden until a search returns nothing.
        assertEquals(View.GONE, empty.getVisibility());
        RecyclerView rv = search("没有这种表情");
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no match only the extra item remains and the empty view shows.
        assertEquals(1, rv.getAdapter().getItemCount());

        search("萌");
        assertEquals(View.GONE, empty.getVisibility());
        ((EditText) mActivity.findViewById(R.id.et_cus_search)).setText("");
        // An empty field gives a toast and does not search.
        mActivity.findViewById(R.id.tv_cus_right).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // The pause lets any background work finish so the idle would deliver it; the list and the
        // history must stay as they were.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        // Six tags: the four seeded words plus the two searched ones, newest first, with no empty
        // entry.
        assertEquals(Arrays.asList("萌", "没有这种表情", 6), Arrays.asList(tags().get(0), tags().get(1), tags().size()));
    }

    /**
     * Saves each keyword after a 2 ms pause so consecutive saves never share a millisecond, then
     * returns the stored keywords in SearchHelper.get() order, which the assertions expect newest
     * first.
     */
    private static List<String> history(String... saves) throws Exception {
        for (String keyword : saves) {
            Thread.sleep(2);
            SearchHelper.save(keyword);
        }
        List<String> words = new ArrayList<>();
        for (SearchHistory h : SearchHelper.get()) {
            words.add(h.getKeyWords());
        }
        return words;
    }

    @Test
    public void historyRules() throws Exception {
        // init seeds the four default words.
        SearchHelper.init();
        assertEquals(Arrays.asList("装逼", "sb", "搞笑", "猪仔"), history());
        List<String> words = history("搞笑");
        // Saving an existing word moves it to the front without a duplicate, so the size stays 4.
        assertEquals(Arrays.asList("搞笑", 4), Arrays.asList(words.get(0), words.size()));
        words = history("k1", "k2", "k3", "k4", "k5", "k6");
        assertEquals(Arrays.asList("k6", "k5", "k4", "k3", "k2", "k1", "搞笑"), words.subList(0, 7));
        // Ten distinct words leave nine, so the list keeps at most nine and drops the oldest.
        assertEquals(9, words.size());
        SearchHelper.delete(new SearchHistory(0, "k3"));
        // Deleting k3 leaves the others in order and eight in all.
        assertEquals(Arrays.asList("k6", "k5", "k4", "k2", "k1", "搞笑"), history().subList(0, 6));
        assertEquals(8, history().size());
        SearchHelper.deleteAll();
        SearchHelper.init();
        // After deleteAll, init does not seed again, so the history stays empty until the next
        // save.
        assertEquals(Arrays.asList(), history());
        assertEquals(Arrays.asList("k7"), history("k7"));
    }

    @Test
    public void remoteImageSurvivesParcel() {
        RemoteImage image = new RemoteImage();
        image.image_url = "u";
        image.description = "d";
        image.setResId(7);
        Parcel parcel = Parcel.obtain();
        image.writeToParcel(parcel, 0);
        // Rewinds the parcel; reading would otherwise start after the written data.
        parcel.setDataPosition(0);
        RemoteImage copy = RemoteImage.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("u", "d", 7), Arrays.asList(copy.image_url, copy.description, copy.getResId()));
    }
}
