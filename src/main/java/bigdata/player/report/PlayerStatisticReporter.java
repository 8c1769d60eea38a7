package bigdata.player.report;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.EventContants;

import java.util.HashMap;
import java.util.Map;

import bigdata.report.EventReporter;
import bigdata.report.EventSender;
import bigdata.sdk.callback.ResultCallback;
import bigdata.sdk.options.SendOptions;

/**
 * Entry point of the big-data reporters: each report hands the event and its params to the SDK's
 * EventSender (EventReporter), which picks the URL from the event config and uploads. The chained
 * setters set the options of the reports that follow.
 */
public class PlayerStatisticReporter {
    private static PlayerStatisticReporter instance;

    public boolean initialized;
    /** Accumulated splay values, one slot per page (SplayEventManager). */
    public String[] splayValues = new String[]{"0", "0", "0", "0", "0", "0", "0", "0"};
    public Map<String, String> splayParams = new HashMap<>();

    private final EventSender sender = new EventReporter();
    private final SendOptions options = new SendOptions();

    public static synchronized PlayerStatisticReporter getInstance() {
        if (instance == null) {
            instance = new PlayerStatisticReporter();
        }
        return instance;
    }

    public void init(Context context) {
        sender.init(context);
        initialized = true;
    }

    /** compress: store the event offline when there is no network. */
    public PlayerStatisticReporter configure(boolean compress) {
        options.compress = compress;
        return this;
    }

    public PlayerStatisticReporter setEnabled(boolean compress) {
        return configure(compress);
    }

    public PlayerStatisticReporter setAsync(boolean async) {
        options.flushImmediately = !async;
        return this;
    }

    /** realtime: the SDK's extra params are added and the event is sent at once. */
    public PlayerStatisticReporter withRealtime(boolean realtime) {
        options.flushImmediately = realtime;
        return this;
    }

    public void report(String eventName, Map<String, String> params, ResultCallback callback) {
        sender.sendEventByName(eventName, null, params, options, callback);
    }

    public void report(EventContants.EventType eventType, Map<String, String> params, ResultCallback callback) {
        sender.sendEvent(eventType, null, params, options, callback);
    }

    public void send(String eventName, Map<String, String> params, ResultCallback callback) {
        report(eventName, params, callback);
    }
}
