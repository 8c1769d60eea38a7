package screens;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The confirm dialog's buttons run their listener and then close it (CustomDialog.Builder). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogButtonsCloseTest {
    private ActivityController<ReaderMainActivity> screen;

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null;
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
    public void nextApplication() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        AppReset.glideTagId();
    }

    @Test
    public void cancelAndAbandonCloseTheAbandonCommentDialog() throws Exception {
        CommentsJobsTest.login();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(detail, 1001L, 0L, 0);
        screen = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ReaderMainActivity reader = screen.get();
        assertTrue(Wait.until(() -> {
            Chapter c = reader.getCurrentReaderView() == null ? null : reader.getCurrentReaderView().getCurrentChapter();
            return c != null && c.getParagraphs() != null && !c.getParagraphs().isEmpty() && reader.mUserCommentStatusData != null;
        }));
        CommentsJobsTest.tapWriteChapterComment(reader);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("写到一半");

        input.findViewById(R.id.send_cancel).performClick();
        Dialog abandon = ShadowDialog.getLatestDialog();
        assertNotSame(input, abandon);
        abandon.findViewById(R.id.tv_custom_dialog_positive).performClick(); // 取消
        assertFalse(abandon.isShowing());
        assertTrue(input.isShowing());
        assertEquals("写到一半", ((EditText) input.findViewById(R.id.et_comment)).getText().toString());

        input.findViewById(R.id.send_cancel).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_custom_dialog_negative).performClick(); // 放弃
        assertFalse(again.isShowing());
        assertFalse(input.isShowing());
    }
}
