/*
 * Drives the app through Robolectric as a JUnit test whose only output is printed lines. It builds
 * each activity named by the next started intent and advances the main looper past the splash
 * delay. When the guide comes up, it jumps to the guide's last page and taps its open button.
 * start is the only place screens are created, so every transition is printed with an arrow. print
 * then walks the main window's view tree depth-first and prints the non-empty texts of shown
 * views.
 */
package com.sylaren.emoji.make;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.emoji.make.ui.activity.GuideActivity;
import com.sylaren.emoji.make.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command's runner, not a test: starts the search-server stand-in, launches the app from
 * its launcher activity as a user does, goes through the splash and the guide, and prints the texts
 * the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        TestUtil.setUp();
        TestUtil.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        // 3.5 seconds of simulated time lets the launch screen's timed navigation run before the
        // next started intent is read.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        activity = start(shadowOf(app).getNextStartedActivity());
        if (activity instanceof GuideActivity) {
            ViewPager pager = activity.findViewById(R.id.vp_guide);
            pager.setCurrentItem(2);
            ((ViewGroup) pager.getChildAt(2)).findViewById(R.id.btn_open).performClick();
            activity = start(shadowOf(app).getNextStartedActivity());
        }
        final MainActivity main = (MainActivity) activity;
        // Polls for up to 20 seconds until the GIF list is shown, so the printout is taken only
        // after it becomes visible.
        TestUtil.idleUntil(() -> main.findViewById(R.id.rv_gif).isShown(), 20000);
        System.out.println("== " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
    }

    /**
     * Resolves the intent's component name to an Activity subclass and runs it through setup,
     * which takes it to the resumed state.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("-> " + cls.getSimpleName());
        return activity;
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so returning here skips all of its descendants as
        // well.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
