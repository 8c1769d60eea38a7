package sdknet;

import android.app.Activity;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util2.ActivityTracker;
import app.util2.ToastUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start registers the activity tracker: toasts show while a screen is open, and not after. */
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
}
