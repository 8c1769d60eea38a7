package apputil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import app.check.BindPhoneChecker;
import app.check.LoginCheck;
import app.core.AppContext;
import app.core.common.util.UserManager;
import app.util.PreferenceHelper;
import app.util.RequestHelper;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An action that needs a login asks for one first, and runs once the user has logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginGateJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }
    private Activity screen;
    private final AtomicInteger runs = new AtomicInteger();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        PreferenceHelper.init(app, "test_preference", Context.MODE_PRIVATE);
        RequestHelper.cancelRequests();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void logIn(String token) {
        UserLoginModel model = new UserLoginModel();
        model.accessToken = token;
        UserManager.getInstance().saveLogin(model, null);
    }

    private String nextScreen() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutActionOpensLoginAndRunsOnceAfterIt() {
        RequestHelper.request(screen, runs::incrementAndGet);
        assertEquals(0, runs.get());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.ixneren.reader.ui.activity.LoginActivity", login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("registerType", -1));

        // Back from the login screen without logging in: the action still waits.
        RequestHelper.resumeRequests();
        assertEquals(0, runs.get());
        assertNull(nextScreen());

        logIn("token-1");
        RequestHelper.resumeRequests();
        assertEquals(1, runs.get());
        RequestHelper.resumeRequests();
        assertEquals(1, runs.get());
    }

    @Test
    public void loggedInActionRunsAtOnce() {
        logIn("token-2");
        RequestHelper.request(screen, runs::incrementAndGet);
        assertEquals(1, runs.get());
        assertNull(nextScreen());
    }

    @Test
    public void checksRunInOrderAndStopAtTheFirstThatFails() {
        logIn("token-3");
        RequestHelper.requestWithInterceptors(screen, runs::incrementAndGet,
                new LoginCheck(screen, 3), new BindPhoneChecker(screen, "bind first"));
        assertEquals(0, runs.get());
        assertEquals("com.ixneren.reader.ui.activity.BindMobileActivity", nextScreen());

        AcountInfoResult info = new Gson().fromJson("{\"data\":{\"mobile\":\"13800000000\"}}", AcountInfoResult.class);
        PreferenceHelper.getInstance().putString(Constant.ACCOUNT_INFO_KEY, new Gson().toJson(info));
        RequestHelper.resumeRequests();
        assertEquals(1, runs.get());
    }

    @Test
    public void cancelledActionNeverRuns() {
        RequestHelper.request(screen, runs::incrementAndGet);
        RequestHelper.cancelRequests();
        logIn("token-4");
        RequestHelper.resumeRequests();
        assertEquals(0, runs.get());
    }
}
