/*
 * Checks the home tab's list against the search catalogue file, and against a server that refuses
 * connections. list finds the first RecyclerView child of a RefreshLayout and lays it out 1080 by
 * 20000 px, so every row is bound and can be fetched by adapter position. row returns the item
 * view at that position. Row 0 is the header, so expected entry i appears at row i + 1.
 */
package com.sylaren.emoji.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.emoji.make.api.ApiHelper;
import com.sylaren.emoji.make.api.ApiService;
import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.activity.MainActivity;
import com.sylaren.emoji.make.ui.activity.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The home tab's grid of 装逼 results below its header; a tap opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.setUp();
        TestUtil.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.tearDown();
    }

    /** The list inside a RefreshLayout, laid out tall enough to hold every row. */
    static RecyclerView list(View refreshLayout) {
        ViewGroup g = (ViewGroup) refreshLayout;
        int i = 0;
        // Skips leading children until the first RecyclerView.
        while (!(g.getChildAt(i) instanceof RecyclerView)) {
            i++;
        }
        RecyclerView rv = (RecyclerView) g.getChildAt(i);
        // The very tall exact height makes the list lay out all items at once rather than only
        // those in a phone-sized window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedShowsNonGifResultsBelowHeaderAndOpensPreview() throws Exception {
        // catalogue.json is parsed as a list of string maps; only its description and file fields
        // are used.
        List<Map<String, String>> catalogue = new Gson().fromJson(new FileReader("stubs/searchserver/catalogue.json"),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        List<Map<String, String>> expected = new ArrayList<>();
        for (Map<String, String> e : catalogue) {
            // Expected rows are entries whose description contains the keyword and whose file is
            // not a GIF, kept in catalogue order.
            if (e.get("description").contains("装逼") && !e.get("file").endsWith(".gif")) {
                expected.add(e);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View refresh = main.findViewById(R.id.refreshLayout);
        // The adapter holds only the header until results are added, so a count above one means
        // the feed has loaded.
        TestUtil.idleUntil(() -> list(refresh).getAdapter().getItemCount() > 1, 20000);
        RecyclerView rv = list(refresh);

        View header = row(rv, 0);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The banner's first child is a ViewPager whose adapter must hold three pages.
        assertEquals(3, ((ViewPager) ((ViewGroup) header.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(10, ((RecyclerView) header.findViewById(R.id.rv_gif)).getAdapter().getItemCount());
        // Each of the two ad slots must hold exactly one AdView.
        for (int id : new int[]{R.id.rl_ads_1, R.id.rl_ads_2}) {
            ViewGroup slot = header.findViewById(id);
            assertEquals(1, slot.getChildCount());
            assertTrue(slot.getChildAt(0) instanceof AdView);
        }
        // The item count is the header plus one row per expected entry.
        assertEquals(1 + expected.size(), rv.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).get("description"),
                    ((TextView) row(rv, i + 1).findViewById(R.id.tv_desp)).getText().toString());
        }

        // Adapter position 2 is the second result, which is expected.get(1).
        row(rv, 2).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        RemoteImage image = intent.getParcelableExtra("imgInfo");
        assertEquals(expected.get(1).get("description"), image.description);
        // The preview receives the same entry: its description, and a URL ending in /img/ followed
        // by the catalogue file name.
        assertTrue(image.image_url.endsWith("/img/" + expected.get(1).get("file")));
    }

    @Test
    public void failedFeedRequestShowsHeaderAndSaysSo() throws Exception {
        // Binding port 0 takes a free port from the system; closing it at once leaves a port with
        // nothing listening, so requests to it are refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        // ApiHelper's static sApi field is overwritten through reflection with a Retrofit service
        // aimed at that port; the finally block sets it back to null afterwards.
        Field api = ApiHelper.class.getDeclaredField("sApi");
        api.setAccessible(true);
        api.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestUtil.idleUntil(() -> ShadowToast.getLatestToast() != null, 20000);
            // The failure text shown in the toast must contain the refused port number.
            assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(closedPort)));
            RecyclerView rv = list(main.findViewById(R.id.refreshLayout));
            // After the failure only the header remains in the list, and it stays visible.
            assertEquals(1, rv.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, row(rv, 0).getVisibility());
        } finally {
            api.set(null, null);
        }
    }
}
