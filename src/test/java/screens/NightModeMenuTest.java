package screens;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.DanmakuTapTest.danmaku;
import static screens.LayoutTapJobsTest.tap;

/** 夜间 in the reader's bottom menu turns the page night; 白天 turns it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NightModeMenuTest {
    private ActivityController<ReaderMainActivity> screen;

    @Before
    public void freshServer() throws Exception {
        AppReset.leftovers();
        ReaderApiServer.stop();
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @After
    public void nextApplication() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        AppReset.glideTagId();
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    /** The colour of the page beside its text, at its left edge half way down. */
    private static int pageColour(ReaderMainActivity reader) {
        View page = reader.getCurrentReaderView();
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, page.getHeight() / 2);
    }

    /** The menu opened, where it is closed, with a tap in the middle of the page (its first-time tip tapped away), then 夜间 (or 白天) tapped. */
    private static void tapNight(ReaderMainActivity reader, String label) throws InterruptedException {
        if (!reader.isMenuOnShow) { // the menu stays open after 夜间 or 白天
            Thread.sleep(500); // the reader drops a page tap within 500 ms (by the wall clock) of its last menu change
            tap(reader.getCurrentReaderView());
        }
        assertTrue(reader.isMenuOnShow);
        if (reader.fl_tips_2.isShown()) tap(reader.fl_tips_2); // the menu's first-time tip over the whole screen takes a first tap
        assertEquals(label, reader.mBottomMenuBar.nightText.getText().toString());
        tap(reader.mBottomMenuBar.nightText);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a look at the page
    }

    /** Book 1001 opened in the reader as its detail screen opens it, its page shown. */
    private ReaderMainActivity open() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 0L, 0);
        screen = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ReaderMainActivity reader = screen.get();
        danmaku(reader); // the book's page, its first read's tip tapped away
        return reader;
    }

    @Test(timeout = 60000)
    public void nightTurnsThePageNightAndDayTurnsItBack() throws Exception {
        ReaderMainActivity reader = open();
        int day = pageColour(reader);

        tapNight(reader, "夜间");
        assertEquals("白天", reader.mBottomMenuBar.nightText.getText().toString());
        int night = pageColour(reader);
        assertTrue(String.format("day %08x, night %08x", day, night), Color.red(day) > 0xC0 && Color.red(night) < 0x40);

        tapNight(reader, "白天");
        assertEquals("夜间", reader.mBottomMenuBar.nightText.getText().toString());
        assertEquals(day, pageColour(reader));
    }

    @Test(timeout = 60000)
    public void dayReturnsToTheDayThemeTheUserPicked() throws Exception {
        ReaderMainActivity reader = open();
        int gray = pageColour(reader);
        tap(reader.getCurrentReaderView());
        if (reader.fl_tips_2.isShown()) tap(reader.fl_tips_2);
        tap(reader.mBottomMenuBar.findViewById(R.id.read_chapter_setting)); // 设置
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the settings bar slides up
        tap(reader.mBottomSettingBar.findViewById(R.id.radio_read_menu_skin_theme_yellow));
        assertTrue(Wait.until(() -> pageColour(reader) != gray));
        int yellow = pageColour(reader);
        Thread.sleep(500); // the reader drops a page tap within 500 ms (by the wall clock) of its last menu change
        tap(reader.getCurrentReaderView()); // the settings bar closed
        tapNight(reader, "夜间");
        tapNight(reader, "白天");
        assertTrue(String.format("yellow %08x, gray %08x, now %08x", yellow, gray, pageColour(reader)),
                Wait.until(() -> pageColour(reader) == yellow));
    }
}
