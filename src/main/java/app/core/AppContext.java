/*
 * Keeps the application Context and a debug flag in static fields; getAppContext returns null
 * until init runs, and init throws for an Activity so none is held statically.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * 请使用ApplicationContext,避免内存泄漏
 */
public class AppContext {
    public static Context appContext;
    public static Context getAppContext() {
        return appContext;
    }
    public static void init(Context context) {
        init(context, false);
    }
    public static void init(Context context, boolean forceDebugMode) {
        if (context instanceof Activity) {
            throw new RuntimeException("必须使用application,防止内存泄漏");
        }
        appContext = context;
        strictMode = forceDebugMode;
    }

    public static boolean strictMode;
}
