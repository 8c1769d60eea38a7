package screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's bottom menu turns to the previous and next chapter of the server's book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookReaderJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    /** Waits until the reader shows the chapter with text. */
    private static Chapter shown(ReaderMainActivity reader, String chapterId) throws Exception {
        Chapter chapter = null;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ReaderView view = reader.getCurrentReaderView();
            chapter = view == null ? null : view.getCurrentChapter();
            if (chapter != null && chapter.getParagraphs() != null && !chapter.getParagraphs().isEmpty()
                    && chapterId.equals(chapter.getChapterId())) {
                return chapter;
            }
        }
        assertNotNull("no chapter was shown", chapter);
        return chapter;
    }

    private static String paragraphs(Chapter chapter) {
        StringBuilder text = new StringBuilder();
        for (com.ixneren.reader.lib.reader.entities.Paragraph p : chapter.getParagraphs()) text.append(p.getContent());
        return text.toString();
    }

    private static Chapter shownAny(ReaderMainActivity reader) throws Exception {
        return shownOther(reader, null);
    }

    /** Waits until the reader shows a chapter with text other than the one given. */
    private static Chapter shownOther(ReaderMainActivity reader, String notId) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ReaderView view = reader.getCurrentReaderView();
            Chapter chapter = view == null ? null : view.getCurrentChapter();
            if (chapter != null && chapter.getParagraphs() != null && !chapter.getParagraphs().isEmpty()
                    && !chapter.getChapterId().equals(notId)) {
                return chapter;
            }
        }
        throw new AssertionError("the reader stayed on chapter " + notId);
    }

    private static void tapLocal(ReaderMainActivity reader, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        reader.mBottomMenuBar.findViewById(id).performClick();
    }

    /** A tap on the bottom menu, a moment after the last one. */
    private static void tap(ReaderMainActivity reader, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reader.mBottomMenuBar.findViewById(id).performClick();
    }

    @Test
    public void theBottomMenuTurnsToTheNextAndPreviousChapter() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 100102L, 0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ReaderMainActivity reader = Robolectric.buildActivity(ReaderMainActivity.class, intent).setup().get();
        shown(reader, "100102");
        tap(reader, R.id.tv_next_chapter);
        assertEquals("100103", shown(reader, "100103").getChapterId());
        tap(reader, R.id.tv_last_chapter);
        assertEquals("100102", shown(reader, "100102").getChapterId());
        tap(reader, R.id.tv_last_chapter);
        assertEquals("100101", shown(reader, "100101").getChapterId());
    }

    @Test
    public void aLocalBooksBottomMenuTurnsToTheNextAndPreviousChapter() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "山居.txt");
        Files.write(txt.toPath(), ("第一章 入山\n山中无事，终日读书。\n第二章 出山\n山外有雨，行人匆匆。\n第三章 归山\n山中依旧。\n").getBytes(StandardCharsets.UTF_8));
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(shelf, -1L, 0L, 0, txt.getPath());
        Intent intent = shadowOf(shelf).getNextStartedActivity();
        ReaderMainActivity reader = Robolectric.buildActivity(ReaderMainActivity.class, intent).setup().get();
        Chapter first = shownAny(reader);
        assertTrue(paragraphs(first), paragraphs(first).contains("山中无事"));
        tapLocal(reader, R.id.iv_next_chapter);
        Chapter second = shownOther(reader, first.getChapterId());
        assertTrue(paragraphs(second), paragraphs(second).contains("山外有雨"));
        tapLocal(reader, R.id.iv_next_chapter);
        Chapter third = shownOther(reader, second.getChapterId());
        assertTrue(paragraphs(third), paragraphs(third).contains("山中依旧"));
        tapLocal(reader, R.id.iv_last_chapter);
        assertEquals(second.getChapterId(), shownOther(reader, third.getChapterId()).getChapterId());
    }

    @Test
    public void turningPastTheLastPageOfTheBookOpensItsEndPage() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 100103L, 0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ReaderMainActivity reader = Robolectric.buildActivity(ReaderMainActivity.class, intent).setup().get();
        shown(reader, "100103");
        // a tap on the right of the last page; the server has no chapter after it, so the reader
        // leaves for the end page
        ReaderView page = reader.getCurrentReaderView();
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() - 20, y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent end = null;
        for (int i = 0; i < 100 && end == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            end = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the end page was not opened", end);
        assertEquals(BookEndPageActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("1001", end.getStringExtra("bookId"));
    }
}
