package app.net.monitor;

/** Names of NetworkMonitor's network types: 1 wifi, 0 mobile, 2 none. */
public final class NetworkTypes {
    public static final int MOBILE = 0;
    public static final int WIFI = 1;
    public static final int NONE = 2;

    private NetworkTypes() {
    }

    public static String getName(int type) {
        switch (type) {
            case WIFI:
                return "wifi";
            case MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }
}
