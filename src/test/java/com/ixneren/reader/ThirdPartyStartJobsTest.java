package com.ixneren.reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.AboutActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SplashActivity;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.common.util.UserManager;
import app.report.EventCollector;
import app.report.StatisticsTracker;
import screens.AppReset;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;
import test.greenDAO.bean.CollectDataEntity;
import test.greenDAO.dao.CollectDataEntityDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app starts and sends while it runs: the third-party SDKs and the crash handler after
 * the user agrees on the first run, the version on the About screen, the click reports of 登录 and
 * 加入书架, the upload of the stored trace events and the push reports, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyStartJobsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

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

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void closeScreens() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        AppReset.glideTagId();
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** The activity the app started last, built from the Intent it was started with. */
    private <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Records what the app's crash handler reports (the tracker's own handling is off). */
    static class ReportedErrors extends StatisticsTracker {
        final List<Throwable> errors = new ArrayList<>();

        @Override
        public void reportError(Throwable e) {
            errors.add(e);
            super.reportError(e);
        }
    }

    @Test
    public void agreeingOnTheFirstRunStartsTheSdksAndTheCrashHandlerRecordsACrash() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        StatisticsTracker trackerBefore = StatisticsTracker.INSTANCE;
        ReportedErrors tracker = new ReportedErrors();
        Thread.setDefaultUncaughtExceptionHandler(null); // none left by an earlier start
        try {
            open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
            idle();
            Dialog agreement = ShadowDialog.getLatestDialog();
            agreement.findViewById(R.id.tv_agree).performClick();
            idle();
            boolean openEvent = false;
            for (CollectDataEntity row : ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao().loadAll()) {
                openEvent |= row.getItemData().contains("\"en\":\"open\"");
            }
            assertTrue("the open event is stored", openEvent);

            // an exception no code catches on the main thread, handed on as the runtime does
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertNotNull("a crash handler is installed", handler);
            StatisticsTracker.INSTANCE = tracker;
            IllegalStateException crash = new IllegalStateException("shelf sync failed");
            handler.uncaughtException(Looper.getMainLooper().getThread(), crash);
            assertTrue("the app's own handler reports it", tracker.errors.contains(crash));
        } finally {
            StatisticsTracker.INSTANCE = trackerBefore;
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = open(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertEquals("版本：1.0", about.tv_app_version.getText().toString());
    }

    @Test
    public void loginAndAddToShelfTapsSendTheirClickReports() throws Exception {
        UserManager.getInstance().clear();
        store().clickReports.clear();
        LoginActivity.startActivity(RuntimeEnvironment.getApplication(), 3);
        LoginActivity login = started(LoginActivity.class);
        login.et_user_name.setText("reader9001");
        login.et_user_pswd.setText("secret");
        login.mTvAgreement.performClick();
        login.tv_login.performClick();
        assertTrue("the 登录 report arrives", Wait.until(() -> !store().clickReports.isEmpty()));
        Map<String, String> report = store().clickReports.get(0);
        assertEquals("mgwx", report.get("act"));
        assertEquals("1", report.get("pos"));
        assertTrue(report.get("value"), report.get("value").contains("reader9001"));

        BookDetailActivity.startActivity(login, "1001", "青石山下", 0);
        BookDetailActivity page = started(BookDetailActivity.class);
        assertTrue(Wait.until(() -> page.mBookDetail != null));
        page.tv_add_bookshelf.performClick();
        assertTrue("the 加入书架 report arrives", Wait.until(() -> store().clickReports.size() == 2));
        assertEquals("5", store().clickReports.get(1).get("pos"));
        assertTrue(store().clickReports.get(1).get("value"), store().clickReports.get(1).get("value").contains("worksid%3D1001"));
        shadowOf(Looper.getMainLooper()).idle(); // the click guard opens again for the next tap
    }

    @Test
    public void storedTraceEventsAreUploadedAndCleared() throws Exception {
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CollectDataEntityDao rows = ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao();
        rows.deleteAll();
        store().collectedEvents.clear();
        // from the 31st stored event on, the home screen sends them
        for (int i = 0; i < 31; i++) {
            EventCollector.trackClick("home", "shelf" + i);
        }
        assertTrue("the rows are cleared once sent", Wait.until(() -> rows.count() == 0));
        assertEquals(31, store().collectedEvents.size());
        assertEquals("shelf30", store().collectedEvents.get(30).getAsJsonObject("kv").get("buttonName").getAsString());
    }

    @Test
    public void pushReportsCarryTheMessageId() throws Exception {
        store().pushEvents.clear();
        // a notification arrives and is tapped: the home screen opens and reports both
        for (String action : new String[]{"cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.intent.NOTIFICATION_OPENED"}) {
            Intent push = new Intent(action);
            push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            push.putExtra("cn.jpush.android.MSG_ID", "m1");
            push.putExtra("cn.jpush.android.EXTRA", "{\"k17_data\":{\"target\":\"kpath://book/1001\",\"pushTaskId\":\"77\"}}");
            RuntimeEnvironment.getApplication().sendBroadcast(push);
            shadowOf(Looper.getMainLooper()).idle();
        }
        started(MainActivity.class);
        assertTrue(Wait.until(() -> store().pushEvents.size() == 2));
        assertTrue(store().pushEvents.toString(), store().pushEvents.contains("arrived:77") && store().pushEvents.contains("opened:77"));
    }
}
