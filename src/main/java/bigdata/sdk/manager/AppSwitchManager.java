/*
 * Watches activity lifecycle callbacks to detect moves between foreground and background, and
 * reports app start, return and exit events. onActivityStarted and onActivityStopped ask the
 * system whether the app's process is foreground and flip isForeground, either posting a delayed
 * return report or reporting exit at once. onActivityDestroyed also reports exit when ActivityUtil
 * says the app is no longer running. The exit time kept in preferences decides whether a return
 * counts as a new start. A preference flag and isSearchLaunched mark a cold start into a search
 * screen, which takes a separate start-up path.
 */
package bigdata.sdk.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util2.PreferenceUtils;

import app.stats.report.bigdata.sdk.callback.ActivityLifecycleObserver;

import app.event.AppStartExitReporter;

import bigdata.sdk.http.ActivityLifecycleTracker;

import app.stats.report.bigdata.sdk.model.ActivitySession;
import app.util2.ActivityTracker;

import c.w.f.a.d.util.ActivityUtil;
import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.bean.CommonParamsBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/**
 * 有关前后台切换和启动、以及退出逻辑相关的上报逻辑
 */
public class AppSwitchManager implements ActivityLifecycleObserver {
    public static final String TAG = "AppSwitchManager";
    /**
     * Reset to false by each onActivityCreated and set when a search screen is created; while
     * true, the delayed task posted by onActivityStarted does not call onReturnToForeground.
     */
    public static boolean isSearchLaunched;
    public static boolean isInitialized = false;
    /**
     * One session per activity, keyed by Activity.hashCode(): created on the first resume, paused
     * on each pause, and destroyed and removed on destroy.
     */
    public SparseArray<ActivitySession> activityTrackers = new SparseArray<>();
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Starts true so the first onActivityStarted after launch is not taken as a return from
     * background. Only onActivityStopped sets it false, and onActivityDestroyed sets it back to
     * true when no part of the app is still running.
     */
    public boolean isForeground = true;
    public static AppSwitchManager instance;

    /**
     * Same as initStartUpEvent2: clears the stored background time and sends the start event;
     * startDelayedTasks runs it 80 ms after a search cold start.
     */
    public static void init(Context context) {
        initStartUpEvent2(context);
    }

    /**
     * Example: a background time stored at 10,000 ms with now at 45,000 ms gives 35,000 ms, above
     * the 30,000 ms limit, so the foreground event is reported; with now at 25,000 ms the gap is
     * 15,000 ms and only hasStarted is cleared. A stored 0 always exceeds the limit. The
     * custom-event upload runs in both cases.
     */
    public static void onReturnToForeground(Activity activity) {
        long time = PreferenceUtils.getLong("bds_app_back_to_after_time", 0L);
        if ((System.currentTimeMillis() - time) > 30 * 1000) {
            /**
             * 第一次启动或切到后台时间超过30秒，进行start事件上报
             */
            new AppStartExitReporter().reportAppForeground(activity);
        } else {
            // Clearing hasStarted stops later delayed checks in onActivityStarted from calling
            // this method until onEnterBackground sets it again.
            CommonParamsBean.hasStarted = false;
        }

        // 发事件
        CustomManager.getInstance().reportCustomData(activity);
    }

    /**
     * Saves the current time for the 30-second check in onReturnToForeground, clears the shared
     * common parameters and sets hasStarted so the next foreground start is checked, then reports
     * the exit event.
     */
    public static void onEnterBackground(final Activity activity) {
        PreferenceUtils.putLong("bds_app_back_to_after_time", System.currentTimeMillis());
        // 重置公共参数
        CommonParamsBean.dcValue = "";
        CommonParamsBean.fromValue = "";
        CommonParamsBean.mphoneFlag = "";
        CommonParamsBean.hasStarted = true;

        new AppStartExitReporter().reportAppExit(activity);
    }

