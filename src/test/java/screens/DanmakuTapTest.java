package screens;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.activity.BookDetailActivity;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.BookJobsTest.find;
import static screens.LayoutTapJobsTest.startedIntent;
import static screens.LayoutTapJobsTest.tap;

/** A horn's danmaku running across the reader: a tap on it opens the book it names, a tap beside it reads on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DanmakuTapTest {
    private static final String HORN = "青石山下，快来一起读！";
    private static final String OTHER_HORN = "城南旧事录也好看";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshServer() throws Exception {
        AppReset.leftovers();
        ReaderApiServer.stop(); // no horns of earlier tests
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @After
    public void nextApplication() throws Exception {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        AppReset.glideTagId();
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    /** A horn for the book sent with a free horn, as horn step 2 sends it. */
    private static void sendHorn(BookApi api, String bookId, String content) {
        ReaderApiServer.running().store.rewards.freeHorns.put(9001L, 1);
        HornSendBean horn = new HornSendBean();
        horn.content = content;
        horn.style_id = "1";
        horn.book_id = bookId;
        api.userFreeHorn("1", horn).blockingFirst();
    }

    /** 青石山下 in the reader, opened with the detail page's Intent. */
    private ReaderMainActivity openReader() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 0L, 0);
        ActivityController<ReaderMainActivity> screen = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The horns' messages with these texts (none: just the page), once the book's page is there, its first read's tip tapped away, and each has run in whole from the right. */
    static TextView[] danmaku(ReaderMainActivity reader, String... texts) throws Exception {
        int width = reader.getResources().getDisplayMetrics().widthPixels;
        TextView[] message = new TextView[texts.length];
        assertTrue(Wait.until(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            View tip = reader.fl_tips_1; // a first read's tip over the whole page, tapped away
            if (tip.isShown() && tip.getWidth() > 0) tap(tip);
            boolean in = reader.getCurrentReaderView().getCurrentChapter() != null && !tip.isShown();
            for (int i = 0; i < texts.length; i++) {
                String text = texts[i];
                message[i] = find(reader.getWindow().getDecorView(), TextView.class, t -> text.contentEquals(t.getText()));
                in &= message[i] != null && message[i].getWidth() > 0 && message[i].getX() + message[i].getWidth() <= width;
            }
            return in;
        }));
        return message;
    }

    /** Where the view is on the screen. */
    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test(timeout = 60000)
    public void aTapOnAHornsDanmakuOpensItsBookAndATapBesideItOpensTheMenu() throws Exception {
        sendHorn(Accounts.logIn("13800000001", "secret01"), "1001", HORN);
        // frames come only as the clock moves (else Robolectric runs an animation through at once):
        // the danmaku takes its 8 s to run across the page, as on a phone
        ShadowChoreographer.setPaused(true);
        ReaderMainActivity reader = openReader();
        tap(danmaku(reader, HORN)[0]);
        assertEquals("1001", startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));

        assertFalse(reader.isMenuOnShow);
        tap(reader.getCurrentReaderView()); // the middle of the page, below the danmaku's line
        assertTrue(reader.isMenuOnShow);
    }

    /** The speech player kept the closed reader that last listened: the danmaku's handler called back into it and stopped. */
    @Test(timeout = 60000)
    public void afterListeningInAClosedReaderATapOnTheDanmakuStillOpensItsBook() throws Exception {
        BookApi api = Accounts.logIn("13800000001", "secret01");
        ReaderMainActivity listened = openReader();
        assertTrue(Wait.until(() -> listened.getCurrentReaderView().getCurrentChapter() != null));
        listened.top_bar_read_mode.performClick(); // 听, then 确定 on the traffic tip
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, t -> "确定".contentEquals(t.getText())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        opened.remove(0).pause().stop().destroy();

        sendHorn(api, "1001", HORN);
        ShadowChoreographer.setPaused(true);
        tap(danmaku(openReader(), HORN)[0]);
        assertEquals("1001", startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
    }

    /** Two horns run together on two lines, the newest (the stand-in's first) on top; both show on the page; a tap on the lower opens its own book, not the open one. */
    @Test(timeout = 60000)
    public void twoHornsRunOnTwoLinesAndATapOnTheLowerOpensItsBook() throws Exception {
        BookApi api = Accounts.logIn("13800000001", "secret01");
        sendHorn(api, "1002", OTHER_HORN);
        sendHorn(api, "1001", HORN);
        ShadowChoreographer.setPaused(true);
        ReaderMainActivity reader = openReader();
        TextView[] both = danmaku(reader, HORN, OTHER_HORN);
        Rect upper = onScreen(both[0]), lower = onScreen(both[1]), page = onScreen(reader.getCurrentReaderView());
        assertEquals("the lower message's top", upper.bottom, lower.top);
        assertEquals(upper.height(), lower.height());
        assertTrue(page + " holds " + upper + " and " + lower, page.contains(upper) && page.contains(lower) && !Rect.intersects(upper, lower));
        View screen = reader.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        // each message's half-dark background on the page, nothing drawn over it (the hidden status bar's strip was black)
        assertNotEquals(Color.BLACK, drawn.getPixel(upper.left + 1, upper.top + 1));
        assertNotEquals(Color.BLACK, drawn.getPixel(lower.left + 1, lower.top + 1));
        tap(both[1]);
        assertEquals("1002", startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
    }
}
