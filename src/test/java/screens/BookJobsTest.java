package screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OverallDialogActivity;
import com.ixneren.reader.service.UpdateService;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import app.core.common.util.UserManager;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.PreferenceHelper;
import app.util.ViewClickHelper;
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
 * A book's detail page, the bookshelf, the table of contents, the end page, updates and local
 * books, each opened the way the app opens it, against the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {
    private static final long READER = 9001;

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @Before
    public void login() throws Exception {
        AppReset.leftovers();
        Accounts.logIn("13800000001", "secret01");
    }

    /** The home screen a test opened: closed again, so that the next one opens as the first. */
    private ActivityController<MainActivity> home;
    /** The reader's shelf on the server as it was: given back after each test. */
    private final List<ReaderStore.ShelfEntry> shelfBefore = new ArrayList<>();

    @Before
    public void keepTheShelf() {
        for (ReaderStore.ShelfEntry e : reader().shelf) {
            ReaderStore.ShelfEntry copy = new ReaderStore.ShelfEntry();
            copy.bookId = e.bookId;
            copy.addTime = e.addTime;
            copy.topTime = e.topTime;
            shelfBefore.add(copy);
        }
    }

    @After
    public void nextApplication() throws Exception {
        if (home != null) home.pause().stop().destroy();
        reader().shelf.clear();
        reader().shelf.addAll(shelfBefore);
        reader().updateNotices.remove(1001L);
        AppReset.glideTagId();
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    private static ReaderStore.User reader() {
        return store().users.get(READER);
    }

    /** The activity the app started last, built from the Intent it was started with. */
    static <T extends Activity> T started(Class<T> cls) {
        Intent intent = startedIntent(cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent startedIntent(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen a list of books sits on. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static BookShelfDao shelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    @Test
    public void aBookDetailAddsToTheShelfOpensTheReaderAndTheDirectory() throws Exception {
        store().removeFromShelf(reader(), Collections.singletonList(1001L));
        BookDetailActivity.startActivity(host(), "1001", "青石山下", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        assertTrue(Wait.until(() -> page.mBookDetail != null));
        assertEquals("免费阅读", page.tv_read.getText().toString());
        assertEquals("加入书架", page.tv_add_bookshelf.getText().toString());

        page.tv_add_bookshelf.performClick();
        assertTrue(Wait.until(() -> "已在书架".contentEquals(page.tv_add_bookshelf.getText())));
        assertNotNull(store().shelfEntry(reader(), 1001));
        BookShelf row = shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1001L)).unique();
        assertEquals("青石山下", row.getBookname());

        page.ll_read.performClick();
        Intent reading = startedIntent(ReaderMainActivity.class);
        assertEquals(1001L, reading.getLongExtra("bookId", -1));

        // the directory row sits under the book's header: scrolled to, as the user does
        int header = page.mAdapter.getCount() > 1 ? 1 : 0;
        page.mRecyclerView.getRecyclerView().scrollToPosition(header);
        assertTrue(Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return page.findViewById(R.id.rl_directory) != null;
        }));
        page.findViewById(R.id.rl_directory).performClick();
        Intent toc = startedIntent(BookDirectoryActivity.class);
        assertEquals(1001L, toc.getLongExtra(BookDirectoryActivity.INTENT_ID, 0));

        // the top bar's back arrow (@OnClick(R.id.iv_left)) closes the page
        page.findViewById(R.id.iv_left).performClick();
        assertTrue(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // the click guard opens again for the next tap
    }

    @Test
    public void aGuestIsAskedToLogInBeforeTheBookJoinsTheShelf() throws Exception {
        UserManager.getInstance().clear();
        int shelved = reader().shelf.size();
        BookDetailActivity.startActivity(host(), "1003", "长安月", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        assertTrue(Wait.until(() -> page.mBookDetail != null));
        page.tv_add_bookshelf.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ixneren.reader.ui.activity.LoginActivity", login.getComponent().getClassName());
        assertEquals("加入书架", page.tv_add_bookshelf.getText().toString());
        assertEquals(shelved, reader().shelf.size());
        assertTrue(shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1003L)).list().isEmpty());
        shadowOf(Looper.getMainLooper()).idle(); // the click guard opens again for the next tap
    }

    /** One section of a book's detail, as the API sends it. */
    private static BookDetailResult.DataBean section(String json) {
        return new Gson().fromJson(json, BookDetailResult.DataBean.class);
    }

    @Test
    public void roleAndGiftRowsFilledAgainWithFewerEntriesKeepOnlyTheirCards() throws Exception {
        BookDetailActivity.startActivity(host(), "1001", "青石山下", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        assertTrue(Wait.until(() -> page.mBookDetail != null));
        BookDetailRecyclerViewAdapter adapter = (BookDetailRecyclerViewAdapter) page.mAdapter;
        ViewGroup list = page.mRecyclerView.getRecyclerView();

        BookDetailRecyclerViewAdapter.ItemBookRolesHolder roles = (BookDetailRecyclerViewAdapter.ItemBookRolesHolder)
                adapter.OnCreateViewHolder(list, BookDetailRecyclerViewAdapter.ITEM_TYPE.BOOK_ROLE);
        roles.setData(section("{type:'bookRoles',bookRoles:[{name:'甲'},{name:'乙'},{name:'丙'},{name:'丁'}]}"));
        roles.setData(section("{type:'bookRoles',bookRoles:[{name:'戊'}]}"));
        assertEquals(1, roles.subject_horizontal_scroll_contentview.getChildCount());
        assertNotNull(find(roles.itemView, TextView.class, t -> "戊".contentEquals(t.getText())));

        BookDetailRecyclerViewAdapter.ItemGiftLogHolder gifts = (BookDetailRecyclerViewAdapter.ItemGiftLogHolder)
                adapter.OnCreateViewHolder(list, BookDetailRecyclerViewAdapter.ITEM_TYPE.GIFT_LOG);
        gifts.setData(section("{type:'giftLog',bookInfo:{bookId:1001},giftLog:[{nickName:'甲',productName:'花',productAmount:1},"
                + "{nickName:'乙',productName:'花',productAmount:2},{nickName:'丙',productName:'花',productAmount:3},"
                + "{nickName:'丁',productName:'花',productAmount:4}]}"));
        gifts.setData(section("{type:'giftLog',bookInfo:{bookId:1001},giftLog:[{nickName:'戊',productName:'花',productAmount:5},"
                + "{nickName:'己',productName:'花',productAmount:6}]}"));
        assertEquals(2, gifts.subject_horizontal_scroll_contentview.getChildCount());
        assertNotNull(find(gifts.itemView, TextView.class, t -> "己".contentEquals(t.getText())));
    }

    @Test
    public void aRecommendationSectionWithoutItsBooksLeavesThePageOpen() throws Exception {
        BookDetailActivity.startActivity(host(), "1001", "青石山下", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        assertTrue(Wait.until(() -> page.mBookDetail != null));
        // a later page of the detail holding a recommendation section that came without its books
        page.showBookDetail(new Gson().fromJson("{data:[{type:'recommendBook'}]}", BookDetailResult.class));
        RecyclerView list = page.mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return page.findViewById(R.id.guessyoulike) != null;
        }));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aDiscountCountdownStopsWhenTheDetailPageCloses() throws Exception {
        BookDetailActivity.startActivity(host(), "1001", "青石山下", 0);
        ActivityController<BookDetailActivity> screen =
                Robolectric.buildActivity(BookDetailActivity.class, startedIntent(BookDetailActivity.class)).setup();
        BookDetailActivity page = screen.get();
        assertTrue(Wait.until(() -> page.mBookDetail != null));
        // a later page of the detail: a whole-book discount that ends a week from now
        long end = System.currentTimeMillis() + Duration.ofDays(7).toMillis();
        page.showBookDetail(new Gson().fromJson("{data:[{type:'oneBook',oneBook:{price:50,originalPrice:100,"
                + "isTimeLimit:1,endTimeValue:" + end + "}}]}", BookDetailResult.class));
        RecyclerView list = page.mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View offer = page.findViewById(R.id.ll_discounts_parent);
            return offer != null && offer.isShown();
        }));
        BookDetailRecyclerViewAdapter.ItemOneBookHolder row = (BookDetailRecyclerViewAdapter.ItemOneBookHolder)
                list.findContainingViewHolder(page.findViewById(R.id.ll_discounts_parent));
        assertTrue(shadowOf(row.countDownTimer).hasStarted());

        screen.pause().stop().destroy();
        assertFalse("the discount countdown outlives its page", shadowOf(row.countDownTimer).hasStarted());
    }

    @Test
    public void theMuteButtonMutesAPlayingVideoAndUnmutesIt() throws Exception {
        BookDetailActivity.startActivity(host(), "1001", "青石山下", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        boolean[] secondPage = new boolean[1]; // the empty second page changes the whole list, laid out again
        page.mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                secondPage[0] = true;
            }
        });
        assertTrue(Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return secondPage[0] && !page.mRecyclerView.getRecyclerView().isLayoutRequested();
        }));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceHelper.getInstance().putBoolean("reminder_for_video_without_wifi", false);
        // a book whose top banner holds a video: its page shown over the detail, as the list shows it
        BaseViewHolder<BookDetailResult.DataBean> header = ((BookDetailRecyclerViewAdapter) page.mAdapter)
                .OnCreateViewHolder(page.mRecyclerView.getRecyclerView(), BookDetailRecyclerViewAdapter.ITEM_TYPE.HEADER0);
        header.setData(section("{type:'bookTop',bookTop:{bookId:1001,bookName:'青石山下',"
                + "bookVideos:[{videoUrl:'http://127.0.0.1/1001.mp4',videoName:'预告'}]}}"));
        page.addContentView(header.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        AliYunVideoPlayerView player = page.getPlayerView();
        find(header.itemView, View.class, v -> v.getId() == R.id.fl_play && v.isShown()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        View mute = find(header.itemView, View.class, v -> v.getId() == R.id.iv_mute && v.isShown());
        assertNotNull("no mute button while the video plays", mute);
        mute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isMute());
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewClickHelper.INTERVAL_MS)); // past the double-tap guard
        mute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isMute());
        assertFalse(BookDetailRecyclerViewAdapter.isMute);
    }

    @Test
    public void aChapterPickedInTheDirectoryOpensTheReaderThere() throws Exception {
        BookDirectoryActivity.startActivity(host(), 1001L, "0", new HashMap<>());
        BookDirectoryActivity toc = started(BookDirectoryActivity.class);
        assertTrue(Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return find(toc.getWindow().getDecorView(), TextView.class, t -> "第二章 夜雨".contentEquals(t.getText())) != null;
        }));
        View chapter = find(toc.getWindow().getDecorView(), TextView.class, t -> "第二章 夜雨".contentEquals(t.getText()));
        while (!(chapter.getParent() instanceof RecyclerView)) {
            chapter = (View) chapter.getParent(); // the row
        }
        chapter.performClick();
        Intent reading = startedIntent(ReaderMainActivity.class);
        assertEquals(1001L, reading.getLongExtra("bookId", -1));
        assertEquals(100102L, reading.getLongExtra("ChapterId", -1));
        assertTrue(reading.getBooleanExtra("Volume", false));
        assertEquals(3, ReaderApplication.bookDirectoryList.data.volumes.get(0).chapters.size());
        assertEquals("青石山下", toc.tv_title.getText().toString());
    }

    /** The shelf's row of the book titled title, scrolled to as the user does. */
    static View shelfRow(MainActivity home, String title) throws Exception {
        View[] row = new View[1];
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            BookshelfListModule module = ((BookshelfFragmentNew) home.fragments.get(0)).mBookshelfListModule;
            if (module == null || module.mAdapter == null) return false;
            for (int i = 0; i < module.mAdapter.getCount(); i++) {
                if (title.equals(module.mAdapter.getItem(i).getBookname())) {
                    module.mRecyclerView.scrollToPosition(i + module.mAdapter.getHeaderCount());
                }
            }
            View text = find(module.mRecyclerView, TextView.class, t -> title.contentEquals(t.getText()) && t.isShown());
            while (text != null && !(text.getParent() instanceof RecyclerView)) {
                text = (View) text.getParent();
            }
            row[0] = text;
            return text != null;
        });
        return row[0];
    }

    private static void chooseItem(String item) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    @Test
    public void theShelfTabShowsTheUsersBooksAndPinsSwitchesAndRemovesThem() throws Exception {
        store().removeFromShelf(reader(), java.util.Arrays.asList(1001L, 1003L, 1005L, 1006L));
        store().addToShelf(reader(), 1002);
        store().addToShelf(reader(), 1004);
        store().shelfEntry(reader(), 1002).topTime = 0;
        store().shelfEntry(reader(), 1004).topTime = 0;
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = this.home.get();
        home.findViewById(R.id.rb_bookshelf).performClick();
        // synced from the server into the local shelf
        assertNotNull(shelfRow(home, "城南旧事录"));
        assertNotNull(shelfRow(home, "雾港来信"));
        assertNotNull(shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1004L)).unique());

        // pin: the row's "more" button opens the book's menu (a while after the shelf loaded: the
        // shelf drops a reload within a second of the last)
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shelfRow(home, "城南旧事录").findViewById(R.id.iv_more).performClick();
        chooseItem("置顶");
        assertTrue(Wait.until(() -> store().shelfEntry(reader(), 1002).topTime > 0));
        assertTrue(Wait.until(() -> {
            BookShelf pinned = shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1002L)).unique();
            return pinned != null && pinned.getSet_top_time() != null && pinned.getSet_top_time() > 0;
        }));

        // grid / list: the shelf's "more" menu
        BookshelfFragmentNew shelf = (BookshelfFragmentNew) home.fragments.get(0);
        shelf.iv_more.performClick();
        View gridEntry = find(shelf.mMenuPopupWindow.getContentView(), TextView.class, t -> "网格书架".contentEquals(t.getText()));
        gridEntry.performClick();
        RecyclerView list = shelf.mBookshelfListModule.mRecyclerView;
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, PreferenceHelper.getInstance().getInt("shelf_mode", 0));
        assertEquals("列表书架", ((TextView) gridEntry).getText().toString());
        gridEntry.performClick();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        // remove: the book's menu, then the confirmation
        shelfRow(home, "雾港来信").findViewById(R.id.iv_more).performClick();
        chooseItem("删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(Wait.until(() -> store().shelfEntry(reader(), 1004) == null));
        assertTrue(Wait.until(() -> shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1004L)).unique() == null));
    }

    @Test
    public void anUpdateIsDownloadedAndOfferedInThePopup() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // the download service is bound while the home screen is open
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(main.mConnection));
        // the server names a newer version: its package is downloaded
        Intent[] download = new Intent[1];
        assertTrue(Wait.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && UpdateService.class.getName().equals(next.getComponent().getClassName())) download[0] = next;
            return download[0] != null;
        }));
        UpdateService service = Robolectric.buildIntentService(UpdateService.class, download[0]).create().get();
        service.onHandleIntent(download[0]);
        // once it is there, the popup shows what the update brings and hands it to the installer
        assertTrue(Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        OverallDialogActivity popup = started(OverallDialogActivity.class);
        assertEquals("修复若干问题", popup.tv_updateContent.getText().toString());
        assertEquals(View.VISIBLE, popup.tv_updateCancel.getVisibility());
        popup.tv_update.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ixneren.reader.k17updateprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("reader-1.1.apk"));
    }

    @Test
    public void theEndPageShowsTheBooksStandingAndRecommendationsAndSubscribesToUpdates() throws Exception {
        reader().updateNotices.remove(1001L);
        // the reader opens it when the last page of the book is seen
        BookEndPageActivity.startActivity(host(), "1001");
        BookEndPageActivity end = started(BookEndPageActivity.class);
        assertTrue(Wait.until(() -> "阅读完毕(连载)".contentEquals(end.tv_title.getText())));
        // a book still being written announces its new chapters from here on
        assertTrue(Wait.until(() -> Integer.valueOf(1).equals(reader().updateNotices.get(1001L))));
        assertEquals(View.VISIBLE, end.mViewRecommendBooks.getVisibility());
        View recommended = find(end.mViewRecommendBooks, TextView.class, t -> "城南旧事录".contentEquals(t.getText()));
        while (!recommended.hasOnClickListeners()) {
            recommended = (View) recommended.getParent(); // the book's tile
        }
        // a recommended book opens on its detail page, to be read or shelved from there
        recommended.performClick();
        assertEquals("1002", startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        assertNotNull(find(end.getWindow().getDecorView(), TextView.class, t -> t.getText().toString().contains("第")
                && t.getId() == R.id.tv_recommend_rank));
    }

    @Test
    public void aTextFileImportedFromTheShelfMenuJoinsTheShelfAsALocalBook() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "山居笔记.txt");
        Files.write(txt.toPath(), "第一章 山居\n山中无事。\n".getBytes(StandardCharsets.UTF_8));
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.rb_bookshelf).performClick();
        BookshelfFragmentNew shelf = (BookshelfFragmentNew) main.fragments.get(0);
        assertTrue(Wait.until(() -> shelf.mBookshelfListModule != null && shelf.mBookshelfListModule.mAdapter != null));
        shelf.iv_more.performClick();
        find(shelf.mMenuPopupWindow.getContentView(), TextView.class, t -> "导入本地书".contentEquals(t.getText())).performClick();
        ImportLocalBook importer = started(ImportLocalBook.class);
        // the system's file picker answers with the chosen file (a while later: the shelf reloads at
        // most once a second)
        Intent pick = shadowOf(importer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Thread.sleep(1100);
        shadowOf(importer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        assertTrue(importer.isFinishing());
        BookShelf row = shelfDao().queryBuilder().where(BookShelfDao.Properties.IsLocalBook.eq(true)).unique();
        assertEquals("山居笔记.txt", row.getBookname()); // a file:// pick has no display name: the file's own
        assertTrue(new File(row.getFilePath()).isFile());
        assertTrue(Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < shelf.mBookshelfListModule.mAdapter.getCount(); i++) {
                if (row.getBookname().equals(shelf.mBookshelfListModule.mAdapter.getItem(i).getBookname())) return true;
            }
            return false;
        }));
    }
}
