/*
 * Measures elapsed wall-clock time on one shared instance and reports it as an event_stay record.
 * start records the current time, and finish passes the elapsed milliseconds to reportStay.
 * reportStay builds StayTimeData from its second and third arguments, the session's email and
 * phone number, the duration, and the attribute stored under its first argument. send then adds
 * two preference values plus bdsv and a fixed bid, and hands the map to PlayerStatisticReporter
 * with setAsync(false).
 */
package app.analytics.event;

import app.session.SessionData;
import app.util2.PreferenceUtils;
import c.w.f.a.d.util.ActivityUtil;
import bigdata.player.report.PlayerStatisticReporter;

import com.rallerel.mpdt.data.StayTimeData;

import java.util.HashMap;
import java.util.Map;

public class StayTimeTracker {
    public static final String EVENT_NAME = "event_stay";
    /**
     * volatile is what lets the unsynchronized first null check in getInstance see a fully
     * constructed instance.
     */
    public static volatile StayTimeTracker instance;
    /**
     * Starts at 0, so a finish with no prior start reports the current epoch milliseconds as the
     * duration, since now minus 0 is positive.
     */
    public long startTime;
    public HashMap<String, String> attributes = new HashMap<>();

    public static StayTimeTracker getInstance() {
        if (StayTimeTracker.instance == null) {
            synchronized (StayTimeTracker.class) {
                if (StayTimeTracker.instance == null) {
                    StayTimeTracker.instance = new StayTimeTracker();
                }
            }
        }
        return StayTimeTracker.instance;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
    }

    public void finish(final String s, final String s2, final String s3) {
        this.reportStay(s, s2, s3, System.currentTimeMillis() - this.startTime);
    }

    public void reportStay(final String s, final String s2, final String s3, final long n) {
        // Zero or negative durations, such as after the system clock moves back, are dropped
        // without sending.
        if (n > 0L) {
            this.send(new StayTimeData(s2, s3, SessionData.getInstance().email, SessionData.getInstance().phoneNumber, n, this.attributes.get(s)));
        }
    }

    public void removeAttribute(final String s) {
        this.attributes.remove(s);
    }

    public void putAttribute(final String s, final String s2) {
        this.attributes.put(s, s2);
    }

    public void send(final StayTimeData data) {
        data.setRdc(PreferenceUtils.getString("pref_key_rdc", ""));
        data.setRch(PreferenceUtils.getString("pref_key_rch", ""));
        final Map paramsMap = data.createRequestParams().getParamsMap();
        paramsMap.put("bdsv", ActivityUtil.getSdkVersion());
        paramsMap.put("bid", "2.1.13");
        PlayerStatisticReporter.getInstance().setAsync(false).report("event_stay", paramsMap, null);
    }
}
