package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.ixneren.reader.model.UpdateInfoResult;

/** Opens the recharge screen, and the installer for a downloaded update. */
public class RechargeLauncher {
    static final String RECHARGE_ACTIVITY = "com.ixneren.reader.ui.activity.RechargeActivity";
    static final String UPDATE_DIALOG_ACTIVITY = "com.ixneren.reader.ui.activity.OverallDialogActivity";

    public static void launch(Context context) {
        Intent intent = new Intent().setClassName(context, RECHARGE_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The update popup (OverallDialogActivity) for the update's apk at apkPath: it shows the
     * update's notes and hands the apk to the system installer when the user taps update.
     */
    public static Intent createInstallIntent(Context context, UpdateInfoResult update, String apkPath) {
        return new Intent().setClassName(context, UPDATE_DIALOG_ACTIVITY)
                .putExtra("UpdateInfo", (Parcelable) update)
                .putExtra("UpdatePath", apkPath);
    }
}
