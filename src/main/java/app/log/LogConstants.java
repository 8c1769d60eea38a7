/*
 * Holds shared logging settings: level and record-type codes, size and count limits, a host list,
 * and mutable static defaults. Each accessor method reads the static config once and falls back to
 * a built-in default while config is null. Assigning config therefore switches all those accessors
 * to its values.
 */
package app.log;

import com.rallerel.imgo.log.LogConfig;

public class LogConstants {

    /**
     * These level codes are passed as the level byte of tagged records.
     */
    public static final byte LEVEL_INFO = 1;
    public static final byte LEVEL_WARN = 2;
    public static final byte LEVEL_ERROR = 3;
    public static final byte LEVEL_DEBUG = 4;

    public static final int MAX_RECORDS = 10000;
    /**
     * This is 2^20 bytes, or 1 MiB.
     */
    public static final long MAX_SIZE_BYTES = 1048576L;
    public static final int RETRY_COUNT = 10;
    public static final int BATCH_SIZE = 2;

    public static final String CACHE_TAG = "LOG_CACHE";
    public static final byte TYPE_ENTRY = 10;
    public static final byte TYPE_TAGGED = 11;
    public static final byte TYPE_WARN = 12;
    public static final byte TYPE_ERROR = 13;
    public static final byte TYPE_REPORT = 20;
    public static final byte TYPE_CONFIG = 21;
    public static final byte TYPE_EVENT = 22;
    public static final byte TYPE_PLAY = 23;
    public static final byte TYPE_NET = 24;
    public static final byte TYPE_OTHER = 25;

    public static final String[] HOSTS = {"mobile.api.videoapp.example", "baidu.com", "qq.com"};

    /**
     * Logger2.init sets this path. It stays null until a storage location is found.
     */
    public static String logDir = null;
    public static int maxFiles = 3;
    public static long maxAgeDays = 30L;

    public static LogConfig config;

    /**
     * Copying config into a local keeps the null check and the call on the same object if the
     * field is reassigned concurrently. Without a config, this returns maxFiles, which is 3.
     */
    public static long maxRecords() {
        LogConfig current = config;
        return current == null ? maxFiles : current.getMaxFiles();
    }

    public static long maxSizeBytes() {
        LogConfig current = config;
        return current == null ? MAX_SIZE_BYTES : current.getMaxSize();
    }

    public static long maxAgeDays() {
        LogConfig current = config;
        return current == null ? maxAgeDays : current.getMaxAgeDays();
    }

    public static long retryInterval() {
        return RETRY_COUNT;
    }

    public class ReportCodes {
        public static final String CODE_SUCCESS = "00";
        public static final String CODE_FAILURE = "01";
        public static final String CODE_TIMEOUT = "02";
    }
}
