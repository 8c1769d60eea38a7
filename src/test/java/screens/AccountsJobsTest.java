package screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.ui.activity.AutoSubscribeListActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.TeenageModeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.dialog.TeenagerModeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.util.UserManager;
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
 * Accounts: the guest sent to log in, logging in with an account, registering a number by SMS
 * code, recovering a password, the Me tab after a login, teenager mode and the settings' entry
 * of the auto-subscribe list; each from the screen the user starts it on, against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountsJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.stop(); // a fresh store from the seed data
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
    }

    @After
    public void nextApplication() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
        MainActivity.sIsTeenagerMode = false;
        PreferenceHelper.getInstance().put("TEENAGERMODE", false);
        AppReset.glideTagId();
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    /** The first run's guest login (LoginNoUiActivity): a device account. */
    private static void guest(String deviceId) {
        BookApi api = new BookApi(new BookApiModule().provideOkHttpClient());
        Map<String, String> device = new HashMap<>();
        device.put("deviceId", deviceId);
        UserManager.getInstance().saveUserInfo(api.getAutoRegist(device).blockingFirst(), RuntimeEnvironment.getApplication());
    }

    private ActivityController<MainActivity> home() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        return c;
    }

    /** The screen of that class that was started last (other starts on the way are passed over). */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T started(Class<T> cls) {
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
                opened.add(c);
                return c.get();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Lets the click guards (500 ms) open again before the next tap. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Whether the screen shows that message (its snackbar, laid over its content). */
    private static boolean shows(Activity screen, String message) {
        return shows(screen.getWindow().getDecorView(), message);
    }

    private static boolean shows(View view, String message) {
        if (view instanceof TextView && view.getId() == R.id.snackbar_text) return message.equals(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), message)) return true;
            }
        }
        return false;
    }

    private static void typeAndLogIn(LoginActivity login, String name, String secret) {
        login.et_user_name.setText(name);
        login.et_user_pswd.setText(secret);
        if (!login.mTvAgreement.isChecked()) login.mTvAgreement.performClick();
        login.tv_login.performClick();
    }

    @Test
    public void theGuestIsSentToLogInTypesAnAccountAndTheMeTabShowsIt() throws Exception {
        guest("guest-login-device");
        MainActivity home = home().get();
        ((RadioButton) home.findViewById(R.id.rb_me)).performClick();
        assertTrue(Wait.until(() -> home.findViewById(R.id.uhv_user_info) != null
                && ((TextView) home.findViewById(R.id.uhv_user_info)).getText().toString().startsWith("游客")));
        TextView name = home.findViewById(R.id.uhv_user_info);
        TextView balance = home.findViewById(R.id.tv_balanceNum);

        // a guest's VIP tap on a book's page asks for a login of their own
        BookDetailActivity.startActivity(home, "1001", "青石山下", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        assertTrue(Wait.until(() -> page.mBookDetail != null && page.findViewById(R.id.tv_open_vip) != null));
        page.findViewById(R.id.tv_open_vip).performClick();
        LoginActivity login = started(LoginActivity.class);

        // account mode: the name field is there to type in, the ticked box is the one read
        assertTrue(login.et_user_name.isShown() && login.et_user_name.getWidth() > 0);
        assertTrue(login.mTvAgreement.isShown());
        typeAndLogIn(login, "13800000001", "secret01");
        assertTrue(Wait.until(login::isFinishing));
        assertEquals(9001, UserManager.getInstance().getUserId());
        page.onBackPressed();

        // the Me tab, open before the login, shows the reader and their unread messages
        long unread = store().users.get(9001L).messages.stream().filter(m -> !m.read).count();
        TextView badge = home.findViewById(R.id.tv_unread_count);
        assertTrue(Wait.until(() -> "读书人".equals(name.getText().toString()) && "100".equals(balance.getText().toString())));
        assertTrue(Wait.until(() -> badge.getVisibility() == View.VISIBLE && String.valueOf(unread).equals(badge.getText().toString())));
    }

    /** Catches the registration that the login screen announces. */
    public static class Registrations {
        public final List<RegisterEvent> seen = new ArrayList<>();

        @Subscribe
        public void onRegister(RegisterEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void aNewNumberIsRegisteredByItsSmsCode() throws Exception {
        guest("guest-register-device");
        MainActivity home = home().get();
        LoginActivity.startActivity(home, 0, LoginActivity.LOGIN_ACCOUNT);
        LoginActivity login = started(LoginActivity.class);
        String mobile = "139" + String.format("%08d", store().newId());
        login.et_user_name.setText(mobile);
        login.tv_get_code.performClick();
        assertTrue(Wait.until(() -> store().smsCodes.containsKey(mobile)));

        Registrations registrations = new Registrations();
        EventBus.getDefault().register(registrations);
        try {
            typeAndLogIn(login, mobile, store().smsCodes.get(mobile));
            assertTrue(Wait.until(login::isFinishing));
        } finally {
            EventBus.getDefault().unregister(registrations);
        }
        ReaderStore.User made = store().userByMobile(mobile);
        assertNotNull(made);
        assertEquals(made.id, UserManager.getInstance().getUserId());
        assertEquals(1, registrations.seen.size());
    }

    @Test
    public void threeWrongPasswordsOfferRecoveryWhichSetsANewOne() throws Exception {
        String mobile = "137" + String.format("%08d", store().newId());
        ReaderStore.User reader = store().register(mobile, store().sendSmsCode(mobile), "old-secret");
        guest("guest-recovery-device");
        MainActivity home = home().get();
        LoginActivity.startActivity(home, 0);
        LoginActivity login = started(LoginActivity.class);
        for (int attempt = 1; attempt <= 3; attempt++) {
            int before = login.loginPswdMistakeCount;
            typeAndLogIn(login, mobile, "wrong-secret");
            assertTrue(Wait.until(() -> login.loginPswdMistakeCount != before));
            pause();
        }
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("是否找回密码？", ((TextView) offer.findViewById(R.id.tv_custom_dialog_message)).getText().toString());
        offer.findViewById(R.id.tv_custom_dialog_positive).performClick();

        ForgetPswdPhoneNumActivity recovery = started(ForgetPswdPhoneNumActivity.class);
        recovery.et_phone.setText(mobile);
        recovery.tv_get_code.performClick();
        assertTrue(Wait.until(() -> store().smsCodes.containsKey(mobile)));
        String code = store().smsCodes.get(mobile);
        recovery.et_code.setText(code.equals("000000") ? "111111" : "000000");
        recovery.et_new_pswd.setText("new-secret");
        recovery.btn_commit.performClick();
        assertTrue(Wait.until(() -> shows(recovery, "验证码错误")));
        assertEquals("old-secret", reader.password);

        pause();
        recovery.et_code.setText(code);
        recovery.btn_commit.performClick();
        assertTrue(Wait.until(recovery::isFinishing));
        assertEquals("new-secret", reader.password);

        // the new password logs in
        pause();
        typeAndLogIn(login, mobile, "new-secret");
        assertTrue(Wait.until(login::isFinishing));
        assertEquals(reader.id, UserManager.getInstance().getUserId());
    }

    @Test
    public void teenagerModeIsTurnedOnAndOffWithItsPassword() throws Exception {
        String mobile = "136" + String.format("%08d", store().newId());
        ReaderStore.User reader = store().register(mobile, store().sendSmsCode(mobile), "pw" + mobile);
        Accounts.logIn(mobile, "pw" + mobile);
        ActivityController<MainActivity> controller = home();
        MainActivity home = controller.get();
        ((RadioButton) home.findViewById(R.id.rb_me)).performClick();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof TeenagerModeDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_teenager_mode).performClick();

        // a password of the user's choice turns it on; the home screen is made again without its topics tab
        TeenageModeActivity on = started(TeenageModeActivity.class);
        assertTrue(Wait.until(() -> "青少年模式未开启".equals(on.tv_teenager_status.getText().toString())));
        on.et_teenager_pswd.setText("1234");
        on.btn_teenager_mode.performClick();
        assertTrue(Wait.until(() -> reader.teenagerMode == 1 && on.isFinishing()));
        assertTrue(MainActivity.getTeenagerMode());
        assertTrue(home.isDestroyed());
        MainActivity reduced = controller.get();
        View topics = reduced.findViewById(R.id.rb_discover);
        assertTrue(topics == null || topics.getVisibility() != View.VISIBLE);

        // the Me tab's row: the password is changed, then a wrong one is refused and the right one turns it off
        ((RadioButton) reduced.findViewById(R.id.rb_me)).performClick();
        reduced.findViewById(R.id.tv_teenager_mode).performClick();
        TeenageModeActivity change = started(TeenageModeActivity.class);
        assertTrue(Wait.until(() -> change.tv_change_pswd.isShown()));
        change.tv_change_pswd.performClick();
        change.et_teenager_pswd.setText("1234");
        change.et_teenager_new_pswd.setText("5678");
        change.btn_teenager_mode.performClick();
        assertTrue(Wait.until(() -> "5678".equals(reader.teenagerPassword) && change.isFinishing()));
        pause();

        reduced.findViewById(R.id.tv_teenager_mode).performClick();
        TeenageModeActivity off = started(TeenageModeActivity.class);
        assertTrue(Wait.until(() -> "关闭青少年模式".equals(off.btn_teenager_mode.getText().toString())));
        off.et_teenager_pswd.setText("1234");
        off.btn_teenager_mode.performClick();
        assertTrue(Wait.until(() -> shows(off, "密码错误")));
        assertEquals(1, reader.teenagerMode);
        pause();
        off.et_teenager_pswd.setText("5678");
        off.btn_teenager_mode.performClick();
        assertTrue(Wait.until(() -> reader.teenagerMode == 0 && off.isFinishing()));
        assertFalse(MainActivity.getTeenagerMode());
    }

    @Test
    public void theSettingsOpenTheAutoSubscribeList() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.startActivity(me); // as the Me tab's 设置 opens it
        SettingActivity settings = started(SettingActivity.class);
        TextView row = settings.findViewById(R.id.tv_setting_auto_subscribe);
        assertEquals("自动订阅", row.getText().toString());
        row.performClick();
        AutoSubscribeListActivity list = started(AutoSubscribeListActivity.class);
        int books = store().users.get(9001L).autoSubscribe.size();
        assertTrue(Wait.until(() -> list.mAdapter != null && list.mAdapter.getCount() == books));
        assertEquals("青石山下", list.mAdapter.getItem(0).bookName);
    }
}
