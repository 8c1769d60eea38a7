package screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity;
import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.activity.HonorActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.view.UserSignView;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.NewUserRecommendBooksActivity;
import com.ixneren.reader.ui.activity.OverallAnimDialogActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.OverallGiftDialogActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.dialog.reward.DreamHelperFragment;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookDialog;
import com.ixneren.reader.ui.dialog.reward.RedPacketBookFragment;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.util.PreferenceHelper;
import app.util.DateUtils2;
import app.util.ReadTimeTracker;
import app.core.common.util.UserManager;
import com.google.gson.Gson;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.utils.Constant;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;
import stubserver.RewardsData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.BookJobsTest.find;
import static screens.BookJobsTest.started;

/**
 * Rewarding an author, horn broadcasts, sign-in and new-user perks, each opened the way the app
 * opens it, against the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {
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

    /** A screen to start others from. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A book's end page, whose reward and ticket buttons open the reward sheet. */
    private static BookEndPageActivity endPage(String bookId) {
        BookEndPageActivity.startActivity(host(), bookId);
        return started(BookEndPageActivity.class);
    }

    private static RewardBookDialog rewardDialog(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("RewardBookDialog");
        return f instanceof RewardBookDialog ? (RewardBookDialog) f : null;
    }

    private static RadioButton giftButton(RewardBookDialog dialog, String name) {
        return find(dialog.getView(), RadioButton.class,
                b -> b.getTag() instanceof PriceLadder && name.equals(((PriceLadder) b.getTag()).name));
    }

    /** Taps the gift page's reward button, picks 鲜花 and pays; waits for the dialog to close. */
    private static void giveFlowers(GiftDetailActivity screen) throws Exception {
        screen.findViewById(R.id.btn_reward).performClick();
        assertTrue(Wait.until(() -> rewardDialog(screen) != null && rewardDialog(screen).getView() != null
                && giftButton(rewardDialog(screen), "鲜花") != null));
        RewardBookDialog dialog = rewardDialog(screen);
        giftButton(dialog, "鲜花").performClick();
        dialog.getView().findViewById(R.id.tv_reward).performClick();

        assertTrue(Wait.until(() -> rewardDialog(screen) == null));
    }

    @Test
    public void aGiftFromTheGiftLogIsPaidWithCoinsAndLogged() throws Exception {
        reader().balance = Math.max(reader().balance, 100);
        int balance = reader().balance;
        GiftDetailActivity.start(host(), "1002");
        GiftDetailActivity screen = started(GiftDetailActivity.class);
        assertTrue(Wait.until(() -> find(screen.getWindow().getDecorView(), TextView.class,
                t -> "城南旧事录".contentEquals(t.getText())) != null));

        giveFlowers(screen);
        assertEquals(balance - 100, reader().balance);
        RewardsData.GiftRecord given = store().rewards.giftLog.get(0);
        assertEquals(1002, given.bookId);
        assertEquals("鲜花", given.gift.name);
        assertEquals(READER, given.userId);
    }

    @Test
    public void theGiftLogShowsItsNextPageWhenScrolledToItsEnd() throws Exception {
        RewardsData.Gift cheapest = store().rewards.gifts.get(0);
        for (RewardsData.Gift g : store().rewards.gifts) if (g.price < cheapest.price) cheapest = g;
        reader().balance = Math.max(reader().balance, cheapest.price * 12);
        for (int i = 0; i < 12; i++) assertTrue(store().rewards.giveGift(reader(), 1003, cheapest, 1));
        long given = store().rewards.giftLog.stream().filter(g -> g.bookId == 1003).count();

        GiftDetailActivity.start(host(), "1003");
        GiftDetailActivity screen = started(GiftDetailActivity.class);
        RecyclerView list = screen.mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> screen.mAdapter.getCount() > 0));
        // the book's row and the top-three row come first, then every gift, the second page too
        assertTrue(Wait.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return screen.mAdapter.getCount() == given + 2;
        }));
    }

    @Test
    public void aGiftPageOpenedBeforeAnotherStillRewardsItsOwnBook() throws Exception {
        reader().balance = Math.max(reader().balance, 100);
        GiftDetailActivity.start(host(), "1002");
        GiftDetailActivity first = started(GiftDetailActivity.class);
        GiftDetailActivity.start(host(), "1001");
        started(GiftDetailActivity.class);

        giveFlowers(first);
        assertEquals(1002, store().rewards.giftLog.get(0).bookId);
    }

    @Test
    public void aNewUserTakesFreeBooksUpToTheAllowedCount() throws Exception {
        GetFreeBooksActivity.start(host(), null);
        GetFreeBooksActivity screen = started(GetFreeBooksActivity.class);
        assertTrue(Wait.until(() -> screen.mChecks.size() == 3));
        assertEquals("可免费领取2本", screen.mTip.getText().toString());

        for (CheckBox check : screen.mChecks) check.performClick();
        assertEquals(2, screen.mChecks.stream().filter(CheckBox::isChecked).count());
        screen.findViewById(R.id.tv_get_free_books).performClick();

        assertTrue(Wait.until(screen::isFinishing));
        assertEquals(2, store().rewards.taken(reader()).size());
        for (long id : store().rewards.taken(reader())) assertTrue(store().shelfEntry(reader(), id) != null);
        assertTrue(!PreferenceHelper.getInstance().getBoolean("can_free_buy_books", true));
    }

    private static <T extends Fragment> T page(RewardBookDialog dialog, Class<T> cls) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    @Test
    public void recommendationTicketsFromABooksEndPageAreSpentAndCounted() throws Exception {
        BookEndPageActivity reader = endPage("1003");
        // the ticket button opens the reward sheet on its ticket tab
        reader.findViewById(R.id.ll_ticket).performClick();
        assertTrue(Wait.until(() -> rewardDialog(reader) != null && rewardDialog(reader).getView() != null
                && page(rewardDialog(reader), RecommendTicksFragment.class) != null
                && "3张".contentEquals(page(rewardDialog(reader), RecommendTicksFragment.class).tv_ticks_number.getText())));
        RecommendTicksFragment tickets = page(rewardDialog(reader), RecommendTicksFragment.class);
        assertTrue(!tickets.getView().findViewById(R.id.tv_recommend7).isEnabled()); // 10 tickets: more than held

        tickets.getView().findViewById(R.id.tv_recommend3).performClick();
        tickets.tv_use.performClick();

        assertTrue(Wait.until(() -> rewardDialog(reader) == null));
        assertEquals(1, store().rewards.tickets(reader()));
        assertEquals(2, store().rewards.ticketsOf(1003));
        assertEquals(READER, store().rewards.ticketLog.get(0).userId);
    }

    @Test
    public void aGiftDearerThanTheBalanceIsRefusedAndOffersRecharge() throws Exception {
        BookEndPageActivity reader = endPage("1001");
        int balance = reader().balance;
        int given = store().rewards.giftLog.size();
        reader.findViewById(R.id.ll_reward).performClick();
        assertTrue(Wait.until(() -> rewardDialog(reader) != null && rewardDialog(reader).getView() != null
                && giftButton(rewardDialog(reader), "跑车") != null));
        giftButton(rewardDialog(reader), "跑车").performClick();
        rewardDialog(reader).getView().findViewById(R.id.tv_reward).performClick();

        RewardBookFragment gifts = page(rewardDialog(reader), RewardBookFragment.class);
        assertTrue(Wait.until(() -> gifts.getChildFragmentManager().findFragmentByTag("recharge") instanceof RechargeDialog));
        assertEquals(balance, reader().balance);
        assertEquals(given, store().rewards.giftLog.size());
    }

    @Test
    public void aHornIsWrittenMatchedToABookAndSentWithAFreeHorn() throws Exception {
        store().rewards.freeHorns.put(READER, 1);
        int free = 1;
        int sent = store().rewards.horns.size();
        HornStep1Activity.startActivity(host(), null);
        HornStep1Activity step1 = started(HornStep1Activity.class);
        assertTrue(Wait.until(() -> step1.mAdapter.getItemCount() == 3 && step1.mAdapter.getHornInfo().hornCount == free));

        step1.mTvNextStep.performClick();
        HornStep2Activity step2 = started(HornStep2Activity.class);
        assertEquals("好书推荐，快来一起读！", ((TextView) step2.findViewById(R.id.tv_horn_preview)).getText().toString());
        step2.findViewById(R.id.rb_match_female).performClick();
        assertTrue(Wait.until(() -> step2.mTvMatchBook.getText().length() > 0));
        step2.findViewById(R.id.tv_send_horn).performClick();

        assertTrue(Wait.until(() -> step2.isFinishing() && step1.isFinishing()));
        assertEquals(free - 1, store().rewards.freeHorns(reader()));
        assertEquals(sent + 1, store().rewards.horns.size());
        RewardsData.Horn horn = store().rewards.horns.get(0);
        assertEquals("好书推荐，快来一起读！", horn.content);
        assertEquals("《" + horn.bookName + "》", step2.mTvMatchBook.getText().toString());
        assertEquals(2, store().category(store().books.get(Long.parseLong(horn.bookId)).categoryId).parentId);
    }

    private static View taskButton(TaskDailyFragment daily, String title) {
        View row = find(daily.getView(), TextView.class, t -> title.contentEquals(t.getText()));
        return row == null ? null : ((View) row.getParent()).findViewById(R.id.task_state_tv);
    }

    @Test
    public void theDailyTasksPayTheirCoinsOnceAndSendTheSignTaskToSignIn() throws Exception {
        reader().signDays.remove(ReaderStore.today());
        int balance = reader().balance;
        TaskActivity.start(host());
        TaskActivity tasks = started(TaskActivity.class);
        TaskDailyFragment daily = (TaskDailyFragment) tasks.mPages[0];
        assertTrue(Wait.until(() -> daily.getView() != null && taskButton(daily, "打开APP") != null));
        TextView open = (TextView) taskButton(daily, "打开APP");
        assertEquals("领取", open.getText().toString());

        open.performClick();
        // taken, the task moves to the end of the list
        assertTrue(Wait.until(() -> daily.mAdapter.getCount() == 4 && daily.mAdapter.getItem(3).key.equals("open")
                && daily.mAdapter.getItem(3).state.equals("2")));
        assertEquals(balance + 10, reader().balance);

        // not signed in today: the sign task sends the user to sign in
        TextView sign = (TextView) taskButton(daily, "每日签到");
        assertEquals("去完成", sign.getText().toString());
        sign.performClick();
        assertEquals(SignDetailsActivity.class.getName(),
                shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        // the second tab holds the achievement tasks
        com.ixneren.reader.ui.fragment.TaskAchievementFragment grow = (com.ixneren.reader.ui.fragment.TaskAchievementFragment) tasks.mPages[1];
        assertTrue(Wait.until(() -> grow.mAdapter != null && grow.mAdapter.getCount() == 2));
        java.util.Set<String> keys = new java.util.HashSet<>();
        for (int i = 0; i < grow.mAdapter.getCount(); i++) keys.add(grow.mAdapter.getItem(i).key);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("shelf", "reward")), keys);
    }

    @Test
    public void halfAnHourOfReadingMakesTheReadTimeTaskClaimableNotTheFirstTask() throws Exception {
        ReadTimeTracker.addReadTime(30 * 60);
        PreferenceHelper.getInstance().put(Constant.DAY_TASK_KEY + DateUtils2.getTodayDate() + UserManager.getInstance().getUserId(), true);
        TaskActivity.start(host());
        TaskActivity tasks = started(TaskActivity.class);
        TaskDailyFragment daily = (TaskDailyFragment) tasks.mPages[0];
        assertTrue(Wait.until(() -> daily.getView() != null && taskButton(daily, "打开APP") != null));

        // a day's list with the read-time task second
        daily.showTaskData(new Gson().fromJson("{\"data\":[{\"key\":\"sign\",\"title\":\"每日签到\",\"text\":\"+10书币\",\"state\":\"0\",\"url\":\"\"},"
                + "{\"key\":\"readtime\",\"title\":\"阅读30分钟\",\"text\":\"+10书币\",\"state\":\"0\",\"url\":\"\"}]}", TaskResult.class));
        assertTrue(Wait.until(() -> taskButton(daily, "阅读30分钟(30/30)") != null));
        assertEquals("领取", ((TextView) taskButton(daily, "阅读30分钟(30/30)")).getText().toString());
        assertEquals("去完成", ((TextView) taskButton(daily, "每日签到")).getText().toString());
    }

    @Test
    public void aBooksFansAreRankedByTheirGifts() throws Exception {
        reader().balance += 500;
        store().rewards.giveGift(reader(), 1004, store().rewards.gift(3), 1);
        HonorActivity.start(host(), "1004", 1);
        HonorActivity honor = started(HonorActivity.class);
        HonorFansFragment fans = (HonorFansFragment) honor.fragmentList.get(0);
        assertTrue(Wait.until(() -> fans.getView() != null && find(fans.getView(), TextView.class,
                t -> reader().nickname.contentEquals(t.getText())) != null));
        View row = (View) find(fans.getView(), TextView.class, t -> reader().nickname.contentEquals(t.getText())).getParent();
        assertEquals("1", ((TextView) row.findViewById(R.id.honor_fans_rank_tv)).getText().toString());
        assertEquals("500", ((TextView) row.findViewById(R.id.honor_fans_points)).getText().toString());
    }

    @Test
    public void theKitsListTheFreeHornsAndTheHornsSentAndAKitStartsAHorn() throws Exception {
        store().rewards.freeHorns.put(READER, 3);
        store().rewards.sendFreeHorn(reader(), store().newId(), "一起来读", "1", "1001", "青石山下", "");
        MyKitsActivity.startActivity(host());
        MyKitsActivity kits = started(MyKitsActivity.class);
        assertTrue(Wait.until(() -> kits.mKits.getCount() == 2 && kits.mHistory.getCount() > 0));
        assertEquals("可用喇叭2个", kits.mTvCount.getText().toString());
        assertEquals("一起来读", kits.mHistory.getItem(0).content);

        View firstKit = ((android.support.v7.widget.RecyclerView) kits.findViewById(R.id.rv_kits)).getChildAt(0);
        firstKit.performClick();
        Intent horn = shadowOf(kits).getNextStartedActivity();
        assertEquals(HornStep1Activity.class.getName(), horn.getComponent().getClassName());
        assertEquals(2, ((HornSendBean) horn.getSerializableExtra(HornStep1Activity.MYKITS)).hornCount);
    }

    @Test
    public void aRedPacketEndsNotPaid() throws Exception {
        BookEndPageActivity reader = endPage("1001");
        int balance = reader().balance;
        reader.findViewById(R.id.ll_reward).performClick();
        assertTrue(Wait.until(() -> rewardDialog(reader) != null && page(rewardDialog(reader), RewardBookFragment.class) != null
                && page(rewardDialog(reader), RewardBookFragment.class).tv_reward_broadcast != null));
        page(rewardDialog(reader), RewardBookFragment.class).tv_reward_broadcast.performClick();
        assertTrue(Wait.until(() -> reader.getSupportFragmentManager().findFragmentByTag("redpacket") instanceof RedPacketBookDialog
                && redPacket(reader) != null && redPacket(reader).getView() != null
                && find(redPacket(reader).getView(), RadioButton.class, b -> b.getTag() instanceof PriceLadder) != null));
        RedPacketBookFragment packet = redPacket(reader);
        find(packet.getView(), RadioButton.class, b -> b.getTag() instanceof PriceLadder).performClick();
        packet.rb_weixin.performClick();
        packet.getView().findViewById(R.id.tv_recharge).performClick();
        assertTrue(Wait.until(() -> PreferenceHelper.getInstance().getInt("PAY_TYPE", 0) == 2 && !packet.getDialog().isShowing()));
        assertEquals(balance, reader().balance);
        assertTrue(reader.getSupportFragmentManager().findFragmentByTag("redpacket").isAdded());
    }

    private static RedPacketBookFragment redPacket(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("redpacket");
        if (dialog == null || !dialog.isAdded()) return null;
        Fragment page = dialog.getChildFragmentManager().findFragmentByTag("redpacket");
        return page instanceof RedPacketBookFragment ? (RedPacketBookFragment) page : null;
    }

    @Test
    public void theNewUserGiftRecommendsBooksBatchByBatch() throws Exception {
        OverallGiftDialogActivity.start(host(), 1);
        OverallGiftDialogActivity gift = started(OverallGiftDialogActivity.class);
        assertTrue(gift.isFinishing());
        NewUserRecommendBooksActivity books = started(NewUserRecommendBooksActivity.class);
        assertTrue(Wait.until(() -> books.mBooks.getChildCount() == 3));
        java.util.List<String> firstBatch = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) firstBatch.add(((TextView) books.mBooks.getChildAt(i)).getText().toString());

        books.findViewById(R.id.tv_change_books).performClick();
        assertTrue(Wait.until(() -> books.mBooks.getChildCount() > 0
                && !firstBatch.contains(((TextView) books.mBooks.getChildAt(0)).getText().toString())));
        String picked = ((TextView) books.mBooks.getChildAt(0)).getText().toString();
        books.mBooks.getChildAt(0).performClick();
        Intent detail = shadowOf(books).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(picked, store().books.get(Long.parseLong(detail.getStringExtra(BookDetailActivity.INTENT_ID))).name);
    }


    @Test
    public void aWatchedRewardVideoPaysItsCoinsAndOffersTheNextOne() throws Exception {
        int balance = reader().balance;
        // MainActivity opens this when a reward video of the task centre has played to the end
        OverallAnimDialogActivity.start(host(), 1);
        OverallAnimDialogActivity done = started(OverallAnimDialogActivity.class);
        assertTrue(Wait.until(() -> done.mTvConfirmTitle.getText().toString().startsWith("再看一个视频")));
        assertEquals(balance + 10, reader().balance);
        assertEquals("今日还可领取2次", done.mTvConfirmTip.getText().toString());
        assertEquals(View.VISIBLE, done.mConfirm.getVisibility());
    }

    @Test
    public void aLargeGiftIsAnnouncedOnceToThePollingScreens() throws Exception {
        reader().balance += 10000;
        BookApi api = new BookApi(new BookApiModule().provideOkHttpClient());
        api.getLargeAmountReward().blockingFirst(); // the window starts now
        Thread.sleep(5);
        store().rewards.giveGift(reader(), 1005, store().rewards.gift(4), 1);
        store().rewards.giveGift(reader(), 1005, store().rewards.gift(1), 1);

        com.ixneren.reader.model.LargeAmountRewardNoticeData notices = api.getLargeAmountReward().blockingFirst();
        assertEquals(1, notices.data.size());
        assertEquals("为《" + store().books.get(1005L).name + "》送出了跑车", notices.data.get(0).properties.display.contentDesc);
        assertEquals(1005, notices.data.get(0).properties.bookId);
        // the next poll asks from where this one ended
        assertEquals(0, api.getLargeAmountReward().blockingFirst().data.size());
    }

    @Test
    public void coinsPutTowardsABooksDreamFromItsEndPageAreCounted() throws Exception {
        reader().balance = Math.max(reader().balance, 100);
        int balance = reader().balance;
        BookEndPageActivity endPage = endPage("1006");
        // the end page's reward button opens the sheet with its dream tab
        endPage.findViewById(R.id.ll_reward).performClick();
        assertTrue(Wait.until(() -> rewardDialog(endPage) != null && rewardDialog(endPage).getView() != null));
        ((android.support.v4.view.ViewPager) rewardDialog(endPage).getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        assertTrue(Wait.until(() -> page(rewardDialog(endPage), DreamHelperFragment.class) != null
                && giftButton(rewardDialog(endPage), "100梦想值") != null));
        giftButton(rewardDialog(endPage), "100梦想值").performClick();
        page(rewardDialog(endPage), DreamHelperFragment.class).tv_reward.performClick();

        assertTrue(Wait.until(() -> rewardDialog(endPage) == null));
        assertEquals(balance - 100, reader().balance);
        assertEquals(RewardsData.DREAM_GOAL - 100, store().rewards.dreamRemaining(1006));
    }

    @Test
    public void theBookshelfHeaderShowsTodaysSignInAndOpensSignIn() throws Exception {
        store().signIn(reader());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rb_bookshelf).performClick();
        UserSignView[] header = new UserSignView[1];
        assertTrue(Wait.until(() -> {
            BookshelfFragmentNew shelf = (BookshelfFragmentNew) home.fragments.get(0);
            header[0] = shelf.mBookshelfListModule == null ? null : shelf.mBookshelfListModule.mUserSignView;
            return header[0] != null && "已签".contentEquals(header[0].signButton.getText());
        }));
        assertEquals("" + reader().signDays.size(), header[0].dayText.getText().toString());

        header[0].findViewById(R.id.cl_sign).performClick();
        assertTrue(Wait.until(() -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SignDetailsActivity.class.getName());
        }));
    }

    @Test
    public void theRewardDeepLinkOpensTheBooksRewardSheet() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("readerforzbwx://gotoreward?bid=1002"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertTrue(Wait.until(() -> rewardDialog(home) != null && rewardDialog(home).getView() != null
                && giftButton(rewardDialog(home), "鲜花") != null));
        assertEquals("1002", rewardDialog(home).bookId);
    }

    @Test
    public void theReadersTopBarOpensTheRewardSheetOfTheBookRead() throws Exception {
        ReaderMainActivity.startActivity(host(), 1001L, 0L, 0);
        ReaderMainActivity reader = started(ReaderMainActivity.class);
        assertTrue(Wait.until(() -> reader.mBookDirectoryList != null && reader.mBookDirectoryList.data != null));
        reader.topReadingMenuBar.findViewById(R.id.top_bar_action_reward).performClick();
        assertTrue(Wait.until(() -> rewardDialog(reader) != null && rewardDialog(reader).getView() != null
                && giftButton(rewardDialog(reader), "鲜花") != null));
        assertEquals("1001", rewardDialog(reader).bookId);
    }
}
