package com.app.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixneren.reader.ReaderApplication;

/**
 * Records how the app was started: the first activity created (ReaderApplication.startupTag) and
 * the link it was opened with, if any (ReaderApplication.startupUrl).
 */
public class StartupHelper {

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (ReaderApplication.startupTag != null) {
                    return;
                }
                ReaderApplication.startupTag = activity.getClass().getSimpleName();
                if (activity.getIntent() != null && activity.getIntent().getData() != null) {
                    ReaderApplication.startupUrl = activity.getIntent().getData().toString();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
