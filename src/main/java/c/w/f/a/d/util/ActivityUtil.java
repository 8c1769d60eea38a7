package c.w.f.a.d.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import bigdata.sdk.SdkConfig;
import bigdata.sdk.manager.AppSwitchManager;

/** Activity facts the big-data SDK reports. */
public class ActivityUtil {
    public static String getActivityName(Activity activity) {
        return activity == null ? "" : activity.getComponentName().getClassName();
    }

    /** ctype of the start event: "1" when the app was started into the search page. */
    public static String getActivityType() {
        return AppSwitchManager.isSearchLaunched ? "1" : "0";
    }

    public static String getSdkVersion() {
        return SdkConfig.VERSION;
    }

    /** True while a task of this app still holds activities. */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            if (task.getTaskInfo().numActivities > 0) return true;
        }
        return false;
    }
}