    public static void recordSearchActivityStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        // The flag written here is read by onActivityCreated: it is true when
        // ActivityUtil.isAppRunning says the app is not running, which lets a search screen
        // created next count as a cold start.
        if (!ActivityUtil.isAppRunning(activity)) {
            PreferenceUtils.putBoolean("search_activity_st_status", true);
        } else {
            PreferenceUtils.putBoolean("search_activity_st_status", false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityCreated ");
        String currActivity = ActivityUtil.getActivityName(activity);
        //是否在全局搜索页冷启动
        isSearchLaunched = false;
        // Three cases are tried in order. If the stored flag is set and a search screen is
        // created, the call marks a search cold start, records the start-up time and schedules the
        // start-up tasks. If the flag is set and a main screen is created, it only clears the
        // flag. If the app is running and a search screen is created, it only marks
        // isSearchLaunched. Any other creation leaves isSearchLaunched false, as set just above.
        if (PreferenceUtils.getBoolean("search_activity_st_status", false)
                && !TextUtils.isEmpty(currActivity) && currActivity.contains("search.SearchActivity")) {
            isSearchLaunched = true;
            PreferenceUtils.putLong("start_up_report_time", System.currentTimeMillis());
            // 延迟执行启动相关的任务
            startDelayedTasks(activity);
        } else if (PreferenceUtils.getBoolean("search_activity_st_status", false) && !TextUtils.isEmpty(currActivity) && currActivity.contains("MainActivity")) {
            // 把搜索置位标志初始化
            PreferenceUtils.putBoolean("search_activity_st_status", false);
        } else if (ActivityUtil.isAppRunning(activity) && !TextUtils.isEmpty(currActivity) && currActivity.contains("search.SearchActivity")) {
            isSearchLaunched = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityDestroyed ");
        // A destroy that leaves no part of the app running reports the background event from here
        // and marks the app foreground again, so the next launch is not taken as a return. A
        // destroy while other screens live leaves the flag as it is.
        ActivitySession tracker = activityTrackers.get(activity.hashCode());
        // No session exists if the activity was destroyed without ever being resumed.
        if (tracker != null) {
            tracker.destroy();
        }
        activityTrackers.remove(activity.hashCode());
        if (!ActivityUtil.isAppRunning(activity)) {
            isForeground = true;
            onEnterBackground(activity);
            PreferenceUtils.putBoolean("is_exit_app", true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Records the running state on every pause so onActivityCreated can spot a search cold
        // start; the session is paused only if the activity was resumed and tracked.
        recordSearchActivityStatus(activity);
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityPaused ");
        ActivitySession tracker = activityTrackers.get(activity.hashCode());
        if (tracker != null) {
            tracker.pause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityResumed ");
        // 已经在跟踪的activity不再重复创建
        if (activityTrackers.indexOfKey(activity.hashCode()) >= 0) {
            return;
        }
        ActivitySession tracker = new ActivitySession();
        tracker.attach(activity);
        activityTrackers.put(activity.hashCode(), tracker);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivitySaveInstanceState ");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityStarted ");
        // Acts only when the system reports this process as foreground; isForeground false means
        // onActivityStopped saw the app leave, so this start is a return from background.
        if (isAppForeground(activity)) {
            SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityStarted  mIsForeground： " + isForeground + "      CommonParamsBean.isChange: " + CommonParamsBean.hasStarted);
            if (!isForeground) {
                isForeground = true;
                PreferenceUtils.putLong("start_up_report_time", System.currentTimeMillis());
                // The return report is posted 300 ms later on the current thread's Handler.
                // isSearchLaunched and hasStarted are read when it runs, not when it is posted,
                // and the report is sent only if the launch was not into search and
                // onEnterBackground set hasStarted.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!isSearchLaunched) {
                            if (CommonParamsBean.hasStarted) {
                                onReturnToForeground(activity);
                            }
                        }
                    }
                }, 300L);
            }

            SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityStarted " + isAppForeground(activity) + "  mIsForeground: " + isForeground);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityStopped ");
        // While another screen of the app is still in front the process stays foreground and this
        // stop is ignored; otherwise the app has left, so the background event is reported at
        // once.
        if (!isAppForeground(activity)) {
            SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityStopped  mIsForeground： " + isForeground);

            isForeground = false;
            // 切到后台
            onEnterBackground(activity);

            // Recorded after the exit so a following search cold start can be recognised.
            recordSearchActivityStatus(activity);
            SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@@@ onActivityStopped " + isAppForeground(activity) + "  mIsForeground: " + isForeground);
        }
    }

