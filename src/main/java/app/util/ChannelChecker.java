package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.core.AppContext;

/**
 * What the install's channel leaves out. Each restriction is a boolean meta-data entry of the
 * manifest's application (absent means not restricted); the CPS source is the "CPS" entry.
 */
public class ChannelChecker {
    private static boolean flag(String name) {
        Context context = AppContext.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(name, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getChannel() { return ChannelUtil.getChannel(AppContext.getAppContext()); }
    public static String getCpsSource() { return ChannelUtil.getChannelValue(AppContext.getAppContext(), "CPS"); }
    public static boolean isCpsChannel() { return !TextUtils.isEmpty(getCpsSource()); }
    public static boolean isBlockedChannel() { return flag("CHANNEL_BLOCKED"); }
    public static boolean isLimitedChannel() { return flag("CHANNEL_LIMITED"); }
    public static boolean isHiddenChannel() { return flag("CHANNEL_HIDDEN"); }
    public static boolean requiresUserCheck() { return flag("CHANNEL_REQUIRES_LOGIN"); }
    public static boolean isVideoBlocked() { return flag("CHANNEL_VIDEO_BLOCKED"); }
    public static boolean isSignHidden() { return flag("CHANNEL_SIGN_HIDDEN"); }
    public static boolean isRestrictedMode() { return flag("CHANNEL_RESTRICTED"); }
    public static boolean isEntryHidden() { return flag("CHANNEL_ENTRY_HIDDEN"); }
}
