/*
 * Common base for the reporters. Construction binds dispatcher, and four alias fields pointing to
 * the same object, to what StatisticsReporter.getInstance() returns. getDispatchUrl picks one of
 * two endpoints depending on DeviceInfo.isHttpsEnabled, and subclasses may override it.
 */
package app.report.event;

import android.content.Context;

import app.util2.DeviceInfo;
import app.stats2.StatisticsReporter;
import com.sdk.bigdata.player.common.client.ReportClient;

public class BaseReporter {
    public static final ReportClient sharedClient = new ReportClient();
    public StatisticsReporter dispatcher;
    /** The names the subclasses send through; initDispatcher points them all at dispatcher. */
    public StatisticsReporter httpSender, reportClient, requester, requestSender;
    public final ReportClient client = sharedClient;
    public Context context;

    public BaseReporter(final Context context) {
        // Runs before context is assigned, so an override of initDispatcher must not rely on
        // context.
        this.initDispatcher();
        this.context = context;
    }

    public String getDispatchUrl() {
        return DeviceInfo.isHttpsEnabled() ? "https://hd-mobile-v1.log.media-portal.example/dispatcher.do" : "http://log.v2.legacy-media.example/dispatcher.do";
    }

    public void initDispatcher() {
        this.dispatcher = StatisticsReporter.getInstance();
        httpSender = reportClient = requester = requestSender = dispatcher;
    }
}
