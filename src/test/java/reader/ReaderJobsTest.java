package reader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.client.core.ui.reader.chapter.ChapterPaginator;
import app.core.common.settings.reader.paint.PaintProvider;
import com.app.base.reader.engine.render.PageRenderer;
import com.app.books.sdk.reader.callback.ChapterRenderer;
import com.app.books.sdk.reader.callback.ReaderAction;
import com.app.books.sdk.reader.callback.ReaderEventHandler;
import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import com.itangyuan.application.config.TangYuanReadConfig;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.view.reader.internal.LockView;
import com.justwayward.reader.manager.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import reader.manager.ReaderManager;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The reader's jobs through its engine, joined as the reader screen joins it: chapters handed to
 * the page view with ChapterPaginator as the chapter loader (ReaderMainActivity.start), the
 * settings, config and paints the menus change, and the callbacks ReaderManager holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderJobsTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    private Context app;
    private int bookEnds;
    private int autoScrollExits;
    private Paragraph longPressed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReaderSettings.init(app);
        ReaderSettings settings = ReaderSettings.getInstance();
        settings.setFontSize(20);
        settings.setSkinStatus(69633);
        settings.setPageOrientation(2);
        settings.setPagerAnim(33);
        settings.putBoolean("auto_scroll", false);
        ReaderConfig.init(new TangYuanReadConfig(app));
        PaintProvider.setConfig(ReaderConfig.getInstance());
        // the callbacks ReaderApplication.initReaderModules gives the reader
        new ReaderManager.Builder(app)
                .setAction(new ReaderAction() {
                    @Override
                    public void onBookEnd() {
                        bookEnds++;
                    }
                })
                .setParagraphListener((position, paragraph) -> longPressed = paragraph)
                .setEventHandler(new ReaderEventHandler() {
                    @Override
                    public boolean isAutoScrollMenuShown(ReaderView readerView) {
                        return false;
                    }

                    @Override
                    public void exitAutoScroll() {
                        autoScrollExits++;
                    }
                })
                .setChapterRenderer(new ChapterRenderer() {
                    @Override
                    public PageRenderer createPage(Context context) {
                        return new LockView(context);
                    }

                    @Override
                    public void bindPage(ReaderView readerView, PageRenderer page, Chapter chapter) {
                        ((LockView) page).bind(null, chapter);
                    }
                }).build();
    }

    private static String text(String word, int paragraphs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paragraphs; i++) {
            sb.append(word).append(i).append("：天色渐晚，他沿着河岸慢慢地走回家去，心里想着明天要做的事情。\n");
        }
        return sb.toString();
    }

    private static Chapter chapter(String bookId, int index, long updateTime) {
        Chapter chapter = new Chapter();
        chapter.setIndex(index);
        chapter.setBookId(bookId);
        chapter.setChapterId(String.valueOf(index + 1));
        chapter.setChapterName("第" + (index + 1) + "章");
        chapter.setTimeStamp_value(updateTime);
        return chapter;
    }

    private <V extends ReaderView> V open(V view, ArrayList<Chapter> chapters, String chapterId, int progress) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(view);
        view.setActivity(host);
        ShadowLooper.idleMainLooper();
        view.onChapterLoaded(7, chapterId, chapters, progress, ChapterPaginator::new);
        return view;
    }

    /** Net chapters of book 7, with their text in the chapter cache (as the download keeps it). */
    private ArrayList<Chapter> cachedBook(int chapters, int paragraphs) {
        ArrayList<Chapter> list = new ArrayList<>();
        for (int i = 0; i < chapters; i++) {
            Chapter chapter = chapter("7", i, 100 + i);
            CacheManager.getInstance().saveChapterFile("7", text("第" + (i + 1) + "章正文", paragraphs), i + 1, "Free" + (100 + i));
            list.add(chapter);
        }
        return list;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String paragraphsText(Chapter chapter) {
        StringBuilder sb = new StringBuilder();
        for (Paragraph paragraph : chapter.getParagraphs()) {
            sb.append(paragraph.getContent());
        }
        return sb.toString();
    }

    @Test
    public void tapZonesTurnPagesAndTheLastPageEndsTheBook() {
        PaperView view = open(new PaperView(RuntimeEnvironment.getApplication()), cachedBook(1, 60), "1", 0);
        int pages = view.getCurrentChapter().getPageDataList().size();
        int W = view.getWidth();
        int H = view.getHeight();
        tap(view, W - 20, H / 2f);
        assertEquals(H, view.getArticle().getCurrentOffsetY());
        tap(view, 20, H / 2f);
        assertEquals(0, view.getArticle().getCurrentOffsetY());
        for (int i = 0; i < pages; i++) {
            tap(view, W - 20, H / 2f);
        }
        assertEquals((pages - 1) * H, view.getArticle().getCurrentOffsetY());
        assertEquals(1, bookEnds);
    }

    @Test
    public void dragTurnsThePageWithTheSlideAnimation() {
        ReaderSettings.getInstance().setPagerAnim(34);
        PaperView view = open(new PaperView(RuntimeEnvironment.getApplication()), cachedBook(1, 60), "1", 0);
        int W = view.getWidth();
        int H = view.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, W - 50, H / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, W - 250, H / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, W - 400, H / 2f, 0));
        assertTrue(view.isAnimating());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.computeScroll();
        assertFalse(view.isAnimating());
        assertEquals(H, view.getArticle().getCurrentOffsetY());
    }

    @Test
    public void longPressSelectsTheParagraphForTheParagraphListener() {
        PaperView view = open(new PaperView(RuntimeEnvironment.getApplication()), cachedBook(1, 60), "1", 0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 3f, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(longPressed != null && longPressed.isSelect());
        assertTrue(longPressed.getContent().contains("第1章正文"));
        assertTrue(view.hasSelectedParagraph());
    }

    @Test
    public void fontSizeAndNightThemeRelayOutAndRepaint() {
        PaperView view = open(new PaperView(RuntimeEnvironment.getApplication()), cachedBook(1, 60), "1", 0);
        int smallPages = view.getCurrentChapter().getPageDataList().size();
        int dayColor = view.frontBitmap.getPixel(1, 1);
        // ReadMenuOptionValueChangedCallback.onFontSizeChanged and resetFontSize
        ReaderSettings.getInstance().setFontSize(30);
        ReaderConfig.apply(new TangYuanReadConfig(app));
        PaintProvider.getInstance().applyConfig(ReaderConfig.getInstance());
        view.reloadArticle(true, 0);
        assertTrue(view.getCurrentChapter().getPageDataList().size() > smallPages);
        // onSkinThemeChanged and resetColorTheme after the night theme is chosen
        ReaderSettings.getInstance().setSkinStatus(69634);
        ReaderConfig.apply(new TangYuanReadConfig(app));
        PaintProvider.getInstance().applyConfig(ReaderConfig.getInstance());
        view.repaint(null);
        int nightColor = view.frontBitmap.getPixel(1, 1);
        assertTrue(Color.red(dayColor) > 0xC0 && Color.green(dayColor) > 0xC0);
        assertTrue(Color.red(nightColor) < 0x40 && Color.green(nightColor) < 0x40);
    }

    @Test
    public void localTxtIsSplitIntoChaptersAndReadFromTheFile() throws Exception {
        File file = new File(app.getCacheDir(), "本地书.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("序\n这是一本旧书。\n第一章 出发\n" + text("出发", 5) + "第二章 归来\n" + text("归来", 5)).getBytes(Charset.forName("GBK")));
        }
        BookDirectoryList directory = ChapterPaginator.readLocalDirectory(file.getPath());
        List<ChaptersBean> beans = directory.data.volumes.get(0).chapters;
        assertEquals(3, beans.size());
        assertEquals("第二章 归来", beans.get(2).chapterName);
        // ReaderMainActivity.start() for a local book (bookId -1)
        ArrayList<Chapter> chapters = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            Chapter chapter = chapter("-1", i, 0);
            chapter.setFilePath(file.getPath());
            chapter.setLocal(true);
            chapter.setOffset(beans.get(i).offset);
            chapter.setVip(beans.get(i).free != 1);
            chapters.add(chapter);
        }
        PaperView view = open(new PaperView(RuntimeEnvironment.getApplication()), chapters, "1", 0);
        // the passage before the first heading, one-character line included, is chapter 1
        assertEquals("序这是一本旧书。", paragraphsText(view.getCurrentChapter()));
        view.onChapterEvent("2", 0);
        String first = paragraphsText(view.getCurrentChapter());
        assertTrue(first.contains("出发4"));
        assertFalse(first.contains("归来"));
        view.onChapterEvent("3", 0);
        assertEquals("3", view.getCurrentChapter().getChapterId());
        assertTrue(paragraphsText(view.getCurrentChapter()).contains("归来0"));
    }

    @Test
    public void paidChapterStaysLockedUnderTheLockPage() {
        ArrayList<Chapter> chapters = cachedBook(1, 60);
        Chapter paid = chapters.get(0);
        paid.setVip(true);
        paid.setOri_price(12);
        paid.setCur_price(12);
        PaperView view = open(new PaperView(RuntimeEnvironment.getApplication()), chapters, "1", 0);
        assertTrue(paid.isVip());
        assertEquals(5, paid.getStatus());
        // nothing of the paid text is laid out, only the chapter's title
        assertFalse(paragraphsText(paid).contains("正文"));
        LockView lock = (LockView) view.getLockView();
        assertTrue(lock.getBuyText().contains("订阅本章"));
        assertTrue(lock.getLockHeight() > 0);
    }

    @Test
    public void autoScrollRunsInScrollModeAndStopsBeforeAPaidChapter() {
        ReaderSettings.getInstance().setPageOrientation(1);
        YViewBiz view = open(new YViewBiz(RuntimeEnvironment.getApplication()), cachedBook(2, 80), "1", 0);
        assertEquals(2, view.getCurrentChapter().getStatus());
        ReaderSettings.getInstance().putBoolean("auto_scroll", true);
        view.autoScroll();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        view.computeScroll();
        assertTrue(view.getScrollY() > 0);
        assertEquals(0, autoScrollExits);
        view.getCurrentChapter().setVip(true);
        view.getCurrentChapter().setOri_price(5);
        view.scrollTo(0, view.getScrollY() + 1);
        assertEquals(1, autoScrollExits);
    }
}
