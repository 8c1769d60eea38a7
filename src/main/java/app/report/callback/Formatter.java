/*
 * Turns a collector of type T into a string key-value map.
 */
package app.report.callback;

import android.util.ArrayMap;

public interface Formatter<T> {
    ArrayMap<String, String> format(T collector);
}
