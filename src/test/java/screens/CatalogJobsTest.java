package screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.module.BookApiModule;
import android.app.Dialog;

import com.ixneren.reader.ui.activity.AutoSubscribeListActivity;
import android.widget.RadioButton;

import com.ixneren.reader.ui.activity.AboutActivity;
import com.ixneren.reader.ui.activity.ActivityCenterActivity;
import com.ixneren.reader.ui.activity.BookClassifyActivity;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.MontPaymentTwoLevelActivity;
import com.ixneren.reader.ui.fragment.MonthPaymentTwoLevelFragment;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity;
import com.ixneren.reader.ui.activity.SimilarBookActivity;
import com.ixneren.reader.ui.activity.TeenageModeActivity;
import com.ixneren.reader.ui.dialog.TeenagerModeDialog;
import app.util.SnackbarUtil;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.fragment.TopicListFragment;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.ui.activity.OrderAndConsumeRecordActivity;
import com.ixneren.reader.ui.activity.OrderRecordActivity;
import com.ixneren.reader.ui.activity.PurchaseBookRecordsActivity;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.PurchaseBookRecordsFragment;
import com.ixneren.reader.ui.fragment.SubscribeRecordFragment;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.fragment.BookClassificationFragment;
import com.ixneren.reader.ui.fragment.RankingListFragment;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.util.UserManager;
import app.util.PreferenceHelper;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.BookJobsTest.started;

