/*
 * Process-wide Android application object. In the main process only, onCreate sets up preferences,
 * the reader engine, the greenDAO database, dependency injection, night mode, activity tracking
 * and a network receiver. The heavier third-party SDKs wait until a CanInitThirdSdkEvent arrives
 * on EventBus. It also hands out shared services: lazily built job managers, a main-thread
 * Handler, the DAO session, and login state read through PreferenceHelper. Login and logout go
 * through handleLoginResult, logout and the EventBus subscribers, which post refresh events and
 * move between LoginActivity, MainActivity and PreferenceSelectionActivity.
 */
package com.ixneren.reader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.util.Printer;

import com.app.base.ui.AppViewInflater;
import com.app.books.sdk.reader.callback.ChapterRenderer;
import com.app.books.sdk.reader.callback.ReaderAction;
import com.app.books.sdk.reader.callback.ReaderEventHandler;
import com.app.books.sdk.reader.callback.PageCallback;
import com.app.books.sdk.reader.callback.ReaderStringListener;
import com.app.books.sdk.reader.callback.ReaderStateListener;
import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import reader.manager.ReaderManager;
import com.app.base.reader.engine.render.PageRenderer;
import app.util.RequestHelper;
import app.util.ActivityStack;
import app.util.ThemeModeHelper;
import app.util.LoadingHelper;
import app.util.ActivityUtils;
import app.util.RxUtils;
import app.util2.ScreenUtil;
import app.util.PreferenceHelper;
import app.util2.DeviceInfo;
import app.util.SnackbarUtil;
import app.util2.FileUtils2;
import app.util.ChannelUtil;
import app.core.common.util.UserManager;
import app.util.LogUtils;
import app.util.MacAddressUtil;
import com.app.base.util.MessageTimer;
import com.app.base.util.StartupHelper;
import com.app.base.util.job.JobManagerWrapper;
import app.report.StatisticsTracker;
import app.report.EventCollector;
import app.core.AppContext;
import app.core.base.util.face.FaceSpanBuilder;

import com.bumptech.glide.request.target.ViewTarget;
import com.bun.miitmdid.core.JLibrary;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.component.DaggerAppComponent;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.module.AppModule;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.receive.NetworkConnectChangedReceiver;
import com.ixneren.reader.support.AppByBackToForegroundEvent;
import com.ixneren.reader.support.AppPvEvent;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.support.ExitAutoScrollModeEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.OnUserSeeBookEndViewEvent;
import com.ixneren.reader.support.ReaderLongPressEvent;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.support.SnsLoginSuccessEvent;
import com.ixneren.reader.ui.activity.LoginActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PreferenceSelectionActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.utils.MiitHelper;
import com.ixneren.reader.view.reader.internal.LockView;
import com.google.gson.Gson;
import com.itangyuan.application.config.TangYuanReadConfig;
import com.justwayward.reader.utils.FileUtils;
import com.king.thread.nevercrash.NeverCrash;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADStatisticsMessage;
import com.belsara.gluepudding.ad.impl.AD;
import com.belsara.gluepudding.util.ImageLoadUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.path.android.jobqueue.log.CustomLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

import skin.support.SkinCompatManager;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.DaoMaster;
import test.greenDAO.dao.DaoSession;

public class ReaderApplication extends MultiDexApplication {

    /**
     * Logger tag, the simple class name "ReaderApplication".
     */
    public static final String TAG = ReaderApplication.class.getSimpleName();
    /**
     * Assigned early in onCreate, and only in the main process, so getInstance returns null before
     * that and in any other process.
     */
    public static ReaderApplication instance;
    /**
     * Number of started, not yet stopped activities, kept by the lifecycle callbacks; 0 means none
     * is visible.
     */
    public int activityCount = 0;
    /**
     * Created lazily by getMainHandler under handlerLock.
     */
    public static Handler mainHandler;
    public static Object handlerLock = new Object();
    /**
     * Evaluated once at class load and true only when the "IxneRenReader" log tag is enabled at
     * VERBOSE on the device; it switches on full logging, on-screen error traces and SDK log
     * output, while otherwise errors are filtered and reported.
     */
    public static final boolean loggable = Log.isLoggable("IxneRenReader", Log.VERBOSE);
    /**
     * Read by restoreSansSerifTypeface, which does nothing while this is null; nothing in this
     * class assigns it.
     */
    public Typeface customTypeface;
    public int versionCode;
    public String versionName;
    /**
     * True from the first activity start until the started count falls back to 0.
     */
    public boolean foreground;

