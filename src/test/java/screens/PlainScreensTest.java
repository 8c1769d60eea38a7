package screens;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.OverallRewardAnimDialogActivity;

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
        OverallRewardAnimDialogActivity.start(from, "1001");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(OverallRewardAnimDialogActivity.class.getName(), started.getComponent().getClassName());

        OverallRewardAnimDialogActivity page = Robolectric.buildActivity(OverallRewardAnimDialogActivity.class, started).setup().get();
        String shown = ((TextView) page.findViewById(R.id.tv_screen_info)).getText().toString();
        assertTrue(shown, shown.startsWith(page.getString(R.string.screen_overall_reward_anim_dialog_activity)) && shown.contains("data: 1001"));
    }
}
