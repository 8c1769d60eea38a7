package com.ixneren.reader.receive;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.model.PushBean;
import com.ixneren.reader.support.PushOpenedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppContext;
import app.util.PreferenceHelper;
import org.greenrobot.eventbus.EventBus;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** An opened push notification, broadcast to the app's push receiver, opens its target in MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushOpenedTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    public static class Listener {
        PushOpenedEvent opened;

        @Subscribe
        public void onOpened(PushOpenedEvent event) {
            opened = event;
        }
    }

    private final Listener listener = new Listener();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void openedNotificationLeadsIntoMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        PreferenceHelper.init(app, "test_preference", Context.MODE_PRIVATE);
        EventBus.getDefault().register(listener);

        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.MSG_ID", "m1");
        push.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "新章节");
        push.putExtra("cn.jpush.android.EXTRA", "{\"k17_data\":{\"target\":\"kpath://book/1001\",\"pushTaskId\":\"77\"}}");
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.ixneren.reader.ui.activity.MainActivity", started.getComponent().getClassName());
        PushBean bean = (PushBean) started.getSerializableExtra("push");
        assertEquals("kpath://book/1001", bean.k17_data.target);
        assertEquals("77", PreferenceHelper.getInstance().getString("PUSH_OPENED"));
        assertNotNull(listener.opened);
    }
}
