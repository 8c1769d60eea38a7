package crashlog;

import java.io.File;

import xcrash.TombstoneManager;

/** xCrash's crash log files (xcrash.TombstoneManager) under the names the crash code uses. */
public final class CrashLogWriter {

    private CrashLogWriter() {
    }

    public static boolean append(String logPath, String key, String content) {
        return TombstoneManager.appendSection(logPath, key, content);
    }

    public static File[] listJavaFiles() {
        return TombstoneManager.getJavaTombstones();
    }

    public static File[] listNativeFiles() {
        return TombstoneManager.getNativeTombstones();
    }

    public static File[] listAnrFiles() {
        return TombstoneManager.getAnrTombstones();
    }

    public static boolean deleteFile(String path) {
        return TombstoneManager.deleteTombstone(path);
    }
}
