/*
 * Writes a key and two parameters, wrapped in an EventLog, to the debug log under the Hook tag;
 * nothing is stored or sent.
 */
package bigdata.sdk.manager;

import app.stats.report.bigdata.sdk.model.EventLog;

import c.w.f.a.d.util.SdkLogger;

public class EventLogManager {


    public static final String TAG = "EventLogManager";

    public static EventLogManager instance = new EventLogManager();

    public static EventLogManager getInstance() {
        return instance;
    }

    public void recordLog(String key, String param1, String param2) {
        // Null arguments become empty strings before the EventLog is built.
        key = key == null ? "" : key;
        param1 = param1 == null ? "" : param1;
        param2 = param2 == null ? "" : param2;

        SdkLogger.debug("Hook", "@@@@@@@@@@@@@@@@@@@@@@@@  recodeLog() : " + new EventLog(key, param1, param2).toString());

    }
}
