package app.stats.report.bigdata.sdk.callback;

import android.app.Activity;
import android.os.Bundle;

/** Told of each activity's lifecycle by ActivityTracker. */
public interface ActivityLifecycleObserver {
    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);
}
