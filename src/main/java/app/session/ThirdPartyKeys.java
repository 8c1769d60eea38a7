package app.session;

/** Switches for third-party features, all off in this build. */
public class ThirdPartyKeys {
    public static boolean BIND_ENABLED = false;
    public static boolean DEBUG_ENABLED = false;
    public static int WEBP_SWITCH = 0;
}
