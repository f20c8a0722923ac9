/*
 * Covers the start-up path and whole-screen gestures. These are WelcomeActivity's three-second
 * countdown and its routing on the isFirst flag, the storage permission loop, and the guide's
 * last-page button. The rest are MainActivity's two tab fragments and first back press, and
 * edge-drag swipe-back. next returns the target class name of the next intent an activity started.
 * deny answers a permission request through Robolectric's activity-result dispatch. Only the
 * main-screen test starts TestUtil's server.
 */
package com.sylaren.emoji.make;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.sylaren.emoji.make.ui.activity.AboutActivity;
import com.sylaren.emoji.make.ui.activity.DisclaimerActivity;
import com.sylaren.emoji.make.ui.activity.GuideActivity;
import com.sylaren.emoji.make.ui.activity.MainActivity;
import com.sylaren.emoji.make.ui.activity.WelcomeActivity;
import com.sylaren.emoji.make.ui.fragment.DiyFragment;
import com.sylaren.emoji.make.ui.fragment.IndexFragment;
import com.sylaren.lib.baseui.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Launch, guide, main screen and swipe-back. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        TestUtil.setUp();
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.tearDown();
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void welcomeCountsDownThenOpensGuideOrMain() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView jump = a.findViewById(R.id.tv_jump);
        // The ad frame's first child must be a TextView with exactly this label.
        assertEquals("广告", ((TextView) ((ViewGroup) a.findViewById(R.id.fram_ads)).getChildAt(0)).getText());
        assertTrue(jump.isShown());
        assertEquals("跳过3s", jump.getText().toString());
        // At 2900 ms the 3 s countdown has not ended, so nothing has started; the next 100 ms
        // reaches 3000 ms and the guide opens.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(GuideActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // With isFirst stored as false, a new WelcomeActivity routes to MainActivity instead, and
        // tapping the skip text does so without waiting.
        SPUtils.putBoolean(a, "isFirst", false);
        a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        a.findViewById(R.id.tv_jump).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedStorageAsksAgainUntilDeniedForGood() {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Both storage permissions are denied, so WelcomeActivity requests them during setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(write, Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        // While the rationale flag is true, a denial is retryable: the activity shows a toast and
        // requests again, which produces a new request object.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        deny(a, first);
        assertEquals("为保证程序正常运行，请先允许相关权限", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, shadowOf(a).getLastRequestedPermission());
        assertFalse(a.isFinishing());

        // With the rationale flag false, the denial is final and the activity finishes.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(write, false);
        deny(a, shadowOf(a).getLastRequestedPermission());
        assertTrue(a.isFinishing());
    }

    /** Answers the request as the system does. */
    private static void deny(Activity a, ShadowActivity.PermissionsRequest request) {
        // Result extras use the platform's permission-result keys; the results array holds two
        // denials, one for each storage permission denied above.
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The requestPermissions who-prefix makes Activity route this result to
        // onRequestPermissionsResult, as it does for a real request.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideButtonOnLastPageOpensMainOnce() {
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.vp_guide);
        assertEquals(3, vp.getAdapter().getCount());
        View open = null;
        for (int i = 0; i < 3; i++) {
            // Pages are switched without animation, so after idling the pager's scroll offset
            // equals the current page's left edge.
            vp.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < vp.getChildCount(); c++) {
                // The page whose left edge matches the scroll offset is the one on screen; its
                // button is the one tested.
                if (vp.getChildAt(c).getLeft() == vp.getScrollX()) {
                    open = vp.getChildAt(c).findViewById(R.id.btn_open);
                }
            }
            // The open button is visible only on the last of the three pages.
            assertEquals(i == 2, open.isShown());
        }
        open.performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        // Leaving the guide stores isFirst as false, so the countdown test's second launch path
        // applies afterwards.
        assertFalse(SPUtils.getBoolean(a, "isFirst", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainHasTwoTabsAndFirstBackShowsInterstitial() throws Exception {
        TestUtil.startServer();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = a.findViewById(android.R.id.tabhost);
        FragmentManager fm = a.getSupportFragmentManager();
        // The home tab is the one selected on start.
        assertEquals("首页", host.getCurrentTabTag());
        assertTrue(fm.findFragmentByTag("首页") instanceof IndexFragment);
        host.setCurrentTabByTag("私人定制");
        shadowOf(Looper.getMainLooper()).idle();
        // After switching and idling, the tag lookup finds the DIY fragment and it is visible.
        assertTrue(fm.findFragmentByTag("私人定制") instanceof DiyFragment);
        assertTrue(fm.findFragmentByTag("私人定制").isVisible());

        // The first back press shows a dialog instead of finishing the activity.
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void edgeDragFinishesOnlyPagesWithSwipeBack() {
        // A half-width drag from 5 px finishes AboutActivity, but a quarter-width drag does not. A
        // half-width drag starting 100 px in does not finish DisclaimerActivity, and GuideActivity
        // does not finish even from the edge.
        assertTrue(drag(AboutActivity.class, 5, 0.5f));
        assertFalse(drag(AboutActivity.class, 5, 0.25f));
        assertFalse(drag(DisclaimerActivity.class, 100, 0.5f));
        assertFalse(drag(GuideActivity.class, 5, 0.5f));
    }

    private static boolean drag(Class<? extends Activity> c, float from, float part) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        // to = from + screen width × part; for example, on a 320 px wide screen, from 5 with part
        // 0.5 gives 165.
        float to = from + a.getResources().getDisplayMetrics().widthPixels * part;
        // DOWN, MOVE and UP, 20 ms apart at y = 200, go through the activity's own
        // dispatchTouchEvent, so any swipe-back handling there sees the whole gesture.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, to, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, to, 200, 0));
        return a.isFinishing();
    }
}
