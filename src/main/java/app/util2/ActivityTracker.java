package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.stats.report.bigdata.sdk.callback.ActivityLifecycleObserver;

/**
 * Follows the activities' lifecycle, as relayed by ActivityLifecycleTracker: keeps the resumed
 * activity (weakly) and hands each callback on to the registered observers.
 */
public class ActivityTracker implements ActivityLifecycleObserver {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<ActivityLifecycleObserver> observers = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The activity last resumed, while it is alive and not finishing; else null. */
    public static Activity getCurrentActivity() {
        Activity activity = INSTANCE.current.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** Dismisses a showing dialog, unless the activity it belongs to is already gone. */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (dialog.getOwnerActivity() != null && dialog.getOwnerActivity().isFinishing()) {
            return;
        }
        dialog.dismiss();
    }

    public void register(ActivityLifecycleObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        for (ActivityLifecycleObserver o : observers) o.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleObserver o : observers) o.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
        for (ActivityLifecycleObserver o : observers) o.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleObserver o : observers) o.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleObserver o : observers) o.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (ActivityLifecycleObserver o : observers) o.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
        for (ActivityLifecycleObserver o : observers) o.onActivityDestroyed(activity);
    }
}
