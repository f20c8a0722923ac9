/*
 * Robolectric tests of the preview screen: the download button saving a URL image into the emoji
 * folder, the failure callbacks of GlideDown, and the share sheet saving a bundled drawable and
 * handing it to a chat app. Each test mounts storage and starts the local image server on port
 * 8765 before running, and resets Glide afterwards. The start helper opens PreviewActivity the way
 * the app does and builds it from the Intent that call produced.
 */
package com.sylaren.emoji.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.activity.AboutActivity;
import com.sylaren.emoji.make.ui.activity.PreviewActivity;
import com.sylaren.emoji.make.utils.GlideDown;
import com.sylaren.emoji.make.utils.SDCardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/** The preview's download and its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * The application of the current test; the share test installs packages on its package manager
     * and reads started activities from it.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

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
     * PreviewActivity.show only records an Intent on the launching activity's shadow, so the test
     * reads it back and builds the preview from it, which passes on whatever extras show put
     * there, such as the image.
     */
    private PreviewActivity start(RemoteImage image) {
        // AboutActivity is only a launcher here; any activity would do.
        Activity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        PreviewActivity.show(from, image);
        return Robolectric.buildActivity(PreviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void downloadSavesUrlImageInEmojiFolder() throws Exception {
        RemoteImage image = new RemoteImage();
        image.image_url = "http://127.0.0.1:8765/img/zb_02.png";
        start(image).findViewById(R.id.tv_download).performClick();
        // Waits up to 20 s, idling the main looper, for the download-success toast.
        TestUtil.idleUntil(() -> "表情下载成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // The expected file name is the hex MD5 of the URL's UTF-8 bytes; BigInteger(1, …) reads
        // the digest as positive, and %032x pads back the leading zeros BigInteger drops, so a
        // digest starting 0x0a gives "0a…" and not 31 characters.
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(image.image_url.getBytes("UTF-8"))));
        // A length above zero shows bytes were written, not only an empty file made.
        assertTrue(new File(SDCardUtils.getEmojiPath(), md5 + ".png").length() > 0);
    }

    @Test
    public void failedLastDownloadEndsOnceOnMainThread() throws Exception {
        // Synchronized because the callbacks may arrive from a worker thread.
        List<String> events = Collections.synchronizedList(new ArrayList<String>());
        // Toasts are off and the single URL is expected to fail, so only the listener reports the
        // outcome.
        new GlideDown(mApp).showToast(false)
                .down(SDCardUtils.getEmojiPath(), Collections.singletonList("http://127.0.0.1:8765/img/gone.png"))
                .enqueue(new GlideDown.Listener() {
                    @Override
                    public void onSuccess(LinkedList<String> savePaths) {
                        events.add("success");
                    }

                    @Override
                    public void onFailure(int i, String errmsg) {
                        events.add("failure " + i);
                    }

                    @Override
                    public void onAfter() {
                        // Records which thread onAfter ran on, so the final assertion checks the
                        // thread as well as the order.
                        events.add(Looper.myLooper() == Looper.getMainLooper() ? "after" : "after off main");
                    }
                });
        TestUtil.idleUntil(() -> events.contains("failure 0"), 20000);
        // The exact list shows no success, one onAfter after the failure, and that it ran on the
        // main looper.
        assertEquals(Arrays.asList("failure 0", "after"), events);
    }

    /**
     * Keeps the previous dialog so a reopened sheet is not mistaken for the old one; waits until
     * the newest dialog is new, holds the channel grid and is showing.
     */
    private GridView openShareSheet(PreviewActivity activity) throws Exception {
        Dialog old = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.iv_right).performClick();
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != old
                && ShadowDialog.getLatestDialog().findViewById(R.id.gl_channel) != null
                && ShadowDialog.getLatestDialog().isShowing(), 20000);
        return ShadowDialog.getLatestDialog().findViewById(R.id.gl_channel);
    }

    /**
     * Builds the item view from the adapter and clicks it, so no laid-out child is needed; the
     * position also serves as the id.
     */
    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void shareSavesBundledImageAndSendsToInstalledChannel() throws Exception {
        RemoteImage image = new RemoteImage();
        image.setResId(R.drawable.xbx1);
        PreviewActivity activity = start(image);
        GridView grid = openShareSheet(activity);
        // Exactly one file shows the sheet saved the drawable, named ending in _<resId>.gif,
        // before it was shown.
        File[] saved = new File(SDCardUtils.getEmojiPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("_" + R.drawable.xbx1 + ".gif") && saved[0].length() > 0);
        assertEquals(6, grid.getAdapter().getCount());
        // Position 3 is taken to be QQ, which is not installed yet, so only a toast follows.
        pick(grid, 3);
        assertEquals("您的手机未安装QQ", ShadowToast.getTextOfLatestToast());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Installing the package and registering its share activity lets the explicit component
        // resolve.
        shadowOf(mApp.getPackageManager()).installPackage(wx);
        ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(component);
        // A fresh sheet is opened; position 0 is expected to be WeChat.
        pick(openShareSheet(activity), 0);
        Intent sent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(component, sent.getComponent());
        // One stream Uri, pointing at the same saved gif in the emoji folder.
        List<Uri> stream = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, stream.size());
        File shared = new File(stream.get(0).getPath());
        assertEquals(SDCardUtils.getEmojiPath(), shared.getParent());
        assertTrue(shared.getName().endsWith("_" + R.drawable.xbx1 + ".gif") && shared.length() > 0);
    }
}
