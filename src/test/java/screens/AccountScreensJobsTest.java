package screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.EditUserInfoActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ManageBookshelfActivity;
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.MyCouponListActivity;
import com.ixneren.reader.ui.activity.MyPaymentActivity;
import com.ixneren.reader.ui.activity.OrderAndConsumeRecordActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.view.UserSignView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;
import test.greenDAO.bean.BookShelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens, each opened where the app opens it: signing in for the day (the shelf
 * header), the nickname, coupons, account and payments (the Me tab), and managing the shelf (the
 * shelf's menu), against the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensJobsTest {
    private static final long READER = 9001;

    private final List<ActivityController<MainActivity>> homes = new ArrayList<>();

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
        for (ActivityController<MainActivity> home : homes) {
            if (!home.get().isDestroyed()) home.pause().stop().destroy();
        }
        AppReset.glideTagId();
        MainActivity.sAcountInfoResult = null;
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    private static ReaderStore.User reader() {
        return store().users.get(READER);
    }

    /** The home screen on the tab of that bottom button. */
    private MainActivity home(int tab) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        homes.add(home);
        home.get().findViewById(tab).performClick();
        return home.get();
    }

    /** The home screen's Me tab, once it shows the account. */
    private View meTab() throws Exception {
        MainActivity main = home(R.id.rb_me);
        assertTrue(Wait.until(() -> {
            TextView name = main.findViewById(R.id.uhv_user_info);
            return name != null && name.isShown() && reader().nickname.contentEquals(name.getText());
        }));
        return main.findViewById(R.id.uhv_user_info).getRootView();
    }

    /** The latest screen of that class the app started, built from its Intent. */
    private static <T extends Activity> T opened(Class<T> screen) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(screen.getName() + " started", found);
        return Robolectric.buildActivity(screen, found).setup().get();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.rallerel.base.R.id.tv_toast)).getText().toString();
    }

    private static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theShelfHeaderSignsInOnceADayAndShowsTheDaysSigned() throws Exception {
        String today = ReaderStore.today();
        reader().signDays.remove(today);
        int days = reader().signDays.size();
        MainActivity main = home(R.id.rb_bookshelf);
        UserSignView[] header = new UserSignView[1];
        assertTrue(Wait.until(() -> {
            BookshelfFragmentNew shelf = (BookshelfFragmentNew) main.fragments.get(0);
            header[0] = shelf.mBookshelfListModule == null ? null : shelf.mBookshelfListModule.mUserSignView;
            return header[0] != null && "签到".contentEquals(header[0].signButton.getText());
        }));
        header[0].findViewById(R.id.cl_sign).performClick();
        SignDetailsActivity sign = opened(SignDetailsActivity.class);
        assertTrue(Wait.until(() -> ("已累计签到" + days + "天").contentEquals(sign.mDays.getText())));
        assertEquals("签到", sign.mSign.getText().toString());

        sign.mSign.performClick();
        assertTrue(Wait.until(() -> ("已累计签到" + (days + 1) + "天").contentEquals(sign.mDays.getText())
                && sign.mDates.getText().toString().startsWith(today)));
        assertEquals("已签到", sign.mSign.getText().toString());
        assertEquals("签到成功，已累计签到" + (days + 1) + "天", toast());
        // the shelf header follows
        assertTrue(Wait.until(() -> "已签".contentEquals(header[0].signButton.getText())));

        // a second time the same day is refused
        sign.mSign.performClick();
        assertTrue(Wait.until(() -> "今日已签到".equals(toast())));
        assertEquals(days + 1, reader().signDays.size());
    }

    @Test
    public void theMeTabEditsTheNicknameAndRefusesAnEmptyOne() throws Exception {
        String before = reader().nickname;
        TextView shown = meTab().findViewById(R.id.uhv_user_info);
        shown.performClick();
        EditUserInfoActivity edit = opened(EditUserInfoActivity.class);
        assertEquals(before, edit.mNickname.getText().toString());

        edit.mNickname.setText(" ");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("昵称不能为空", toast());
        assertFalse(edit.isFinishing());

        try {
            edit.mNickname.setText("青石读者");
            edit.findViewById(R.id.tv_save).performClick();
            assertTrue(Wait.until(edit::isFinishing));
            assertEquals("青石读者", reader().nickname);
            // the Me tab loads the account again and shows it
            assertTrue(Wait.until(() -> "青石读者".contentEquals(shown.getText())));
        } finally {
            reader().nickname = before;
        }
    }

    @Test
    public void theMeTabsAvatarUploadsTheImagePicked() throws Exception {
        byte[] image = "PNG avatar bytes".getBytes("UTF-8");
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        java.nio.file.Files.write(file.toPath(), image);
        meTab().findViewById(R.id.iv_user_avatar).performClick();
        EditUserInfoActivity edit = opened(EditUserInfoActivity.class);
        edit.findViewById(R.id.tv_change_avatar).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        try {
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
            assertTrue(Wait.until(() -> reader().avatar != null && java.util.Arrays.equals(image, reader().avatar)));
            // the account loaded again names the image, which the stand-in serves
            assertTrue(Wait.until(() -> MainActivity.sAcountInfoResult != null && !MainActivity.sAcountInfoResult.data.avatarUrl.isEmpty()));
            try (java.io.InputStream in = new java.net.URL(MainActivity.sAcountInfoResult.data.avatarUrl).openStream()) {
                java.io.ByteArrayOutputStream served = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                for (int n; (n = in.read(buffer)) > 0; ) served.write(buffer, 0, n);
                assertTrue(java.util.Arrays.equals(image, served.toByteArray()));
            }
        } finally {
            reader().avatar = null;
        }
    }

    @Test
    public void theMeTabShowsTheCoupons() throws Exception {
        int before = reader().coupons;
        reader().coupons = 30;
        try {
            meTab().findViewById(R.id.ll_djq).performClick();
            MyCouponListActivity coupons = opened(MyCouponListActivity.class);
            assertTrue(Wait.until(() -> coupons.mAdapter.getCount() == 1));
            assertEquals(30, coupons.mAdapter.getItem(0).surBalance);
            RecyclerView rows = coupons.findViewById(R.id.rv_coupons);
            assertTrue(Wait.until(() -> rows.findViewHolderForAdapterPosition(0) != null));
            assertTrue(shows(rows, "30 代金券"));
        } finally {
            reader().coupons = before;
        }
    }

    @Test
    public void theMeTabsAccountShowsTheBalanceAndOpensTheRecords() throws Exception {
        meTab().findViewById(R.id.profile_account).performClick();
        MyAccountActivity account = opened(MyAccountActivity.class);
        assertTrue(Wait.until(() -> ("书币余额：" + reader().balance).contentEquals(account.mBalance.getText())));
        assertEquals("代金券：" + reader().coupons, account.mCoupons.getText().toString());
        account.findViewById(R.id.tv_account_consume_record).performClick();
        opened(OrderAndConsumeRecordActivity.class);
    }

    @Test
    public void theMeTabsPaymentsListTheBooksPaidFor() throws Exception {
        ReaderStore.Chapter paid = store().chapter(1003, 100302);
        reader().balance += paid.price;
        if (!reader().boughtChapters.contains(paid.id)) store().buyChapter(reader(), paid);
        meTab().findViewById(R.id.iv_vip).performClick();
        MyPaymentActivity payments = opened(MyPaymentActivity.class);
        assertTrue(Wait.until(() -> payments.mData != null));
        assertTrue(payments.mData.subscribeBooks.stream().anyMatch(b -> b.bookId == 1003));
        assertTrue(Wait.until(() -> shows(payments.mRecyclerView, "长安月")));
    }

    @Test
    public void theShelfMenuManagesTheShelfAndDeletesTheBooksTicked() throws Exception {
        if (store().shelfEntry(reader(), 1004) == null) store().addToShelf(reader(), 1004);
        MainActivity main = home(R.id.rb_bookshelf);
        int onShelf = reader().shelf.size();
        assertTrue(Wait.until(() -> shelfIds().size() == onShelf && shelfIds().contains(1004L)));
        shadowOf(main).clickMenuItem(R.id.action_manage);
        ManageBookshelfActivity manage = opened(ManageBookshelfActivity.class);
        assertEquals(onShelf, manage.mChecks.size());

        for (CheckBox check : manage.mChecks) {
            if (((BookShelf) check.getTag()).getBookid() == 1004L) check.performClick();
        }
        manage.findViewById(R.id.tv_delete_books).performClick();
        assertTrue(Wait.until(() -> manage.mChecks.size() == onShelf - 1));
        assertTrue(store().shelfEntry(reader(), 1004) == null);
        assertFalse(shelfIds().contains(1004L));
        assertEquals("删除成功", toast());
    }

    private static List<Long> shelfIds() {
        List<Long> ids = new ArrayList<>();
        for (BookShelf b : ReaderApplication.getInstance().getDaoSession().getBookShelfDao().loadAll()) {
            if (!b.getIsLocalBook()) ids.add(b.getBookid());
        }
        Collections.sort(ids);
        return ids;
    }
}
