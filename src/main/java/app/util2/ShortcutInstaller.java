/*
 * Covers three separate tasks. It opens the system installer for an APK file path. It adds a
 * launcher shortcut once, remembering that in the "apk_install" SharedPreferences. It reads a
 * channel string from manifest meta-data. initShortcut must run first, because it assigns the
 * static prefs that getPrefs and the delayed add step use. For shortcuts, hasShortcut queries
 * launcher content providers by the app label, and updateShortcut sends launcher add or remove
 * broadcasts.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import app.core.AppContext;

import com.rallerel.imgo.R;

import java.io.File;

/**
 * 安装 APK 及桌面快捷方式处理
 */
public class ShortcutInstaller  {
    /**
     * Static state loaded by initShortcut. prefs stays null and shortcutExists stays false until
     * that method runs with a non-null context.
     */
    public static boolean shortcutExists;
    public static SharedPreferences prefs;

    public static final String PREFS_NAME = "apk_install";
    public static final String KEY_SHORTCUT_EXISTS = "IsShortCutExists";

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static void persistShortcutFlag(SharedPreferences prefs,boolean isShortCutExists) {
        putShortcutFlag(prefs,isShortCutExists);
    }

    public static void  installApk(String fileName) {
        Context context = AppContext.getAppContext();
        File file = new File(fileName);
        // A missing file only shows a toast; no installer intent is built.
        if (!file.exists()) {
            Toast toast = Toast.makeText(context, context.getString(R.string.file_not_exists), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  // 如果 SDK 版本 >= 7.0
                if (Build.VERSION.SDK_INT >= 26) {
                    // On API 26 and later, installing needs the user to allow unknown sources for
                    // this app. If that is not granted, the settings screen opens and the method
                    // returns without installing, so installApk must be called again once
                    // permission is given.
                    boolean b = context.getPackageManager().canRequestPackageInstalls();
                    if (!b) {  //没有权限
                        Intent intent2 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        // NEW_TASK is required whenever the supplied context is not an Activity.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast toast = Toast.makeText(context,
                                    context.getString(R.string.version_unknown_app_install_permission_failed),
                                    Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        return;
                    }
                }

                install.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must equal a provider declared in the manifest whose paths cover
                // this file; otherwise getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".fileprovider", file);

                install.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");

            } else {
                //兼容7.0以下
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            // Launch failures, such as no activity handling the APK type, are caught and reported
            // with a toast.
            try {
                context.startActivity(install);
            } catch (Exception e) {
                e.printStackTrace();
                Toast toast = Toast.makeText(context, context.getString(R.string.version_update_install_apk_fail),
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    public static final String FILE_URI_PREFIX = "file://";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final String ACTION_DELETE = "android.intent.action.DELETE";

    public static final String EXTRA_INSTALLER_PACKAGE = "android.intent.extra.INSTALLER_PACKAGE_NAME";

    /**
     * 快捷方式生成和删除（使用时，需要在使用处加入权限<uses-permission
     * android:name="com.android.launcher.permission.INSTALL_SHORTCUT" />）
     */
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String ACTION_UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    public static void initShortcut(final Context context,final Handler mHandler) {
        if (context == null) {
            return;
        }
        // The stored flag short-circuits everything after the first successful run, so later
        // launches do no launcher queries or broadcasts.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        shortcutExists = prefs.getBoolean(KEY_SHORTCUT_EXISTS, false);
        if (!shortcutExists) {
            // If the launcher already lists a shortcut with this app's label, only the flag is
            // recorded and no broadcast is sent.
            if (hasShortcut(context)) {
                putShortcutFlag(prefs, true);
            } else {
                // Otherwise it first sends the remove broadcast, then 3500 ms later sends the add
                // broadcast and records the flag. mHandler must be non-null on this path.
                updateShortcut(context, false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateShortcut(context, true);
                        // The flag is saved whether or not the launcher actually honoured the
                        // broadcast.
                        persistShortcutFlag(getPrefs(), true);
                    }
                }, 3500);
            }
        }
    }

    public static void updateShortcut(Context context, boolean add) {
        if (context == null) {
            return;
        }
        int resId = R.mipmap.ic_launcher;
        Intent installShortcutIntent = new Intent("android.intent.action.MAIN");
        installShortcutIntent.addCategory("android.intent.category.LAUNCHER");

        String name;
        try {
            PackageManager lPackageManager = context.getPackageManager();
            ApplicationInfo lApplicationInfo = lPackageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The app label becomes the shortcut title, the same value hasShortcut matches on. If
            // the lookup throws, nothing is sent.
            name = lPackageManager.getApplicationLabel(lApplicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent shortcutintent = new Intent();
        // 使用INSTALL_SHORTCUT 广播添加快捷方式需要满足快捷方式的条目名字、图标,而且不能与当前存在的快捷方式条目重复
        // 启动的目标Intent
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, installShortcutIntent);
        // 快捷方式名字
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        // 快捷方式图标
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, resId));
        // 不允许重复创建
        shortcutintent.putExtra("duplicate", false);

        // 添加快捷方式/删除快捷方式广播
        if (add) {
            // On the target intent, NEW_TASK with RESET_TASK_IF_NEEDED opens the app in its own
            // task, or brings an existing task to the front.
            installShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            shortcutintent.setAction(ACTION_INSTALL_SHORTCUT);
        } else {
            shortcutintent.setAction(ACTION_UNINSTALL_SHORTCUT);
            installShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            shortcutintent.setAction(ACTION_UNINSTALL_SHORTCUT);
        }
        // Sent as an ordered broadcast with no receiver permission required.
        context.sendOrderedBroadcast(shortcutintent, null);
    }

    public static void putShortcutFlag(SharedPreferences prefs, boolean isExist) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_SHORTCUT_EXISTS, isExist);
        editor.apply();
    }


