package sdknet;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import event.EventListener;
import app.login.event.ConfigEvent;
import event.legacy.LegacyEvents;
import event.legacy.LegacyBus;
import event.model.BaseEvent;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The app's default event bus and its tagged LegacyBus reach their subscribers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    public static class Subscriber {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onPing(ConfigEvent ping) {
            got.add(ping);
        }

        @Subscribe
        public void onText(String text) {
            got.add(text);
        }
    }

    public static class Listener implements EventListener {
        public final List<BaseEvent> got = new ArrayList<>();

        @Subscribe
        @Override
        public void onEvent(BaseEvent event) {
            got.add(event);
        }
    }

    @Test
    public void postedEventReachesEachSubscribedMethodUntilUnregistered() {
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        ConfigEvent ping = new ConfigEvent();
        EventBus.getDefault().post(ping);
        EventBus.getDefault().post("hello");
        EventBus.getDefault().unregister(subscriber);
        EventBus.getDefault().post(new ConfigEvent());
        assertEquals(2, subscriber.got.size());
        assertEquals(ping, subscriber.got.get(0));
        assertEquals("hello", subscriber.got.get(1));
    }

    @Test
    public void taggedLegacyBusKeepsItsOwnSubscribersAndTakesOnlyBaseEvents() {
        Listener tagged = new Listener();
        LegacyEvents.registerPlay(tagged);
        LegacyEvents.post(new ConfigEvent());
        LegacyEvents.postAd(new ConfigEvent());
        ConfigEvent ping = new ConfigEvent();
        LegacyEvents.postPlay(ping);
        LegacyEvents.unregisterPlay(tagged);
        LegacyEvents.postPlay(new ConfigEvent());
        assertEquals(1, tagged.got.size());
        assertEquals(ping, tagged.got.get(0));
        try {
            LegacyBus.getInstance().post("not an event");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
