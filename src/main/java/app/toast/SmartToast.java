/*
 * Chooses once per process between a WindowManager-based toast and the platform Toast, then
 * forwards every Toaster call to the chosen one. The first construction stores the choice in the
 * static customToastMode. The value is 1, meaning the window toast, when app notifications are
 * disabled and ChannelFeatureHelper does not force system toasts; otherwise it is 0.
 * isNotificationAllowed is a separate check of the notification app-op done through reflection.
 */
package app.toast;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import app.util.ChannelFeatureHelper;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <p README> 是否使用自定义Toast，兼容可以跳转WindowToast{@link WindowToast}
 */
public class SmartToast implements Toaster {
    public Toaster delegate;
    /**
     * -1 means not decided yet. After the first constructor call it stays 0 or 1 for the life of
     * the process, even if notification settings change later.
     */
    public static int customToastMode = -1;

    public SmartToast(Context context) {
        // Passes a null message and a duration of -1 to the main constructor.
        this(context, null, -1);
    }

    public static Toaster make(Context context, String message, int duration) {
        return new SmartToast(context, message, duration);
    }

    public SmartToast(Context context, String message, int duration) {
        if (SmartToast.customToastMode == -1) {
            // Notifications off gives 1 unless system toasts are forced, which resets it to 0;
            // notifications on always gives 0.
            SmartToast.customToastMode = !NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
            if ((SmartToast.customToastMode == 1) && ChannelFeatureHelper.isSystemToastForced()) {
                customToastMode = 0;
            }
        }
        if (customToastMode == 1) {
            delegate = WindowToast.make(context, message, duration);
        } else {
            delegate = ToastImpl.make(context, message, duration);
        }
    }

    public static boolean isNotificationAllowed(Context context) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow and the OP_POST_NOTIFICATION field are looked up by name, then the
            // method is invoked with the op value, the app uid and the package name.
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION_NAME);

            // The field is static, so the object passed to get is ignored and the op constant is
            // read.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(manager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            Logger.e(e, "");
        }
        // Any reflection failure is logged and counted as allowed, so the method returns true
        // whenever it cannot check.
        return true;
    }

    public static final String OP_POST_NOTIFICATION_NAME = "OP_POST_NOTIFICATION";
    public static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        // Each setter returns the delegate's own return value, which is the delegate itself and
        // not this wrapper, so calls chained afterwards go straight to the delegate.
        return delegate.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public Toaster setDuration(long duration) {
        return delegate.setDuration(duration);
    }

    @Override
    public Toaster setView(View view) {
        return delegate.setView(view);
    }

    @Override
    public Toaster setMargin(float horizontalMargin, float verticalMargin) {
        return delegate.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public Toaster setText2(String message) {
        return delegate.setText2(message);
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void show() {
        delegate.show();
    }
}
