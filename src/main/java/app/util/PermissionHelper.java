package app.util;

import android.app.Activity;

import app.dao.generator.B.b.b_2;

import io.reactivex.Observer;

/**
 * 动态权限帮助类
 */
public class PermissionHelper {

    /**
     * 申请权限
     */
    public static void requestPermissions(Activity activity,final Observer observer,final String ...permissions)
    {
        // Each call builds a new b_2 for the activity.
        b_2 rxPermissions = new b_2(activity);
        rxPermissions.c(permissions).subscribe(observer);
    }

    public static boolean hasPermissions(Activity activity,final String ...permissions)
    {
        b_2 rxPermissions = new b_2(activity);
        // An empty permission list yields true.
        boolean hasPermissions = true;
        for (String permission : permissions){
            // After the first false, a() is not called for the remaining permissions.
            hasPermissions = hasPermissions && rxPermissions.a(permission);
        }
        return hasPermissions;
    }

}
