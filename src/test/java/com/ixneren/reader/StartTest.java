package com.ixneren.reader;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.util.PreferenceHelper;

import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PreLoginActivity;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity;
import com.ixneren.reader.ui.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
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

import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: on the first run the launcher asks for the agreement, agreeing leads to the interest
 * choice, its next step to the login, and the end of the login to the home screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens an earlier test left on the app's record of open screens would stand for the home screen that the login opens. */
    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    /** The screens are closed again, so that the app's record of open screens is left empty. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // the API client is a process-wide singleton; the next test builds its own
        com.ixneren.reader.api.BookApi.instance = null;
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    @Test
    public void firstRunReachesHomeWithItsTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ReaderApplication);

        open(SplashActivity.class, null);
        idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the first run shows the user agreement", agreement);
        agreement.findViewById(R.id.tv_agree).performClick();
        idle();
        assertTrue(PreferenceHelper.getInstance().getBoolean("isAgree20190620"));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreferenceSelectionActivity.class.getName(), next.getComponent().getClassName());
        PreferenceSelectionActivity interests = open(PreferenceSelectionActivity.class, next);
        assertTrue(PreferenceHelper.getInstance().getBoolean("has_user_book_category"));
        interests.findViewById(R.id.tv_next_step).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), next.getComponent().getClassName());

        // the end of a login, as the login posts it, opens the home screen
        EventBus.getDefault().post(new LoginEndEvent());
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        idle();

        ViewGroup tabs = main.findViewById(R.id.radioGroup_main);
        List<String> titles = new ArrayList<>();
        collectTabs(tabs, titles);
        assertTrue("home tabs: " + titles, titles.contains("书架") && titles.contains("书城") && titles.contains("我的"));
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    private static void collectTabs(View view, List<String> titles) {
        if (view instanceof RadioButton && view.getVisibility() == View.VISIBLE) {
            titles.add(((RadioButton) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
