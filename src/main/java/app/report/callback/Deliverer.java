/*
 * Callback that receives a formatted string map to send onward.
 */
package app.report.callback;

import android.util.ArrayMap;

public interface Deliverer {
    void deliver(ArrayMap<String, String> data);
}
