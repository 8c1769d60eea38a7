/*
 * Forwards every Activity lifecycle callback, with unchanged arguments, to the ActivityTracker
 * instance returned by getInstance, so lifecycle state is kept in that one object. It receives
 * calls once it is registered through Application.registerActivityLifecycleCallbacks.
 */
package bigdata.sdk.http;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util2.ActivityTracker;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // getInstance is looked up on each event rather than held in a field.
        ActivityTracker.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityTracker.getInstance().onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityTracker.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is passed on as the same Bundle, so anything ActivityTracker writes into it is
        // saved with the activity.
        ActivityTracker.getInstance().onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityTracker.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityTracker.getInstance().onActivityStopped(activity);
    }
}
