/*
 * Local replacement of the reader app's API server (stubs/server): the endpoints that take what
 * the app reports while it runs, the trace events the home screen uploads (EventCollector's rows)
 * and the click reports (ClickEventReporter2, pointed here by reader.report.baseUrl), kept in
 * ReaderStore. ReaderApiServer.registerRoutes hands its route adder in.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.TreeMap;

import stubserver.ReaderApiServer.ApiError;

import static stubserver.ReaderApiServer.CODE_BAD_REQUEST;
import static stubserver.ReaderApiServer.ok;

final class StartRoutes {
    /** the setting the app's click reports read their host from */
    static final String REPORT_BASE_URL_PROPERTY = "reader.report.baseUrl";
    /** the click reports' path; they come unsigned, from the app's report client */
    static final String CLICK_REPORTS = "/dispatcher.do";

    private StartRoutes() {
    }

    static void register(ReaderApiServer s, RewardRoutes.Adder route) {
        // the home screen's upload of stored trace events: info = {"eventInfoList":[{...}, ...]}
        route.add("POST", "/send/collected/data", r -> {
            JsonArray events;
            try {
                events = new JsonParser().parse(r.get("info")).getAsJsonObject().getAsJsonArray("eventInfoList");
            } catch (RuntimeException e) {
                throw new ApiError(CODE_BAD_REQUEST, "缺少info");
            }
            for (JsonElement event : events) {
                if (event.isJsonObject()) s.store.collectedEvents.add(event.getAsJsonObject());
            }
            return ok(null);
        });
        route.add("POST", CLICK_REPORTS, r -> {
            s.store.clickReports.add(new TreeMap<>(r.params));
            return ok(null);
        });
    }
}
