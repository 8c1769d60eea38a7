package app.util;

/** Today's reading time, kept in the preferences under today's date. */
public class ReadTimeTracker {
    private static String key() {
        return "read_time_seconds#" + DateUtils2.getCurrentDate();
    }

    public static void addReadTime(int seconds) {
        if (seconds > 0) {
            PreferenceHelper.getInstance().putLong(key(), PreferenceHelper.getInstance().getLong(key(), 0L) + seconds);
        }
    }

    /** Whole minutes read today. */
    public static int getTodayReadMinutes() {
        return (int) (PreferenceHelper.getInstance().getLong(key(), 0L) / 60);
    }

    public static int getReadTime() {
        return getTodayReadMinutes();
    }
}
