package c.w.f.a.d.util;

import android.content.Context;

import app.stats.report.bigdata.sdk.database.ReportDatabase;

import org.json.JSONObject;

import java.util.Map;

/** Keeps events that can't be sent now in the SDK's store, in the given table, for a later upload. */
public class EventUploader {
    public static void upload(String eventId, String bid, Map<String, String> params, String url, String method,
                              String table, Context context) {
        storeEvent(eventId, bid, eventId, params, url, method, false, table, context);
    }

    public static void storeEvent(String eventId, String bid, String name, Map params, String url, String method,
                                  boolean realtime, String table, Context context) {
        if (context == null) return;
        ReportDatabase.insert(context, table, eventId, bid, name, new JSONObject(params).toString(), url, method, realtime);
    }

    public static void storeSplayEvent(String eventId, String bid, String name, Map params, String url, String method,
                                       boolean realtime, String table, Context context) {
        storeEvent(eventId, bid, name, params, url, method, realtime, table, context);
    }
}