    /**
     * Guards initThirdSdks against running twice: reset to false in onCreate and set to true as
     * the first step of initThirdSdks.
     */
    public boolean thirdSdkInitialized;
    /**
     * Created empty in onCreate along with sourceTimes and timestamps.
     */
    public Map<String, HashMap<String, Integer>> sourceCounts;
    public Map<String, HashMap<String, Integer>> sourceTimes;
    public HashMap<String, Long> timestamps;
    /**
     * Restored in onCreate from the "totalReadChapters" preference object.
     */
    public HashMap<String, Integer> totalReadChapters;
    /**
     * 已阅读章节总数
     */
    public int totalReadChapterCount;
    /**
     * Built on the first getJobManager call and null until then.
     */
    public JobManagerWrapper jobManager;
    /**
     * Built on the first getSingleJobManager call.
     */
    public JobManagerWrapper singleJobManager;
    public AppComponent appComponent;
    public static BookDirectoryList bookDirectoryList;
    /**
     * The four database fields are filled by initDatabase in onCreate and stay null outside the
     * main process.
     */
    public DaoSession daoSession;
    public DaoMaster daoMaster;
    public SQLiteDatabase database;
    public DaoMaster.DevOpenHelper devOpenHelper;
    public static String startupTag;
    public static String startupUrl;
    public static DynamicMenuConfig dynamicMenuConfig;
    /**
     * Static so it outlives a single application instance in the process, which the Glide tag
     * check in onCreate depends on.
     */
    public static boolean glideTagIdSet;

