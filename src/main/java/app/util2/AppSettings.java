/*
 * Static accessors for app settings, most of them stored under fixed preference keys, with a
 * default returned when a key was never written. Each persisted setting has a getter and a setter
 * pair that use the same key string. The setters write through the Sync put methods. A few values
 * (the cached resolution and the two flags) live only in static fields, so they reset on every
 * process start. Nested constant holders define the resolution levels and an on/off toggle, and
 * there is a brand check on the device.
 */
package app.util2;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AppSettings {
    /**
     * Kept only in memory and returned by getCachedDownloadResolution without reading preferences;
     * it starts at 0, the value of Resolution.LEVEL_0.
     */
    public static int downloadResolutionCache;
    /**
     * Plain static flags with no preference backing, so they read false again after a restart
     * until their setters run.
     */
    public static boolean flagOne;
    public static boolean flagTwo;

    /**
     * Defaults to false when the key is absent. Five of the seven boolean settings here default to
     * true; only this one and the search bar default to false.
     */
    public static boolean isDownloadNonWifi() {
        return PreferenceUtils.getBoolean("me_setting_download_non_wifi", false);
    }

    /**
     * The getter and this setter must keep the same key string, or the stored value is never read
     * back.
     */
    public static void setDownloadNonWifi(boolean downloadNonWifi) {
        PreferenceUtils.putBooleanSync("me_setting_download_non_wifi", downloadNonWifi);
    }

    public static boolean isHistorySync() {
        return PreferenceUtils.getBoolean("me_setting_history_sync", true);
    }

    public static void setHistorySync(boolean historySync) {
        PreferenceUtils.putBooleanSync("me_setting_history_sync", historySync);
    }

    public static boolean isMessageComment() {
        return PreferenceUtils.getBoolean("me_setting_message_comment", true);
    }

    public static void setMessageComment(boolean messageComment) {
        PreferenceUtils.putBooleanSync("me_setting_message_comment", messageComment);
    }

    public static boolean isMessageLike() {
        return PreferenceUtils.getBoolean("me_setting_message_like", true);
    }

    public static void setMessageLike(boolean messageLike) {
        PreferenceUtils.putBooleanSync("me_setting_message_like", messageLike);
    }

    public static boolean isPlayJumpTt() {
        return PreferenceUtils.getBoolean("me_setting_play_jump_tt", true);
    }

    public static void setPlayJumpTt(boolean playJumpTt) {
        PreferenceUtils.putBooleanSync("me_setting_play_jump_tt", playJumpTt);
    }

    public static boolean isPlayWarnNonWifi() {
        return PreferenceUtils.getBoolean("me_setting_play_warn_non_wifi", true);
    }

    public static void setPlayWarnNonWifi(boolean playWarnNonWifi) {
        PreferenceUtils.putBooleanSync("me_setting_play_warn_non_wifi", playWarnNonWifi);
    }

    public static boolean isSearchBar() {
        return PreferenceUtils.getBoolean("me_setting_search_bar", false);
    }

    public static void setSearchBar(boolean searchBar) {
        PreferenceUtils.putBooleanSync("me_setting_search_bar", searchBar);
    }

    public static int getCachedDownloadResolution() {
        return downloadResolutionCache;
    }

    public static boolean isFlagOne() {
        return flagOne;
    }

    public static void setFlagOne(boolean flagOne) {
        AppSettings.flagOne = flagOne;
    }

    public static boolean isFlagTwo() {
        return flagTwo;
    }

    public static void setFlagTwo(boolean flagTwo) {
        AppSettings.flagTwo = flagTwo;
    }

    /**
     * Returns LEVEL_1 when unset. Any stored int comes back as is: the setter does not check it
     * against the Resolution range 0 to 3.
     */
    public static int getDownloadResolution() {
        return PreferenceUtils.getInt("me_setting_download_resolution", Resolution.LEVEL_1);
    }

    public static void setDownloadResolution(int downloadResolution) {
        PreferenceUtils.putIntSync("me_setting_download_resolution", downloadResolution);
    }

    /**
     * The brand is lowercased and trimmed before the compare, so " OPPO " matches. A null or empty
     * brand gives false.
     */
    public static boolean isOppoDevice() {
        String brand = DeviceInfo.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            return brand.toLowerCase().trim().equals("oppo");
        }
        return false;
    }

    /**
     * Download resolution levels 0 to 3, stored as plain ints by setDownloadResolution.
     */
    public static final class Resolution {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;

    }

    public static final class Toggle {

        public static final int OFF = 0;
        public static final int ON = 1;

        /**
         * SOURCE retention keeps the annotation only for compile-time and lint checks on int
         * arguments; it is not present at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ON, OFF}) public @interface ToggleDef {
        }

        /**
         * Passes 0 and 1 through and maps every other int to OFF, for example 2 gives 0 and -1
         * gives 0.
         */
        @ToggleDef public static final int normalize(@ToggleDef int value) {
            switch (value) {
                case ON:
                case OFF:
                    return value;
                default:
                    return OFF;
            }
        }

    }
}
