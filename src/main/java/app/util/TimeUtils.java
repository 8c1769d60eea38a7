/*
 * Gives server-corrected time and formats times and durations as text with Chinese labels.
 * Corrected time adds the static timeCorrection to the device clock, and syncTimeCorrection queues
 * a background job when the last sync is too old. The other methods are pure conversions that
 * build a fresh SimpleDateFormat with Locale.CHINA for each call.
 */
package app.util;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.utils.job.AutomaticTimeJob;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Holds the process start time until setLaunchTime overwrites it.
     */
    public static long launchTime = System.currentTimeMillis();
    public static volatile long lastCorrectionTime = 0;
    public static volatile int timeCorrection = 0;

    //获取服务器校准后的时间（单位：秒）
    public static int getServerTimeSeconds() {
        // Adds the correction in seconds to the device time in seconds: 12,345 ms with a
        // correction of 3 gives 15.
        long current = System.currentTimeMillis();
        long cur_correction = syncTimeCorrection(current);
        return (int) (current / 1000) + (int) cur_correction;
    }

    public static String formatDate(long timeMillis) {
        return formatWithPattern(timeMillis, "yyyy-MM-dd");
    }

    public static String formatDuration(long duration) {
        if (duration <= 0) {
            return "已结束";
        }

        // Splits milliseconds into days, hours, minutes and seconds: 90,061,000 gives "1天1小时1分1秒".
        // Zero or negative returns the ended label.
        long tempDay = duration / (1000 * 60 * 60 * 24);
        long tempHour = duration % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long tempMinute = duration % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)
                / (1000 * 60);
        long tempSecond = duration % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)
                % (1000 * 60) / (1000);
        return tempDay + "天" + tempHour + "小时" + tempMinute + "分" + tempSecond + "秒";
    }

    public static String formatDateTime(long timeMillis) {
        return formatWithPattern(timeMillis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatElapsedShort(long duration) {
        // Uses only the largest unit, with a 30-day month and a 360-day year; anything under a
        // minute gives "0分钟", and 7,200,000 ms gives "2小时".
        long secondTime = duration / 1000;
        String elapsedTime = "";
        if (secondTime < 60 * 60) {
            elapsedTime = secondTime / 60 + "分钟";
        } else if (secondTime < 60 * 60 * 24) {
            elapsedTime = secondTime / 60 / 60 + "小时";
        } else if (secondTime < 60 * 60 * 24 * 30) {
            elapsedTime = secondTime / 60 / 60 / 24 + "天";
        } else if (secondTime < 60 * 60 * 24 * 30 * 12) {
            elapsedTime = secondTime / 60 / 60 / 24 / 30 + "月";
        } else {
            elapsedTime = secondTime / 60 / 60 / 24 / 30 / 12 + "年";
        }
        return elapsedTime;
    }

    public static String formatHour(long timeMillis) {
        return formatWithPattern(timeMillis, "HH");
    }

    public static int syncTimeCorrection(long time) {
        // Queues a sync job if the clock moved back past the last sync or more than 10 minutes
        // passed; the stored correction is returned at once, without waiting for the job.
        if (time - lastCorrectionTime < 0 || time - lastCorrectionTime > 10 * 60 * 1000) {
            lastCorrectionTime = System.currentTimeMillis();
            ReaderApplication.getInstance().getJobManager().addJobInBackground(new AutomaticTimeJob());
        }

        return timeCorrection;
    }

    public static String formatTimeAgo(long formatTime) {
        String result = "";
        // Zero means no time and gives an empty string; a future time has negative elapsed seconds
        // and shows the "just now" label.
        if (formatTime == 0) {
            return "";
        }
        long cur = System.currentTimeMillis();
        long elapsedTime = (cur - formatTime) / 1000;
        if (elapsedTime < 60) {
            result = "刚刚";
        } else if (elapsedTime < 60 * 60) {
            result = elapsedTime / 60 + "分钟前";
        } else if (elapsedTime < 60 * 60 * 24) {
            result = elapsedTime / 60 / 60 + "小时前";
        } else if (elapsedTime < 60 * 60 * 24 * 30) {
            result = elapsedTime / 60 / 60 / 24 + "天前";
        } else if (elapsedTime < 60 * 60 * 24 * 30 * 12) {
            result = elapsedTime / 60 / 60 / 24 / 30 + "月前";
        } else {
            result = elapsedTime / 60 / 60 / 24 / 30 / 12 + "年前";
        }
        return result;
    }

    public static void setLaunchTime(long launchTime) {
        TimeUtils.launchTime = launchTime;
    }

    public static String formatWithPattern(long time, String pattern) {
        // A new formatter is made on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat dateFormat4Date = new SimpleDateFormat(pattern, Locale.CHINA);
        return dateFormat4Date.format(new Date(time));
    }

    public static long parseTime(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // A parse failure returns 0, which cannot be told apart from a real epoch result.
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatMonthDayTime(long time) {
        return formatWithPattern(time, "MM-dd HH:mm");
    }

    public static String fileModifiedDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            return formatDate(file.lastModified());
        } else {
            // A missing file gives the epoch day in the same format as formatDate.
            return "1970-01-01";
        }
    }

    public static String formatHourClock(int hour) {
        String clock;
        // Hours 1 to 9 are zero-padded (7 gives "07:00:00"); 0, negatives and 24 or more all give
        // midnight.
        if (hour > 0 && hour < 10) {
            clock = "0" + hour + ":00:00";
        } else if (hour >= 10 && hour < 24) {
            clock = hour + ":00:00";
        } else {
            clock = "00:00:00";
        }
        return clock;
    }
}
