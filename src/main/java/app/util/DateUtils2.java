package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the reader's daily tasks. Today's date has one form, whichever name gives it, since
 * keys built with it are written under one name and read under another.
 */
public class DateUtils2 {
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getToday() { return getCurrentDate(); }
    public static String getTodayDate() { return getCurrentDate(); }
    public static String getDateString() { return getCurrentDate(); }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 for January. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static boolean isToday(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis)).equals(getCurrentDate());
    }

    /** A remaining time in ms as "d天HH:mm:ss", or "HH:mm:ss" under a day. */
    public static String formatCountdown(long millis) {
        return TimeFormatUtil.formatCountdown(millis);
    }

    public static String formatRemaining(long millis) {
        return TimeFormatUtil.formatCountdown(millis);
    }
}
