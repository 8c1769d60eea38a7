package app.stats.report.bigdata.sdk.model;

import android.app.Activity;
import android.os.SystemClock;

import bigdata.sdk.manager.EventLogManager;

/**
 * The time an activity is in the foreground: counted from attach (resume) to pause; destroy logs
 * the activity's name and its total foreground time in ms.
 */
public class ActivitySession {
    public String name = "";
    public long resumedAt;
    public long foregroundMs;

    public void attach(Activity activity) {
        name = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (resumedAt > 0) {
            foregroundMs += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    public void destroy() {
        pause();
        EventLogManager.getInstance().recordLog("activity_session", name, String.valueOf(foregroundMs));
    }
}
