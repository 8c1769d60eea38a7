package screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import app.core.common.util.UserManager;
import app.util.PreferenceHelper;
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
        // a device has an id; the requests carry it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e61");
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        BookApi api = new BookApi(new BookApiModule().provideOkHttpClient());
        Map<String, String> account = new HashMap<>();
        account.put("loginName", "13800000001");
        account.put("password", "secret01");
        UserManager.getInstance().saveUserInfo(api.getUserLogin(account).blockingFirst(), RuntimeEnvironment.getApplication());
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    private static ReaderStore.User reader() {
        return store().users.get(READER);
    }

    /** The activity the app started last, built from the Intent it was started with. */
    private static <T extends Activity> T started(Class<T> cls) {
        Intent intent = startedIntent(cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent startedIntent(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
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

        // the top bar's back arrow (@OnClick(2131362701)) closes the page
        page.findViewById(R.id.iv_left).performClick();
        assertTrue(page.isFinishing());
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
    private static View shelfRow(MainActivity home, String title) throws Exception {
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
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rb_bookshelf).performClick();
        // synced from the server into the local shelf
        assertNotNull(shelfRow(home, "城南旧事录"));
        assertNotNull(shelfRow(home, "雾港来信"));
        assertNotNull(shelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(1004L)).unique());

        // pin: the row's "more" button opens the book's menu (a while after the shelf loaded)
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
}
