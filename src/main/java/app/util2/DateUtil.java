package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps of the reports. */
public class DateUtil {
    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }

    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
