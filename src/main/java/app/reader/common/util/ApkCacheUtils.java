package app.reader.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The download folder of update packages: a new download of a name replaces the old one. */
public class ApkCacheUtils {

    public static void clearOldApk(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || name == null) {
            return;
        }
        ApkFileUtils.deleteFile(new File(dir, name).getAbsolutePath());
    }
}
