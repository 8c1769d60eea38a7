/*
 * Sends a scheme event. reportScheme stamps a fixed bid and the act value "schema" onto the given
 * SchemeData, serializes it with JsonUtils, and posts it as plain text to the dispatch URL
 * inherited from BaseReporter.
 */
package app.analytics.event;

import android.content.Context;

import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;

import com.rallerel.mpdt.data.SchemeData;

public class SchemeReporter extends BaseReporter {
    public final String EVENT_NAME = "SchemeEvent";

    public SchemeReporter(final Context context) {
        super(context);
        this.context = context;
    }

    public static SchemeReporter newInstance(final Context context) {
        return new SchemeReporter(context);
    }

    public void reportScheme(final SchemeData schemeData) {
        // A null record is ignored and nothing is posted.
        if (schemeData == null) {
            return;
        }
        schemeData.setBid("2.1.11");
        schemeData.setAct("schema");
        this.dispatcher.postTextPlain(this.getDispatchUrl(), JsonUtils.toJson(schemeData, SchemeData.class));
    }
}
