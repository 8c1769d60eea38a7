package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.core.AppContext;

/**
 * The app's key-value settings, kept in one SharedPreferences file that ReaderApplication names
 * through init(); values that aren't primitives are stored as JSON.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PreferenceHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized void init(Context context, String name, int mode) {
        instance = new PreferenceHelper(context.getSharedPreferences(name, mode));
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            Context context = AppContext.getAppContext();
            init(context, context.getPackageName() + "_preference", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public void put(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void put(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public void put(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public void put(String key, float value) { prefs.edit().putFloat(key, value).apply(); }
    public void put(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public boolean get(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int get(String key, int def) { return prefs.getInt(key, def); }
    public long get(String key, long def) { return prefs.getLong(key, def); }
    public String get(String key, String def) { return prefs.getString(key, def); }

    public void putBoolean(String key, boolean value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putLong(String key, long value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }

    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int getInt(String key) { return getInt(key, 0); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public long getLong(String key) { return getLong(key, 0L); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }
    public String getString(String key) { return prefs.getString(key, null); }
    public String getString(String key, String def) { return prefs.getString(key, def); }

    /** The stored string, or def when the key is absent or holds an empty string. */
    public String getStringOrDefault(String key, String def) {
        String value = prefs.getString(key, null);
        return value == null || value.isEmpty() ? def : value;
    }

    public void putObject(String key, Object value) {
        put(key, gson.toJson(value));
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void remove(String key) { prefs.edit().remove(key).apply(); }

    public void clear() { prefs.edit().clear().apply(); }
}
