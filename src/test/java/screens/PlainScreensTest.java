package screens;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.UserPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A screen that the app starts with extras opens and shows what its Intent carries. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void aUserPageOpensWithTheUserItWasStartedFor() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserPageActivity.startActivity(from, 42L);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(UserPageActivity.class.getName(), started.getComponent().getClassName());

        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, started).setup().get();
        String shown = ((TextView) page.findViewById(R.id.tv_screen_info)).getText().toString();
        assertTrue(shown, shown.startsWith("个人主页") && shown.contains("userId: 42"));
    }
}
