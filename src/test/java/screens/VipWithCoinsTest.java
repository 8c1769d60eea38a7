package screens;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipActivity;
import com.ixneren.reader.ui.dialog.OtherPayDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A VIP month paid with coins on the open-VIP screen, opened from the home screen's Me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipWithCoinsTest {
    private ReaderStore.User user;

    @Before
    public void freshServer() throws Exception {
        AppReset.leftovers();
        ReaderApiServer.stop();
        ReaderApiServer.start(0);
        BookApi.instance = null;
        Accounts.logIn("13800000001", "secret01");
        user = ReaderApiServer.running().store.userByMobile("13800000001");
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    /** The Me tab, then the open-VIP screen as OpenVipActivity.start opens it, 书币 and one month tapped, then pay. */
    private static OpenVipActivity payOneMonthWithCoins(MainActivity home) throws Exception {
        home.findViewById(R.id.rb_me).performClick();
        OpenVipActivity.start(home, 2);
        Intent opened = shadowOf(home).getNextStartedActivity();
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class, opened).setup().get();
        TextView month = vip.findViewById(R.id.rb_month0);
        assertTrue(Wait.until(() -> "15元".contentEquals(month.getText())));
        vip.mRbKbpay.performClick();
        month.performClick();
        assertEquals("立即支付：1500书币", vip.tv_recharge.getText().toString());
        vip.tv_recharge.performClick();
        return vip;
    }

    @Test
    public void enoughCoinsEndPaidAndTheMeTabShowsTheBalanceAndVip() throws Exception {
        user.balance = 2000;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpenVipActivity vip = payOneMonthWithCoins(home);
        android.app.Dialog loading = vip.getDialog();
        assertTrue(Wait.until(() -> OtherPayDialog.getInstance().mDialog != null && OtherPayDialog.getInstance().mDialog.isShowing()));
        assertEquals("支付成功", shadowOf(OtherPayDialog.getInstance().mDialog).getMessage().toString());
        assertFalse(loading.isShowing());
        assertTrue(Wait.until(() -> "500".contentEquals(((TextView) home.findViewById(R.id.tv_balanceNum)).getText())));
        assertTrue(((TextView) home.findViewById(R.id.tv_leftvip_tip)).getText().toString().startsWith("到期日期"));
    }

    @Test
    public void tooFewCoinsShowTheScreensNotEnoughMessage() throws Exception {
        user.balance = 100;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpenVipActivity vip = payOneMonthWithCoins(home);
        // the bar on this screen (an earlier test's bar, never timed out, goes first)
        TextView[] bar = new TextView[1];
        assertTrue(Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            bar[0] = vip.findViewById(android.support.design.R.id.snackbar_text);
            return bar[0] != null && bar[0].isShown();
        }));
        assertEquals("KB余额不足，请充值或选择其他支付方式", bar[0].getText().toString());
        assertFalse(vip.getDialog().isShowing());
        assertEquals(100, user.balance);
        assertFalse(user.vipEnd > System.currentTimeMillis());
    }
}
