package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.util2.DeviceInfo;

/**
 * Which of the app's activities exist and which one is on top, learnt from the lifecycle callbacks
 * that init() registers.
 */
public class ActivityUtils {
    private static final List<Activity> created = new ArrayList<>();
    private static int started;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { started++; }
            @Override public void onActivityResumed(Activity a) { created.remove(a); created.add(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { started--; }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { created.remove(a); }
        });
    }

    /** Some activity of the app is visible. */
    public static boolean isForeground(Context context) {
        return started > 0;
    }

    public static boolean isActivityOnTop(Context context, String className) {
        return !created.isEmpty() && created.get(created.size() - 1).getClass().getName().equals(className);
    }

    public static boolean isActivityRunning(Context context, String className) {
        for (Activity activity : created) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** The url with the app's version, channel and device id added as query parameters. */
    public static String addCommonParams(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("appVersion", DeviceInfo.getAppVersion())
                .appendQueryParameter("channel", DeviceInfo.getChannel())
                .appendQueryParameter("deviceId", DeviceInfo.getDeviceId())
                .build().toString();
    }
}
