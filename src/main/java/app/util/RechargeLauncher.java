package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixneren.reader.model.UpdateInfoResult;

import java.io.File;

/** Opens the recharge screen, and the installer for a downloaded update. */
public class RechargeLauncher {
    static final String RECHARGE_ACTIVITY = "com.ixneren.reader.ui.activity.RechargeActivity";

    public static void launch(Context context) {
        Intent intent = new Intent().setClassName(context, RECHARGE_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The system installer for the update's apk at apkPath. */
    public static Intent createInstallIntent(Context context, UpdateInfoResult update, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
