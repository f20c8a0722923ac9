/*
 * Tests the DIY tab of MainActivity and each maker screen it leads to, following taps through
 * started intents. diy selects the tab by its tag and returns that fragment's view. next checks
 * the target of the next started intent, then builds that activity from it. saveOne taps a save
 * button and expects exactly one .jpg in SDCardUtils' emoji folder and a toast naming it. Because
 * it deletes that file after reading it, a later saveOne in the same test again finds just one.
 * Each test starts TestUtil's server before building activities.
 */
package com.sylaren.emoji.make;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.sylaren.emoji.make.bean.RemoteImage;
import com.sylaren.emoji.make.ui.activity.GifEditActivity;
import com.sylaren.emoji.make.ui.activity.GifModileListActivity;
import com.sylaren.emoji.make.ui.activity.GifPreviewActivity;
import com.sylaren.emoji.make.ui.activity.MainActivity;
import com.sylaren.emoji.make.ui.activity.NormalEmojiEditActivity;
import com.sylaren.emoji.make.ui.activity.SecretEditActivity;
import com.sylaren.emoji.make.ui.activity.SendTomeActivity;
import com.sylaren.emoji.make.ui.activity.SettingActivity;
import com.sylaren.emoji.make.ui.activity.TellTheSecretActivity;
import com.sylaren.emoji.make.ui.activity.TripleSendActivity;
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
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import pl.droidsonroids.gif.GifDrawable;

/** The DIY tab and the makers it opens: emoji editor, GIF maker, secret maker, triple send. */
@RunWith(RobolectricTestRunner.class)
public class DiyTest {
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

