package screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.ixneren.reader.ui.activity.HornStep2Activity;
import com.ixneren.reader.ui.activity.MyKitsActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.core.common.util.UserManager;
import app.util.BookRewardRouter;
import app.util.PreferenceHelper;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;
import stubserver.RewardsData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        // a form POST carries the device id (HeaderInterceptor), which the host leaves empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e61");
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

    /** A screen to start others from. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the app started last, built from the Intent it was started with. */
    private static <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RewardBookDialog rewardDialog(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("RewardBookDialog");
        return f instanceof RewardBookDialog ? (RewardBookDialog) f : null;
    }

    private static RadioButton giftButton(RewardBookDialog dialog, String name) {
        return find(dialog.getView(), RadioButton.class,
                b -> b.getTag() instanceof PriceLadder && name.equals(((PriceLadder) b.getTag()).name));
    }

    @Test
    public void aGiftFromTheGiftLogIsPaidWithCoinsAndLogged() throws Exception {
        reader().balance = Math.max(reader().balance, 100);
        int balance = reader().balance;
        GiftDetailActivity.start(host(), "1002");
        GiftDetailActivity screen = started(GiftDetailActivity.class);
        assertTrue(Wait.until(() -> find(screen.getWindow().getDecorView(), TextView.class,
                t -> "城南旧事录".contentEquals(t.getText())) != null));

        screen.findViewById(R.id.btn_reward).performClick();
        assertTrue(Wait.until(() -> rewardDialog(screen) != null && rewardDialog(screen).getView() != null
                && giftButton(rewardDialog(screen), "鲜花") != null));
        RewardBookDialog dialog = rewardDialog(screen);
        giftButton(dialog, "鲜花").performClick();
        dialog.getView().findViewById(R.id.tv_reward).performClick();

        assertTrue(Wait.until(() -> rewardDialog(screen) == null));
        assertEquals(balance - 100, reader().balance);
        RewardsData.GiftRecord given = store().rewards.giftLog.get(0);
        assertEquals(1002, given.bookId);
        assertEquals("鲜花", given.gift.name);
        assertEquals(READER, given.userId);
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
    public void recommendationTicketsFromAChapterEndAreSpentAndCounted() throws Exception {
        FragmentActivity reader = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the chapter-end block of type 5 opens the reward sheet on its ticket tab
        BookRewardRouter.open(reader, "1003", 1);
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
        FragmentActivity reader = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int balance = reader().balance;
        int given = store().rewards.giftLog.size();
        BookRewardRouter.openReward(reader, "1001");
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
        int free = store().rewards.freeHorns(reader());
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
        int balance = reader().balance;
        TaskActivity.start(host());
        TaskActivity tasks = started(TaskActivity.class);
        TaskDailyFragment daily = (TaskDailyFragment) tasks.mPages[0];
        assertTrue(Wait.until(() -> daily.getView() != null && taskButton(daily, "打开APP") != null));
        TextView open = (TextView) taskButton(daily, "打开APP");
        assertEquals("领取", open.getText().toString());

        open.performClick();
        assertTrue(Wait.until(() -> "已领取".contentEquals(((TextView) taskButton(daily, "打开APP")).getText())));
        assertEquals(balance + 10, reader().balance);
        assertTrue(!taskButton(daily, "打开APP").isEnabled());

        // not signed in today: the sign task sends the user to sign in
        TextView sign = (TextView) taskButton(daily, "每日签到");
        assertEquals("去完成", sign.getText().toString());
        sign.performClick();
        assertEquals(SignDetailsActivity.class.getName(),
                shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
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
}
