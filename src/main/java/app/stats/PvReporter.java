/*
 * Static helpers that send page-view events, filling omitted fields with empty strings. Most
 * forward to the PVSourceEvent instance for the application context. reportPvSimple and reportLob
 * instead build a DefaultLob from the page id, an optional source and session data, and pass it to
 * ReportManager.
 */
package app.stats;

import android.text.TextUtils;

import app.core.AppContext;
import app.session.SessionData;

import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;

public class PvReporter
{
    public static void reportPv3(String page_name, String page_id, String label, String extra) {
        reportPvFull(page_name, page_id, label, extra, "", "");
    }

    public static void reportPvWithSource(String page_name, String page_id, String source) {
        reportPvFull(page_name, page_id, "", "", "", source);
    }

    public static void reportPvWithDefaults(String page_name, String page_id) {
        // Routes through the labeled path with an empty label, extra and event type, not through
        // reportPvFull.
        reportPvWithLabel(page_name, page_id, "", "", "");
    }

    public static void reportPvFull(String page_name, String page_id, String label, String extra, String eventType, String source) {
        PVSourceEvent.getInstance(AppContext.getAppContext()).sendPVData(page_name, page_id, label, extra, eventType, source);
    }

    public static void reportPvWithLabel(String page_name, String page_id, String label, String extra, String eventType) {
        // The arguments are reordered for the call: extra and eventType go first and label goes
        // last.
        PVSourceEvent.getInstance(AppContext.getAppContext()).sendLabeledPVData(page_name, page_id, extra, eventType, label);
    }

    public static void reportPvSimple(String page_name, String page_id) {
        // A null source leaves the lob's source at its default.
        reportLob(page_name, page_id, null);
    }

    public static void reportPvBasic(String page_name, String page_id) {
        PVSourceEvent.getInstance(AppContext.getAppContext()).sendPVData(page_name, page_id, "", "", "");
    }

    public static void reportLob(String page_name, String page_id, String source)
    {
        DefaultLob lob = new DefaultLob();
        // An empty or null page id is sent as "0".
        lob.pageId = TextUtils.isEmpty(page_id) ? "0" : page_id;
        if (!TextUtils.isEmpty(source)) {
            lob.source = source;
        }
        lob.accessToken = SessionData.getInstance().accessToken;
        lob.deviceName = SessionData.getInstance().deviceName;
        ReportManager.getInstance().reportPv(page_name, lob);
    }

    /**
     * The two flags are sent as 1 or 0; every field not given is passed as an empty string, false
     * or null.
     */
    public static void sendPlayerPv(String eventCode, String enter_source, String uuid, boolean isAccess, boolean force) throws Throwable {
        PVSourceEvent.getInstance(AppContext.getAppContext())
                .sendPlayerPVData(eventCode, enter_source, "", "", "", "", "", uuid, "", "", "", "", "", isAccess ? 1 : 0, force ? 1 : 0, false, null);
    }
}
