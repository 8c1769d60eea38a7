/*
 * Reports an app install by posting activation parameters to an endpoint picked by the HD setting,
 * through one process-wide instance. The post is scheduled on the main looper 100 ms after
 * reportInstall is called. When the server answers with an svid, the callback stores the install
 * flag in preferences before passing the svid on.
 */
package app.analytics.event;

import android.content.Context;
import android.os.Handler;

import app.core.AppContext;
import app.report.event.BaseReporter;
import app.report.params.ActiveReportParams;
import app.stats2.StatisticsReporter;
import app.util2.DeviceInfo;
import app.util2.PreferenceUtils;

public class InstallReporter extends BaseReporter {

    public static volatile InstallReporter instance;

    public InstallReporter(Context context) {
        super(context);
    }

    @Override
    public String getDispatchUrl() {
        return DeviceInfo.isHdEnabled() ?
                "https://hd-aphone-v0.log.stats.example/cd.php" :
                "https://aphone.v1.stats.example/dispatcher.do";
    }

    /**
     * Double-checked locking on the volatile field yields one shared instance that keeps the
     * application context, so the context given on later calls is ignored.
     */
    public static InstallReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (InstallReporter.class) {
                if (instance == null) {
                    instance = new InstallReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The dispatcher is filled lazily from the shared StatisticsReporter before the delayed post
     * reads it through getSender.
     */
    public void reportInstall() {
        if (this.dispatcher == null) {
            this.dispatcher = StatisticsReporter.getInstance();
        }
        new Handler(AppContext.getAppContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getSender(InstallReporter.this).postParamsWithCallback(InstallReporter.this.getDispatchUrl(), new ActiveReportParams().toRequestParams(), new ReportCallback() {
                    @Override
                    public void onError(int statusCode, int errorCode, String msg, Throwable throwable) {
                    }

                    @Override
                    public void setSvid(String svid) {
                        // Written synchronously before delegating, so the install flag is set
                        // whenever an svid arrives; the error path leaves it unset.
                        PreferenceUtils.putBooleanSync("pref_key_install", true);
                        super.setSvid(svid);
                    }

                    @Override
                    public void clearCachedSvid() {
                        super.clearCachedSvid();
                    }
                });
            }
        }, 100);
    }

    public static StatisticsReporter getSender(InstallReporter installReporter) {
        return installReporter.dispatcher;
    }
}
