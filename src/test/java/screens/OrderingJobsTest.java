package screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ChapterDownloadActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.dialog.CreateOrderDialog;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterDialog;
import com.ixneren.reader.ui.dialog.order.multiple.OrderChapterFragment;
import com.ixneren.reader.ui.dialog.order.single.OrderBookDialog;
import com.ixneren.reader.ui.dialog.order.single.OrderBookFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.reader.internal.LockView;
import com.justwayward.reader.manager.CacheManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.common.util.UserManager;
import app.ui.dialog.MessageDialog;
import app.util.PreferenceHelper;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ordering: buying locked chapters and whole books with coins, recharge and VIP ending unpaid, the
 * reward-video unlock, downloading chapters; each from where the app opens it, against a fresh
 * API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderingJobsTest {

    private ReaderStore store;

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
        MainActivity.sAcountInfoResult = null;
        AppReset.glideTagId();
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    /** Logs in as the home screen leaves a user: the session, and the account info it loads. */
    private static ReaderStore.User login(ReaderStore store, String mobile, String password) {
        BookApi api = Accounts.logIn(mobile, password);
        AcountInfoResult info = api.getAcountInfo(0).blockingFirst();
        MainActivity.sAcountInfoResult = info;
        PreferenceHelper.getInstance().putString(Constant.ACCOUNT_INFO_KEY, new Gson().toJson(info));
        return store.userByMobile(mobile);
    }

    private static ReaderMainActivity openReader(long bookId, long chapterId) {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, bookId, chapterId, 0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(ReaderMainActivity.class, intent).setup().get();
    }

    private static Chapter shown(ReaderMainActivity reader) {
        return reader.getCurrentReaderView() == null ? null : reader.getCurrentReaderView().getCurrentChapter();
    }

    private static String text(Chapter chapter) {
        StringBuilder text = new StringBuilder();
        if (chapter != null && chapter.getParagraphs() != null) {
            for (Paragraph paragraph : chapter.getParagraphs()) text.append(paragraph.getContent());
        }
        return text.toString();
    }

    private static OrderChapterFragment orderPage(ReaderMainActivity reader) {
        Fragment dialog = reader.getSupportFragmentManager().findFragmentByTag("order");
        if (!(dialog instanceof OrderChapterDialog)) return null;
        return (OrderChapterFragment) dialog.getChildFragmentManager().findFragmentByTag("order");
    }

    /** The lock page of book 1006's paid chapter 100602 (15 coins). */
    private static LockView lockPage(ReaderMainActivity reader) throws Exception {
        assertTrue(Wait.until(() -> shown(reader) != null && "100602".equals(shown(reader).getChapterId())));
        assertEquals(5, shown(reader).getStatus());
        LockView lock = (LockView) reader.getCurrentReaderView().getLockView();
        assertTrue(lock.getBuyText().contains("订阅本章 15书币"));
        return lock;
    }

    /** The batch order page ("批量订阅"), once it has priced its chosen batch. */
    private static OrderChapterFragment batchOrderPage(ReaderMainActivity reader) throws Exception {
        lockPage(reader).findViewById(R.id.tv_lock_buy_many).performClick();
        assertTrue(Wait.until(() -> orderPage(reader) != null && orderPage(reader).getView() != null
                && orderPage(reader).rl_price.getVisibility() == View.VISIBLE));
        return orderPage(reader);
    }

    @Test
    public void aLockedChapterIsBoughtWithCoinsAndOpensWithItsText() throws Exception {
        ReaderStore.User user = login(store, "13800000001", "secret01");
        ReaderMainActivity reader = openReader(1006L, 100602L);
        // "订阅本章 15书币" buys at once: the order sheet stays hidden and orders by itself
        lockPage(reader).findViewById(R.id.tv_lock_buy).performClick();
        assertTrue(Wait.until(() -> orderPage(reader) != null));
        assertTrue(orderPage(reader).autoBuy);

        assertTrue(Wait.until(() -> text(shown(reader)).contains("剑上没有名字")));
        assertEquals("100602", shown(reader).getChapterId());
        assertEquals(null, orderPage(reader));
        assertEquals(85, user.balance);
        assertTrue(user.boughtChapters.contains(100602L));
        // auto-subscribe is on by default: the server and the app keep it for the book
        assertTrue(user.autoSubscribe.contains(1006L));
        assertTrue(PreferenceHelper.getInstance().getBoolean(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + 1006));
    }

    @Test
    public void tooFewCoinsLeadToARechargeThatEndsNotPaid() throws Exception {
        store.userByMobile("13800000001").balance = 5;
        ReaderStore.User user = login(store, "13800000001", "secret01");
        ReaderMainActivity reader = openReader(1006L, 100602L);
        lockPage(reader).findViewById(R.id.tv_lock_buy).performClick();

        assertTrue(Wait.until(() -> orderPage(reader) != null && orderPage(reader).isAdded()
                && orderPage(reader).getChildFragmentManager().findFragmentByTag("recharge") != null));
        OrderChapterFragment page = orderPage(reader);
        assertEquals("充值并购买", page.tv_confirm_buy.getText().toString());
        RechargeDialog recharge = (RechargeDialog) page.getChildFragmentManager().findFragmentByTag("recharge");
        assertEquals(10, recharge.getArguments().getInt("price")); // 15 less the 5 there are
        TextView firstPackage = (TextView) recharge.getView().findViewById(R.id.rb_charge1);
        assertTrue(Wait.until(() -> firstPackage.getText().toString().startsWith("10元")));
        RechargeFragment pay = (RechargeFragment) recharge.getChildFragmentManager().findFragmentByTag("recharge");
        pay.tv_recharge.performClick();
        // the order is made and handed to the billing stand-in, which answers not paid
        assertTrue(Wait.until(() -> OtherPayDialog.getInstance().mDialog != null && OtherPayDialog.getInstance().mDialog.isShowing()));
        assertEquals(4, OtherPayDialog.getInstance().mType);

        assertEquals(5, user.balance);
        assertFalse(user.boughtChapters.contains(100602L));
        assertEquals(5, shown(reader).getStatus());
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

    @Test
    public void theWholeBookIsBoughtFromTheDetailPageAndDownloads() throws Exception {
        ReaderStore.User user = login(store, "13800000001", "secret01");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(home, "1006", "剑出寒江", 0);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Wait.until(() -> "优惠下载全本".contentEquals(detail.tv_download.getText())));
        assertEquals(15, detail.mBookDetail.onebook.price);

        detail.tv_download.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof MessageDialog && offer.isShowing());
        assertTrue(clickText(offer.getWindow().getDecorView(), "100书币"));

        Intent download = null;
        for (int i = 0; i < 500 && download == null; i++) {
            Wait.until(() -> true);
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Thread.sleep(10);
        }
        assertNotNull("no chapter download was started", download);
        assertEquals(ChapterDownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(1006L, download.getLongExtra(ChapterDownloadService.BOOK_ID, 0));
        assertEquals(85, user.balance);
        assertTrue(user.boughtChapters.contains(100602L));
    }

    @Test
    public void chosenChaptersAreSubscribedAndDownloadedForOfflineReading() throws Exception {
        ReaderStore.User user = login(store, "13800000001", "secret01");
        store.addToShelf(user, 1003L); // a reader of the book, who is asked how to buy it
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(home, "1003", "长安月", 0);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Wait.until(() -> "优惠下载全本".contentEquals(detail.tv_download.getText())));
        detail.tv_download.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 按章购买
        assertTrue(Wait.until(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChapterDownloadActivity.class.getName(), started.getComponent().getClassName());

        ChapterDownloadActivity page = Robolectric.buildActivity(ChapterDownloadActivity.class, started).setup().get();
        assertTrue(Wait.until(() -> page.tv_order_price.getText().toString().contains("共12书币")));
        assertEquals(2, page.lv_chapters.getCount());
        assertEquals("购买并下载", page.tv_chapter_download.getText().toString());
        page.tv_chapter_download.performClick();
        assertTrue(Wait.until(() -> "下载中".contentEquals(page.tv_chapter_download.getText())));
        assertEquals(88, user.balance);
        assertTrue(user.boughtChapters.contains(100302L));

        ServiceController<ChapterDownloadService> service = Robolectric.buildService(ChapterDownloadService.class).create();
        Intent download;
        while ((download = shadowOf(page).getNextStartedService()) != null) {
            service.get().onHandleIntent(download);
        }
        service.destroy();
        long updateTime = page.mChapters.get(1).updateTime;
        File cached = CacheManager.getInstance().getChapterFile2("1003", 100302, "Free" + updateTime);
        assertNotNull("the bought chapter was not cached", cached);
        assertTrue(new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8).contains("她在人群里认出了一个旧人"));
    }

    @Test
    public void theVipPageShowsTheServersPackagesAndPayingEndsNotPaid() throws Exception {
        login(store, "13800000001", "secret01");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OpenVipNewActivity.start(home, 2);
        OpenVipNewActivity vip = Robolectric.buildActivity(OpenVipNewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Wait.until(() -> vip.findViewById(R.id.rl_open_vip) != null));
        TextView firstPrice = vip.findViewById(R.id.tv_ladder_price);
        assertEquals("15", firstPrice.getText().toString());

        vip.findViewById(R.id.rl_open_vip).performClick();
        assertTrue(Wait.until(() -> vip.getSupportFragmentManager().findFragmentByTag("recharge") != null));
        CreateOrderDialog order = (CreateOrderDialog) vip.getSupportFragmentManager().findFragmentByTag("recharge");
        TextView info = order.getView().findViewById(R.id.tv_order_info);
        assertTrue(info.getText().toString(), info.getText().toString().endsWith("¥" + order.mPriceLadder.price / 100));
        order.getView().findViewById(R.id.tv_order_pay).performClick();
        assertTrue(Wait.until(() -> PreferenceHelper.getInstance().getInt("PAY_TYPE", 0) == 2));
        // the order goes to the pay stand-in, which answers not paid: the dialog closes and nothing is paid
        assertTrue(Wait.until(() -> order.getDialog() == null || !order.getDialog().isShowing()));
        assertEquals(0, BookApi.getInstance(null).getAcountInfo(0).blockingFirst().data.accountInfo.memberType);
    }

    @Test
    public void theOldVipScreenShowsItsPackagesAndPayingEndsNotPaid() throws Exception {
        login(store, "13800000001", "secret01");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OpenVipActivity.start(home, 2);
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView second = vip.findViewById(R.id.rb_month1);
        assertTrue(Wait.until(() -> "40元".contentEquals(second.getText())));
        assertEquals("3个月会员", ((TextView) vip.findViewById(R.id.tv_month1_title0)).getText().toString());
        second.performClick();
        assertEquals("立即支付：40元", vip.tv_recharge.getText().toString());

        vip.tv_recharge.performClick();
        assertTrue(Wait.until(() -> !vip.getDialog().isShowing() && shadowOf(vip.getDialog()).isCancelable()));
        assertEquals(2, PreferenceHelper.getInstance().getInt("PAY_TYPE", 0));
        assertEquals(3, vip.monthValue);
        assertEquals(0, BookApi.getInstance(null).getAcountInfo(0).blockingFirst().data.accountInfo.memberType);
    }

    @Test
    public void theRewardVideoUnlockStopsAtTheAdThatShowsNothing() throws Exception {
        ReaderStore.User user = login(store, "13800000001", "secret01");
        ReaderMainActivity reader = openReader(1006L, 100602L);
        assertTrue(Wait.until(() -> shown(reader) != null && "100602".equals(shown(reader).getChapterId())));
        LockView lock = (LockView) reader.getCurrentReaderView().getLockView();
        lock.findViewById(R.id.tv_lock_ad_unlock).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked != null && asked.isShowing()) { // on a mobile network the user confirms the play
            assertTrue(clickText(asked.getWindow().getDecorView(), "播放"));
        }
        for (int i = 0; i < 15; i++) Wait.until(() -> true);
        // no ad plays, so nothing unlocks, and the video mark is taken back as a failed ad does
        assertEquals(0, PreferenceHelper.getInstance().getInt("LOOK_VEDIO_TYPE", 0));
        assertEquals(null, orderPage(reader));
        assertEquals(5, shown(reader).getStatus());
        assertFalse(user.boughtChapters.contains(100602L));
        assertEquals(100, user.balance);
    }

    @Test
    public void aBatchOfTheNextChaptersIsBoughtAtItsDiscount() throws Exception {
        ReaderStore.User user = login(store, "13800000001", "secret01");
        ReaderMainActivity reader = openReader(1006L, 100602L);
        OrderChapterFragment page = batchOrderPage(reader);
        assertFalse(page.autoBuy);
        // the next-10 batch is picked: 15 coins at 95%
        assertEquals("后10章", page.mPriceLadder.name);
        assertEquals("14", page.tv_read_price.getText().toString());
        assertEquals("9.5折", page.tv_discount_order.getText().toString());
        page.cb_auto_order.performClick(); // no auto-subscribe this time
        page.tv_confirm_buy.performClick();

        assertTrue(Wait.until(() -> text(shown(reader)).contains("剑上没有名字")));
        assertEquals(86, user.balance);
        assertFalse(user.autoSubscribe.contains(1006L));
        assertFalse(PreferenceHelper.getInstance().getBoolean(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + 1006));
    }

    @Test
    public void theWholeBookIsBoughtInTheReaderAndItsLockedChapterOpens() throws Exception {
        ReaderStore.User user = login(store, "13800000001", "secret01");
        ReaderMainActivity reader = openReader(1006L, 100602L);
        assertTrue(Wait.until(() -> shown(reader) != null && "100602".equals(shown(reader).getChapterId())
                && "优惠下载全本".equals(reader.mBottomMenuBar.downloadText.getText().toString())));
        reader.mBottomMenuBar.downloadText.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof MessageDialog && offer.isShowing());
        assertTrue(clickText(offer.getWindow().getDecorView(), "100书币"));

        assertTrue(Wait.until(() -> reader.getSupportFragmentManager().findFragmentByTag("order") instanceof OrderBookDialog
                && ((OrderBookDialog) reader.getSupportFragmentManager().findFragmentByTag("order")).getChildFragmentManager()
                .findFragmentByTag("order") != null));
        OrderBookFragment page = (OrderBookFragment) reader.getSupportFragmentManager().findFragmentByTag("order")
                .getChildFragmentManager().findFragmentByTag("order");
        assertTrue(Wait.until(() -> "确认购买".contentEquals(page.tv_confirm_buy.getText())));
        assertEquals("15", page.tv_read_price.getText().toString());
        page.tv_confirm_buy.performClick();

        assertTrue(Wait.until(() -> text(shown(reader)).contains("剑上没有名字")));
        assertEquals(85, user.balance);
        assertTrue(user.boughtChapters.contains(100602L));
    }

    @Test
    public void buyingNeedsALoginAndTheServersBalanceDecides() throws Exception {
        // the app thinks 100 coins are there, the server has spent them meanwhile: it refuses
        // (1508) and the order page offers a recharge
        ReaderStore.User user = login(store, "13800000001", "secret01");
        ReaderMainActivity reader = openReader(1006L, 100602L);
        OrderChapterFragment page = batchOrderPage(reader);
        assertEquals("确认购买", page.tv_confirm_buy.getText().toString());
        user.balance = 3;
        page.tv_confirm_buy.performClick();
        assertTrue(Wait.until(() -> page.getChildFragmentManager().findFragmentByTag("recharge") instanceof RechargeDialog));
        assertEquals(3, user.balance);
        assertFalse(user.boughtChapters.contains(100602L));

        // logged out, a tap on the lock page goes to the login screen and no order is offered
        UserManager.getInstance().clear();
        ReaderMainActivity guest = openReader(1006L, 100602L);
        lockPage(guest).findViewById(R.id.tv_lock_buy).performClick();
        Intent next = shadowOf(guest).getNextStartedActivity();
        assertEquals("com.ixneren.reader.ui.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals(null, orderPage(guest));
    }
}
