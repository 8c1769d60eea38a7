package app.reader.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Installs a downloaded update package: with root through the package manager command, else by
 * handing it to the system installer (through the app's update FileProvider from Android 7 on).
 */
public class ApkInstaller {
    public static final String AUTHORITY = "com.ixneren.reader.k17updateprovider";

    public static boolean installApk(Context context, String path, boolean isRoot) {
        File apk = new File(path);
        if (!apk.isFile()) {
            return false;
        }
        if (isRoot) {
            try {
                Process p = Runtime.getRuntime().exec(new String[]{"su", "-c", "pm install -r " + apk.getAbsolutePath()});
                return p.waitFor() == 0;
            } catch (Exception e) {
                // fall back to the system installer
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
