/*
 * Robolectric tests of the settings, about, disclaimer and feedback pages and of the DialogUtils
 * tips and VIP dialogs. They check which page each settings row opens, the delayed update toast,
 * the clipboard copy, the feedback form's field checks and timed submit, and which dialog buttons
 * run the listener. No test here uses the search server, so setUp only prepares storage and
 * clicks.
 */
package com.sylaren.emoji.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylaren.emoji.make.ui.activity.AboutActivity;
import com.sylaren.emoji.make.ui.activity.DisclaimerActivity;
import com.sylaren.emoji.make.ui.activity.SendTomeActivity;
import com.sylaren.emoji.make.ui.activity.SettingActivity;
import com.sylaren.emoji.make.widget.DialogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Settings, about, disclaimer and feedback pages, and the DialogUtils dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.setUp();
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.tearDown();
    }

    /**
     * Clicks the view and takes the next activity started from this activity, checking its class;
     * returns the Intent so the test can build the target from it. With nothing started, the
     * Intent is null and the check throws.
     */
    private static Intent tap(Activity a, int id, Class<?> expected) {
        a.findViewById(id).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Takes Object so findViewById results pass without a cast.
     */
    private static String text(Object v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void settingsRowsOpenPagesAndCheckUpdateToasts() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(a, R.id.rl_send_tome, SendTomeActivity.class);
        tap(a, R.id.rl_about, AboutActivity.class);
        Intent desp = tap(a, R.id.rl_desp, DisclaimerActivity.class);
        a.findViewById(R.id.rl_check_update).performClick();
        // No toast right after the tap; it is posted later and appears within 200 ms of looper
        // time.
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Built from the captured Intent so it gets the extras the settings page passed.
        DisclaimerActivity d = Robolectric.buildActivity(DisclaimerActivity.class, desp).setup().get();
        assertEquals("声明", text(d.findViewById(R.id.tv_title)));
        ViewGroup content = d.findViewById(R.id.base_content);
        assertTrue(text(content.getChildAt(0)).startsWith("本应用中的表情图片来自网络"));
    }

    @Test
    public void aboutShowsVersionAndCopiesAddress() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：2.0", text(a.findViewById(R.id.tv_version_code)));
        a.findViewById(R.id.rl_email).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsBothFieldsThenSubmits() {
        SendTomeActivity a = Robolectric.buildActivity(SendTomeActivity.class).setup().get();
        // The content is checked first; the contact field is checked only once content is filled.
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper posts, among them ButterKnife's re-enabling of clicks, so the
        // next tap is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.et_content)).setText("好用");
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13800000000");
        a.findViewById(R.id.btn_commit).performClick();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("正在提交", shadowOf(wait).getMessage().toString());
        // While the progress dialog shows, the page stays open.
        assertFalse(a.isFinishing());
        // One second of looper time completes the submit: success toast, dialog dismissed, page
        // finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(wait.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tipsAndVipDialogs() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        DialogUtils.getInstance().showTipsDialog(a, "确定清除吗？", v -> calls.incrementAndGet());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("确定清除吗？", text(tips.findViewById(R.id.tv_tips)));
        // OK runs the listener once and dismisses the dialog.
        tips.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(1, calls.get());
        assertFalse(tips.isShowing());

        DialogUtils.getInstance().showTipsDialog(a, "再来", v -> calls.incrementAndGet());
        tips = ShadowDialog.getLatestDialog();
        // Cancel dismisses without running the listener, so the count stays 1.
        tips.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(tips.isShowing());
        assertEquals(1, calls.get());

        DialogUtils.getInstance().showGoToVipDialog(a, v -> calls.incrementAndGet());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        // The VIP dialog's sure button runs its listener, raising the count to 2, and dismisses
        // the dialog.
        vip.findViewById(R.id.tv_sure).performClick();
        assertEquals(2, calls.get());
        assertFalse(vip.isShowing());
    }
}
