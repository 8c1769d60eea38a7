package core.app.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Builds the properties of a tracked event. */
public class PropertiesHelper {

    /** A new object holding a copy of the given common properties, ready for the event's own. */
    public static JSONObject createProperties(JSONObject common) {
        JSONObject properties = new JSONObject();
        if (common != null) {
            Iterator<String> keys = common.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    properties.put(key, common.opt(key));
                } catch (JSONException ignored) {
                    // keys of a JSONObject are never null
                }
            }
        }
        return properties;
    }
}
