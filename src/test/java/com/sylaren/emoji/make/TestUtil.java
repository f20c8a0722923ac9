package com.sylaren.emoji.make;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.net.BindException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

import searchserver.SearchServer;

/**
 * Shared by the tests: the search-server stand-in on the port the app's setting names, and waiting
 * for work that posts back to the paused main looper.
 */
public final class TestUtil {
    private static boolean sServerUp;

    private TestUtil() {
    }

    public static synchronized void startServer() throws Exception {
        if (!sServerUp) {
            try {
                SearchServer.start(8765);
            } catch (BindException e) {
                // already serving on this machine (the start command's server)
            }
            sServerUp = true;
        }
    }

    /** Idles the main looper until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new TimeoutException("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Before each test: storage mounted and granted as on a phone, and clicks enabled again
     * (ButterKnife re-enables them with a post that a finished test may have left behind).
     */
    public static void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** After each test: Glide is a singleton and every test has a new Application. */
    public static void tearDown() throws Exception {
        Method m = Glide.class.getDeclaredMethod("tearDown");
        m.setAccessible(true);
        m.invoke(null);
    }
}