    /**
     * Sharing-platform keys and file provider authorities are set in the constructor, before
     * attachBaseContext and onCreate, so they exist in every process, including those where
     * onCreate returns early.
     */
    public ReaderApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.zhanbi.imgo.reader.fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setSinaFileProvider("com.zhanbi.imgo.reader.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.zhanbi.imgo.reader.fileprovider");
    }

    /**
     * 初始化第三方 SDK
     */
    private void initThirdSdks() {
        // The flag is set first, so if a later step throws (OnCanInitThirdSdkEvent catches it),
        // the remaining steps are skipped and no second attempt happens for this instance.
        thirdSdkInitialized = true;
        // The theme mode helper is set up before the SDKs, with its verbose output tied to
        // loggable.
        ThemeModeHelper.init(this, loggable);

        initQishizheAd();
        initAdSdks();
        initMiit();
        initEmpty();
        initUmeng();
        initLogging();
        // The RxJava error handler is installed only here, so until the third-party SDK event
        // arrives, undeliverable Rx errors get RxJava's default handling.
        setRxErrorHandler();
        initCrashHandler();
        EventCollector.init();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate and loads the secondary dex files, so classes stored in them
        // resolve in everything that follows.
        MultiDex.install(this);
    }

    /**
     * Replaces the static Typeface.SANS_SERIF through reflection so that later sans-serif lookups
     * get customTypeface; if the field is missing or cannot be written, the error is logged and
     * the system font stays.
     */
    public void restoreSansSerifTypeface() {
        if (customTypeface == null)
            return;
        try {
            Field field = Typeface.class.getDeclaredField("SANS_SERIF");
            field.setAccessible(true);
            field.set(null, customTypeface);
        } catch (NoSuchFieldException e) {
            Logger.e(e, "");
        } catch (IllegalAccessException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Loads the ad helper class by name, creates it with its no-arg constructor and calls its
     * init(Context); any failure, including the class not being in the build, is logged and
     * startup continues.
     */
    private void initQishizheAd() {
        try {
            Class adClazz = Class.forName("com.beldebex.ad_qishizhe_lib.QishizheUtil");

            Object qishiZheUtil = adClazz.newInstance();
            Method initMethod = adClazz.getMethod("init", Context.class);
            initMethod.invoke(qishiZheUtil, this);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    private void initUnused() {
    }

    private void initEmpty() {
    }

    /**
     * The analytics SDK reports under the channel returned by ChannelUtil, and its log output is
     * on only when loggable.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(loggable);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Initializes the device identifier library, then asks MiitHelper for device ids; the callback
     * ignores the id it gets, and exceptions are only printed.
     */
    private void initMiit() {
        try {
            JLibrary.InitEntry(this);

            new MiitHelper(new MiitHelper.IdCallback() {
                @Override
                public void onIdReceived(@NonNull String id) {

                }
            }).getDeviceIds(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each ad class is loaded by name in its own try block, so a missing or failing first class
     * does not stop the second; each needs a no-arg constructor and a public init(Context).
     */
    private void initAdSdks() {
        try {
            Class adClazz = Class.forName("com.belsara.gluepudding.ad.impl.MeishuAD");

            Object meishuAD = adClazz.newInstance();
            Method initMethod = adClazz.getMethod("init", Context.class);
            initMethod.invoke(meishuAD, this);
        } catch (Exception e) {
            Logger.e(e, "");
        }

        try {
            Class adClazz = Class.forName("com.belsara.gluepudding.ad.impl.ToutiaoAD");
            // The cast to AD means a class not implementing AD fails here with ClassCastException,
            // which the catch below logs.
            AD toutiaoAD = (AD) adClazz.newInstance();
            Method initMethod = adClazz.getMethod("init", Context.class);
            initMethod.invoke(toutiaoAD, this);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    private void initLogging() {
        // The tracker's initSensorsApi runs before startAutoTrack, in that order.
        final StatisticsTracker tracker = StatisticsTracker.getInstance();
        tracker.initSensorsApi();
        tracker.startAutoTrack();
    }

    /**
     * Global RxJava handler for errors that no subscriber can receive. With loggable on, it prints
     * the trace and shows it on the current activity. Otherwise it reports only RuntimeExceptions
     * whose message is non-null and lacks "Unable to stop activity". Example:
     * IllegalStateException("x") is reported, while an IOException or a RuntimeException with a
     * null message is dropped silently.
     */
    private void setRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> {
            if (loggable) {
                e.printStackTrace();
                SnackbarUtil.showSnackbarOnCurrentActivity(LogUtils.getStackTraceString(e));
            } else {
                if ((e instanceof RuntimeException)) {
                    String message = e.getMessage();
                    if (message != null && !message.contains("Unable to stop activity")) {
                        StatisticsTracker.getInstance().reportError(e);
                    }
                }
            }
        });
    }

    /**
     * Configures the reader engine: ReaderSettings is initialized and disabled, ReaderConfig
     * receives a config object, and a ReaderManager is built. Its callbacks either post EventBus
     * events or forward to the hosting ReaderMainActivity; in any other host activity they answer
     * false or do nothing.
     */
    private void initReaderModules() {
        ReaderSettings.init(getApplicationContext());
        ReaderSettings.getInstance().setEnabled(false);
        ReaderConfig.init(new TangYuanReadConfig(getApplicationContext()));
        new ReaderManager.Builder(getApplicationContext()).setFontDir(Constant.sFontDir).setPageHandler(new PageCallback() {
            @Override
            public void onPageChanged() {
                // Each page change posts an AppPvEvent for subscribers elsewhere.
                EventBus.getDefault().post(new AppPvEvent());
            }
        }).setPredicate(chapterId -> {
            // Reads a per-chapter boolean flag from preferences under CHAPTER_FLAG_PREFIX plus the
            // chapter id, defaulting to false. Example: chapter id 42 reads the key prefix + "42"
            // and gets false until something stores true there.
            return PreferenceHelper.getInstance().getBoolean(Constant.CHAPTER_FLAG_PREFIX + chapterId, false);
        }).setStringListener(new ReaderStringListener() {
            @Override
            public void onChapterNameChanged(final ReaderView readerView, final String chapterTitle) {
                // Chapter title changes reach only ReaderMainActivity's top bar; other hosts
                // ignore them.
                if (readerView.getActivity() instanceof ReaderMainActivity) {
                    ((ReaderMainActivity) readerView.getActivity()).setTopBarChapterName(chapterTitle);
                }
            }
        }).setStateListener(new ReaderStateListener() {
            @Override
            public boolean isExitAutoMode(ReaderView readerView) {
                Activity activity = readerView.getActivity();
                if (activity instanceof ReaderMainActivity) {
                    return ((ReaderMainActivity) activity).isExitAutoMode();
                }
                return false;
            }

            @Override
            public void onExitAutoModeChanged(ReaderView readerView, boolean exitAutoMode) {
                Activity activity = readerView.getActivity();
                if (activity instanceof ReaderMainActivity) {
                    // Acts only when exitAutoMode is true, and then passes !exitAutoMode, which is
                    // false; a false argument changes nothing.
                    if (exitAutoMode) {
                        ((ReaderMainActivity) activity).setExitAutoMode(!exitAutoMode);
                    }
                }
            }
        }).setAction(new ReaderAction() {
            @Override
            public void onBookEnd() {
                EventBus.getDefault().post(new OnUserSeeBookEndViewEvent());
            }
        }).setEventHandler(new ReaderEventHandler() {
            @Override
            public boolean isAutoScrollMenuShown(ReaderView readerView) {
                Activity activity = readerView.getActivity();
                if (activity instanceof ReaderMainActivity) {
                    return ((ReaderMainActivity) activity).isAutoScrollMenuShow();
                }
                return false;
            }

            @Override
            public void exitAutoScroll() {
                EventBus.getDefault().post(new ExitAutoScrollModeEvent());
            }
        }).setChapterRenderer(new ChapterRenderer() {

            @Override
            public void bindPage(ReaderView readerView, PageRenderer pageRendererContainer, Chapter chapter) {
                // createPage below always returns a LockView, which is what the cast relies on.
                // Binding needs the activity's directory list, so pages shown in other activities
                // are left unbound.
                if (readerView.getActivity() instanceof ReaderMainActivity) {
                    BookDirectoryList bookDirectoryList = ((ReaderMainActivity) readerView.getActivity()).getBookDirectoryList();
                    ((LockView) pageRendererContainer).bind(bookDirectoryList, chapter);
                }
            }

            @Override
            public PageRenderer createPage(Context context) {
                return new LockView(context);
            }

        }).setParagraphListener((position, paragraph) -> EventBus.getDefault().post(new ReaderLongPressEvent(position, paragraph)))
                .setParagraphConsumer(paragraph -> {
                    // Paragraph comment clicks, like the long presses just above, are only posted
                    // as EventBus events; subscribers do the handling.
                    EventBus.getDefault().post(new ReaderParaCommentClickEvent(paragraph));
                }).build();
    }

    /**
     * Opens the greenDAO database named "test" and makes one session for the process. greenDAO's
     * DevOpenHelper drops and recreates all tables when the schema version rises, so stored rows
     * do not survive such an upgrade.
     */
    private void initDatabase() {
        devOpenHelper = new DaoMaster.DevOpenHelper(this, "test", null);
        //获取可写数据库
        database = devOpenHelper.getWritableDatabase();
        // getWritableDatabase above opens or creates the file synchronously, here on the main
        // thread during onCreate.
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * Routes uncaught exceptions to the lambda, which uses the same filter as the RxJava handler.
     * It then starts the crash reporter with the channel and loggable for both flags, and asks it
     * to upload saved crash logs.
     */
    private void initCrashHandler() {
        NeverCrash.init((thread, e) -> {
            if (loggable) {
                e.printStackTrace();
                SnackbarUtil.showSnackbarOnCurrentActivity(LogUtils.getStackTraceString(e));
            } else {
                if ((e instanceof RuntimeException)) {
                    String message = e.getMessage();
                    if (message != null && !message.contains("Unable to stop activity")) {
                        StatisticsTracker.getInstance().reportError(e);
                    }
                }
            }
        });
        app.crash.CrashReporter.getInstance().initialize(this, ChannelUtil.getChannel(this), loggable, loggable);
        app.crash.CrashManager.getInstance().uploadCrashLog(false, null, false, false, false);
    }

    /**
     * Compares the name of the process with this pid to the package name. A secondary process such
     * as "<package>:push" differs, and a null name from getProcessName also counts as not main.
     */
    private boolean isMainProcess() {
        String processName = getProcessName(this, Process.myPid());
        if (processName != null) {
            return processName.equals(getPackageName());
        } else {
            return false;
        }
    }

    /**
     * When a Printer is set, Android's Looper prints a ">>>>> Dispatching" line before each
     * message and a "<<<<< Finished" line after it; starting and stopping MessageTimer on these
     * lines brackets each main-thread message. This replaces any printer already set on the main
     * looper.
     */
    public static void installMainLooperLogging() {
        Printer UIPrinter = new Printer() {

            private static final String DISPATCH_PREFIX = ">>>>> Dispatching";
            private static final String FINISH_PREFIX = "<<<<< Finished";

            @Override
            public void println(String x) {
                if (x.startsWith(DISPATCH_PREFIX)) {
                    MessageTimer.getInstance().start();
                }
                if (x.startsWith(FINISH_PREFIX)) {
                    MessageTimer.getInstance().stop();
                }
            }

        };
        Looper.getMainLooper().setMessageLogging(UIPrinter);
    }

    /**
     * Static accessors that the lifecycle callbacks use to read and change this instance's fields.
     */
    public static int getActivityCount(ReaderApplication target) {
        return target.activityCount;
    }

    /**
     * Postfix increment returns the count before the change, so a return of 0 would mean this was
     * the first started activity; the callback ignores the result.
     */
    public static int incrementActivityCount(ReaderApplication target) {
        return target.activityCount++;
    }

    /**
     * Likewise returns the count before it is decremented.
     */
    public static int decrementActivityCount(ReaderApplication target) {
        return target.activityCount--;
    }

    public static boolean isUiActivity(ReaderApplication target, Activity activity) {
        return target.isInUiPackage(activity);
    }

    /**
     * The assignment expression returns the value just stored.
     */
    public static boolean setForeground(ReaderApplication target, boolean foreground) {
        return target.foreground = foreground;
    }

    /**
     * Substring match on the fully qualified class name, so activities in subpackages of
     * ui.activity match too; a null activity gives false.
     */
    private boolean isInUiPackage(Activity aty) {
        return aty != null
                && aty.getClass() != null
                && aty.getClass().getName() != null
                && aty.getClass().getName().contains("com.ixneren.reader.ui.activity");
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(final String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(final int versionCode) {
        this.versionCode = versionCode;
    }

    public static ReaderApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Returns the same database as getDatabase.
     */
    public SQLiteDatabase getDb() {
        return database;
    }

    /**
     * Whether a login is stored on this device (its token).
     */
    public boolean hasLocalData() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Same value as getToken, including its 32-character transform.
     */
    public String getAccessToken() {
        return getToken();
    }

    /**
     * Must run before any PreferenceHelper.getInstance call; onCreate calls it ahead of every
     * preference read. The file is named after the package plus "_preference" and opened with
     * MODE_MULTI_PROCESS.
     */
    public void initSharedPreferences() {
        PreferenceHelper.init(this.getApplicationContext(), getPackageName() + "_preference", MODE_MULTI_PROCESS);
    }

    /**
     * Reads "isNight" (default false) and sets AppCompat's default night mode, which applies to
     * activities created after the call.
     */
    public void applyNightMode() {
        boolean nightMode = PreferenceHelper.getInstance().getBoolean("isNight", false);
        LogUtils.log("isNight=" + nightMode);
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * A user id of 0 or less counts as logged out; this follows UserManager's id, not the stored
     * token that hasLocalData checks.
     */
    public boolean isLoggedIn() {
        return UserManager.getInstance().getUserId() > 0;
    }

    /**
     * 返回阅读字体的路径：assets 中的字体返回其名称，本地文件返回绝对路径
     */
    private String getTypefacePath() {
        // An empty or missing name gives null. A font in assets wins over a file of the same name
        // found by FileUtils2.findFile, and null means neither was found.
        String typefaceName = ReaderSettings.getInstance().getTypefaceName();
        if (!TextUtils.isEmpty(typefaceName)) {
            if (FileUtils.isExistsInAssets(getInstance().getAssets(), typefaceName)) {
                return typefaceName;
            }
            File file = FileUtils2.findFile(typefaceName);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Loads FaceSpanBuilder data on an io thread so onCreate does not wait for it; the emitted
     * "finish" value is ignored, and failures are only logged on the main thread.
     */
    private void initDataInBackground() {
        Observable.<String>create(emitter -> {
            try {
                FaceSpanBuilder.getInstance().load(getApplicationContext());
                emitter.onNext("finish");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
            }

            @Override
            public void onError(Throwable e) {
                Logger.e((Exception) e, "");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Builds the Dagger component from an AppModule holding this application and a BookApiModule;
     * getAppComponent returns null until onCreate reaches this step.
     */
    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .bookApiModule(new BookApiModule())
                .build();
    }

    public JobManagerWrapper getJobManager() {
        // Created lazily on first call and reused afterwards. The only configuration difference
        // from getSingleJobManager is the value passed to maxConsumerCount(...): 3 here, 1 there.
        if (jobManager == null) {
            com.path.android.jobqueue.config.Configuration configuration = new com.path.android.jobqueue.config.Configuration.Builder(this)
                    .customLogger(new CustomLogger() {
                        private static final String LOG_TAG = "JOBS";

                        @Override
                        public void d(String text, Object... args) {
                            Log.d(LOG_TAG, String.format(text, args));
                        }

                        @Override
                        public void e(String text, Object... args) {
                            Log.e(LOG_TAG, String.format(text, args));
                        }

                        @Override
                        public void e(Throwable t, String text, Object... args) {
                            Log.e(LOG_TAG, String.format(text, args), t);
                        }

                        @Override
                        public boolean isDebugEnabled() {
                            return false;
                        }
                    })
                    .minConsumerCount(1)
                    .maxConsumerCount(3)
                    .loadFactor(10)
                    .consumerKeepAlive(2 * 60)
                    .build();
            jobManager = new JobManagerWrapper(this, configuration);
        }
        return jobManager;
    }

    /**
     * Min and max consumer counts are both 1, so jobs from this manager run one after another, not
     * in getJobManager's pool of up to 3. Both managers keep an idle consumer for 2 * 60 = 120
     * seconds.
     */
    public JobManagerWrapper getSingleJobManager() {
        if (singleJobManager == null) {
            com.path.android.jobqueue.config.Configuration configuration = new com.path.android.jobqueue.config.Configuration.Builder(this)
                    .customLogger(new CustomLogger() {
                        private static final String LOG_TAG = "JOBS";

                        @Override
                        public void d(String text, Object... args) {
                            Log.d(LOG_TAG, String.format(text, args));
                        }

                        @Override
                        public void e(String text, Object... args) {
                            Log.e(LOG_TAG, String.format(text, args));
                        }

                        @Override
                        public void e(Throwable t, String text, Object... args) {
                            Log.e(LOG_TAG, String.format(text, args), t);
                        }

                        @Override
                        public boolean isDebugEnabled() {
                            return false;
                        }
                    })
                    .minConsumerCount(1)
                    .maxConsumerCount(1)
                    .loadFactor(10)
                    .consumerKeepAlive(2 * 60)
                    .build();
            singleJobManager = new JobManagerWrapper(this, configuration);
        }
        return singleJobManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes stop here, right after super.onCreate, so instance, the database,
        // preferences and the EventBus registration exist only in the main process.
        if (!isMainProcess()) {
            return;
        }

        SkinCompatManager.withoutActivity(this).addInflater(new n.a.g.c.a_2()).addInflater(new AppViewInflater()).b(false).loadSkin();

        // 全局设置 Glide 的 TagId
        // Glide takes the tag id once per process; a host that creates the application again in
        // the same process (Robolectric, one application per test) must not set it twice.
        if (!glideTagIdSet) {
            ViewTarget.setTagId(R.id.glide_tag);
            glideTagIdSet = true;
        }
        RxActivityResult.register(this);
        // Set before AppContext.init and all later steps, because getTypefacePath,
        // resetNewUserTask and other code reach the application through getInstance.
        instance = this;
        AppContext.init(this);
        // Reset so that the next CanInitThirdSdkEvent, once the registration below is active, runs
        // initThirdSdks for this instance.
        thirdSdkInitialized = false;
        // From here the @Subscribe methods below receive events; non-sticky events posted before
        // this line are not delivered to them.
        EventBus.getDefault().register(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.log("activity lifecycle callbacks: onActivityCreated " + activity.getClass().getSimpleName());
                // Only the two login-authorization activities are pushed onto ActivityStack here,
                // as weak references so the stack does not keep them alive; onActivityDestroyed
                // removes them.
                if(activity instanceof com.cmic.sso.sdk.activity.LoginAuthActivity || activity instanceof com.mobile.auth.gatewayauth.LoginAuthActivity){
                    ActivityStack.getInstance().pushActivity(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.log("activity lifecycle callbacks: onActivityStarted " + activity.getClass().getSimpleName());
                // The check comes before the increment, so going from 0 to 1 marks a return to the
                // foreground. Example: A starts (0→1, event posted), B starts (1→2), A stops
                // (2→1), B stops (1→0, foreground set false).
                if (getActivityCount(ReaderApplication.this) == 0) {
                    setForeground(ReaderApplication.this, true);
                    EventBus.getDefault().post(new AppByBackToForegroundEvent());
                }
                incrementActivityCount(ReaderApplication.this);
                if (isUiActivity(ReaderApplication.this, activity)) {
                    LoadingHelper.getInstance().onUiActivityStarted();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.log("activity lifecycle callbacks: onActivityResumed " + activity.getClass().getSimpleName());
                // An activity whose class name contains "AuthWebVeiwActivity" gets top padding
                // equal to the status-bar height on each resume, which moves its content below the
                // status bar.
                if(activity.getClass().getName().contains("AuthWebVeiwActivity")){
                    activity.getWindow().getDecorView().setPadding(0, ScreenUtil.getStatusBarHeight(ReaderApplication.getInstance()), 0, 0);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.log("activity lifecycle callbacks: onActivityPaused " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.log("activity lifecycle callbacks: onActivityStopped " + activity.getClass().getSimpleName());
                // Decrement first, then test for 0, mirroring onActivityStarted.
                decrementActivityCount(ReaderApplication.this);
                if (getActivityCount(ReaderApplication.this) == 0) {
                    setForeground(ReaderApplication.this, false);
                }
                // The background notice depends on ActivityUtils.isForeground, not on the counter
                // above.
                if (!ActivityUtils.isForeground(ReaderApplication.this.getApplicationContext())) {
                    LoadingHelper.getInstance().onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtils.log("activity lifecycle callbacks: onActivitySaveInstanceState " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.log("activity lifecycle callbacks: onActivityDestroyed " + activity.getClass().getSimpleName());
                if(activity instanceof com.cmic.sso.sdk.activity.LoginAuthActivity
                        || activity instanceof com.mobile.auth.gatewayauth.LoginAuthActivity){
                    ActivityStack.getInstance().removeActivity(activity);
                }
            }
        });
        // Preferences must be ready before the reads that follow and before initReaderModules and
        // applyNightMode.
        initSharedPreferences();

        sourceCounts = new HashMap<>();
        sourceTimes = new HashMap<>();
        timestamps = new HashMap<>();
        totalReadChapters = new HashMap<>();
        // Restored entries are copied into the new map, so a missing preference leaves it empty;
        // the chapter total defaults to 0.
        HashMap<String, Integer> tmpReadChapters = PreferenceHelper.getInstance().getObject("totalReadChapters", HashMap.class);
        totalReadChapterCount = PreferenceHelper.getInstance().getInt("totalReadChapterNumbers", 0);
        if (tmpReadChapters != null) {
            totalReadChapters.putAll(tmpReadChapters);
        }

        try {
            // Flags 0 asks only for basic package info; a NameNotFoundException leaves versionCode
            // at 0 and versionName null.
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            setVersionCode(info.versionCode);
            setVersionName(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Logger prints everything when loggable and nothing otherwise.
        com.orhanobut.logger.Settings setting = Logger.init(TAG);
        if (loggable) {
            setting.logLevel(LogLevel.FULL);
        } else {
            setting.logLevel(LogLevel.NONE);
        }

        ActivityUtils.init(this);

        // Order matters: the reader modules read preferences, the database must exist before
        // anyone calls getDaoSession, and night mode is set before any activity is created.
        initReaderModules();
        initDatabase();
        initAppComponent();
        applyNightMode();
        initDataInBackground();

        ImageLoadUtil.init(this);
        initUnused();
        DeviceInfo.init();
        registerNetworkReceiver();
        initLibraries();

        // StartupHelper is initialized last, after every other step in onCreate.
        StartupHelper.init(this);
    }

    /**
     * Also starts the network DNS manager, the router (verbose when loggable) and the switch
     * manager; the switch manager is fetched once before register, and SdkInitializer's static
     * instance is replaced with one bound to this application.
     */
    private void initLibraries() {
        c.o.b.a_2.a(getInstance());
        c.w.o.r.h_2.a(getInstance());
        app.httpdns.NetworkManager.init(this);
        app.router.Router2.init(this, loggable);
        bigdata.sdk.manager.AppSwitchManager.getInstance();
        bigdata.sdk.manager.AppSwitchManager.register(this);
        app.bootstrap.SdkInitializer.instance = new app.bootstrap.SdkInitializer(this);
    }

    /**
     * The receiver is registered on the application for connectivity and two Wi-Fi actions, so it
     * stays registered for the life of the process.
     */
    private void registerNetworkReceiver() {
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.registerReceiver(receiver, intentFilter);
    }

    /**
     * Scans the running processes for the given pid and returns its name; returns null when the
     * system gives no list or no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Loads every shelf row, deletes each one not flagged as a local book with its own delete
     * call, and then empties the deleted-ad table; local books are kept.
     */
    public void clearNonLocalBooks() {
        List<BookShelf> bookShelfs = getDaoSession().getBookShelfDao().queryBuilder().build().list();
        if (bookShelfs != null) {
            for (BookShelf b : bookShelfs) {
                if (!b.getIsLocalBook()) {
                    getDaoSession().getBookShelfDao().delete(b);
                }
            }
        }
        getDaoSession().getDeletedAdEntityDao().deleteAll();
    }

    @Override
    public void onLowMemory() {
        Logger.i("内存严重不足");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Double-checked creation: the outer null check skips the lock once the Handler exists, and
     * the inner one stops a thread that waited on the lock from making a second Handler.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (handlerLock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Account info is stored as JSON under ACCOUNT_INFO_KEY; an empty or missing value gives null,
     * and otherwise a new Gson parses it on each call.
     */
    public AcountInfoResult getAccountInfo() {
        String json = PreferenceHelper.getInstance().getString(Constant.ACCOUNT_INFO_KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, AcountInfoResult.class);
    }

    public String getToken() {
        String rawToken = PreferenceHelper.getInstance().getString("token");
        String token;
        // 32 位的 token 需要转换后使用
        if (rawToken != null && rawToken.length() == 32) {
            token = MacAddressUtil.transform(rawToken.trim());
        } else {
            token = rawToken;
        }
        return token;
    }

    public void handleLoginResult(UserLoginModel model) {
        // Only a model with status code 0 is handled; any other code, and null, does nothing.
        if (model != null && model.status.code == 0) {
            // Runs before the login is saved, so non-local bookshelf rows are deleted on every
            // successful login.
            resetNewUserTask();
            SnackbarUtil.showSnackbarForActivityClass(ActivityStack.getInstance().getTopActivity().getClass().getName(), "登录成功");

            // Saved before the refresh and end events are posted, so their subscribers see the new
            // user.
            UserManager.getInstance().saveLogin(model, this);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            EventBus.getDefault().post(new LoginEndEvent());
            RequestHelper.resumeRequests();
            // newFlag 1 marks a new account: it is tracked as a registration and, below, gets a
            // RegisterEvent carrying the login screen's register type.
            if (model.data.newFlag == 1) {
                StatisticsTracker.getInstance().trackRegister();
            } else {
                StatisticsTracker.getInstance().trackLogin();
            }

            // If LoginActivity is on the stack, it is closed after the events; a login started
            // from anywhere else finishes no activity.
            Activity activity = ActivityStack.getInstance().getActivityByClass(LoginActivity.class);
            if (activity != null) {
                LoginActivity loginActivity = (LoginActivity) activity;
                if (model.data.newFlag == 1) {
                    EventBus.getDefault().post(new RegisterEvent(loginActivity.getRegisterType()));
                }
                loginActivity.hideDialog();
                loginActivity.finish();
            }
        }
    }

    /**
     * 固定字体缩放比例为 1，不跟随系统字体大小
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            // updateConfiguration changes the shared Resources in place, so later calls find
            // fontScale already 1 and skip this branch.
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Clears the new-user task flag and the hobby state, drops MainActivity's cached account info
     * and deletes non-local books; handleLoginResult calls it on each successful login.
     */
    public void resetNewUserTask() {
        PreferenceHelper.getInstance().putBoolean("finished_new_user_task", false);
        PreferenceHelper.getInstance().remove(Constant.HOBBY_STATE_KEY);
        MainActivity.sAcountInfoResult = null;
        getInstance().clearNonLocalBooks();
    }


    /**
     * Writes an empty token rather than removing it, so getToken then returns "" and hasLocalData
     * turns false. It also clears the user record and hobby keys and posts a refresh event;
     * bookshelf rows are left as they are.
     */
    public void logout() {
        PreferenceHelper.getInstance().putString("token", "");
        PreferenceHelper.getInstance().putString("SP_USER", "");
        UserManager.getInstance().clear();
        PreferenceHelper.getInstance().remove(Constant.HOBBY_STATE_KEY);
        PreferenceHelper.getInstance().remove(Constant.HOBBY_IDS_KEY);

        MainActivity.sAcountInfoResult = null;
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * Runs on the main thread and returns at once after the first attempt; an exception from
     * initThirdSdks is printed instead of reaching EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCanInitThirdSdkEvent(CanInitThirdSdkEvent event) {
        if (thirdSdkInitialized) {
            return;
        }
        try {
            initThirdSdks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards ad statistics messages to the tracker under "AD_STATISTICS_FLAG"; null messages are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adStatisticsPush(final ADStatisticsMessage statisticsMessage) {
        if (statisticsMessage != null) {
            StatisticsTracker.getInstance().report("AD_STATISTICS_FLAG", statisticsMessage);
        }
    }

    /**
     * Does nothing if MainActivity is already on the stack. Otherwise it starts MainActivity from
     * the top activity, or from the application context when the stack is empty, and 2000 ms later
     * finishes PreferenceSelectionActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(LoginEndEvent event) {
        Activity mainAty = ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (mainAty != null) {
            return;
        }
        Activity targetActivity = ActivityStack.getInstance().getTopActivity();
        if (targetActivity != null) {
            MainActivity.startActivity(targetActivity, true);
        } else {
            MainActivity.startActivity(ReaderApplication.this, true);
        }
        RxUtils.subscribe(Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()),
                new SampleProgressObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        ActivityStack.getInstance().finishActivityByClass(PreferenceSelectionActivity.class);
                    }
                });
    }

    /**
     * Social logins go through the same handleLoginResult path as other logins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void snsLogin(SnsLoginSuccessEvent event) {
        handleLoginResult(event.data);
    }
}
