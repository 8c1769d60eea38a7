package app.common.base.util;

import app.util.PreferenceHelper;

/** The app's preferences under the name the reward code uses; hands on to PreferenceHelper. */
public class SharedPrefs {
    private static final SharedPrefs INSTANCE = new SharedPrefs();

    public static SharedPrefs getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return PreferenceHelper.getInstance().getString(key);
    }

    public void putString(String key, String value) {
        PreferenceHelper.getInstance().putString(key, value);
    }
}
