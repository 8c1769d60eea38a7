package apputil;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.CommonDialog;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A two-button dialog shown over a screen, dismissed by its button; none over a closing screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void dialogShowsOverScreenAndItsButtonDismissesIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(screen)
                .setTitleText("提示")
                .setMessage("确定删除这本书吗？")
                .setLeftText("取消")
                .setRightText("删除");
        dialog.setListener(new CommonDialog.DismissOnClick(dialog));

        assertTrue(dialog.showSafely());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals("提示", dialog.titleText.getText().toString());
        assertEquals(View.VISIBLE, dialog.twoButtonsLayout.getVisibility());
        assertEquals("删除", dialog.rightButton.getText().toString());

        dialog.rightButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyRightTextGivesTheSingleButton() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(screen).setMessage("已发送").setRightText("知道了");
        dialog.setListener(new CommonDialog.DismissOnClick(dialog));
        dialog.showSafely();
        assertEquals(View.GONE, dialog.twoButtonsLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.oneButtonLayout.getVisibility());
        dialog.singleButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDialogOverAFinishingScreen() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.get().finish();
        CommonDialog dialog = new CommonDialog(controller.get()).setLeftText("取消").setRightText("确定");
        assertFalse(dialog.showSafely());
        assertFalse(dialog.isShowing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
