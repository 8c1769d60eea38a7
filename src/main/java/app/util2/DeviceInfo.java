package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import app.core.AppContext;
import app.core.common.util.UserManager;
import app.session.SessionConfig;
import app.util.ChannelUtil;
import app.util.PreferenceHelper;

/**
 * What the reports say about this device and this install: Build values, the app's version and
 * channel (the manifest's meta-data "CHANNEL"), an install id kept in the preferences, and the
 * addresses that NetworkMonitor sets. Identifiers that need a permission or an outside SDK
 * (IMEI, IMSI, OAID) are empty.
 */
public class DeviceInfo {
    private static final String KEY_UUID = "device_uuid";
    private static volatile String uuid;
    private static volatile String macAddress = "";
    private static volatile String ipAddress = "";

    private static Context context() {
        return AppContext.getAppContext();
    }

    public static void init() {
        getUuid();
    }

    /** An id made on first use and kept for the life of the install. */
    public static String getUuid() {
        if (uuid == null) {
            synchronized (DeviceInfo.class) {
                if (uuid == null) {
                    String saved = PreferenceHelper.getInstance().getString(KEY_UUID, "");
                    if (TextUtils.isEmpty(saved)) {
                        saved = UUID.randomUUID().toString().replace("-", "");
                        PreferenceHelper.getInstance().putString(KEY_UUID, saved);
                    }
                    uuid = saved;
                }
            }
        }
        return uuid;
    }

    public static String getUuid(Context context) { return getUuid(); }
    public static String getGuid() { return getUuid(); }
    public static String getSid() { return getUuid(); }
    public static String getBootId() { return getUuid(); }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        String id = getAndroidId();
        return TextUtils.isEmpty(id) ? getUuid() : id;
    }

    public static String getDeviceFlag(Context context) { return getDeviceId(); }
    public static String getImei(Context context) { return ""; }
    public static String getImsi() { return ""; }
    public static String getOaid() { return ""; }
    public static String getSsa() { return ""; }

    public static String getChannel() {
        return ChannelUtil.getChannel(context());
    }

    public static String getSrc() { return getChannel(); }
    public static String getSource() { return getChannel(); }
    public static String getAppId() { return context().getPackageName(); }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName() { return getAppVersion(); }
    public static String getVersion() { return getAppVersion(); }
    public static String getClientVersion() { return getAppVersion(); }

    public static String getVersionName() { return getAppVersion(); }

    /** The version name, with the version code after it when withCode is set. */
    public static String getVersionName(boolean withCode) {
        PackageInfo info = packageInfo();
        return withCode && info != null ? getAppVersion() + "." + info.versionCode : getAppVersion();
    }

    public static String getModel() { return Build.MODEL; }
    public static String getManufacturer() { return Build.MANUFACTURER; }
    public static String getBrand() { return Build.BRAND; }
    public static String getOsVersion() { return Build.VERSION.RELEASE; }
    public static String getSystemVersion() { return Build.VERSION.RELEASE; }
    public static String getSdkVersion() { return String.valueOf(Build.VERSION.SDK_INT); }
    public static String getCpuModel() { return Build.HARDWARE; }
    public static String getChipVendor() { return Build.BOARD; }
    public static String getBuildType() { return isDebuggable() ? "debug" : "release"; }
    public static String getEnvironment() { return getBuildType(); }

    public static boolean isDebuggable() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTestEnv() { return isDebuggable(); }
    public static boolean useLogServer() { return !isDebuggable(); }
    public static boolean isHttpsEnabled() { return true; }

    public static String getUserAgent() {
        return "ReaderApp/" + getAppVersion() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** A large-screen (tablet) device. */
    public static boolean isPad() {
        return (context().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isHd() { return isPad(); }
    public static boolean isHdVersion() { return isPad(); }
    public static boolean isHdEnabled() { return isPad(); }

    public static boolean isHkTwMo() {
        String country = Locale.getDefault().getCountry();
        return "HK".equals(country) || "TW".equals(country) || "MO".equals(country);
    }

    /** The area of the session (AreaManager sets it, the reports send it as "abroad"). */
    public static boolean isOverseas() {
        return String.valueOf(SessionConfig.StatusCodes.ABROAD).equals(SessionConfig.getStatusText());
    }

    public static String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    public static String getNetwork() { return String.valueOf(NetworkUtils.getNetworkType()); }

    public static String getMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return (info.totalMem >> 20) + "MB";
    }

    public static String getStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (stat.getAvailableBytes() >> 20) + "MB/" + (stat.getTotalBytes() >> 20) + "MB";
    }

    public static String getLogDir() {
        return new File(context().getFilesDir(), "crash_log").getAbsolutePath();
    }

    public static String getUserId() {
        int id = UserManager.getInstance().getUserId();
        return id == 0 ? "" : String.valueOf(id);
    }

    public static String getUid() { return getUserId(); }

    public static String getTicket() {
        String token = PreferenceHelper.getInstance().getString("token", "");
        return token == null ? "" : token;
    }

    public static void setMacAddress(String mac) { macAddress = mac == null ? "" : mac; }
    public static String getMacAddress() { return macAddress; }
    public static String getMacAddress(Context context) { return macAddress; }
    public static String getMac() { return macAddress; }
    public static String getDefaultMacAddress() { return "02:00:00:00:00:00"; }

    public static void setIpAddress(String ip) { ipAddress = ip == null ? "" : ip; }
    public static String getIpAddress() { return ipAddress; }

    /** A little-endian int address, as WifiInfo gives it, in dotted form. */
    public static String formatIpAddress(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }
}
