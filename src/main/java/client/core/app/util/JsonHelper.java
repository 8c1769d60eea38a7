package client.core.app.util;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers for event properties. */
public class JsonHelper {
    /** A copy of the object (an empty one for null) that can be added to without changing it. */
    public static JSONObject wrap(JSONObject source) {
        if (source == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(source.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
