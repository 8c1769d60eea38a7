/*
 * Constant names for report modes, levels and short parameter keys; the values are only the
 * strings and ints shown. Several keys match literals that the report parameter classes write
 * directly, such as did, time, oaid, aver, sver, src, uvip and net. Renaming a constant here
 * therefore leaves those maps unchanged.
 */
package app.report.params;

public class ReportKeys {
    /**
     * Three mode numbers from 1 to 3, separate from the LEVEL constants that run from 0 to 2.
     */
    public final static int MODE_ONE = 1;
    public final static int MODE_TWO = 2;
    public final static int MODE_THREE = 3;

    public final static String KEY_SCENE = "s";
    public final static String KEY_PAGE = "p";
    public final static String KEY_VIEW = "v";
    public final static String KEY_USER = "u";
    public final static String KEY_CHANNEL = "ch";
    public final static String KEY_FROM = "f";
    public final static String KEY_EVENT = "e";
    public final static String KEY_TYPE = "type";
    public final static String KEY_TOKEN = "tk";
    public final static String KEY_DEVICE_ID = "did";
    public final static String KEY_TIME_STAMP = "time";
    public final static String KEY_OAID = "oaid";
    public final static String KEY_SUUID = "suuid";
    public final static String KEY_APP_VERSION = "aver";
    public final static String KEY_SDK_VERSION = "sver";
    public final static String KEY_VIDEO_ID = "vid";

    public final static int LEVEL_ZERO = 0;
    public final static int LEVEL_ONE = 1;
    public final static int LEVEL_TWO = 2;

    /**
     * Like most keys here, this is one or two letters, and nothing checks for clashes, so each
     * value must stay unique by hand.
     */
    public final static String KEY_DURATION = "d";

    public final static String KEY_MOBILE_LEVEL = "ml";
    public final static String KEY_CODE = "c";
    public final static String KEY_SYS_VERSION = "sv";
    public final static String KEY_CLIENT_VER = "cv";
    public final static String KEY_MANUFACTURER = "mf";
    public final static String KEY_MODEL = "mod";

    public final static String KEY_MAC = "m";

    public final static String KEY_PLAY_TYPE = "pt";
    public final static String KEY_HEIGHT = "h";
    public final static String KEY_AUDIO = "a";
    public final static String KEY_LANGUAGE = "l";
    public final static String KEY_NETWORK_TYPE = "net";
    public static final String KEY_HOME_FLAG = "hf";
    public static final String KEY_SOURCE_ID = "src";
    public static final String KEY_STATUS = "st";
    public static final String KEY_TARGET = "t";
    public static final String KEY_HISTORY = "hi";
    public final static String KEY_EXTRA_INFO = "ex";
    public final static String KEY_BITRATE = "b";

    public final static String KEY_SORT_INDEX = "si";
    public final static String KEY_CONTENT_TYPE = "ct";
    public final static String KEY_UVIP_FLAG = "uvip";
    public final static String KEY_DRM = "drm";
    public final static String KEY_ZONE = "z";
    public final static String KEY_ITEM = "i";
    public final static String KEY_NUMBER = "n";

}
