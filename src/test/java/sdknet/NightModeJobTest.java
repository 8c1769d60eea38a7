package sdknet;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinnableActivity;
import com.rallerel.imgo.nightmode.view.SkinnableView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AppContext;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching to the night skin re-skins the open screen: its bars and its skinnable views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NightModeJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    public static class Screen extends SkinnableActivity {
        SkinnableView panel;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            panel = new SkinnableView(this);
            panel.skinHelper.put(com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background],
                    com.rallerel.imgo.R.color.skin_color_content_bg_primary);
            panel.onFinished();
            root.addView(panel);
            setContentView(root);
        }
    }

    @Test
    public void nightSkinRecoloursTheOpenScreen() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) screen.panel.getBackground()).getColor());

        SkinManager.getInstance().switchSkin(SkinManager.SKIN_DEFAULT_NIGHT, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SkinManager.getInstance().isNightMode());
        assertEquals(0xFF1C1C1E, ((ColorDrawable) screen.panel.getBackground()).getColor());
        assertEquals(0xFF121212, screen.getWindow().getStatusBarColor());
        SkinManager.getInstance().switchSkin(SkinManager.SKIN_DEFAULT, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) screen.panel.getBackground()).getColor());
    }

    @Test
    public void aColourSetAfterABackgroundResourceStaysThroughTheNightSkin() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.panel.setBackgroundResource(com.rallerel.imgo.R.color.skin_color_content_bg_primary);
        screen.panel.setBackgroundColor(0xFF00FF00);

        SkinManager.getInstance().switchSkin(SkinManager.SKIN_DEFAULT_NIGHT, null);
        shadowOf(Looper.getMainLooper()).idle();
        SkinManager.getInstance().switchSkin(SkinManager.SKIN_DEFAULT, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0xFF00FF00, ((ColorDrawable) screen.panel.getBackground()).getColor());
    }

    @Test
    public void aPanelWhoseBackgroundWasClearedSurvivesASkinSwitch() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.panel.setBackgroundResource(0);

        SkinManager.getInstance().switchSkin(SkinManager.SKIN_DEFAULT_NIGHT, null);
        shadowOf(Looper.getMainLooper()).idle();
        SkinManager.getInstance().switchSkin(SkinManager.SKIN_DEFAULT, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.panel.getBackground());
    }
}
