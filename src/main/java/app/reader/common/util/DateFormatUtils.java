package app.reader.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the pages show them.
 */
public class DateFormatUtils {

    /**
     * A time in milliseconds as yyyy-MM-dd, for example 1577836800000 as 2020-01-01 (in the
     * device's time zone).
     */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }
}
