/*
 * Builds a JSON value holding the position under "cpid" and the rdc argument, wraps it with fpid
 * in an EventClickData, and sends it through the shared click reporter's default path.
 */
package app.analytics.event;

import app.core.AppContext;

import com.google.gson.JsonObject;
import com.rallerel.mpdt.data.EventClickData;

public class ClickEventHelper {

    public static void reportClick(String pos, String rdc, String fpid) {
        JsonObject val = new JsonObject();

        val.addProperty("cpid", pos);
        val.addProperty("", rdc);

        EventClickData data = new EventClickData("", fpid, val.toString());

        ClickEventReporter2.getInstance(AppContext.getAppContext()).reportClickDefault(data);
    }

}
