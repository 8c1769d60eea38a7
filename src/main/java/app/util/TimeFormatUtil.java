package app.util;

import java.util.Locale;

/** Remaining times, in ms, as clock text. */
public class TimeFormatUtil {
    /** "d天HH:mm:ss", or "HH:mm:ss" under a day; a past time gives "00:00:00". */
    public static String formatCountdown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String clock = formatCountDown(millis % 86_400_000L);
        return days > 0 ? days + "天" + clock : clock;
    }

    /** "HH:mm:ss", the hours counting past 24. */
    public static String formatCountDown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String formatDuration(long millis) {
        return formatCountDown(millis);
    }
}
