package screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.SearchResult;
import com.google.gson.Gson;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OverallDialogActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.adapter.WellChosenListAdapter;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.fragment.SearchResultFragment;
import com.ixneren.reader.ui.fragment.WellChosenFragment;
import app.util.RechargeLauncher;
import com.ixneren.reader.model.UpdateInfoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.BookJobsTest.find;

/**
 * The rows, tiles and buttons a user taps on the bookstore, the shelf, the search results, the
 * detail page, the end page and the update popup: each is laid out with a size, holds what it
 * stands for, and opens what its code opens when tapped where the user sees it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTapJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @Before
    public void reader() throws Exception {
        AppReset.leftovers();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9c1d2e3f4a5b6c7d");
        Accounts.logIn("13800000001", "secret01");
    }

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void nextApplication() throws Exception {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        AppReset.glideTagId();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private MainActivity home() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The activity the app started last, opened from the Intent it was started with. */
    private <T extends Activity> T started(Class<T> cls) throws Exception {
        return open(cls, startedIntent(cls));
    }

    /** The Intent that started cls since the last tap (the home screen starts its own pop-ups too). */
    static Intent startedIntent(Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError(cls.getSimpleName() + " was not started");
        return found[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A frame of the screen drawn, and the time of one frame gone by (scrolling views move on). */
    private static void frame(Activity screen) {
        View root = screen.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        bitmap.recycle();
        idle();
    }

    /** Whether the view is shown with a size, its middle not cut off, where a finger can reach it. */
    private static boolean onScreen(View v) {
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.getGlobalVisibleRect(seen) && seen.contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /** A finger's tap on the middle of the view, given to the window it is shown in. */
    static void tap(View v) {
        assertTrue(v + " is not shown with a size on the screen", onScreen(v));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before this tap
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bookstore tab of the home screen, at its channel page shown now. */
    private static WellChosenFragment bookstore(MainActivity home) throws Exception {
        BookShopFragment shop = (BookShopFragment) home.fragments.get(1);
        WellChosenFragment[] page = new WellChosenFragment[1];
        assertTrue(Wait.until(() -> {
            idle();
            if (shop.viewPager == null || shop.fragments == null) return false;
            page[0] = (WellChosenFragment) shop.fragments.get(shop.viewPager.getCurrentItem());
            return page[0].mRecycler != null && page[0].mAdapter != null && page[0].mAdapter.getCount() > 0
                    && page[0].mRecycler.getChildCount() > 0;
        }));
        return page[0];
    }

    /** The holder of the first module of that class, scrolled onto the screen as the user does. */
    private static <H> H module(WellChosenFragment page, Class<H> holder) {
        RecyclerView list = page.mRecycler;
        for (int i = 0; i < page.mAdapter.getCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (holder.isInstance(h)) {
                // the module's top at the top of the list
                ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                idle();
                return holder.cast(list.findViewHolderForAdapterPosition(i));
            }
        }
        throw new AssertionError("no " + holder.getSimpleName() + " in the bookstore");
    }

    @Test
    public void aBookTappedInTheBookstoresModulesOpensItsDetailPage() throws Exception {
        MainActivity home = home();
        tap(home.findViewById(R.id.rb_bookshop));
        WellChosenFragment page = bookstore(home);

        // the four-book module: the second book's cover
        WellChosenListAdapter.FourBookViewHolder four = module(page, WellChosenListAdapter.FourBookViewHolder.class);
        ImageView cover = four.itemView.findViewById(R.id.iv_cover2);
        WellChosenData.Book book = (WellChosenData.Book) cover.getTag();
        tap(cover);
        assertEquals(String.valueOf(book.id), startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));

        // the five-book module: the first book's title, then the third book's name
        WellChosenListAdapter.FiveBookViewHolder five = module(page, WellChosenListAdapter.FiveBookViewHolder.class);
        WellChosenData.Book first = (WellChosenData.Book) five.itemView.findViewById(R.id.iv_cover0).getTag();
        TextView title = five.itemView.findViewById(R.id.tv_bookname0);
        assertEquals(first.bookName, title.getText().toString());
        tap(title);
        assertEquals(String.valueOf(first.id), startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tap guard opens again
        WellChosenData.Book third = (WellChosenData.Book) five.itemView.findViewById(R.id.iv_cover3).getTag();
        tap(five.itemView.findViewById(R.id.tv_bookname3));
        assertEquals(String.valueOf(third.id), startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
    }

    @Test
    public void theBookstoresChannelTabsSwitchInAnyOrder() throws Exception {
        MainActivity home = home();
        tap(home.findViewById(R.id.rb_bookshop));
        bookstore(home);
        BookShopFragment shop = (BookShopFragment) home.fragments.get(1);
        String[] order = {"女生", "精选", "男生", "爆款", "女生", "男生"};
        for (String channel : order) {
            tap(find(shop.tabLayout, TextView.class, t -> channel.contentEquals(t.getText())));
            WellChosenFragment page = bookstore(home);
            assertEquals(channel, shop.mTitles.get(shop.viewPager.getCurrentItem()));
            // the channel's books are shown, from its first module on
            assertTrue(channel, Wait.until(() -> {
                frame(home);
                RecyclerView.ViewHolder first = page.mRecycler.findViewHolderForAdapterPosition(0);
                return first != null && onScreen(first.itemView.findViewById(R.id.tv_title))
                        && onScreen(first.itemView.findViewById(R.id.tv_bookname1));
            }));
        }
    }

    @Test
    public void aHomeScreenClosedJustAfterItsBookstoreListCameInDoesNotCrash() throws Exception {
        // the bookstore page loads its ads 500 ms after its list, when the screen may be gone
        // (teenager mode makes the home screen again)
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        tap(c.get().findViewById(R.id.rb_bookshop));
        bookstore(c.get());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theShelfsAddBookTileOpensTheRankingLists() throws Exception {
        ReaderApiServer.running().store.users.get(9001L).shelf.clear();
        MainActivity home = home();
        tap(home.findViewById(R.id.rb_bookshelf));
        BookshelfFragmentNew shelf = (BookshelfFragmentNew) home.fragments.get(0);
        View[] tile = new View[1];
        assertTrue(Wait.until(() -> {
            idle();
            tile[0] = shelf.mBookshelfListModule == null ? null : shelf.mBookshelfListModule.mRecyclerView.findViewById(R.id.rl_addbook);
            return onScreen(tile[0]);
        }));
        tap(tile[0]);
        Intent ranking = startedIntent(BookClassificationActivity.class);
        assertEquals(2, ranking.getIntExtra(BookClassificationActivity.INDEX_CLASSID, -1));
    }

    @Test
    public void aShelfBookIsShownTappedOpensTheReaderAndItsMoreButtonOffersItsMenu() throws Exception {
        List<ReaderStore.ShelfEntry> shelf = ReaderApiServer.running().store.users.get(9001L).shelf;
        if (shelf.stream().noneMatch(e -> e.bookId == 1002L)) { // the add-book tile's test empties it
            ReaderStore.ShelfEntry book = new ReaderStore.ShelfEntry();
            book.bookId = 1002L;
            shelf.add(book);
        }
        MainActivity home = home();
        tap(home.findViewById(R.id.rb_bookshelf));
        View row = BookJobsTest.shelfRow(home, "城南旧事录");
        TextView title = find(row, TextView.class, t -> "城南旧事录".contentEquals(t.getText()));
        assertTrue(Wait.until(() -> {
            idle();
            return onScreen(title);
        }));
        tap(title);
        assertEquals(1002L, startedIntent(ReaderMainActivity.class).getLongExtra("bookId", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tap guard opens again
        tap(row.findViewById(R.id.iv_more));
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theShelfsDailyBookAndItsSignInAreTapped() throws Exception {
        MainActivity home = home();
        tap(home.findViewById(R.id.rb_bookshelf));
        BookshelfFragmentNew shelf = (BookshelfFragmentNew) home.fragments.get(0);
        // the shelf's header: the day's recommended book, its cover tapped
        ImageView[] cover = new ImageView[1];
        assertTrue(Wait.until(() -> {
            idle();
            View header = shelf.getView() == null ? null : shelf.getView().findViewById(R.id.rl_sign_parent);
            cover[0] = header == null ? null : header.findViewById(R.id.iv_cover);
            TextView name = header == null ? null : header.findViewById(R.id.tv_bookname);
            return onScreen(cover[0]) && name.getText().length() > 0;
        }));
        tap(cover[0]);
        assertNotNull(startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        // and its sign-in entry
        TextView sign = shelf.getView().findViewById(R.id.tv_sign);
        assertEquals("签到", sign.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tap guard opens again
        tap(sign);
        Intent signing = startedIntent(MainActivity.getNewUserFlag() == 1 ? SignDetailNewUserActivity.class : SignDetailsActivity.class);
        assertNotNull(signing);
    }

    /** Searches for "青石" from the search screen and hands back its book results page. */
    private SearchResultFragment searchForBooks() throws Exception {
        SearchActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), "");
        SearchActivity search = started(SearchActivity.class);
        search.dropDownEditText.setText("青石");
        tap(search.searchBtn);
        SearchResultContainerFragment results = (SearchResultContainerFragment) search.getSupportFragmentManager()
                .findFragmentByTag("SearchResultContainerFragment");
        return (SearchResultFragment) results.mFragments.get(0);
    }

    @Test
    public void aBookInTheSearchResultsOpensItsDetailPage() throws Exception {
        SearchResultFragment books = searchForBooks();
        View[] row = new View[1];
        assertTrue(Wait.until(() -> {
            idle();
            RecyclerView list = books.mRecyclerView == null ? null : books.mRecyclerView.getRecyclerView();
            RecyclerView.ViewHolder h = list == null ? null : list.findViewHolderForAdapterPosition(0);
            row[0] = h == null ? null : h.itemView.findViewById(R.id.tv_bookname0);
            return onScreen(row[0]) && "青石山下".contentEquals(((TextView) row[0]).getText());
        }));
        tap(row[0]);
        assertEquals("1001", startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
    }

    @Test
    public void aSearchPageAnsweredWithoutDataKeepsTheBooksShown() throws Exception {
        SearchResultFragment books = searchForBooks();
        assertTrue(Wait.until(() -> {
            idle();
            return books.mAdapter != null && books.mAdapter.getCount() > 0 && books.start > 1;
        }));
        int shown = books.mAdapter.getCount();

        // the next page's answer comes without its data object
        books.showSearchResultList(new Gson().fromJson("{\"status\":{\"code\":0}}", SearchResult.class));
        idle();
        assertEquals(shown, books.mAdapter.getCount());
    }

    @Test
    public void theDetailPageShowsTheBooksCoverNameAuthorAndExpandsItsFirstChapter() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(caller, "1001", "青石山下", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        assertTrue(Wait.until(() -> {
            idle();
            return onScreen(find(page.mRecyclerView, TextView.class, t -> t.getId() == R.id.tv_bookname && "青石山下".contentEquals(t.getText())));
        }));
        ImageView cover = find(page.mRecyclerView, ImageView.class, v -> v.getId() == R.id.iv_cover && v.isShown());
        assertTrue(onScreen(cover));
        TextView author = find(page.mRecyclerView, TextView.class, t -> t.getId() == R.id.tv_author && t.isShown());
        assertTrue(onScreen(author));
        assertTrue(author.getText().length() > 0);

        // the first chapter's opening, and the button that shows all of it
        RecyclerView list = page.mRecyclerView.getRecyclerView();
        TextView[] showAll = new TextView[1];
        assertTrue(Wait.until(() -> {
            showAll[0] = list.findViewById(R.id.tv_show_all);
            if (showAll[0] == null || !onScreen(showAll[0])) {
                list.scrollBy(0, 200);
            }
            idle();
            return onScreen(showAll[0]);
        }));
        assertEquals("展开全部", showAll[0].getText().toString());
        tap(showAll[0]);
        assertEquals("继续阅读下一章", showAll[0].getText().toString());
    }

    @Test
    public void theEndPageShowsTheBooksStandingAndItsButtonsOnTheFirstScreen() throws Exception {
        BookEndPageActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1001");
        BookEndPageActivity end = started(BookEndPageActivity.class);
        assertTrue(Wait.until(() -> {
            idle();
            return onScreen(end.findViewById(R.id.tv_recommend_rank));
        }));
        assertTrue(((TextView) end.findViewById(R.id.tv_recommend_rank)).getText().toString().startsWith("推荐票排名第"));
        assertTrue(onScreen(end.findViewById(R.id.tv_red_packet_rank)));
        assertTrue(onScreen(end.tv_title));
        assertEquals("阅读完毕(连载)", end.tv_title.getText().toString());
        // the recommendation ticket row opens the vote for the book
        tap(end.findViewById(R.id.ll_ticket));
        assertNotNull(end.getSupportFragmentManager().findFragmentByTag("RewardBookDialog"));
    }

    @Test
    public void theUpdatePopupShowsItsNotesAndBothButtons() throws Exception {
        UpdateInfoResult update = new UpdateInfoResult();
        update.instruction = "修复若干问题";
        update.is_force = "0";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivity(RechargeLauncher.createInstallIntent(caller, update, "/sdcard/reader-1.1.apk"));
        OverallDialogActivity popup = started(OverallDialogActivity.class);
        idle();
        assertTrue(onScreen(popup.tv_updateContent));
        assertEquals("立即更新", popup.tv_update.getText().toString());
        assertTrue(onScreen(popup.tv_update));
        assertEquals("以后再说", popup.tv_updateCancel.getText().toString());
        tap(popup.tv_updateCancel);
        assertTrue(popup.isFinishing());
    }
}
