package screens;

import android.app.Activity;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import com.bumptech.glide.request.target.ViewTarget;
import com.itangyuan.application.config.TangYuanReadConfig;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.dialog.OtherPayDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import app.util.ActivityStack;
import app.util.SnackbarUtil;

/**
 * All tests run in one JVM, where statics outlive the application that Robolectric makes for each
 * test. Glide's view tag id is accepted once per process: after a test it is cleared so the next
 * application can set it again. Before a test, what the screens of earlier tests left behind is
 * cleared too.
 */
public final class AppReset {
    private AppReset() {
    }

    public static void glideTagId() throws Exception {
        // the application's job queues end with it: their consumer threads would go on, spinning
        // while a queued job waits behind a running one of its group (a large-gift notice holds
        // its group for ten seconds), and log each turn
        ReaderApplication app = ReaderApplication.getInstance();
        if (app != null && app.jobManager != null) app.jobManager.stop();
        if (app != null && app.singleJobManager != null) app.singleJobManager.stop();
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
        com.ixneren.reader.ReaderApplication.glideTagIdSet = false; // the next application sets it again
    }

    /**
     * ButterKnife's click guard is static and opened again by a runnable posted on the clicked
     * view: one left unrun drops every @OnClick tap. Screens left on the app's stack make a new home
     * screen close itself as a second copy; the home screen keeps the account and teenager mode in
     * statics. Screens of earlier tests stay on the one event bus and would answer this test's
     * events; the pay dialog is one for the app, so an earlier test's would read as this one's. A
     * device has an Android id, which the API's form requests carry. The reader's settings keep
     * the SharedPreferences of the application that first made them (an earlier test's theme, font
     * size ...), and the page's colours and sizes are built from them as the application starts.
     * A snackbar's timeout dies with the looper's queue, so the support library's manager keeps an
     * earlier test's bar as shown: the next bar dismisses it, whose callback then clears the app's
     * current bar (the new one); the app's own static still holds that earlier bar's text too.
     */
    public static void leftovers() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        if (ActivityStack.getInstance().getActivityStack() != null) ActivityStack.getInstance().getActivityStack().clear();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (s instanceof Activity || s instanceof Fragment) EventBus.getDefault().unregister(s);
        }
        OtherPayDialog.getInstance().mDialog = null;
        MainActivity.sIsTeenagerMode = false;
        MainActivity.sAcountInfoResult = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e61");
        Field settings = ReaderSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        ReaderSettings.init(RuntimeEnvironment.getApplication());
        ReaderConfig.init(new TangYuanReadConfig(RuntimeEnvironment.getApplication()));
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        SnackbarUtil.currentSnackbar = null;
    }
}
