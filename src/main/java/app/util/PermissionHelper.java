package app.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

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
        // Each call builds a new RxPermissions for the activity.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(permissions).subscribe(observer);
    }

    public static boolean hasPermissions(Activity activity,final String ...permissions)
    {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // An empty permission list yields true.
        boolean hasPermissions = true;
        for (String permission : permissions){
            // After the first false, isGranted() is not called for the remaining permissions.
            hasPermissions = hasPermissions && rxPermissions.isGranted(permission);
        }
        return hasPermissions;
    }

}
