/*
 * Sends list and tag analytics as GET requests through a lazily created process-wide instance
 * bound to the application context. Each report method starts from a fresh EventClickData
 * parameter set, sets act and client, and adds its own fields. All three request the same report
 * path. reportList and reportDataClick put every caller entry after their fixed fields.
 */
package app.log.search;

import android.content.Context;
import android.support.annotation.NonNull;

import app.core.AppContext;
import app.report.event.BaseReporter;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import java.util.HashMap;
import java.util.Map;

public final class SearchLogger extends BaseReporter {
    public volatile static SearchLogger instance;

    @NonNull
    public static SearchLogger getInstance() {
        // Double-checked locking on the volatile field creates one instance even when the first
        // calls race, so the @NonNull return holds.
        if (instance == null) {
            synchronized (SearchLogger.class) {
                if (instance == null)
                    instance = new SearchLogger(AppContext.getAppContext());
            }
        }
        return instance;
    }

    public SearchLogger(Context context) {
        super(context);
    }


    @NonNull
    private RequestParams newParams() {
        return new EventClickData().createRequestParams();
    }

    public void reportTagSelect(String ChannelId, String tagId, String tagIdx) {
        RequestParams p = newParams();
        p.put("act", "tag-select");
        p.put("client", "mobile");
        p.put("channelId", ChannelId);
        // A null tagId is sent as an empty string; channelId and tagIdx are put as given.
        p.put("tagId", tagId == null ? "" : tagId);
        p.put("tagIdx", tagIdx);
        requester.get("http://search-log.example/lrpt", p);
    }

    /**
     * 定制列表上传
     */
    public void reportList(HashMap<String, String> parms) {
        RequestParams p = newParams();
        p.put("act", "list");
        p.put("client", "mobile");
        p.put("s_version", "v2");
        p.put("s_channel", "");
        // Iterating the entries of a null map throws NullPointerException, so callers must pass a
        // map. With an empty map only the fixed fields are sent.
        for (Map.Entry<String, String> entry : parms.entrySet()) {
            p.put(entry.getKey(), entry.getValue());
        }
        requester.get("http://search-log.example/lrpt", p);
    }

    public void reportDataClick(HashMap<String, String> parms) {
        RequestParams p = newParams();
        p.put("act", "data-click");
        p.put("client", "mobile");
        p.put("s_version", "v2");
        // Caller entries are put after act, client and s_version, in the map's own iteration
        // order.
        for (Map.Entry<String, String> entry : parms.entrySet()) {
            p.put(entry.getKey(), entry.getValue());
        }
        requester.get("http://search-log.example/lrpt", p);
    }


}