    /**
     * Created on first use without locking; register hands this same instance to ActivityTracker.
     */
    public static AppSwitchManager getInstance() {
        if (instance == null) {
            instance = new AppSwitchManager();
        }
        return instance;
    }

    /**
     * 判断apk是否在前台
     *
     * @param context 上下文对象
     * @return 在前台，返回true
     */
    public static boolean isAppForeground(@NonNull Context context) {
        // On Lollipop and later, the result is true only if a running process whose name equals
        // the package name has IMPORTANCE_FOREGROUND; processes with other names do not count.
        // Older versions compare the package of the top activity in the most recent task. A
        // missing service, empty or null lists, or any exception give false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        String packageName;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.0之后的版本：此方法只返回调用者应用程序
                List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
                if (appProcessInfos != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                        if (appProcessInfo != null && appProcessInfo.processName != null
                                && TextUtils.equals(appProcessInfo.processName, context.getPackageName())
                                && appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return true;
                        }
                    }
                }
            } else {
                // 5.0之前版本：获取的是整个应用程序，并不是当前的一个进程
                List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
                if (taskInfos == null || taskInfos.size() == 0) {
                    return false;
                }
                ComponentName componentName = taskInfos.get(0).topActivity;
                if (componentName != null) {
                    packageName = componentName.getPackageName();
                    return context.getPackageName().equals(packageName);
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    public static void register(Application application) {
        // Registers a separate ActivityLifecycleTracker with the Application on API 14 and later,
        // then passes the static instance to ActivityTracker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
        ActivityTracker.getInstance().register(instance);
    }

    public static void startDelayedTasks(final Context context) {
        // Staggers start-up work on the current thread's Handler, each delay measured from this
        // call: the start event at 80 ms, enabling ReportCollector at 120 ms and starting
        // PlayerStartReporter at 220 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AppSwitchManager.init(context);
            }
        }, 80);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ReportCollector.getInstance(context).setEnabled(true);
            }
        }, 120);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PlayerStartReporter.getInstance(context).start();
            }
        }, 220);
    }

    public static boolean isOtherAppOnTop(Activity activity) {
        // True only when the top activity of the most recent task belongs to a different package
        // from the given activity; a null activity, no task or any exception gives false.
        try {
            if (activity == null) {
                return false;
            }
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks != null
                    && runningTasks.size() > 0) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
                //得到当前正在运行的Activity
                ComponentName componentName = runningTaskInfo.topActivity;
                SdkLogger.error("big_data_sdk", " PlayerStatisticReporter init packageName ： " + componentName.getPackageName() + "  activity.getPackageName():" + activity.getPackageName());
                if (!componentName.getPackageName().equals(activity.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void initStartUpEvent2(Context context) {
        SdkLogger.error("big_data_sdk", "###############  AppSwitchManager  initStartUpEvent()  ");
        // Writing 0 makes the next onReturnToForeground see a gap larger than 30 seconds, so it
        // reports a full foreground event.
        PreferenceUtils.putLong("bds_app_back_to_after_time", 0L);
        // 发事件
        new AppStartExitReporter().reportAppStart(context);

    }

    /**
     * Retained at run time and allowed only on types, so it can be read from a class by
     * reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface TrackedClass {
    }
}
