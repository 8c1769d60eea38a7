package screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private ActivityController<ReaderMainActivity> screen;

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.stop(); // no horns of earlier tests
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @Before
    public void login() throws Exception {
        AppReset.leftovers();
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

    @Test(timeout = 60000)
    public void aTapOnAHornsDanmakuOpensItsBookAndATapBesideItOpensTheMenu() throws Exception {
        BookApi api = Accounts.logIn("13800000001", "secret01");
        ReaderApiServer.running().store.rewards.freeHorns.put(9001L, 1);
        HornSendBean horn = new HornSendBean(); // what horn step 2 sends
        horn.content = "青石山下，快来一起读！";
        horn.style_id = "1";
        horn.book_id = "1001";
        api.userFreeHorn("1", horn).blockingFirst();

        // frames come only as the clock moves (else Robolectric runs an animation through at once):
        // the danmaku takes its 8 s to run across the page, as on a phone
        ShadowChoreographer.setPaused(true);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 0L, 0);
        screen = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ReaderMainActivity reader = screen.get();
        int width = reader.getResources().getDisplayMetrics().widthPixels;
        TextView[] message = new TextView[1];
        assertTrue(Wait.until(() -> { // the book's page comes, and the horn's message runs in from the right
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            View tip = reader.fl_tips_1; // a first read's tip over the whole page, tapped away
            if (tip.isShown() && tip.getWidth() > 0) tap(tip);
            message[0] = find(reader.getWindow().getDecorView(), TextView.class, t -> horn.content.contentEquals(t.getText()));
            return reader.getCurrentReaderView().getCurrentChapter() != null && !tip.isShown() && message[0] != null
                    && message[0].getX() + message[0].getWidth() / 2f < width;
        }));
        tap(message[0]);
        Intent opened = startedIntent(BookDetailActivity.class);
        assertEquals("1001", opened.getStringExtra(BookDetailActivity.INTENT_ID));

        ReaderView page = reader.getCurrentReaderView();
        assertFalse(reader.isMenuOnShow);
        tap(page); // the middle of the page, below the danmaku's line
        assertTrue(reader.isMenuOnShow);
    }
}
