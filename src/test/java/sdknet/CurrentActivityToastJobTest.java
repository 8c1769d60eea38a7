package sdknet;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.cyvenor.data.aphone.core.bean.CommonParamsBean;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.util2.ActivityTracker;
import app.util2.ToastUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start registers the activity tracker: toasts show while a screen is open, and not after; the
 * big-data switch manager, one of its observers, tells a return from the background.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentActivityToastJobTest {

    @Test
    public void toastShowsOverTheCurrentScreenOnly() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ReaderApplication);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertSame(screen.get(), ActivityTracker.getCurrentActivity());

        ToastUtils.showShort("书架已同步");
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("书架已同步", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString());

        screen.pause().stop().destroy();
        assertNull(ActivityTracker.getCurrentActivity());
        ShadowToast.reset();
        ToastUtils.showShort("章节已下载");
        assertNull(ShadowToast.getLatestToast());
    }

    /** A screen closed while the app is in the background still leaves the return detected. */
    @Test
    public void returnAfterAScreenClosedInTheBackgroundIsTakenAsAReturn() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        home.pause().stop();

        shadowOf(am).setProcesses(Collections.singletonList(process(RunningAppProcessInfo.IMPORTANCE_CACHED)));
        other.pause().stop();
        assertTrue(CommonParamsBean.hasStarted);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.numActivities = 1;
        shadowOf(task).setTaskInfo(info);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        other.destroy();

        shadowOf(am).setProcesses(Collections.singletonList(process(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        home.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(CommonParamsBean.hasStarted);
    }

    private static RunningAppProcessInfo process(int importance) {
        RunningAppProcessInfo process = new RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = importance;
        return process;
    }
}
