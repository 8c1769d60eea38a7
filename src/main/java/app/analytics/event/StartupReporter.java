/*
 * Reports a first-start record and keeps it in preferences until a send succeeds. report and
 * resendStored both go through sendOrSave. With no network, sendOrSave stores the record right
 * away; otherwise it posts the record's request params. The callback's onFailure stores the
 * record, and its setSvid hook clears the stored copy and sets the flag back to true. The reported
 * field mirrors the RESULT_KEY preference, which reads as true when never written. Only one unsent
 * record is kept, so a new failure replaces an older stored one.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import app.util2.PreferenceUtils;
import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;

import com.rallerel.mpdt.data.AppFirstStartData;

public class StartupReporter extends BaseReporter {
    public static final String RESULT_KEY = "st_event_report_result";
    public static final String TXT_KEY = "st_event_report_txt";
    /**
     * Only a default; the constructor overwrites it from RESULT_KEY.
     */
    public boolean reported = true;

    public StartupReporter(final Context context) {
        super(context);
        this.reported = PreferenceUtils.getBoolean(StartupReporter.RESULT_KEY, true);
    }

    /**
     * Static bridge the anonymous callback uses to reach the private saveUnsent of its enclosing
     * reporter.
     */
    public static void saveUnsentFor(final StartupReporter startupReporter, final AppFirstStartData appFirstStartData) {
        startupReporter.saveUnsent(appFirstStartData);
    }

    private void sendOrSave(final AppFirstStartData appFirstStartData) {
        if (!NetworkUtils.isNetworkConnected()) {
            this.saveUnsent(appFirstStartData);
            return;
        }
        this.dispatcher.postParamsWithCallback(this.getDispatchUrl(), appFirstStartData.createRequestParams(), new ReportResultCallback() {
            @Override
            public void onFailure(final int n, final String s, final Throwable t) {
                StartupReporter.saveUnsentFor(StartupReporter.this, appFirstStartData);
            }

            @Override
            public void setSvid(final String s) {
                StartupReporter.markReported(StartupReporter.this);
            }
        });
    }

    private void resetState() {
        this.reported = true;
        PreferenceUtils.putBooleanSync(RESULT_KEY, true);
        // Removes the text rather than blanking it, so resendStored finds nothing and returns
        // without sending.
        PreferenceUtils.remove(StartupReporter.TXT_KEY);
    }

    public boolean isReported() {
        return this.reported;
    }

    public void resendStored() {
        final String string = PreferenceUtils.getString(StartupReporter.TXT_KEY);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // If this resend fails again, saveUnsent writes the same record back, so it stays stored
        // until a send succeeds.
        this.sendOrSave(JsonUtils.fromJson(string, AppFirstStartData.class));
    }

    public static void markReported(final StartupReporter startupReporter) {
        startupReporter.resetState();
    }

    public static StartupReporter newInstance(final Context context) {
        return new StartupReporter(context);
    }

    public void report(final String s, final String s2, final String s3) {
        this.sendOrSave(new AppFirstStartData(s, s2, s3));
    }

    private void saveUnsent(final AppFirstStartData appFirstStartData) {
        this.reported = false;
        PreferenceUtils.putBooleanSync(StartupReporter.RESULT_KEY, false);
        PreferenceUtils.putStringSync(StartupReporter.TXT_KEY, JsonUtils.toJson(appFirstStartData, AppFirstStartData.class));
    }

    @Override
    public String getDispatchUrl() {
        return DeviceInfo.isHttpsEnabled() ? "https://hd-aphone-v0.log.media-portal.example/cd.php" : "https://aphone.v1.media-portal.example/dispatcher.do";
    }
}
