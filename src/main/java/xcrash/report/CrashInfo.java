package xcrash.report;

/** One crash read from an xCrash log file, as CrashSender uploads it. */
public class CrashInfo {
    public String crashType;
    public String message;
    public String stackTrace;
    public String time;
    public String appVersion;
    public String crashId;
    public String filePath;
    public String errorStack;
    public String errorMessage;
    public String threadName;
}