    public static boolean hasShortcut(Context context) {
        if (context == null) {
            return false;
        }
        String name = null;
        try {
            PackageManager lPackageManager = context.getPackageManager();
            ApplicationInfo lApplicationInfo = lPackageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            name = lPackageManager.getApplicationLabel(lApplicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the two launcher authorities queried here are checked, each by a row whose title
        // equals the app label. A launcher that exposes neither gives false.
        String url = "content://com.android.launcher2.settings/favorites?notify=true";
        Uri localUri = Uri.parse(url);
        ContentResolver resolver = context.getContentResolver();
        boolean isExist = false;
        Cursor cursor = resolver.query(localUri, null, "title=?", new String[] { name }, null);
        if ((cursor != null) && (cursor.getCount() > 0))
        {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }

        if (!isExist) {
            localUri = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
            cursor = context.getContentResolver().query(localUri, null, "title=?", new String[] { name }, null);
            if ((cursor != null) && (cursor.getCount() > 0))
            {
                cursor.close();
                return true;
            }
            if (cursor != null) {
                cursor.close();
            }

        }
        // Reached only when neither query found a matching row, so the result here is false.
        return isExist;
    }

    @NonNull
    public static String getChannelFromMetaData(@NonNull String key) {
        try {
            PackageManager pm = AppContext.getAppContext().getPackageManager();
            if (pm == null) {
                // Every failure path returns an empty string rather than null, matching the
                // @NonNull contract.
                return "";
            }
            ApplicationInfo appInfo = pm.getApplicationInfo(AppContext.getAppContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                String channel = appInfo.metaData.getString(key);
                // Everything after the first underscore is kept. "MG_huawei" has its first
                // underscore at index 2 with length 9, giving "huawei". "MG_" alone stays
                // unchanged because 2 is not less than 2. "x_MG_y" becomes "MG_y".
                if (!StringUtils.isEmpty(channel) && channel.contains("MG_")) {
                    int index = channel.indexOf("_");
                    if(index<channel.length()-1){
                        channel = channel.substring(index+1);
                    }
                }
                // Bundle.getString returns null for a missing key, which is turned into an empty
                // string here.
                return channel == null ? "" : channel;
            } else {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
