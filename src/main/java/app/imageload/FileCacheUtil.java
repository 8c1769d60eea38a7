/*
 * Builds a File named filename inside the app's cache directory, without creating it on disk.
 */
package app.imageload;

import android.content.Context;

import java.io.File;

public class FileCacheUtil {
    public static File getCacheFile(Context context, String filename) {
        String cacheDir = context.getCacheDir().getPath();
        return new File(cacheDir + File.separator + filename);
    }
}
