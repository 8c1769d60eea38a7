/*
 * Finds or creates the app-specific external directories used for crash dumps and their zips, zips
 * a dump under a name that includes the device id, and copies files through NIO channels.
 * getExternalCrashDir returns paths that end in a separator, and zipDumpFile depends on that
 * because it appends the zip name directly to the directory string.
 */
package xcrash.report;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.util2.CallbackUtils;
import app.util2.DeviceInfo;
import app.util2.FileUtils2;
import app.base.core.util.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Tool for managing crash dump files
 */
public class CrashFiles {

    public static String tombstoneDir = "tombstones";
    public static String zipDir = "tbzips";

    /**
     * Returns "" instead of null when the name is empty, storage is unusable, no external files
     * dir exists or the directory cannot be created, so callers test the result with
     * TextUtils.isEmpty.
     */
    public static String getExternalCrashDir(@NonNull Context context, @NonNull String fileName) {
        if (TextUtils.isEmpty(fileName) || !isStorageAvailable()) {
            return "";
        }

        File extFilesDir = context.getExternalFilesDir(null);
        if (extFilesDir == null) {
            return "";
        }

        String path = extFilesDir.getPath() + File.separator + fileName + File.separator;
        if (ensureDirectory(path)) {
            return path;
        } else {
            return "";
        }
    }

    public static File zipDumpFile(File fileOrDir, String externalDir) {
        if (CallbackUtils.isEmptyFile(fileOrDir)
                || TextUtils.isEmpty(fileOrDir.getName())
                || TextUtils.isEmpty(externalDir)) {
            return null;
        }
        // A dump named tomb_1 on device id abc gives tomb_1_abc.zip. Any older zip with that name
        // is deleted first, so the archive is always rebuilt.
        String zipFileName = String.format("%1$s_%2$s.zip", fileOrDir.getName(), DeviceInfo.getDeviceId());
        File zipFile = new File(externalDir + zipFileName);
        FileUtils2.deleteIfExists(zipFile);
        ZipUtils.zipFile(fileOrDir, zipFile, zipFile.getName());

        return zipFile;
    }

    public static boolean isStorageAvailable() {
        // Storage counts as usable when it is mounted, or when the primary external storage is
        // built in rather than removable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
    }

    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        // An existing plain file at the path does not count, so creation is attempted instead.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return FileUtils2.createDirectory(file);
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inc = null, outc = null;
        try {
            inc = new FileInputStream(src).getChannel();
            outc = new FileOutputStream(dst).getChannel();
            // Copies inc.size() bytes into the destination starting at offset 0. The finally block
            // closes whichever channels were opened, including when the transfer throws.
            outc.transferFrom(inc, 0, inc.size());
        } finally {
            if (inc != null) {
                inc.close();
            }
            if (outc != null) {
                outc.close();
            }
        }
    }
}
