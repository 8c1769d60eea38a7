package sdknet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.router.Router2;
import com.rallerel.imgo.nightmode.SkinnableActivity;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A route path opens its screen with the values put on the route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void routeStartsItsScreenWithTheRouteValues() {
        // ARouter has no route tables here; a route built before ARouter starts runs on Router2's
        // own route map.
        Router2.initialized = false;
        Router2.getRouteMap().put("/reader/skin", SkinnableActivity.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new Router2.Builder()
                .withPath("/reader/skin")
                .withString("url", "https://help.reader.example/faq")
                .withInt("page", 2)
                .create()
                .navigate(activity, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinnableActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://help.reader.example/faq", started.getStringExtra("url"));
        assertEquals(2, started.getIntExtra("page", 0));
    }

    @Test
    public void unknownPathStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new Router2.Builder().withPath("/reader/nowhere").create().navigate(activity, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