    private static View diy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("私人定制");
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("私人定制").getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread before the caller checks intents or
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View list, int position) {
        ((RecyclerView) list).getChildAt(position).performClick();
    }

    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        // Fails before building anything when the screen that was opened is not the expected
        // class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static File[] saved(String suffix) {
        return new File(SDCardUtils.getEmojiPath()).listFiles((dir, name) -> name.endsWith(suffix));
    }

    private static byte[] saveOne(View save) throws IOException {
        save.performClick();
        File[] files = saved(".jpg");
        assertEquals(1, files.length);
        // The toast text is the fixed prefix followed directly by the saved file's absolute path.
        assertEquals("已保存到" + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        files[0].delete();
        return bytes;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void diyTabShowsGridsAndOpensItsScreens() {
        View diy = diy();
        int[] grids = {R.id.recycleview_1, R.id.recycleview_2, R.id.recycleview_3, R.id.recycleview_4, R.id.recycleview_5};
        // Expected numbers of laid-out children per grid, in the same order as grids.
        int[] counts = {6, 6, 15, 6, 15};
        for (int i = 0; i < grids.length; i++) {
            assertEquals(counts[i], ((RecyclerView) diy.findViewById(grids[i])).getChildCount());
        }
        tap(diy.findViewById(R.id.recycleview_3), 1);
        Intent edit = shadowOf(mApp).getNextStartedActivity();
        assertEquals(NormalEmojiEditActivity.class.getName(), edit.getComponent().getClassName());
        // Item 1 of the third grid must send drawable rm2 in the imgInfo extra to the editor.
        assertEquals(R.drawable.rm2, edit.<RemoteImage>getParcelableExtra("imgInfo").getResId());
        click(diy, R.id.ll_hot);
        // The ll_hot entry is checked only through the toast it shows.
        assertEquals("最热", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.iv_right, R.id.tv_question, R.id.ll_secret, R.id.ll_lianlian, R.id.ll_git};
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i].
        Class<?>[] screens = {SettingActivity.class, SendTomeActivity.class, TellTheSecretActivity.class,
                TripleSendActivity.class, GifModileListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(diy, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emojiEditorSavesSloganOnChosenImage() throws Exception {
        tap(diy().findViewById(R.id.recycleview_1), 0);
        NormalEmojiEditActivity editor = next(NormalEmojiEditActivity.class);
        ((EditText) editor.findViewById(R.id.emoji_slogan)).setText("加油");
        View save = editor.findViewById(R.id.tv_right);
        // The first save uses the image the editor opened with; after tapping the first item on
        // the pager's second page, the saved bytes must differ.
        byte[] first = saveOne(save);
        tap(((ViewPager) editor.findViewById(R.id.view_pager)).getChildAt(1), 0);
        assertFalse(Arrays.equals(first, saveOne(save)));
    }

    @Test
    public void gifMakerMakesThemeGifWithEditedText() throws Exception {
        click(diy(), R.id.ll_git);
        // Row 1 of the template list must open the theme whose asset is gif_theme_2.gif, with
        // three default text lines.
        tap(next(GifModileListActivity.class).findViewById(R.id.recycler_view), 1);
        GifEditActivity edit = next(GifEditActivity.class);
        assertEquals("打脸", text(edit, R.id.tv_title));
        LinearLayout fields = edit.findViewById(R.id.ll_content);
        String[] texts = {"我不会去的", "真香", "再来一碗"};
        assertEquals(texts.length, fields.getChildCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((EditText) fields.getChildAt(i)).getText().toString());
        }
        ((EditText) fields.getChildAt(1)).setText("不香");
        edit.findViewById(R.id.tv_right).performClick();
        // Making the GIF completes asynchronously, so the test polls for up to 20 seconds until a
        // start is queued; peek leaves that intent for next to consume.
        TestUtil.idleUntil(() -> shadowOf(mApp).peekNextStartedActivity() != null, 20000);
        GifPreviewActivity preview = next(GifPreviewActivity.class);
        assertEquals("打脸", text(preview, R.id.tv_title));
        String path = preview.getIntent().getStringExtra("imgPath");
        assertEquals(SDCardUtils.getEmojiPath(), new File(path).getParent());
        // Matching the frame count of the source asset checks that the output is a whole animation
        // without comparing pixels.
        assertEquals(new GifDrawable(edit.getAssets(), "gif_theme_2.gif").getNumberOfFrames(),
                new GifDrawable(path).getNumberOfFrames());
    }

    @Test
    public void secretMakerSavesPictureWithText() throws Exception {
        click(diy(), R.id.ll_secret);
        tap(next(TellTheSecretActivity.class).findViewById(R.id.recycler_view), 2);
        SecretEditActivity edit = next(SecretEditActivity.class);
        ImageView picture = edit.findViewById(R.id.iv_picture);
        // Row 2 must show drawable secret3; getCreatedFromResId reports which resource the shadow
        // drawable was built from.
        assertEquals(R.drawable.secret3, shadowOf(picture.getDrawable()).getCreatedFromResId());
        ((EditText) edit.findViewById(R.id.et_title)).setText("其实我会飞");
        saveOne(edit.findViewById(R.id.tv_right));
    }

    @Test
    public void tripleSendSavesRowAndSharesThree() throws Exception {
        click(diy(), R.id.ll_lianlian);
        tap(next(TripleSendActivity.class).findViewById(R.id.recycler_view), 4);
        // The check for gl_channel makes sure the latest dialog is the share sheet itself and not
        // any other dialog shown on the way.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gl_channel) != null, 20000);
        // Before sharing, the three GIFs of the tapped row already exist in the emoji folder.
        assertEquals(3, saved(".gif").length);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The first channel's target package has to appear installed for the click below to start
        // the share intent that is checked.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(mApp.getPackageManager()).installPackage(wx);
        ((GridView) sheet.findViewById(R.id.gl_channel)).performItemClick(null, 0, 0);
        // The share intent carries the three files as an EXTRA_STREAM list of Uris.
        ArrayList<Uri> uris = shadowOf(mApp).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(SDCardUtils.getEmojiPath(), new File(uris.get(i).getPath()).getParent());
            // Row 4 maps to drawables rm4, rm5 and rm6 in order. Each shared file must equal its
            // source byte for byte, read from the res folder relative to the working directory.
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/rm" + (4 + i) + ".gif")),
                    Files.readAllBytes(Paths.get(uris.get(i).getPath())));
        }
    }
}