/**
 * The catalog's jobs: categories and ranking lists, records of what a user bought, the bookstore's
 * sub-screens, in-app H5 pages, teenager mode, interest settings, about and similar books; each
 * opened as the app opens it (or, for screens nothing opens, by their own start method), loading
 * from the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    /** The home screens a test opened, closed after it. */
    private final List<org.robolectric.android.controller.ActivityController<MainActivity>> homes = new ArrayList<>();

    private MainActivity home() {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        homes.add(c);
        return c.get();
    }

    @Before
    public void device() throws Exception {
        AppReset.leftovers();
        // a device has an Android id; the API's form requests carry it (the API client that the
        // first test builds keeps it)
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void nextApplication() throws Exception {
        for (org.robolectric.android.controller.ActivityController<MainActivity> c : homes) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        AppReset.glideTagId();
    }

    /** A screen of the app's to open others from, as the app's adapters do. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The fragment of that class on the pager's page (or, with no pager, anywhere) that is shown. */
    /** The fragment of that class made with that "type" argument. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && type.equals(f.getArguments().getString("type"))) return (T) f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        List<Fragment> all = new ArrayList<>();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager);
        Fragment page = pager == null ? null : activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem());
        collect(page != null ? java.util.Collections.singletonList(page) : activity.getSupportFragmentManager().getFragments(), all);
        for (Fragment f : all) {
            if (cls.isInstance(f) && f.isVisible()) return (T) f;
        }
        return null;
    }

    private static void collect(List<Fragment> list, List<Fragment> out) {
        for (Fragment f : list) {
            if (f == null) continue;
            out.add(f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** The texts of a list's rows, each row's TextViews joined. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) sb.append(sb.length() > 0 ? "|" : "").append(t);
            }
        }
        return sb.toString();
    }

    private static RecyclerView list(EasyRecyclerView view) {
        view.getRecyclerView().measure(0, 0);
        view.getRecyclerView().layout(0, 0, 1080, 5000);
        return view.getRecyclerView();
    }

    // ---------------------------------------------------------------- categories and ranking

    @Test
    public void theShelfsAddBookTileOpensTheRankingAndACategoryOpensItsBooks() throws Exception {
        // the bookshelf's add-book tile opens this target
        TypeParse.parseTarget(host(), "kpath://rank/detail?classId=2&menuId=2&orderType=1");
        BookClassificationActivity activity = started(BookClassificationActivity.class);
        assertTrue(Wait.until(() -> activity.mTabs.getTabCount() == 2));
        assertEquals(1, activity.mViewpager.getCurrentItem());
        assertEquals("女生", activity.mTabs.getTabAt(1).getText().toString());
        // the 女生 channel's "新书榜" (menu 2): its books, newest first
        assertTrue(Wait.until(() -> fragment(activity, RankingListFragment.class) != null
                && fragment(activity, RankingListFragment.class).mAdapter.getCount() > 0));
        RankingListFragment ranking = fragment(activity, RankingListFragment.class);
        assertEquals(2, ranking.mClassId);
        assertEquals(2, ranking.mLeftMenu.id);
        assertEquals("南风知我意", ranking.mAdapter.getItem(0).bookName);
        for (int i = 0; i < ranking.mAdapter.getCount(); i++) {
            assertTrue(ranking.mAdapter.getItem(i).id >= ranking.mAdapter.getItem(ranking.mAdapter.getCount() - 1).id);
        }

        // the 男生 channel's category grid (menu 0), then a category's books
        TypeParse.parseTarget(host(), "kpath://rank/detail?classId=1&menuId=0&orderType=1");
        BookClassificationActivity men = started(BookClassificationActivity.class);
        assertTrue(Wait.until(() -> fragment(men, BookClassificationFragment.class) != null
                && fragment(men, BookClassificationFragment.class).mAdapter.getCount() == 2));
        RecyclerView grid = list(fragment(men, BookClassificationFragment.class).mRecyclerView);
        assertTrue(rows(grid).get(0).contains("玄幻"));
        grid.getChildAt(0).performClick();
        BookRoomTwoLevelActivity room = started(BookRoomTwoLevelActivity.class);
        assertEquals("玄幻", ((TextView) room.findViewById(R.id.tv_screen_info)).getText().toString());
        assertTrue(Wait.until(() -> fragment(room, com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment.class).mAdapter.getCount() > 0));
        com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment books = fragment(room, com.ixneren.reader.ui.fragment.BookRoomTwoLevelFragment.class);
        assertEquals(5, books.mAdapter.getCount());
        assertEquals("青石山下", books.mAdapter.getItem(0).bookName);
        assertEquals("剑出寒江", books.mAdapter.getItem(1).bookName);
        // the filter menu's choice "付费" (paid) leaves the VIP books
        books.onFilterDone(1, "付费", "");
        assertTrue(Wait.until(() -> books.mAdapter.getCount() == 3 && "剑出寒江".equals(books.mAdapter.getItem(0).bookName)));
        // a ranking row opens the book
        ranking.onItemClick(0);
        assertEquals(BookDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOlderRankingAndCategoryScreensShowTheirLists() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        // the ranking screen: the 男生 channel's finished books (type 3)
        PublishRanklistActivity.startActivity(host(), 3, "完本榜", 1);
        PublishRanklistActivity ranking = started(PublishRanklistActivity.class);
        assertEquals("完本榜", ranking.tv_title.getText().toString());
        RankListMaleFragment rows = (RankListMaleFragment) ranking.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(Wait.until(() -> rows.mRankingList != null));
        assertEquals(3, rows.mRankingList.data.size());
        assertEquals("城南旧事录", rows.mRankingList.data.get(0).bookName);
        // a ranking row, tapped, opens its book
        rows.mRecyclerView.measure(0, 0);
        rows.mRecyclerView.layout(0, 0, 1080, 5000);
        rows.mRecyclerView.getChildAt(0).performClick();
        assertEquals("" + rows.mRankingList.data.get(0).id,
                BookJobsTest.startedIntent(BookDetailActivity.class).getStringExtra(BookDetailActivity.INTENT_ID));
        org.junit.Assert.assertNull("opened twice", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the category screen: every channel's categories; a category opens its books
        BookClassifyActivity classify = Robolectric.buildActivity(BookClassifyActivity.class).setup().get();
        com.ixneren.reader.ui.fragment.BookRoomFragment room = (com.ixneren.reader.ui.fragment.BookRoomFragment)
                classify.getSupportFragmentManager().findFragmentByTag("bookRoomFragment");
        assertTrue(Wait.until(() -> room.recyclerView.getAdapter() != null));
        RecyclerView categories = room.recyclerView;
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 5000);
        View fantasy = null;
        for (View v : views(categories)) {
            if (v instanceof TextView && "玄幻".equals(((TextView) v).getText().toString())) fantasy = v;
        }
        assertNotNull(rows(categories).toString(), fantasy);
        while (!fantasy.isClickable()) fantasy = (View) fantasy.getParent();
        fantasy.performClick();
        BookRoomTwoLevelActivity books = started(BookRoomTwoLevelActivity.class);
        assertEquals("玄幻", ((TextView) books.findViewById(R.id.tv_screen_info)).getText().toString());
    }

    // ---------------------------------------------------------------- records of what a user bought

    /** A new reader, registered with an SMS code and logged in, who has recharged 50 coins. */
    private static ReaderStore.User newReader() {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        ReaderStore store = ReaderApiServer.running().store;
        String mobile = "139" + String.format("%08d", store.newId());
        ReaderStore.User u = store.register(mobile, store.sendSmsCode(mobile), "pw" + mobile);
        u.balance += 50;
        store.record(u, "0", 0, "充值", 50);
        Accounts.logIn(mobile, "pw" + mobile);
        return u;
    }

    /** Buys a chapter as the reader's order dialog does (coins). */
    private static void buyChapter(long bookId, long chapterId) {
        Map<String, String> order = new HashMap<>();
        order.put("bookId", "" + bookId);
        order.put("chapterId", "" + chapterId);
        new BookApi(new BookApiModule().provideOkHttpClient()).consumeByKB(order).blockingFirst();
    }

    @Test
    public void theConsumeRecordsListTheChaptersBoughtThisMonth() throws Exception {
        ReaderStore.User reader = newReader();
        buyChapter(1001, 100103);
        assertEquals(40, reader.balance);

        OrderAndConsumeRecordActivity.startActivity(host());
        OrderAndConsumeRecordActivity records = started(OrderAndConsumeRecordActivity.class);
        assertEquals("消费记录", records.tv_title.getText().toString());
        SubscribeRecordFragment chapters = (SubscribeRecordFragment) records.fragments.get(0);
        assertTrue(Wait.until(() -> chapters.mAdapter.getCount() == 1));
        assertEquals("第三章 入山", chapters.mAdapter.getItem(0).productName);
        assertEquals(10, chapters.mAdapter.getItem(0).consumeKb);
        assertTrue(rows(list(chapters.mRecyclerView)).get(0).contains("10"));

        // the other tabs hold the other kinds of spending: none yet
        records.ctv2.performClick();
        assertEquals(1, records.viewPager.getCurrentItem());
        ConsumeRecordFragment other = (ConsumeRecordFragment) records.fragments.get(1);
        assertTrue(Wait.until(() -> !other.isRefreshing()));
        assertEquals(0, other.mAdapter.getCount());

        // the month picked on the screen's date picker: last year's same month holds nothing
        int thisYear = records.mYear;
        records.mTvDate.performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = null;
        for (View v : views(picker.getWindow().getDecorView())) {
            if (v instanceof android.widget.NumberPicker && year == null) year = (android.widget.NumberPicker) v;
        }
        year.setValue(thisYear - 1 - 2017);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals((thisYear - 1) + "年" + records.mMonth + "月", records.mTvDate.getText().toString());
        assertTrue(Wait.until(() -> chapters.mAdapter.getCount() == 0));
    }

    @Test
    public void purchasedBooksAndCoinGainsAreListed() throws Exception {
        newReader();
        buyChapter(1001, 100103);

        PurchaseBookRecordsActivity.start(host());
        PurchaseBookRecordsActivity purchases = started(PurchaseBookRecordsActivity.class);
        purchases.ctv2.performClick();
        assertEquals(1, purchases.mViewPager.getCurrentItem());
        PurchaseBookRecordsFragment subscribed = fragment(purchases, PurchaseBookRecordsFragment.class, "subscribe-books");
        assertTrue(Wait.until(() -> subscribed.mAdapter.getCount() == 1));
        assertEquals("青石山下", subscribed.mAdapter.getItem(0).bookName);
        assertEquals(10, subscribed.mAdapter.getItem(0).kb);
        PurchaseBookRecordsFragment whole = fragment(purchases, PurchaseBookRecordsFragment.class, "single-books");
        assertTrue(Wait.until(() -> !whole.isRefreshing()));
        assertEquals(0, whole.mAdapter.getCount());
        // a row opens the book
        list(subscribed.mRecyclerView).getChildAt(0).performClick();
        assertEquals(BookDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        OrderRecordActivity.startActivity(host());
        OrderRecordActivity gains = started(OrderRecordActivity.class);
        assertEquals("书币获得记录", gains.tv_title.getText().toString());
        assertTrue(Wait.until(() -> gains.mAdapter.getCount() == 1));
        assertEquals("充值", gains.mAdapter.getItem(0).comment);
        assertEquals(50, gains.mAdapter.getItem(0).consumeKb);
    }

    @Test
    public void aBookIsTakenOffAutoSubscribe() throws Exception {
        ReaderStore.User reader = newReader();
        reader.autoSubscribe.add(1003L);
        PreferenceHelper.getInstance().putBoolean(Constant.H2 + 1003, true);

        AutoSubscribeListActivity.startActivity(host());
        AutoSubscribeListActivity list = started(AutoSubscribeListActivity.class);
        assertEquals("自动订阅", list.tv_title.getText().toString());
        assertTrue(Wait.until(() -> list.mAdapter.getCount() == 1));
        RecyclerView rows = list(list.mRecyclerView);
        int row = 1; // under the list's header
        assertTrue(rows(rows).toString(), rows(rows).get(row).startsWith("长安月"));
        rows.getChildAt(row).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_custom_dialog_negative).performClick(); // "确定"
        assertTrue(Wait.until(() -> list.mAdapter.getCount() == 0));
        assertTrue(reader.autoSubscribe.isEmpty());
        assertFalse(PreferenceHelper.getInstance().getBoolean(Constant.H2 + 1003, true));
    }

    @Test
    public void recordsNeedALogin() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        UserManager.getInstance().clear();
        OrderRecordActivity.startActivity(host());
        OrderRecordActivity gains = started(OrderRecordActivity.class);
        assertTrue(Wait.until(() -> !gains.mRecyclerView.isRefreshing()));
        assertEquals(0, gains.mAdapter.getCount());
        // the auto-subscribe list opens only behind the login check
        AutoSubscribeListActivity.startActivity(host());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(AutoSubscribeListActivity.class.getName()));
    }

    // ---------------------------------------------------------------- in-app H5 pages

    /** The page at that address, as the web view would get it. */
    private static String page(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theTopicsTabOpensABookListPageWhoseBooksOpenThroughTheJsBridge() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        MainActivity home = home();
        RadioButton topics = (RadioButton) home.findViewById(R.id.rb_discover);
        assertEquals("专题", topics.getText().toString());
        topics.performClick();
        assertTrue(Wait.until(() -> fragment(home, TopicListFragment.class) != null
                && fragment(home, TopicListFragment.class).mAdapter.getCount() == 2));
        TopicListFragment lists = fragment(home, TopicListFragment.class);
        assertEquals("完本好书", lists.mAdapter.getItem(0).title);
        list(lists.mRecyclerView).getChildAt(0).performClick();

        WebViewActivity web = started(WebViewActivity.class);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ReaderApiServer.running().baseUrl() + "/h5/booklist/1?"));
        String html = page(url);
        assertTrue(html, html.contains("城南旧事录") && html.contains("chineseallread.openBookDetail('1002')"));
        // the page's link calls the bridge; the app opens the book
        JsReadBook bridge = (JsReadBook) shadowOf(web.webView).getJavascriptInterface("chineseallread");
        bridge.openBookDetail("1002");
        Intent detail = null;
        for (int i = 0; i < 50 && detail == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra(BookDetailActivity.INTENT_ID).trim());
        // and the page's close command closes it
        bridge.finishActivity();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theActivityCentreListsActivitiesThatOpenWithTheirSharing() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ActivityCenterActivity.start(host());
        ActivityCenterActivity centre = started(ActivityCenterActivity.class);
        assertEquals("活动中心", centre.tv_title.getText().toString());
        assertTrue(Wait.until(() -> centre.mAdapter.getCount() == 1));
        RecyclerView rows = list(centre.mRecyclerView);
        assertEquals("会员书库限免", rows(rows).get(0));
        rows.getChildAt(0).performClick();
        WebViewActivity web = started(WebViewActivity.class);
        assertEquals("1", web.shareMode.share);
        assertEquals("会员书库限免", web.shareMode.sharetitle);
        assertTrue(page(shadowOf(web.webView).getLastLoadedUrl()).contains("长安月"));
    }

    // ---------------------------------------------------------------- teenager mode

    @Test
    public void anAccountInTeenagerModeGetsTheReducedHome() throws Exception {
        try {
            MainActivity home = home();
            org.robolectric.android.controller.ActivityController<MainActivity> controller = homes.get(0);
            // a reader whose account is in teenager mode logs in
            ReaderStore.User reader = newReader();
            reader.teenagerMode = 1;
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.ixneren.reader.support.LoginEndEvent());
            assertTrue(Wait.until(MainActivity::getTeenagerMode));
            assertTrue(PreferenceHelper.getInstance().getBoolean("TEENAGERMODE", false));
            TextView retry = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View button = d.findViewById(R.id.tv_custom_dialog_negative);
                if (d.isShowing() && button != null && "尝试刷新".equals(((TextView) button).getText().toString())) retry = (TextView) button;
            }
            assertNotNull(retry);
            retry.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(home.isDestroyed());
            // the home is made again: no topics tab, and the bookstore holds only the teenager list
            MainActivity again = controller.get();
            assertTrue(again.findViewById(R.id.rb_discover) == null || again.findViewById(R.id.rb_discover).getVisibility() != View.VISIBLE);
            ((RadioButton) again.findViewById(R.id.rb_bookshop)).performClick();
            assertTrue(Wait.until(() -> fragment(again, com.ixneren.reader.ui.fragment.BookListFragment.class) != null
                    && fragment(again, com.ixneren.reader.ui.fragment.BookListFragment.class).mAdapter.getCount() > 0));
            // the 男生 channel's free (non-VIP) books
            com.ixneren.reader.ui.fragment.BookListFragment teen = fragment(again, com.ixneren.reader.ui.fragment.BookListFragment.class);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < teen.mAdapter.getCount(); i++) names.add(teen.mAdapter.getItem(i).bookName);
            assertEquals("[青石山下, 城南旧事录, 雾港来信, 摩天楼下, 江城往事, 荒原行者]", names.toString());
        } finally {
            MainActivity.sIsTeenagerMode = false;
            PreferenceHelper.getInstance().put("TEENAGERMODE", false);
        }
    }

    @Test
    public void theMeTabRemindsOfTeenagerModeOnceADay() throws Exception {
        newReader();
        MainActivity home = home();
        ((RadioButton) home.findViewById(R.id.rb_me)).performClick();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof TeenagerModeDialog));
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.findViewById(R.id.tv_open_teenager_mode).performClick();
        assertFalse(reminder.isShowing());
        List<String> opened = new ArrayList<>();
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            opened.add(i.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(TeenageModeActivity.class.getName()));
        // the same day it is not shown again
        ((RadioButton) home.findViewById(R.id.rb_bookshop)).performClick();
        ((RadioButton) home.findViewById(R.id.rb_me)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == reminder);
    }

    // ---------------------------------------------------------------- interest settings, about and similar books

    @Test
    public void readingInterestsAreSetOnTheServer() throws Exception {
        ReaderStore.User reader = newReader();
        PreferenceSettingActivity.statActivity(host());
        PreferenceSettingActivity settings = started(PreferenceSettingActivity.class);
        assertEquals("偏好设置", settings.tv_title.getText().toString());
        assertTrue(Wait.until(() -> settings.mAdapter.getCount() == 2));
        RecyclerView rows = list(settings.mRecyclerView);
        android.widget.CheckBox fantasy = null;
        for (View v : views(rows)) {
            if (v instanceof android.widget.CheckBox && "玄幻".equals(((TextView) v).getText().toString())) fantasy = (android.widget.CheckBox) v;
        }
        assertNotNull(rows(rows).toString(), fantasy);
        fantasy.performClick();
        assertTrue(Wait.until(() -> reader.hobbies.contains(11)));
        assertEquals(1, reader.hobbies.size());
        assertTrue(fantasy.isChecked());
    }

    private static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void fiveTapsOnTheAboutFaceShowTheChannelAndTheCallRowDials() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        AboutActivity.startActivity(host());
        AboutActivity about = started(AboutActivity.class);
        assertEquals("关于", about.tv_title.getText().toString());
        assertTrue(about.tv_app_version.getText().toString().startsWith("版本："));
        for (int i = 0; i < 4; i++) about.iv_17k_face.performClick();
        assertEquals(4, about.clickNum);
        about.iv_17k_face.performClick();
        assertEquals(0, about.clickNum);
        TextView shown = (TextView) SnackbarUtil.currentSnackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        assertTrue(shown.getText().toString(), shown.getText().toString().startsWith("chnl = "));

        about.findViewById(R.id.rl_app_connection).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_negative).performClick(); // "呼叫"
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        about.findViewById(R.id.tv_app_agreement).performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void similarBooksListTheBooksLikeIt() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        SimilarBookActivity.startActivity(host(), "1001");
        SimilarBookActivity similar = started(SimilarBookActivity.class);
        assertTrue(Wait.until(() -> similar.mAdapter.getCount() == 9)); // the other books of its channel
        assertTrue(rows(list(similar.mRecyclerView)).get(0).contains(similar.mAdapter.getItem(0).bookName));
    }

    // ---------------------------------------------------------------- the bookstore's sub-screens

    @Test
    public void theExitDialogsFreeChannelListsTheFreeBooks() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        // the home's exit dialog opens this target ("去免费频道")
        TypeParse.parseTarget(host(), "kpath://free/todayfree?site=2");
        FreeChannelActivity free = started(FreeChannelActivity.class);
        assertEquals("免费频道", free.tv_title.getText().toString());
        assertTrue(Wait.until(() -> free.mAdapter.getCount() > 0));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < free.mAdapter.getCount(); i++) names.add(free.mAdapter.getItem(i).lists.get(0).bookName);
        assertTrue(names.toString(), names.contains("城南旧事录"));
        assertFalse(names.toString(), names.contains("青石山下")); // it has a paid chapter

        // the title row's 新书榜 tab picks class 9; pulling the list to refresh keeps that class
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ixneren.reader.support.FreeChannelTabChangeEvent(9));
        assertTrue(Wait.until(() -> !free.getDialog().isShowing()));
        free.onRefresh(); // what the list's pull-to-refresh calls
        assertTrue(Wait.until(() -> !free.mRecyclerView.isRefreshing()));
        assertEquals(9, FreeChannelActivity.getClassId());
    }

    @Test
    public void authorSpecialsOpenTheAuthorsPage() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        AuthorSpecialActivity.startActivity(host());
        AuthorSpecialActivity specials = started(AuthorSpecialActivity.class);
        assertEquals("往期大神推荐", specials.tv_title.getText().toString());
        assertTrue(Wait.until(() -> specials.mAdapter.getCount() == 10));
        list(specials.mRecyclerView).getChildAt(0).performClick();
        WebViewActivity web = started(WebViewActivity.class);
        String html = page(shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(html, html.contains("<h1>白石</h1>") && html.contains("青石山下"));
    }

    @Test
    public void finishedBooksAreSoldByPriceZone() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        FinishedBooksActivity.startActivity(host());
        FinishedBooksActivity finished = started(FinishedBooksActivity.class);
        assertTrue(Wait.until(() -> finished.mAdapter.getCount() > 0));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < finished.mAdapter.getCount(); i++) {
            for (FinishedBookResult.DataBean.BookInfo b : finished.mAdapter.getItem(i)) names.add(b.bookName);
        }
        // four of the finished books of up to 100 coins, drawn at random
        List<String> done = new ArrayList<>();
        for (ReaderStore.Book b : ReaderApiServer.running().store.books.values()) if (b.status == 3) done.add(b.name);
        assertTrue(names.toString(), names.size() == 4 && done.containsAll(names));

        FinishedBooksMoreActivity.startActivity(host(), 1, "100书币专区");
        FinishedBooksMoreActivity more = started(FinishedBooksMoreActivity.class);
        assertTrue(Wait.until(() -> more.mAdapter.getCount() == 7));
    }

    @Test
    public void theVipLibrarysListShowsItsBooks() throws Exception {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        MontPaymentTwoLevelActivity.startActivity(host(), "site", "1", "会员书库", null);
        MontPaymentTwoLevelActivity vip = started(MontPaymentTwoLevelActivity.class);
        MonthPaymentTwoLevelFragment books = fragment(vip, MonthPaymentTwoLevelFragment.class);
        assertTrue(Wait.until(() -> books.mAdapter.getCount() == 8));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < books.mAdapter.getCount(); i++) names.add(books.mAdapter.getItem(i).bookName);
        assertTrue(names.toString(), names.contains("长安月") && names.contains("剑出寒江"));
    }
}
