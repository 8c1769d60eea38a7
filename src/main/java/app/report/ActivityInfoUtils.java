/*
 * Reads manifest data for the running activity through the PackageManager: its display label and
 * an integer page id kept in its meta-data. When the activity is not found, the error is printed
 * and the method returns null or -1 instead of throwing.
 */
package app.report;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class ActivityInfoUtils {

    public static String getActivityLabel(Activity activity){
        try {
            PackageManager pm = activity.getPackageManager();
            ComponentName componentName = new ComponentName(activity, activity.getClass());
            // Flags 0 is enough for the label, because meta-data is only filled in when
            // GET_META_DATA is asked for, as getPageId does.
            ActivityInfo info = pm.getActivityInfo(componentName, 0);
            return info.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据activity 读取pageId（manifest配置）
     */
    public static int getPageId(Activity activity) {
        try {
            ComponentName cn = new ComponentName(activity.getApplication(), activity.getClass());
            ActivityInfo info = activity.getApplication().getPackageManager().getActivityInfo(
                    cn, PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("col_pageId") != null) {
                // The cast unboxes an Integer, so the manifest value must be an integer. The
                // method returns -1 both when the key is absent and when the activity is not
                // found.
                return (int) info.metaData.get("col_pageId");
            }
            return -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
