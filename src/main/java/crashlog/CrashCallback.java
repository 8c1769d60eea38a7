package crashlog;

/** xCrash's crash callback (xcrash.ICrashCallback) under the name the crash code uses. */
public interface CrashCallback extends xcrash.ICrashCallback {
}
