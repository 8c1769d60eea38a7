package screens;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.DailyReadingActivity;

import org.junit.After;
import org.junit.Before;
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

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void aPlainScreenOpensWithWhatItWasStartedWith() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DailyReadingActivity.start(from, "[1001]");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(DailyReadingActivity.class.getName(), started.getComponent().getClassName());

        DailyReadingActivity page = Robolectric.buildActivity(DailyReadingActivity.class, started).setup().get();
        String shown = ((TextView) page.findViewById(R.id.tv_screen_info)).getText().toString();
        assertTrue(shown, shown.startsWith("每日阅读") && shown.contains("books: [1001]"));
    }
}
