package app.util;

import android.os.Build;

/** Features that depend on the device's ROM and Android version. */
public class ChannelFeatureHelper {
    private static boolean maker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    /** MIUI and Flyme, which set dark status bar icons their own way. */
    public static boolean isSpecialRom() { return maker("Xiaomi", "Meizu"); }
    public static boolean hasCustomStatusBar() { return isSpecialRom(); }
    /** Light status bars (dark icons) exist from Android 6. */
    public static boolean isFeatureEnabled() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M; }
    public static boolean isImmersiveEnabled() { return isFeatureEnabled(); }
    public static boolean isEnabled() { return isFeatureEnabled(); }
    /** Custom toasts don't show on Xiaomi devices with notifications off, so the system toast is used. */
    public static boolean isSystemToastForced() { return maker("Xiaomi"); }
    public static boolean isHuaweiEnabled() { return maker("HUAWEI", "HONOR"); }
    public static boolean isPayEnabled() { return !maker("HUAWEI", "HONOR"); }
}
