package reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.reader.internal.LockView;
import com.ixneren.reader.view.reader.internal.paracomment.ParagraphCommentBlock;
import com.ixneren.reader.wifitransfer.Defaults;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceHelper;
import app.util.SnackbarUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import screens.Accounts;
import screens.AppReset;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's screen, opened as its callers open it (the detail page's Intent, the shelf's for a
 * local book), against a fresh API stand-in: theme colours, the font-size label, listening's
 * licence refusal, paragraph comment badges, danmaku, the video unlock and Wi-Fi uploads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderFixesJobsTest {

    private ReaderStore store;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshServer() throws Exception {
        AppReset.leftovers();
        ReaderApiServer.stop();
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
        store = ReaderApiServer.running().store;
    }

    @After
    public void nextApplication() throws Exception {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        MainActivity.sAcountInfoResult = null;
        AppReset.glideTagId();
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    /** Logs the seed reader (user 9001) in, with the account the home screen keeps. */
    private ReaderStore.User login() {
        BookApi api = Accounts.logIn("13800000001", "secret01");
        AcountInfoResult info = api.getAcountInfo(0).blockingFirst();
        MainActivity.sAcountInfoResult = info;
        PreferenceHelper.getInstance().putString(Constant.ACCOUNT_INFO_KEY, new Gson().toJson(info));
        return store.userByMobile("13800000001");
    }

    private ReaderMainActivity open(Intent intent) {
        ActivityController<ReaderMainActivity> screen = Robolectric.buildActivity(ReaderMainActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Opens the book at the chapter as its detail page does, and waits for the chapter's page. */
    private ReaderMainActivity openBook(long bookId, long chapterId) throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, bookId, chapterId, 0);
        ReaderMainActivity reader = open(shadowOf(detail).getNextStartedActivity());
        String wanted = chapterId == 0 ? null : "" + chapterId;
        assertTrue(Wait.until(() -> {
            Chapter c = shown(reader);
            return c != null && c.getParagraphs() != null && !c.getParagraphs().isEmpty()
                    && (wanted == null || wanted.equals(c.getChapterId()));
        }));
        return reader;
    }

    private static Chapter shown(ReaderMainActivity reader) {
        ReaderView view = reader.getCurrentReaderView();
        return view == null ? null : view.getCurrentChapter();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A tap in the middle of the page opens the menus; 设置 opens the settings bar. */
    private static View openSettings(ReaderMainActivity reader) {
        ReaderView page = reader.getCurrentReaderView();
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        reader.mBottomMenuBar.findViewById(R.id.read_chapter_setting).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return reader.mBottomSettingBar;
    }

    /** The message the user was shown last: the snackbar's, or the toast's where no snackbar is up. */
    private static String message() {
        if (SnackbarUtil.currentSnackbar != null) {
            return ((TextView) SnackbarUtil.currentSnackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.rallerel.base.R.id.tv_toast)).getText().toString();
    }

    /** Clicks the view under root that shows exactly this text. */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The page's colour is the theme's, within the few steps the page's drawing adds. */
    private static boolean near(int colour, int want) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((colour >> shift & 0xFF) - (want >> shift & 0xFF)) > 4) return false;
        }
        return true;
    }

    private static int pageColour(ReaderMainActivity reader) {
        ((PaperView) reader.getCurrentReaderView()).repaint("");
        ShadowLooper.idleMainLooper();
        return ((PaperView) reader.getCurrentReaderView()).frontBitmap.getPixel(1, 1);
    }

    @Test
    public void eachThemePaintsThePageInItsOwnColour() throws Exception {
        ReaderMainActivity reader = openBook(1001L, 0L);
        View settings = openSettings(reader);
        int[][] themes = {{R.id.radio_read_menu_skin_theme_green, 0xFFDCEDDC}, {R.id.radio_read_menu_skin_theme_blue, 0xFFE3EEF7},
                {R.id.radio_read_menu_skin_theme_sblue, 0xFFD3E8F8}, {R.id.radio_read_menu_skin_theme_pink, 0xFFF6E1E4},
                {R.id.radio_read_menu_skin_theme_yellow, 0xFFF6EFD9}};
        for (int[] theme : themes) {
            settings.findViewById(theme[0]).performClick();
            int want = theme[1];
            assertTrue(Integer.toHexString(pageColour(reader)), Wait.until(() -> near(pageColour(reader), want)));
        }
    }

    @Test
    public void theSizeLabelFollowsEnlargeAndReduce() throws Exception {
        ReaderMainActivity reader = openBook(1001L, 0L);
        View settings = openSettings(reader);
        TextView label = settings.findViewById(R.id.tv_reader_font_size);
        assertEquals("20", label.getText().toString());
        settings.findViewById(R.id.tv_reader_font_enlarge).performClick();
        settings.findViewById(R.id.tv_reader_font_enlarge).performClick();
        assertEquals("24", label.getText().toString());
        settings.findViewById(R.id.tv_reader_font_reduce).performClick();
        assertEquals("22", label.getText().toString());
    }

    @Test
    public void listeningEndsInTheLicenceRefusalBackInPageMode() throws Exception {
        ReaderMainActivity reader = openBook(1001L, 100101L);
        ReaderView page = reader.getCurrentReaderView();
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        reader.top_bar_read_mode.performClick(); // 听
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(clickText(tip.getWindow().getDecorView(), "确定"));
        assertFalse(tip.isShowing());
        assertTrue(Wait.until(() -> "离线语音验证失败\n请检查网络后重试".equals(message())));
        assertFalse(reader.isReadModeOn());
        assertEquals(View.GONE, reader.reader_voice_reader_container.getVisibility());
        // back in page mode: the volume keys turn the page again
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(Wait.until(() -> shown(reader) != null && "100102".equals(shown(reader).getChapterId())));
    }

    @Test
    public void aParagraphsCommentBadgeShowsAndATapOpensItsComments() throws Exception {
        login();
        ReaderMainActivity reader = openBook(1001L, 0L);
        assertTrue(Wait.until(() -> reader.mUserCommentStatusData != null));
        ReaderView view = reader.getCurrentReaderView();
        // a long press on the first line, 评论, a comment sent
        Paragraph first = shown(reader).getParagraphs().get(0);
        LineBlock line = first.getBlocks().get(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, line.getY() + line.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        reader.mWriteParagraphCommentWindow.getContentView().findViewById(R.id.tv_comment).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("好句");
        input.findViewById(R.id.send_btn).performClick();
        assertTrue(Wait.until(() -> first.getCommentCount() == 1));

        // the paragraph's last line carries the badge, drawn on the page
        List<LineBlock> blocks = first.getBlocks();
        LineBlock last = blocks.get(blocks.size() - 2); // before the paragraph's spacer
        assertTrue(last instanceof ParagraphCommentBlock);
        ParagraphCommentBlock badge = (ParagraphCommentBlock) last;
        assertTrue(Wait.until(() -> {
            ((PaperView) view).repaint("");
            return badge.mParaCommentX != 0;
        }));
        reader.mWriteParagraphCommentWindow.dismiss();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tap(view, badge.mParaCommentX + 4, badge.mParaCommentY + 4);
        assertTrue(Wait.until(() -> reader.getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog") instanceof ParagraphCommentListDialog));
    }

    @Test
    public void aHornSentForTheBookShowsAsDanmakuInItsReader() throws Exception {
        ReaderStore.User user = login();
        ReaderStore.Book book = store.books.get(1001L);
        store.rewards.freeHorns.put(user.id, 1);
        assertNotNull(store.rewards.sendFreeHorn(user, store.newId(), "山中好书，快来读", "1", "1001", book.name, "kpath://book/1001"));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 0L, 0);
        ActivityController<ReaderMainActivity> screen = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(detail).getNextStartedActivity());
        opened.add(screen);
        ReaderMainActivity reader = screen.create().get();
        // what runs across the page (each message leaves the view when it has run across)
        List<CharSequence> ran = new ArrayList<>();
        reader.mDanMuOnly.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                ran.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        screen.start().postCreate(null).resume().visible();
        assertTrue(Wait.until(() -> ran.contains("山中好书，快来读")));
        assertEquals(View.VISIBLE, reader.mDanMuOnly.getVisibility());
    }

    @Test
    public void aFailedVideoUnlockLeavesTheNextCoinOrderAPlainOne() throws Exception {
        ReaderStore.User user = login();
        ReaderMainActivity reader = openBook(1006L, 100602L);
        assertEquals(5, shown(reader).getStatus());
        LockView lock = (LockView) reader.getCurrentReaderView().getLockView();
        lock.findViewById(R.id.tv_lock_ad_unlock).performClick(); // 看视频 免费解锁本章
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        if (asked != null && asked.isShowing()) { // on a mobile network the user confirms the play
            assertTrue(clickText(asked.getWindow().getDecorView(), "播放"));
        }
        // no ad plays: the user is told, and the video mark is taken back
        assertEquals("激励视频加载失败，请稍后再试~", message());
        assertEquals(0, PreferenceHelper.getInstance().getInt("LOOK_VEDIO_TYPE", -1));

        // 订阅本章 is a plain coin order: auto-subscribe stays on for the book
        lock.findViewById(R.id.tv_lock_buy).performClick();
        assertTrue(Wait.until(() -> user.boughtChapters.contains(100602L)));
        assertEquals(85, user.balance);
        assertTrue(Wait.until(() -> user.autoSubscribe.contains(1006L)));
    }

    @Test
    public void aChineseNamedUploadLandsOnTheShelfUnderItsNameAndOpens() throws Exception {
        ActivityController<WifiBookActivity> screen = Robolectric.buildActivity(WifiBookActivity.class).setup();
        opened.add(screen);
        String name = "山居笔记.txt";
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("newfile", name, RequestBody.create(MediaType.parse("text/plain"),
                        "第一章 入山\n山中无事，终日读书。\n".getBytes(StandardCharsets.UTF_8)))
                .build();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + Defaults.getPort() + "/upload";
        try (Response done = new OkHttpClient().newCall(new Request.Builder().url(url).post(upload).build()).execute()) {
            assertEquals("success", done.body().string());
        }
        List<BookShelf> books = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.Author.eq("WiFi传书")).list();
        assertEquals(1, books.size());
        assertEquals(name, books.get(0).getBookname());
        assertTrue(new File(books.get(0).getFilePath()).isFile());
        shadowOf(Looper.getMainLooper()).idle();
        TextView received = screen.get().findViewById(R.id.tv_wifi_books);
        assertTrue(received.getText().toString(), received.getText().toString().contains(name));

        // a tap on the shelf's book opens it in the reader
        ReaderMainActivity.startActivity(screen.get(), books.get(0));
        ReaderMainActivity reader = open(shadowOf(screen.get()).getNextStartedActivity());
        assertTrue(Wait.until(() -> {
            Chapter c = shown(reader);
            if (c == null || c.getParagraphs() == null) return false;
            for (Paragraph p : c.getParagraphs()) if (p.getContent() != null && p.getContent().contains("山中无事")) return true;
            return false;
        }));
    }
}
