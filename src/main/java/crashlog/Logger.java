package crashlog;

/** xCrash's logger (xcrash.ILogger) under the name the crash code uses. */
public interface Logger extends xcrash.ILogger {
}
